/*
 * Replacement of an outside keyboard-height helper that the app names only in obfuscated form
 * (a.a_2 and its listener a.a_2.a; no served library matches): it watches the activity's window and
 * reports the soft keyboard's height when it changes, or -1 once the keyboard is hidden.
 */
package a;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class a_2 {

    public interface a {
        void a(int keyboardHeight);
    }

    public void a(Activity activity, final a listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int last = -1;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int covered = root.getHeight() - visible.bottom;
                int height = covered > root.getHeight() / 4 ? covered : -1;
                if (height != last) {
                    last = height;
                    listener.a(height);
                }
            }
        });
    }
}
