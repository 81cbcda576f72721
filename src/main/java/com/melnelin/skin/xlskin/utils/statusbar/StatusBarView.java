/*
 * A plain View subclass whose two constructors only pass their arguments to View, adding no
 * behavior of its own.
 */
package com.melnelin.skin.xlskin.utils.statusbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View{
	public StatusBarView(Context context) {
		super(context);

	}

	public StatusBarView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}
	

}
