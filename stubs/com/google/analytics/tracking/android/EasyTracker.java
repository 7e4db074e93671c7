package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Google Analytics' activity tracker (the analytics service can't be reached here):
 * it counts the activities between activityStart and activityStop.
 */
public class EasyTracker {

    private static EasyTracker instance;
    private int activeActivities;

    public static EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    public void activityStart(Activity activity) {
        activeActivities++;
    }

    public void activityStop(Activity activity) {
        activeActivities--;
    }
}
