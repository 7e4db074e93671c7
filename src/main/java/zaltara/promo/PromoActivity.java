/*
 * Shows a full-screen black screen with one promotional image, picked at random by weight among
 * the listed apps that AppUtils.isPackagePresent does not report. The image keeps its base aspect
 * ratio, fills the screen width unless that exceeds 90% of the height, and is centred. Tapping it
 * or the background opens that app's store listing, and a small top-left button finishes the
 * activity. Loaded drawables are collected in bitmaps and recycled in onDestroy.
 */
package zaltara.promo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Random;

/**
 * Cross-promo activity that displays a randomly chosen promotional app.
 */
public class PromoActivity extends Activity {
    /**
     * Parallel arrays indexed by promo index: weight, package, XOR-read asset path, and the
     * image's base pixel width and height. All must keep the same length and order.
     */
    private static final int[] weights = new int[]{100};
    private static final String[] packageNames = new String[]{
        "fr.xapps.xgames.x2048"
    };

    private static final String[] promoAssets = new String[]{
        "dkflej/jhauejd"
    };
    private static final int[] baseWidths = new int[]{512};
    private static final int[] baseHeights = new int[]{590};

    /**
     * Drawables created here; the activity owns them until onDestroy recycles them.
     */
    protected ArrayList<BitmapDrawable> bitmaps = new ArrayList<BitmapDrawable>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int sw = metrics.widthPixels;
        int sh = metrics.heightPixels;
        RelativeLayout layout = new RelativeLayout(this);

        // choose a promo
        final int promoIndex = choosePromoIndex();

        // fit it in the screen
        int width = sw;
        int height = 0;
        // Shrinks the width one pixel at a time from the full screen width until the
        // aspect-preserving height fits in 90% of the screen height. Example with the 512x590 base
        // on a 1920x1080 screen: the limit is 972, width 845 gives 973 and width 844 gives 972, so
        // the image is 844x972.
        while (true) {
            height = baseHeights[promoIndex] * width / baseWidths[promoIndex];
            if (height <= sh * 90 / 100) {
                break;
            }
            width--;
        }
        // Centres the box. On a 1080x1920 screen the same base gives 1080x1244, with left 0 and
        // top 960 - 622 = 338.
        int left = sw / 2 - width / 2;
        int top = sh / 2 - height / 2;
        // Decodes the asset downsampled toward the on-screen size; FIT_XY then stretches it to the
        // exact box.
        BitmapDrawable bmpDrawable = new BitmapDrawable(getResources(),
                BitmapUtils.loadAssetBitmapScaled(getResources(), promoAssets[promoIndex],
                        width, height));
        bitmaps.add(bmpDrawable);
        ImageView imgv = AppUtils.createImageView(this, left, top, width, height, bmpDrawable, layout);
        imgv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtils.openStoreListing(PromoActivity.this, packageNames[promoIndex] + "&referrer=utm_source%3xlaseri");
            }
        });
        // The background gets the same action as the image, so a tap anywhere except the quit
        // button leads to the store listing.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtils.openStoreListing(PromoActivity.this, packageNames[promoIndex] + "&referrer=utm_source%3xlaseri");
            }
        });

        // quit button
        int margin = sh * 1 / 100;
        // 4% of the screen height on screens taller than 1000 px, otherwise 5%. At 1920 px that is
        // a 76 px button with a 19 px margin.
        int buttonSize = sh * ((sh > 1000) ? 4 : 5) / 100;
        bmpDrawable = new BitmapDrawable(getResources(), BitmapUtils.loadAssetBitmapScaled(
                getResources(), "dkflej/dkekfss", buttonSize, buttonSize));
        bitmaps.add(bmpDrawable);
        imgv = AppUtils.createImageView(this, margin, margin, buttonSize, buttonSize, bmpDrawable, layout);
        // Integer alpha on a 0–255 scale, leaving the button slightly translucent.
        imgv.setAlpha(230);
        imgv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PromoActivity.this.finish();
            }
        });

        layout.setBackgroundColor(Color.BLACK);
        setContentView(layout);
    }

    /**
     * Collects the indices not reported present and draws one with probability proportional to its
     * weight. A value in 1..totalWeight is compared with running sums, and the first index whose
     * sum reaches it wins. With one entry of weight 100, any value from 1 to 100 picks index 0.
     * With no candidates, totalWeight is 0 and index 0 is returned.
     */
    private int choosePromoIndex() {
        final int[] promoIndices = new int[weights.length];
        int promoCount = 0;
        int totalWeight = 0;
        for (int i = 0; i < weights.length; i++) {
            // filter out installed apps
            if (!AppUtils.isPackagePresent(this, packageNames[i])) {
                promoIndices[promoCount] = i;
                promoCount++;
                totalWeight += weights[i];
            }
        }
        if (totalWeight > 0) {
            // nextInt needs a positive bound, which the guard ensures; the +1 makes the range
            // start at 1 to match the running-sum test.
            int value = new Random().nextInt(totalWeight) + 1;
            int runTotal = 0;
            for (int i = 0; i < promoIndices.length; i++) {
                runTotal += weights[promoIndices[i]];
                if ((value - runTotal) <= 0) {
                    return promoIndices[i];
                }
            }
            return weights.length - 1;
        } else {
            return 0;
        }
    }

    @Override
    protected void onDestroy() {
        // Recycles before super.onDestroy, while the views holding these drawables are torn down
        // with the activity.
        AppUtils.recycleBitmaps(bitmaps);
        super.onDestroy();
    }
}
