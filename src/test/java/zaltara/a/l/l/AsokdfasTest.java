/*
 * Robolectric tests of the laser pen screen asokdfas, driven by touch events on its touchView and
 * checked through its private fields by reflection. They cover the beam, sound and vibration while
 * the pen is held, the sound, vibration and glow toggles and their saved preferences, the glow's
 * level gate and torch, the help dialog, the interstitial on the fifth tap, back handling through
 * the ad mediator, and the blinking share entry. LevelConfig.level, the two ad flags on asokdfas
 * and SoundHelper's pool are static, so each test starts from reset values.
 */
package zaltara.a.l.l;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.mediation.AdManager;

import com.drataren.util.FdSoundPoolShadow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import fr.x_studios.x_laser.R;
import zaltara.a.l.LevelConfig;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FdSoundPoolShadow.class)
public class AsokdfasTest {

    @Before
    public void reset() {
        FdSoundPoolShadow.reset();
        LevelConfig.level = 1;
        // These flags are static, so an ad shown in one test would otherwise block the next.
        asokdfas.interstitialShown = false;
        asokdfas.rewardShown = false;
    }

    @After
    public void restoreLevel() {
        // The level is also restored after each test, so a level of 4 is not left behind once the
        // class ends.
        LevelConfig.level = 1;
    }

    @Test
    public void holdingThePenShowsTheBeamPlaysAndVibrates() throws Exception {
        asokdfas activity = Robolectric.setupActivity(asokdfas.class);
        assertEquals(View.VISIBLE, activity.bodyView.getVisibility());
        assertEquals(View.GONE, activity.beamView.getVisibility());
        for (String name : new String[]{ "soundOnView", "vibraOnView", "helpView" }) {
            assertEquals(name, View.VISIBLE, view(activity, name).getVisibility());
        }
        // Points show 0 because the test's preferences start empty.
        assertEquals("0", ((TextView) field(activity, "pointsText")).getText().toString());
        assertEquals(View.VISIBLE, ((View[]) field(activity, "blinkViews"))[0].getVisibility());
        RelativeLayout container = field(activity, "container");
        // The banner holder is expected to be the last child added to the container,
        // bottomBarHeight tall.
        assertEquals((int) field(activity, "bottomBarHeight"),
                container.getChildAt(container.getChildCount() - 1).getLayoutParams().height);

        touch(activity, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, activity.beamView.getVisibility());
        // Colour 0 maps to laser_verde.ogg; the check works only because the shadow keys asset
        // loads by descriptor.
        assertTrue(shadowOf(FdSoundPoolShadow.pool()).wasPathPlayed(
                FdSoundPoolShadow.key(activity, "sounds/laser_verde.ogg")));
        // VibrationHelper repeats its pattern from index 0, so vibration lasts until the release
        // cancels it.
        assertTrue(vibrator(activity).isVibrating());
        touch(activity, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, activity.beamView.getVisibility());
        assertFalse(vibrator(activity).isVibrating());

        // A hold that a dialog or call takes over is undone like a release.
        touch(activity, MotionEvent.ACTION_DOWN);
        touch(activity, MotionEvent.ACTION_CANCEL);
        assertEquals(View.GONE, activity.beamView.getVisibility());
        assertFalse(vibrator(activity).isVibrating());
        // Once the pen is released, the toggle responds and sound-on hides.
        view(activity, "soundOnView").performClick();
        assertEquals(View.GONE, view(activity, "soundOnView").getVisibility());
    }

