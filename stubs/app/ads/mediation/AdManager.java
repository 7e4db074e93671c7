package app.ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad mediation SDK, which no registry serves. It reaches no ad network: once
 * init has run, every interstitial or video asked for while the screen is resumed counts as
 * shown, and a banner is a plain label that names its network.
 */
public class AdManager {

    public enum AdNetwork { STARTAPP }

    /** A listener type of the mediation SDK; the app only holds a field of it. */
    public interface Listener {
    }

    /** Decides what a back press does while ads run; the stand-in shows no exit ad. */
    public static class Mediator {
        public boolean handleBackPressed(Activity activity) {
            return false;
        }
    }

    public static Mediator mediator;
    public static int interstitialsShown;
    private static boolean paused;

    public static void init(Activity activity) {
        if (mediator == null) {
            mediator = new Mediator();
        }
    }

    // The stand-in loads nothing, so it has nothing to start with the screens.
    public static void onStart(Activity activity) {
    }

    /** No ad shows from onPause until the next onResume. */
    public static void onResume(Activity activity) {
        paused = false;
    }

    public static void onPause(Activity activity) {
        paused = true;
    }

    public static boolean showInterstitial(Activity activity) {
        if (mediator == null || paused) {
            return false;
        }
        interstitialsShown++;
        return true;
    }

    public static boolean showVideo(Activity activity, boolean rewarded) {
        return mediator != null && !paused;
    }

    public static void loadBanner(Activity activity, ViewGroup place, AdNetwork network) {
        TextView banner = new TextView(activity);
        banner.setText("Ad (" + network.name() + ")");
        place.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
