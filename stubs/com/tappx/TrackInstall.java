package com.tappx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for tappx's install tracker (its service can't be reached here): it keeps the last
 * install referrer it was handed.
 */
public class TrackInstall extends BroadcastReceiver {

    public static String referrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        referrer = intent.getStringExtra("referrer");
    }
}
