/*
 * Replacement for JellyToggleButton's State: the two resting sides of the switch.
 */
package com.nightonke.jellytogglebutton;

public enum State {
    LEFT, RIGHT
}