    @Test
    public void togglesSwitchPersistAndAreIgnoredWhileHeld() {
        asokdfas activity = Robolectric.setupActivity(asokdfas.class);
        String[][] toggles = { { "soundOnView", "soundOffView", "sound_on" },
                { "vibraOnView", "vibraOffView", "vibra_on" } };
        // The clicks happen while the pen is held, so both are ignored and the on views stay.
        touch(activity, MotionEvent.ACTION_DOWN);
        for (String[] toggle : toggles) {
            view(activity, toggle[0]).performClick();
            assertEquals(View.VISIBLE, view(activity, toggle[0]).getVisibility());
        }
        touch(activity, MotionEvent.ACTION_UP);
        for (String[] toggle : toggles) {
            view(activity, toggle[0]).performClick();
            assertEquals(View.GONE, view(activity, toggle[0]).getVisibility());
            assertEquals(View.VISIBLE, view(activity, toggle[1]).getVisibility());
            // The default is true, so this passes only when false was written.
            assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(toggle[2], true));
        }
        // A new activity reads the saved toggles back.
        asokdfas again = Robolectric.setupActivity(asokdfas.class);
        for (String[] toggle : toggles) {
            assertEquals(View.GONE, view(again, toggle[0]).getVisibility());
            assertEquals(View.VISIBLE, view(again, toggle[1]).getVisibility());
        }
        // With sound and vibration off, holding plays and vibrates nothing.
        touch(again, MotionEvent.ACTION_DOWN);
        // Vibration stays off while held, since the vibra toggle was saved off.
        assertFalse(vibrator(again).isVibrating());
    }

    @Test
    public void glowIsHiddenBelowLevelFourAndLightsTheTorchFromIt() {
        asokdfas low = Robolectric.setupActivity(asokdfas.class);
        // At level 1 both glow toggles are hidden, below the level-4 threshold.
        assertEquals(View.GONE, view(low, "brillaOnView").getVisibility());
        assertEquals(View.GONE, view(low, "brillaOffView").getVisibility());
        touch(low, MotionEvent.ACTION_DOWN);
        // Compared this way because the mode may be off or unset; it only has to be something
        // other than torch.
        assertFalse(Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode(low)));
        touch(low, MotionEvent.ACTION_UP);
        low.finish();

        LevelConfig.level = 4;
        asokdfas high = Robolectric.setupActivity(asokdfas.class);
        assertEquals(View.VISIBLE, view(high, "brillaOnView").getVisibility());
        touch(high, MotionEvent.ACTION_DOWN);
        // Runs the posted main-looper tasks so the torch set-up and EffectPlayer's watch can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(high));
        touch(high, MotionEvent.ACTION_UP);
        // After release, the watch sees glowActive false on its next check and turns the flash
        // off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode(high));

        view(high, "brillaOnView").performClick();
        assertEquals(View.VISIBLE, view(high, "brillaOffView").getVisibility());
        // Saved under brilla_on and checked against a true default.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(high).getBoolean("brilla_on", true));
    }

    @Test
    public void helpShowsTheDialogThatOkCloses() {
        asokdfas activity = Robolectric.setupActivity(asokdfas.class);
        view(activity, "helpView").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The title is the app name, and the negative button is the one that closes the dialog.
        assertEquals(activity.getString(R.string.app_name),
                shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Lets the dismissal run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theFifthTapShowsAnInterstitialOncePerProcess() {
        asokdfas first = Robolectric.setupActivity(asokdfas.class);
        // The first ad tap tries the interstitial first.
        ReflectionHelpers.setField(first, "adAllowed", true);
        // AdManager counts interstitials in a static counter, so the check compares against the
        // value before the taps.
        int before = AdManager.interstitialsShown;
        for (int tap = 1; tap <= 4; tap++) {
            tapPen(first);
        }
        assertEquals(before, AdManager.interstitialsShown);
        tapPen(first);
        // The fifth down-up tap is the one that shows the ad.
        assertEquals(before + 1, AdManager.interstitialsShown);

        // interstitialShown is static and still true, so a new activity shows none in five taps.
        asokdfas second = Robolectric.setupActivity(asokdfas.class);
        ReflectionHelpers.setField(second, "adAllowed", true);
        before = AdManager.interstitialsShown;
        for (int tap = 1; tap <= 5; tap++) {
            tapPen(second);
        }
        assertEquals(before, AdManager.interstitialsShown);
    }

    @Test
    public void backFinishesUnlessTheMediatorTakesIt() {
        asokdfas activity = Robolectric.setupActivity(asokdfas.class);
        AdManager.Mediator mediator = AdManager.mediator;
        // This mediator claims every back press, so the activity must not finish.
        AdManager.mediator = new AdManager.Mediator() {
            @Override
            public boolean handleBackPressed(android.app.Activity a) {
                return true;
            }
        };
        try {
            activity.onBackPressed();
            assertFalse(activity.isFinishing());
        } finally {
            AdManager.mediator = mediator;
        }
        // With the saved mediator restored, back is expected to finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theShareEntryBlinksEvery600Ms() {
        asokdfas activity = Robolectric.setupActivity(asokdfas.class);
        View[] views = field(activity, "blinkViews");
        View[] labels = field(activity, "blinkLabels");
        assertEquals(View.VISIBLE, views[0].getVisibility());
        // BaseActivity's blink task, posted from onResume, runs after blinkPeriod; here 600 ms
        // swaps the pair to the second image and label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, views[0].getVisibility());
        assertEquals(View.VISIBLE, views[1].getVisibility());
        assertEquals(View.GONE, labels[0].getVisibility());
        assertEquals(View.VISIBLE, labels[1].getVisibility());
        // The next period swaps back, since the task reposts itself each time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, views[0].getVisibility());
    }

    /**
     * A down then an up makes one full tap on the pen.
     */
    static void tapPen(asokdfas activity) {
        touch(activity, MotionEvent.ACTION_DOWN);
        touch(activity, MotionEvent.ACTION_UP);
    }

    static void touch(asokdfas activity, int action) {
        long now = SystemClock.uptimeMillis();
        // Dispatched straight to touchView at (5, 5), with the same down and event time.
        activity.touchView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }

    private static ImageView view(asokdfas activity, String name) {
        return ReflectionHelpers.getField(activity, name);
    }

    /**
     * Generic so the caller's target type picks the cast; a wrong type fails with
     * ClassCastException at the call site.
     */
    static <T> T field(Object owner, String name) {
        return ReflectionHelpers.getField(owner, name);
    }

    private static String flashMode(asokdfas activity) {
        // Reads the camera inside the activity's EffectPlayer, whose flash mode the glow sets.
        EffectPlayer player = ReflectionHelpers.getField(activity, "effectPlayer");
        Camera camera = ReflectionHelpers.getField(player, "camera");
        return camera.getParameters().getFlashMode();
    }

    private static ShadowVibrator vibrator(asokdfas activity) {
        // ShadowVibrator tracks the vibrate and cancel calls, which gives isVibrating.
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
    }
}
