package com.google.analytics.tracking.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Google Analytics' campaign receiver (the analytics service can't be reached
 * here): it keeps the last install referrer it was handed.
 */
public class CampaignTrackingReceiver extends BroadcastReceiver {

    public static String campaign;

    @Override
    public void onReceive(Context context, Intent intent) {
        campaign = intent.getStringExtra("referrer");
    }
}
