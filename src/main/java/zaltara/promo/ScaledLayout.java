/*
 * Maps boxes given in a fixed source coordinate space onto a destination area of another size. It
 * uses one uniform scale, so proportions hold, and centres the result with an offset on the axis
 * that has room left. The constructor computes scale and offsets once. addImage applies them,
 * while addImageAndRecord and placeImageView take offset and scale as arguments. Images load
 * through BitmapUtils at the scaled size, may be recorded for later recycling, and are added to a
 * RelativeLayout as absolutely positioned views.
 */
package zaltara.promo;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Feeds a target RelativeLayout while keeping image proportions.
 */
public class ScaledLayout {
    private float srcWidth;
    private float srcHeight;
    private float dstWidth;
    private float dstHeight;
    private float scale;
    private float srcRatio;
    private float dstRatio;
    private float scaledWidth;
    private float scaledHeight;

    private float offsetX = 0;
    private float offsetY = 0;

    /**
     * Example: a 1000x500 source into a 1080x1920 area has ratios 2 and 0.5625, so the width
     * limits. That gives scale 1.08, a scaled size of 1080x540, offsetY (1920 - 540) / 2 = 690 and
     * offsetX 0.
     */
    public ScaledLayout(float srcWidth, float srcHeight, float dstWidth, float dstHeight) {
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
        this.dstWidth = dstWidth;
        this.dstHeight = dstHeight;
        srcRatio = this.srcWidth / this.srcHeight;
        dstRatio = this.dstWidth / this.dstHeight;
        // Fit the source rectangle inside the destination and center it along the free axis
        if (dstRatio > srcRatio) {
            // A relatively wider destination is limited by its height, and the spare width is
            // split evenly between left and right.
            scale = this.dstHeight / srcHeight;
            offsetX = (dstWidth - srcWidth * scale) / 2;
        } else if (dstRatio < srcRatio) {
            scale = this.dstWidth / this.srcWidth;
            offsetY = (dstHeight - srcHeight * scale) / 2;
        } else {
            // Equal ratios fill the area exactly, so both offsets stay 0.
            scale = dstWidth / srcWidth;
        }
        scaledWidth = srcWidth * scale;
        scaledHeight = srcHeight * scale;
    }

    /**
     * The float offsets are truncated to whole pixels before being passed on.
     */
    public ImageView addImage(Activity activity, int left, int top, int width, int height,
            String imageFilePath, RelativeLayout layout, ArrayList<BitmapDrawable> bitmaps) {
        return addImageAndRecord(activity, left, top, width, height, imageFilePath, layout,
                bitmaps, (int) offsetX, (int) offsetY, scale);
    }
    
    /**
     * @param bitmaps list that keeps track of the loaded images, may be null
     */
    public ImageView addImageAndRecord(Activity activity, int left, int top, int width, int height, String imageFilePath, RelativeLayout layout, ArrayList<BitmapDrawable> bitmaps,
            int offsetX, int offsetY, float scale) {
        // The bitmap is requested at on-screen size, because left, top, width and height are in
        // source units.
        BitmapDrawable bmpDrawable = new BitmapDrawable(activity.getResources(),
                BitmapUtils.loadAssetBitmapScaled(activity.getResources(), imageFilePath,
                        (int) (width * scale), (int) (height * scale)));
        if (bitmaps != null) {
            bitmaps.add(bmpDrawable);
        }
        return placeImageView(activity, left, top, width, height, bmpDrawable, layout, offsetX,
                offsetY, scale);
    }

    /**
     * Size and position are multiplied by scale and truncated, then the offset is added. With the
     * example scale, a box at (100, 50) sized 200x100 gets margins 108 and 54 + 690 = 744 and a
     * size of 216x108.
     */
    public ImageView placeImageView(Activity activity, int left, int top, int width,
            int height, BitmapDrawable bmpDrawable, RelativeLayout layout, int offsetX,
            int offsetY, float scale) {
        ImageView imgv = new ImageView(activity);
        imgv.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (width * scale), (int) (height * scale));
        params.leftMargin = (int) (left * scale) + offsetX;
        params.topMargin = (int) (top * scale) + offsetY;
        if (bmpDrawable != null) {
            imgv.setImageDrawable(bmpDrawable);
        }
        if (layout != null) {
            layout.addView(imgv, params);
        }
        return imgv;
    }
}
