/*
 * Decodes image bytes into bitmaps, either at full size or shrunk by a power-of-two sample size
 * chosen from the wanted size, and loads bundled assets through either path.
 */
package com.drataren.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtil {

    /**
     * Doubles the sample size while both halved dimensions stay above the request. For a 2000x1000
     * image asked at 400x200, the halves are 1000x500: the test passes at 1 and at 2 and fails at
     * 4 (250 is not above 400), so the result is 4 and the image decodes at 500x250.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(byte[] data, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data,0,data.length,options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static Bitmap decodeBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data,0,data.length,null);
    }


    /**
     * A negative width decodes at full size; any failure, such as a missing asset, yields null.
     */
    public static Bitmap loadAssetBitmap(Resources res,String file,int width,int height){
        Bitmap bmp = null;
        try {
            byte[] data = CommonUtil.readStream(res.getAssets().open(file));
            if(width < 0){
                bmp = ImageUtil.decodeBitmap(data);
            }else{
                bmp = ImageUtil.decodeSampledBitmap(data,width,height);
            }

        } catch (Exception e) {
        }
        return bmp;
    }
}
