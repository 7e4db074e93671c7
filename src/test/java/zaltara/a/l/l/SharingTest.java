/*
 * Robolectric tests of the share flow: the asokdfas screen starts the CompartirAct picker for a
 * result, the picker lists the apps that the shadow package manager answers for a plain-text
 * ACTION_SEND, and the result goes back to asokdfas, whose points text is checked. The helpers
 * share state, so order matters: install fills icons and must run before openPicker. openPicker
 * sets laser and pickerIntent, which returnToLaser and answer then replay. The icons map lets a
 * test tell which app an ImageView shows by object identity.
 */
package zaltara.a.l.l;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drataren.util.CompartirAct;
import com.drataren.util.FdSoundPoolShadow;
import com.drataren.util.ShareManager;
import com.google.analytics.tracking.android.GoogleAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import fr.x_studios.x_laser.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FdSoundPoolShadow.class)
public class SharingTest {

    private static final String FACEBOOK = "com.facebook.katana";
    private static final String TWITTER = "com.twitter.android";
    /**
     * Each package gets its own drawable instance, so assertSame or == on an ImageView's drawable
     * tells exactly which app it shows.
     */
    private final HashMap<String, BitmapDrawable> icons = new HashMap<String, BitmapDrawable>();
    /**
     * Set by openPicker, so null until a test has opened the picker.
     */
    private asokdfas laser;
    /**
     * The intent that asokdfas started for a result; returnToLaser and answer hand it back as the
     * request so that asokdfas matches their results.
     */
    private Intent pickerIntent;

    @Before
    public void reset() {
        FdSoundPoolShadow.reset();
        // The share manager is built once per process, by the first screen.
        ReflectionHelpers.setStaticField(ShareManager.class, "instance", null);
    }

    @Test
    public void aFacebookShareFromThePickerGivesOnePointOnce() {
        // Twitter is installed first, yet Facebook is expected in the first slot, so the row
        // follows an order of its own rather than install order.
        install(TWITTER, FACEBOOK);
        CompartirAct picker = openPicker();
        LinearLayout layout = pickerLayout(picker);
        assertEquals("Share and win 20 points!", text(layout, 0));
        assertEquals(picker.getString(R.string.ets_share_dialog_text).replace("888777", "20")
                .replace("999000", "points"), text(layout, 1));
        LinearLayout row = (LinearLayout) layout.getChildAt(2);
        // Only two apps are installed, but the row has four children; the test checks positions 0,
        // 1 and 3 and leaves position 2 unchecked.
        assertEquals(4, row.getChildCount());
        assertSame(icons.get(FACEBOOK), ((ImageView) row.getChildAt(0)).getDrawable());
        assertSame(icons.get(TWITTER), ((ImageView) row.getChildAt(1)).getDrawable());
        // The fourth child only has to show some bitmap, not one of the icons that install
        // registered.
        assertTrue(((BitmapDrawable) ((ImageView) row.getChildAt(3)).getDrawable()).getBitmap() != null);

        row.getChildAt(0).performClick();
        ShadowActivity.IntentForResult send = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, send.intent.getAction());
        assertEquals(FACEBOOK, send.intent.getComponent().getPackageName());
        // install registers each share activity as the package name plus ".Share", so the
        // component points at the exact activity and no chooser is used.
        assertEquals(FACEBOOK + ".Share", send.intent.getComponent().getClassName());
        String sent = send.intent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(sent.contains(picker.getString(R.string.ets_share_text)));
        assertTrue(sent.contains("details?id=fr.x_studios.x_laser"));

        // A RESULT_OK from the share app makes the picker finish; returnToLaser then passes the
        // picker's own result code and data on to asokdfas.
        shadowOf(picker).receiveResult(send.intent, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
        returnToLaser(picker);
        assertEquals("1", points(laser));
        // The Tracker stub records "category/action/label/value", so this is action_result,
        // facebook_share, label facebook and a null value.
        assertTrue(GoogleAnalytics.getInstance(laser).getTracker(laser.getString(R.string.ga_trackingId))
                .sentEvents.contains("action_result/facebook_share/facebook/null"));
        // Replaying the same result a second time leaves the points at 1 and shows the
        // only-one-share toast instead.
        returnToLaser(picker);
        assertEquals("1", points(laser));
        assertEquals(laser.getString(R.string.zaltara_share_only_1_share), ShadowToast.getTextOfLatestToast());
        // The points stay for the next start.
        assertEquals("1", points(Robolectric.setupActivity(asokdfas.class)));
    }

    @Test
    public void viaCodesGivePointsByChannelAndGooglePlusOnlyWhenItWentThrough() {
        install(FACEBOOK);
        openPicker();
        answer(Activity.RESULT_CANCELED, 13088404);
        assertEquals("0", points(laser));
        answer(Activity.RESULT_OK, 13088404);
        assertEquals("1", points(laser));
        answer(Activity.RESULT_CANCELED, 13088401);
        assertEquals("2", points(laser));
        answer(Activity.RESULT_OK, 13088405);
        assertEquals("2", points(laser));
    }

