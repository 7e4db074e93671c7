package zaltara.a.l;

import android.app.Activity;

import app.ads.mediation.AdManager;

import com.drataren.util.AnalyticsTracker;

/**
 * Asks the ad mediation for an ad and tells analytics when one was shown.
 */
public class AdHelper {

    public static boolean showInterstitialAd(boolean force, Activity activity, AnalyticsTracker tracker) {
        boolean shown = AdManager.showInterstitial(activity);
        if (shown) {
            tracker.sendEvent("ads", "intersticial", force ? "forced" : "auto", null);
        }
        return shown;
    }

    /**
     * Shows nothing unless video ads are enabled.
     */
    public static boolean showVideoAd(boolean enabled, boolean force, Activity activity,
            AnalyticsTracker tracker, boolean rewarded) {
        if (!enabled) {
            return false;
        }
        boolean shown = AdManager.showVideo(activity, rewarded);
        if (shown) {
            tracker.sendEvent("ads", rewarded ? "rvideo" : "video", force ? "forced" : "auto", null);
        }
        return shown;
    }
}
