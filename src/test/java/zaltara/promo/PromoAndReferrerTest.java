/*
 * Robolectric tests for the promo screen, the install-referrer receiver and AppUtils.shareText.
 * The asokdfas "more apps" label opens PromoActivity. tapPromoAndQuit then checks that the promo
 * image opens a fixed market listing and that its second view finishes the screen. The referrer
 * test looks up the receiver that the manifest declares for INSTALL_REFERRER and expects
 * MiAnalyticsTracker to pass the referrer on to the two stub receivers, which keep it in static
 * fields.
 */
package zaltara.promo;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drataren.util.FdSoundPoolShadow;
import com.google.analytics.tracking.android.CampaignTrackingReceiver;
import com.tappx.TrackInstall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fr.x_studios.x_laser.R;
import zaltara.a.l.l.asokdfas;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FdSoundPoolShadow.class)
public class PromoAndReferrerTest {

    /**
     * The exact market URI expected, referrer query included, whichever way the promo screen is
     * opened.
     */
    private static final String LISTING = "market://details?id=fr.xapps.xgames.x2048&referrer=utm_source%3xlaseri";

    @Test
    public void moreAppsOpensThePromoWhoseTapOpensTheListingAndQuitCloses() {
        FdSoundPoolShadow.reset();
        asokdfas laser = Robolectric.setupActivity(asokdfas.class);
        ViewGroup screen = laser.findViewById(android.R.id.content);
        ViewGroup container = (ViewGroup) screen.getChildAt(0);
        // This clicks each direct child of the screen's container whose text equals the more-apps
        // string; nested views are not searched.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof TextView && laser.getString(R.string.zaltara_more_apps)
                    .equals(((TextView) child).getText().toString())) {
                child.performClick();
            }
        }
        Intent opened = shadowOf(laser).getNextStartedActivity();
        assertEquals(PromoActivity.class.getName(), opened.getComponent().getClassName());
        // The promo is built from the intent that asokdfas started, so that it gets any extras set
        // on it.
        PromoActivity promo = Robolectric.buildActivity(PromoActivity.class, opened).setup().get();
        tapPromoAndQuit(promo);
    }

    @Test
    public void theOnlyPromoStillShowsWhenItsAppIsInstalled() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "fr.xapps.xgames.x2048";
        // With the promoted package installed, the same promo must still show and open the same
        // listing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        tapPromoAndQuit(Robolectric.setupActivity(PromoActivity.class));
    }

    @Test
    public void theManifestReceiverHandsTheReferrerOnAndIgnoresOtherActions() {
        Application app = RuntimeEnvironment.getApplication();
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test");
        // The manifest must declare exactly one receiver for this action, and it must be
        // MiAnalyticsTracker.
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(referrer);
        assertEquals(1, receivers.size());
        assertTrue(receivers.get(0) instanceof MiAnalyticsTracker);
        app.sendBroadcast(referrer);
        // sendBroadcast queues delivery on the main looper; idling it runs onReceive before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("utm_source=test", TrackInstall.referrer);
        assertEquals("utm_source=test", CampaignTrackingReceiver.campaign);

        // Calling onReceive directly with another action and another referrer must leave both
        // stored values at "utm_source=test". The receiver therefore has to check the action
        // before passing anything on.
        receivers.get(0).onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED).putExtra("referrer", "other"));
        assertEquals("utm_source=test", TrackInstall.referrer);
        assertEquals("utm_source=test", CampaignTrackingReceiver.campaign);
    }

    @Test
    public void shareTextSendsTheSubjectUnderAChooserWithTheTitle() {
        PromoActivity promo = Robolectric.setupActivity(PromoActivity.class);
        AppUtils.shareText(promo, "subject", "title", "content");
        Intent chooser = shadowOf(promo).getNextStartedActivity();
        assertEquals("title", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // shareText must wrap the send intent in a chooser: the title goes on the chooser, and the
        // subject and text go on the inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("subject", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("content", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void tapPromoAndQuit(PromoActivity promo) {
        ViewGroup layout = (ViewGroup) ((ViewGroup) promo.findViewById(android.R.id.content)).getChildAt(0);
        // Child 0 of the promo layout is the image that opens the listing, and child 1 is the quit
        // view.
        ImageView image = (ImageView) layout.getChildAt(0);
        assertTrue(((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap() != null);
        image.performClick();
        Intent listing = shadowOf(promo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, listing.getAction());
        assertEquals(LISTING, listing.getDataString());
        layout.getChildAt(1).performClick();
        assertTrue(promo.isFinishing());
    }
}
