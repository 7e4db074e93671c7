package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's banner size: a smart banner here is 50 dp tall on every screen.
 */
public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize(50);

    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
