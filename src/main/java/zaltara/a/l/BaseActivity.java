package zaltara.a.l;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.mediation.AdManager;

import com.drataren.motorifts.acts.ActBasica;
import com.drataren.util.CompartirAct;

import fr.x_studios.x_laser.R;
import zaltara.a.l.l.PointsManager;
import zaltara.promo.AppUtils;
import zaltara.promo.PromoActivity;

/**
 * Base of the laser screens, on top of ActBasica: preferences, the layout, a blink timer, and the
 * common entries (points, share, more apps, banner) that a screen adds from onSetup.
 */
public abstract class BaseActivity extends ActBasica {

    private static final int SHARE_REQUEST = 13088400;

    protected SharedPreferences prefs;
    protected RelativeLayout container;
    protected int bottomBarHeight;
    protected boolean debug = false;
    /** Whether video ads are offered. */
    protected boolean videoAds = false;
    protected long blinkPeriod = 1000L;
    protected TextView pointsText;
    protected ImageView[] blinkViews = new ImageView[2];
    protected TextView[] blinkLabels = new TextView[2];

    private final Handler blinkHandler = new Handler(Looper.getMainLooper());
    private final Runnable blinkTask = new Runnable() {
        @Override
        public void run() {
            onBlink();
            blinkHandler.postDelayed(this, blinkPeriod);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flash (EffectPlayer) holds the camera on these screens.
        cameraHelper = null;
        prefs = preferences;
        container = rootLayout;
        bottomBarHeight = bannerHeight;
        onSetup();
        setContentView(container);
    }

    protected abstract void onSetup();

    protected abstract AdManager.AdNetwork getAdNetwork();

    @Override
    protected void onResume() {
        super.onResume();
        if (isBlinkEnabled()) {
            blinkHandler.postDelayed(blinkTask, blinkPeriod);
        }
    }

    @Override
    protected void onPause() {
        blinkHandler.removeCallbacks(blinkTask);
        super.onPause();
    }

    protected boolean isBlinkEnabled() {
        return false;
    }

    protected void onBlink() {
    }

    protected boolean isShareEnabled() {
        return false;
    }

    /**
     * A share from the picker came back: result 2 when it went through, 1 otherwise; viaCode
     * names the channel.
     */
    public void callBackSharer(int result, int viaCode) {
    }

    protected ImageView addImageView(int x, int y, int width, int height, BitmapDrawable drawable,
            RelativeLayout parent) {
        return AppUtils.createImageView(this, x, y, width, height, drawable, parent);
    }

    /**
     * The player's points at the top right, or at the bottom right above the banner.
     */
    protected void addPointsViews(boolean top) {
        pointsText = new TextView(this);
        pointsText.setTextColor(Color.WHITE);
        pointsText.setTextSize(24f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(top ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, screenHeight / 50, screenWidth / 50, top ? 0 : bottomBarHeight);
        container.addView(pointsText, params);
        PointsManager.load(this);
        refreshPoints();
    }

    protected void refreshPoints() {
        pointsText.setText("" + PointsManager.getPoints());
    }

    /**
     * The share entry on the right: two images at one place, each with its label, of which
     * onBlink shows one at a time. A tap opens the share picker.
     */
    protected void addCommonViews() {
        if (!isShareEnabled()) {
            return;
        }
        int size = screenHeight / 6;
        int x = screenWidth - size - screenWidth / 50;
        int y = screenHeight / 5;
        int[] colors = { 0xff1565c0, 0xffffb300 };
        int[] labels = { R.string.zaltara_share, R.string.zaltara_share_reward };
        View.OnClickListener openPicker = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(BaseActivity.this, CompartirAct.class), SHARE_REQUEST);
            }
        };
        for (int i = 0; i < 2; i++) {
            blinkViews[i] = addImageView(x, y, size, size, null, container);
            blinkViews[i].setBackgroundColor(colors[i]);
            blinkViews[i].setOnClickListener(openPicker);
            blinkLabels[i] = addLabel(getString(labels[i]), x, y, size, size);
            blinkLabels[i].setTextColor(i == 0 ? Color.WHITE : Color.BLACK);
        }
        blinkViews[1].setVisibility(View.GONE);
        blinkLabels[1].setVisibility(View.GONE);
    }

    /**
     * A "more apps" entry at the top left that opens the cross-promo screen.
     */
    protected void addMenuViews() {
        TextView moreApps = addLabel(getString(R.string.zaltara_more_apps), screenWidth / 50,
                screenHeight / 50, screenWidth / 4, screenHeight / 10);
        moreApps.setTextColor(Color.WHITE);
        moreApps.setBackgroundColor(0xff2e7d32);
        moreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BaseActivity.this, PromoActivity.class));
            }
        });
    }

    /**
     * The banner's place, bottomBarHeight tall across the screen, at the bottom or at the top.
     */
    protected void addBannerViews(boolean top) {
        RelativeLayout banner = new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, bottomBarHeight);
        params.addRule(top ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(banner, params);
        AdManager.loadBanner(this, banner, getAdNetwork());
    }

    private TextView addLabel(String text, int x, int y, int width, int height) {
        TextView label = new TextView(this);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        container.addView(label, params);
        return label;
    }

    /**
     * The picker hands back the target it shared to. Channels: Twitter 88401, Facebook 88402,
     * Google Plus 88403; any other target keeps its id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SHARE_REQUEST && data != null) {
            callBackSharer(resultCode == RESULT_OK ? 2 : 1,
                    toViaCode(data.getIntExtra(CompartirAct.EXTRA_TARGET_ID, 0)));
        }
    }

    private static int toViaCode(int targetId) {
        switch (targetId) {
            case 13088401:
                return 88401;
            case 13088402:
                return 88402;
            case 13088404:
                return 88403;
            default:
                return targetId;
        }
    }
}
