/*
 * Receives a moisture and sebum reading tagged with a level.
 */
package com.melnelin.skin.xlskin.fragment;

public interface MeasureValuesListener {
    void onMeasureValues(int level, float moisture, float senbum);
}
