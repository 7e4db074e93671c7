/*
 * Decodes images from assets or app files into Bitmaps, passing the bytes through
 * AppUtils.xorReadStream first and optionally downsampling to a requested size. The scaled path
 * reads the bounds, picks a power-of-two sample size with calculateInSampleSize, then decodes
 * again. readImageSize stops after the bounds pass. Both bitmap loaders return null instead of
 * throwing.
 */
package zaltara.promo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;

public class BitmapUtils {

    /**
     * Doubles the sample size only while the halved dimensions divided by it still exceed the
     * request in both axes. Example: a 2000x1000 image with a 300x300 request gives halves of
     * 1000x500. At 1 both exceed 300, so it becomes 2. At 2 the height of 250 does not, so it
     * returns 2 and decodes at 1000x500.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // An image already within the request in both axes keeps sample size 1 and is decoded at
        // full size.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (true) {
                if (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                    inSampleSize *= 2;
                } else {
                    break;
                }
            }
        }
        return inSampleSize;
    }

    /**
     * The first pass, with inJustDecodeBounds, fills only outWidth and outHeight for
     * calculateInSampleSize. The flag must then be reset, or the second pass would decode no
     * pixels and return null.
     */
    public static Bitmap decodeSampledBitmap(byte[] imgData, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(imgData, 0, imgData.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(imgData, 0, imgData.length, options);
    }

    public static Bitmap decodeBitmap(byte[] imgData) {
        return BitmapFactory.decodeByteArray(imgData, 0, imgData.length, null);
    }

    /**
     * A negative reqWidth selects a full-size decode and ignores reqHeight; loadAssetBitmap passes
     * -1 for this. Any exception yields null, including the one raised when xorReadStream returns
     * null.
     */
    public static Bitmap loadAssetBitmapScaled(Resources res, String assetFileUrl,
            int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        try {
            byte[] byteData = AppUtils.xorReadStream(res.getAssets().open(assetFileUrl));
            if (reqWidth < 0) {
                bitmap = decodeBitmap(byteData);
            } else {
                bitmap = decodeSampledBitmap(byteData, reqWidth, reqHeight);
            }

        } catch (Exception e) {
        }
        return bitmap;
    }

    public static Bitmap loadAssetBitmap(Resources res, String assetFileUrl) {
        return loadAssetBitmapScaled(res, assetFileUrl, -1, -1);
    }

    /**
     * Resolves fileUrl under the internal files directory, or under the external one when internal
     * is false, then decodes like the asset loader. getExternalFilesDir can return null when
     * shared storage is unavailable; the resulting exception is caught and null is returned.
     */
    public static Bitmap loadFileBitmap(Context context, String fileUrl, boolean internal,
            int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        try {
            String filePath = null;
            if (internal) {
                filePath = context.getFilesDir().getAbsolutePath() + "/" + fileUrl;
            } else {
                filePath = context.getExternalFilesDir(null).getAbsolutePath() + "/" + fileUrl;
            }
            byte[] byteData = AppUtils.xorReadStream(new FileInputStream(filePath));
            if (reqWidth < 0) {
                bitmap = decodeBitmap(byteData);
            } else {
                bitmap = decodeSampledBitmap(byteData, reqWidth, reqHeight);
            }

        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Reads only the image bounds, but still reads and XOR-decodes the whole file first. asset
     * takes priority, and internalFile is consulted only when asset is false. Returns null on any
     * exception.
     */
    public static ImageSize readImageSize(Context context, String filePath, boolean asset,
            boolean internalFile) {
        ImageSize imageSize = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            byte[] byteData = null;
            if (asset) {
                byteData = AppUtils.xorReadStream(context.getResources().getAssets()
                        .open(filePath));
            } else {
                String fileUrl = null;
                if (internalFile) {
                    fileUrl = context.getFilesDir().getAbsolutePath() + "/" + filePath;
                } else {
                    fileUrl = context.getExternalFilesDir(null).getAbsolutePath()
                            + "/" + filePath;
                }
                byteData = AppUtils.xorReadStream(new FileInputStream(fileUrl));
            }
            BitmapFactory.decodeByteArray(byteData, 0, byteData.length, options);
            imageSize = new ImageSize(options.outWidth, options.outHeight);
        } catch (Exception e) {
        }
        return imageSize;
    }
}
