/*
 * Static helpers for the promo screens: a reader that XORs every byte against a repeating key
 * (BitmapUtils reads all its images through it), package-presence checks (PromoActivity uses
 * isPackagePresent to skip apps already on the device), share and store-listing intents,
 * absolutely positioned ImageView creation, and bulk bitmap recycling. The only state is the key
 * and a shared dialog-dismiss listener.
 */
package zaltara.promo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * General utilities
 */
public class AppUtils {
    // Placeholder: XOR key used to decode the bundled assets
    private static final byte[] key = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00};

    /**
     * Reads the stream to its end in 1 KB chunks, XORs each byte with the key and returns the
     * result. If a read fails, it closes both streams and returns null. On success the caller's
     * input stream is left open.
     */
    public static byte[] xorReadStream(InputStream fis) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[1024];
            int n;
            // j indexes the key and is kept across reads, so the key sequence continues over chunk
            // boundaries: with the 11-byte key, the second 1024-byte chunk starts at key[1]
            // because 1024 mod 11 = 1.
            int j = 0;
            while (-1 != (n = fis.read(buf))) {
                for (int i = 0; i < n; i++, j++) {
                    // Wraps before use, since j reaches key.length just after the last key byte.
                    if (j == key.length) {
                        j = 0;
                    }
                    buf[i] = (byte) (buf[i] ^ key[j]);
                }
                // Only the n bytes actually read are written; the rest of buf may still hold the
                // previous chunk.
                baos.write(buf, 0, n);
            }
            baos.flush();
            baos.close();
            return baos.toByteArray();
        } catch (IOException ex) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                }
            }
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * A successful lookup means installed and NameNotFoundException means not. The flag only
     * widens what is fetched, and the returned info is discarded.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Offers a plain-text ACTION_SEND through a chooser titled with title. Any exception while
     * building or starting it is swallowed, so the caller gets no signal.
     */
    public static void shareText(Context context, String subject, String title, String content) {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, content);
            context.startActivity(Intent.createChooser(sharingIntent, title));
        } catch (Exception ex) {
            // ignore
        }
    }

    /**
     * Tries the market: URI first, which only a store app resolves. When no activity handles it,
     * it opens the web listing URL with the same package id.
     */
    public static void openStoreListing(Context context, String appPackage) {
        Uri uri = Uri.parse("market://details?id=" + appPackage);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id="
                            + appPackage)));
        }
    }

    /**
     * Builds a view stretched (FIT_XY) to exactly width by height and placed by margins from the
     * layout's top-left corner. A null drawable leaves it empty, and a null layout returns it
     * unattached.
     */
    public static ImageView createImageView(Context context, int left, int top, int width,
            int height, BitmapDrawable bmpDrawable, RelativeLayout layout) {
        ImageView imgv = new ImageView(context);
        imgv.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        if (bmpDrawable != null) {
            imgv.setImageDrawable(bmpDrawable);
        }
        if (layout != null) {
            layout.addView(imgv, params);
        }
        return imgv;
    }

    /**
     * Static listener that only closes the clicked dialog, so one instance can serve any dialog.
     */
    private static final DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };
    
    /**
     * Returns false when the lookup throws NameNotFoundException and true when it succeeds. It
     * also returns false when the PackageInfo's toString() equals the package name.
     */
    public static boolean isPackagePresent(Activity activity, String targetPackage) {
        PackageManager pm = activity.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(targetPackage, 0);
            if (info.toString().equals(targetPackage))
                return false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Recycles the bitmap of every drawable, skipping null entries and null bitmaps. A failure on
     * one entry is logged and the loop continues. It then empties the list so the same bitmaps are
     * not recycled twice. Views still showing these drawables must not draw afterwards.
     */
    public static void recycleBitmaps(ArrayList<BitmapDrawable> bitmaps) {
        int n = bitmaps.size();
        for (int i = 0; i < n; i++) {
            try {
                Bitmap bmp = null;
                if (bitmaps.get(i) != null && (bmp = bitmaps.get(i).getBitmap()) != null) {
                    bmp.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        bitmaps.clear();
    }

}