    @Test
    public void aTargetWhoseAppWasRemovedShowsTheMustInstallToast() {
        install(TWITTER, FACEBOOK);
        CompartirAct picker = openPicker();
        File image = new File(picker.getCacheDir(), "shot.png");
        // share is called directly with an image file so that the test can check the started
        // intent carries that file's Uri as EXTRA_STREAM.
        ShareManager.getInstance(null, 0, 0, 0).share(picker, 13088401, "subject", "text", image);
        assertEquals(Uri.fromFile(image), shadowOf(picker).getNextStartedActivityForResult()
                .intent.getParcelableExtra(Intent.EXTRA_STREAM));
        // Twitter is removed after the picker has drawn its row, so its icon is still in slot 1
        // while its app is gone; clicking it must start nothing and show a toast instead.
        shadowOf(picker.getPackageManager()).removePackage(TWITTER);
        ((LinearLayout) pickerLayout(picker).getChildAt(2)).getChildAt(1).performClick();
        assertNull(shadowOf(picker).getNextStartedActivityForResult());
        assertEquals("You must install Twitter before sharing with Twitter", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void targetsGoByPriorityUpToEightAndGooglePlusSharesThroughPlusShare() {
        // Ten apps are installed, but only eight slots are expected, so two of them (Instagram and
        // Tumblr here) must be left out.
        install(FACEBOOK, "com.whatsapp", TWITTER, "com.google.android.apps.plus", "com.facebook.orca",
                "jp.naver.line.android", "com.kakao.talk", "jp.mixi", "com.instagram.android", "com.tumblr");
        CompartirAct picker = openPicker();
        LinearLayout layout = pickerLayout(picker);
        // Title, text, two rows of four and the close view make the five children.
        assertEquals(5, layout.getChildCount());
        String[] shown = new String[8];
        for (int i = 0; i < 8; i++) {
            // i / 4 picks the row and i % 4 the slot; for example i = 5 is row child 3, slot 1.
            // The loop below then finds the package whose registered drawable is that same
            // instance.
            Object icon = ((ImageView) ((LinearLayout) layout.getChildAt(2 + i / 4)).getChildAt(i % 4)).getDrawable();
            for (String pkg : icons.keySet()) {
                if (icons.get(pkg) == icon) {
                    shown[i] = pkg;
                }
            }
        }
        // The first pair and the last three are compared as sets, so their order inside each group
        // is free. Twitter, Google Plus and the Facebook messenger must keep the fixed order in
        // slots 2 to 4.
        assertEquals(new HashSet<String>(Arrays.asList(FACEBOOK, "com.whatsapp")),
                new HashSet<String>(Arrays.asList(shown[0], shown[1])));
        assertEquals(Arrays.asList(TWITTER, "com.google.android.apps.plus", "com.facebook.orca"),
                Arrays.asList(shown[2], shown[3], shown[4]));
        assertEquals(new HashSet<String>(Arrays.asList("jp.naver.line.android", "com.kakao.talk", "jp.mixi")),
                new HashSet<String>(Arrays.asList(shown[5], shown[6], shown[7])));

        ((LinearLayout) layout.getChildAt(2)).getChildAt(3).performClick();
        ShadowActivity.IntentForResult plus = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(13088404, plus.requestCode);
        assertEquals("com.google.android.apps.plus", plus.intent.getPackage());
        assertEquals(picker.getString(R.string.ets_share_text), plus.intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withNoShareAppThePickerOpensEmptyAndOnlyCloseFinishesIt() {
        // Opened before any screen built the share manager, it finishes and goes without a fault.
        assertTrue(Robolectric.buildActivity(CompartirAct.class).setup().destroy().get().isFinishing());
        CompartirAct picker = openPicker();
        LinearLayout layout = pickerLayout(picker);
        assertEquals(3, layout.getChildCount());
        assertEquals(picker.getString(R.string.ets_close), text(layout, 2));
        // A back press must not close the picker; only the close view does.
        picker.onBackPressed();
        assertFalse(picker.isFinishing());
        layout.getChildAt(2).performClick();
        assertTrue(picker.isFinishing());
    }

    /**
     * For each package this registers the package, a distinct 8x8 icon, and a ResolveInfo that
     * answers a plain-text ACTION_SEND, so the picker's query lists it.
     */
    private void install(String... packages) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager manager = shadowOf(app.getPackageManager());
        for (String pkg : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            manager.installPackage(info);
            icons.put(pkg, new BitmapDrawable(app.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
            manager.setApplicationIcon(pkg, icons.get(pkg));
            ResolveInfo share = new ResolveInfo();
            share.activityInfo = new ActivityInfo();
            share.activityInfo.packageName = pkg;
            share.activityInfo.name = pkg + ".Share";
            share.activityInfo.applicationInfo = info.applicationInfo;
            manager.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), share);
        }
    }

    /**
     * Building the picker from the very intent asokdfas started gives it the same extras that a
     * real launch would.
     */
    private CompartirAct openPicker() {
        laser = Robolectric.setupActivity(asokdfas.class);
        ((View[]) AsokdfasTest.field(laser, "blinkViews"))[0].performClick();
        pickerIntent = shadowOf(laser).getNextStartedActivityForResult().intent;
        assertEquals(CompartirAct.class.getName(), pickerIntent.getComponent().getClassName());
        return Robolectric.buildActivity(CompartirAct.class, pickerIntent).setup().get();
    }

    private void returnToLaser(CompartirAct picker) {
        // This replays whatever result code and data the picker set, so a picker that set none
        // passes its defaults on.
        shadowOf(laser).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private void answer(int resultCode, int targetId) {
        shadowOf(laser).receiveResult(pickerIntent, resultCode,
                new Intent().putExtra(CompartirAct.EXTRA_TARGET_ID, targetId));
    }

    private static LinearLayout pickerLayout(CompartirAct picker) {
        // The picker's LinearLayout sits two levels below the window's content frame.
        ViewGroup content = picker.findViewById(android.R.id.content);
        return (LinearLayout) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private static String text(ViewGroup layout, int index) {
        return ((TextView) layout.getChildAt(index)).getText().toString();
    }

    private static String points(asokdfas activity) {
        return ((TextView) AsokdfasTest.field(activity, "pointsText")).getText().toString();
    }
}
