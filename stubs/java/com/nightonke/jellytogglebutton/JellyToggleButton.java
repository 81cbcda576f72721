/*
 * Replacement for JellyToggleButton (com.nightonke.jellytogglebutton, not served by a registry):
 * a two-state switch without the jelly animation. A click moves it between LEFT and RIGHT, shows the
 * side by its word and colour, and tells the listener.
 */
package com.nightonke.jellytogglebutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class JellyToggleButton extends TextView implements View.OnClickListener {
    private State state = State.LEFT;
    private OnStateChangeListener listener;

    public JellyToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
        show();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        state = state == State.LEFT ? State.RIGHT : State.LEFT;
        show();
        if (listener != null) {
            // The listener only ever gets 0 or 1, never the in-between progress the library
            // reports while the switch moves.
            listener.onStateChange(state == State.LEFT ? 0 : 1, state, this);
        }
    }

    private void show() {
        setText(state == State.LEFT ? "否" : "是");
        setTextColor(state == State.LEFT ? Color.BLACK : Color.WHITE);
        setBackgroundColor(state == State.LEFT ? Color.LTGRAY : Color.parseColor("#F36C60"));
    }

    public interface OnStateChangeListener {
        void onStateChange(float process, State state, JellyToggleButton jtb);
    }
}
