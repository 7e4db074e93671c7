package zaltara.promo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.analytics.tracking.android.CampaignTrackingReceiver;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.tappx.TrackInstall;

/**
 * Application Analytics tracker
 */
public class MiAnalyticsTracker extends BroadcastReceiver {

	/**
	 * Forwards the install referrer broadcast to the tracking receivers.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the install referrer broadcast is handled; any other action is ignored.
		if (intent != null && intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
			try {
				TrackInstall trackInstall = new TrackInstall();
				trackInstall.onReceive(context, intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Each receiver has its own try block, so an exception in the first still lets the
			// second receive the referrer.
			try {
				CampaignTrackingReceiver ctr = new CampaignTrackingReceiver();
				ctr.onReceive(context, intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private Tracker tracker;
	private Context context;
	private Activity activity;
	private String trackingId = "";
	private String referrer = "";

	/**
	 * Android creates the manifest receiver through this one.
	 */
	public MiAnalyticsTracker() {
	}

	/**
	 * Private, so only this class can build an instance; the tracker is fetched right after the
	 * fields are set, because it needs context and trackingId.
	 */
	private MiAnalyticsTracker(Context context, Activity activity, String trackingId, String referrer) {
		this.context = context;
		this.activity = activity;
		this.trackingId = trackingId;
		this.referrer = referrer;
		initTracker();
	}

	public void initTracker() {
		// Acquire a reference to the generic Tracker interface, using the global
		// Analytics instance.
		tracker = GoogleAnalytics.getInstance(context).getTracker(trackingId);
	}
}
