/*
 * Callback handed the tapped view when the title bar's bluetooth action is pressed.
 */
package com.melnelin.skin.xlskin;

import android.view.View;

public interface ActionHandler {
    void handleAction(View view);
}
