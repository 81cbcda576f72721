/*
 * Keeps a process-wide list of activities in the order add() receives them, reached through a
 * lazily created singleton, and finishes them one at a time, by exact class, or all at once.
 * finish() both drops an activity from the list and calls its finish(), so the loops walk backward
 * or over a copy.
 */
package com.melnelin.skin.xlskin.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * ActivityStack
 */
public class ActivityStack {

    private static ActivityStack activityStack = null;
    /**
     * Only getInstance() is synchronized; the list itself has no locking.
     */
    private static LinkedList<Activity> activities = new LinkedList<Activity>();

    private ActivityStack() {
    }

    public static synchronized ActivityStack getInstance() {
        if (activityStack == null) {
            activityStack = new ActivityStack();
        }
        return activityStack;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void finishByClass(Class<?> acitivityClass) {
        if (acitivityClass == null) {
            return;
        }
        // Walks from the end because finish() removes index i, which shifts only entries already
        // visited. Matching is by exact class equality, so subclasses are left running.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == acitivityClass) {
                finish(activities.get(i));
            }
        }
    }

    public void finishAll() {
        // finish() removes from the list, so iterate over a copy
        for (Activity activity : new ArrayList<Activity>(activities)) {
            finish(activity);
        }
    }

    public void remove(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    public void finish(Activity activity) {
        if (activity != null) {
            remove(activity);
            activity.finish();
        }
    }

}
