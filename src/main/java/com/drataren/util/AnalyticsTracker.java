/*
 * Keeps one process-wide Google Analytics tracker, fetched for the tracking id given to the first
 * getInstance call, and forwards events to it through sendEvent. The no-argument getInstance only
 * hands back that instance and returns null until the four-argument form has run.
 */
package com.drataren.util;

import android.app.Activity;
import android.content.Context;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

/**
 * 
 * Tracker google analytics
 */
public class AnalyticsTracker {

    private Context context;
    private Activity activity;
    private Tracker tracker;

    private String trackingId = "";
    private String trackingCode = "";

    private static AnalyticsTracker instance;

    private AnalyticsTracker(Context context,Activity activity,String trackingId,String trackingCode){
        this.context = context;
        this.activity = activity;
        this.trackingId = trackingId;
        this.trackingCode = trackingCode;

        initTracker();
    }

    /**
     * The first call builds the instance and its tracker; every later call returns that same
     * object and ignores its arguments.
     */
    public static AnalyticsTracker getInstance(Context context,Activity activity,String trackingId,String trackingCode){
        if(instance == null){
            instance = new AnalyticsTracker(context,activity,trackingId,trackingCode);
        }
        return instance;
    }

    public static AnalyticsTracker getInstance(){
        return instance;
    }

    public void initTracker(){
        tracker = GoogleAnalytics.getInstance(context).getTracker(trackingId);
    }

    public void sendEvent(String category, String action, String label, Long value){
        tracker.sendEvent(category, action, label, value);
    }
}
