package com.drataren.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import zaltara.promo.AppUtils;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Helpers shared by the screens; the ones that AppUtils already has hand on to it.
 */
public class CommonUtil {

    public static void recycle(ArrayList<BitmapDrawable> bitmaps) {
        AppUtils.recycleBitmaps(bitmaps);
    }

    /**
     * The assets share one encoding, so they are read through AppUtils' XOR reader.
     */
    public static byte[] readStream(InputStream in) {
        return AppUtils.xorReadStream(in);
    }

    /**
     * Shows down while the view is pressed, focused while it has focus, and up otherwise.
     */
    public static void setStateDrawables(ImageView view, Drawable up, Drawable down, Drawable focused) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, down);
        states.addState(new int[]{android.R.attr.state_focused}, focused);
        states.addState(new int[]{}, up);
        view.setImageDrawable(states);
    }

    /**
     * True when the package manager has the package. Given a target, its icon becomes that app's
     * icon as a BitmapDrawable.
     */
    public static boolean isAppInstalled(Activity activity, String packageName, ShareTarget target) {
        if (!AppUtils.isPackageInstalled(activity, packageName)) {
            return false;
        }
        if (target != null) {
            try {
                target.setIcon(toBitmapDrawable(activity,
                        activity.getPackageManager().getApplicationIcon(packageName)));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    private static BitmapDrawable toBitmapDrawable(Activity activity, Drawable icon) {
        if (icon instanceof BitmapDrawable) {
            return (BitmapDrawable) icon;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1),
                Math.max(icon.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return new BitmapDrawable(activity.getResources(), bitmap);
    }
}
