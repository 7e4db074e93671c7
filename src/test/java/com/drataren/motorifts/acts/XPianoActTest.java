/*
 * Robolectric tests of the piano screen and of the scaling and sampling helpers it builds on. The
 * FdSoundPoolShadow gives each asset sound its own id, so playback can be checked per sample, and
 * the SoundHelper statics are reset before each test. The tests read the activity's layout, camera
 * helper and bitmap list directly, drive keys with synthetic touch events at (5, 5), and check
 * ScaledLayout's scale and centring and ImageUtil's sample size.
 */
package com.drataren.motorifts.acts;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drataren.util.CameraHelper;
import com.drataren.util.FdSoundPoolShadow;
import com.drataren.util.ImageUtil;
import com.drataren.util.ScaledLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FdSoundPoolShadow.class)
public class XPianoActTest {

    // Samples of the white keys, then of the black keys, in the order PianoLayout adds them.
    private static final int[] samples = { 1, 3, 5, 6, 8, 10, 12, 13, 15, 17, 18, 20,
            2, 4, 7, 9, 11, 14, 16, 19, 21 };

    /**
     * SoundHelper's pool and id map are static, so without this reset a test would reuse ids
     * loaded into a pool from an earlier test.
     */
    @Before
    public void resetSounds() {
        FdSoundPoolShadow.reset();
    }

    @Test
    public void keysShowAndPlayTheirOwnSample() throws Exception {
        XPianoAct activity = Robolectric.setupActivity(XPianoAct.class);
        RelativeLayout root = activity.rootLayout;
        // 21 keys (12 white, then 9 black) and one more image at index 21.
        assertEquals(22, root.getChildCount());
        // The default screen (320 x 470) is taller than the design: scale 1/3, and
        // (470 - 200) / 2 = 135 above it.
        int[] blackX = { 59, 139, 299, 379, 459, 619, 699, 859, 939 };
        ShadowSoundPool pool = shadowOf(FdSoundPoolShadow.pool());
        for (int k = 0; k < 21; k++) {
            ImageView key = (ImageView) root.getChildAt(k);
            RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) key.getLayoutParams();
            assertEquals((k < 12 ? k * 80 : blackX[k - 12]) / 3, at.leftMargin);
            // 249 / 3 = 83 in design scale, plus the 135 offset; white keys are 80 x 351 in design
            // units, giving 26 x 117.
            assertEquals(83 + 135, at.topMargin);
            assertEquals(k < 12 ? 26 : 14, at.width);
            assertEquals(k < 12 ? 117 : 66, at.height);
            BitmapDrawable up = (BitmapDrawable) key.getDrawable().getCurrent();
            assertNotNull(up.getBitmap());

            // The key is built from the descriptor's offset and length, the same key the shadow
            // loads under, so playbacks can be counted for this one sample.
            String sample = FdSoundPoolShadow.key(activity, "sounds/sonio_" + samples[k] + ".ogg");
            assertTrue(key.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN)));
            assertTrue(key.isPressed());
            assertNotSame(up, key.getDrawable().getCurrent());
            // Exactly one playback: the down plays the key's own sample once, and the message
            // names the failing key.
            assertEquals("key " + k, 1, pool.getPathPlaybacks(sample).size());
            assertTrue(key.dispatchTouchEvent(event(MotionEvent.ACTION_UP)));
            assertFalse(key.isPressed());
            // Release brings back the very same up drawable.
            assertSame(up, key.getDrawable().getCurrent());
        }
        // A held key whose touch is taken over shows released.
        ImageView held = (ImageView) root.getChildAt(20);
        held.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN));
        // A cancel must clear the pressed state just as an up does.
        held.dispatchTouchEvent(event(MotionEvent.ACTION_CANCEL));
        assertFalse(held.isPressed());
        ImageView top = (ImageView) root.getChildAt(21);
        assertNotNull(((BitmapDrawable) top.getDrawable()).getBitmap());
        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) top.getLayoutParams();
        // There is no left offset here, because 320 is exactly 960 / 3, so only the height is
        // centred.
        assertEquals(13, at.leftMargin);
        assertEquals(27 + 135, at.topMargin);
        assertEquals(293, at.width);
    }

    @Test
    public void pauseReleasesTheCameraResumeReopensItDestroyRecycles() {
        ActivityController<XPianoAct> controller = Robolectric.buildActivity(XPianoAct.class).setup();
        XPianoAct activity = controller.get();
        // Read from CameraHelper's private field; it is open after setup.
        Camera first = camera(activity.cameraHelper);
        assertNotNull(first);
        controller.pause();
        assertTrue(shadowOf(first).isReleased());
        // Pause releases the camera and clears the field, so resume must open a fresh one.
        assertEquals(null, camera(activity.cameraHelper));
        controller.resume();
        assertTrue(shadowOf(camera(activity.cameraHelper)).isPreviewing());

        // Kept before destroy, since destroy empties the list.
        BitmapDrawable key = activity.bitmaps.get(0);
        controller.pause().stop().destroy();
        assertTrue(activity.bitmaps.isEmpty());
        assertTrue(key.getBitmap().isRecycled());
    }

    @Test
    public void scaleFitsTheHeightOnAWiderScreenAndCentresTheWidth() {
        XPianoAct activity = Robolectric.setupActivity(XPianoAct.class);
        // 1920 x 1080 is wider than 960 x 600: scale 1.8, and (1920 - 1728) / 2 = 96 on the left.
        ImageView view = new ScaledLayout(960, 600, 1920, 1080).addImage(activity, 100, 249, 80, 351,
                "oduwc/fhejjd", new RelativeLayout(activity), null);
        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertEquals(180 + 96, at.leftMargin);
        // 249 x 1.8 = 448.2 and 351 x 1.8 = 631.8 are both truncated; the top gets no offset
        // because 600 x 1.8 fills 1080 exactly.
        assertEquals(448, at.topMargin);
        assertEquals(144, at.width);
        assertEquals(631, at.height);
    }

    @Test
    public void sampleSizeIsTheLargestPowerOfTwoThatKeepsTheRequestedSize() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 1000;
        options.outHeight = 800;
        // Scaling 1000 x 800 down to 100 x 100 gives 4; the full size, or 600 x 500, where even
        // one halving would fall below the request, gives 1.
        assertEquals(4, ImageUtil.calculateInSampleSize(options, 100, 100));
        assertEquals(1, ImageUtil.calculateInSampleSize(options, 1000, 800));
        assertEquals(1, ImageUtil.calculateInSampleSize(options, 600, 500));
    }

    /**
     * Reads CameraHelper's private field by reflection; it is null while paused.
     */
    private static Camera camera(CameraHelper helper) {
        return ReflectionHelpers.getField(helper, "camera");
    }

    private static MotionEvent event(int action) {
        long now = SystemClock.uptimeMillis();
        // The down time equals the event time, and the point (5, 5) lies inside the view.
        return MotionEvent.obtain(now, now, action, 5, 5, 0);
    }
}
