package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Google Analytics' activity tracker (the analytics service can't be reached here):
 * it sends nothing, so starting and stopping an activity's tracking does nothing.
 */
public class EasyTracker {

    private static EasyTracker instance;

    public static EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    public void activityStart(Activity activity) {
    }

    public void activityStop(Activity activity) {
    }
}
