/*
 * Replacement of AutoLayout's AutoLayoutActivity (not served by any registry): the app's activities
 * extend it; here it is a plain FragmentActivity of support-v4 r7.
 */
package com.zhy.autolayout;

import android.support.v4.app.FragmentActivity;

/**
 * Plain layouts are not swapped for scaling ones here, unlike AutoLayout's activity.
 */
public class AutoLayoutActivity extends FragmentActivity {
}
