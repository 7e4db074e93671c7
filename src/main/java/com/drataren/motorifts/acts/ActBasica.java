/*
 * Base for the app's full-screen activities. onCreate hides the title, goes full screen, keeps the
 * screen on and stores the display size in pixels. It also starts the ad manager and creates the
 * camera helper, preferences, analytics tracker, share manager, smart-banner height and a black
 * RelativeLayout root for subclasses to fill. The other callbacks pair with it: ads and camera
 * follow resume and pause, analytics follows start and stop, and the bitmap list is recycled on
 * destroy.
 */
package com.drataren.motorifts.acts;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.ads.mediation.AdManager;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdSize;
import com.drataren.util.AnalyticsTracker;
import com.drataren.util.CameraHelper;
import com.drataren.util.CommonUtil;
import com.drataren.util.ShareManager;

import fr.x_studios.x_laser.R;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class ActBasica extends Activity {
	private static HashSet<String> cachedNames = null;
	private static final String[] actionNames = { "null", "compartir",
			"valorar", "cerrar", "intersticial", "video", "rvideo", "moreapps" };
	protected SharedPreferences preferences;
	protected Resources resources;
	/**
	 * Read only in onStart and onStop, so it has to keep one value between them or the EasyTracker
	 * activityStart and activityStop calls stop pairing up.
	 */
	protected boolean analyticsEnabled = true;
	protected ArrayList<BitmapDrawable> bitmaps = new ArrayList<BitmapDrawable>();
	protected int screenWidth;
	protected int screenHeight;
	protected AnalyticsTracker tracker;
	protected ShareManager shareManager;
	protected RelativeLayout rootLayout;
	protected int bannerHeight;
	protected CameraHelper cameraHelper = null;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Window features must be requested before content is added; the content view is set
		// later, in ActBasica2.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// ajuste de dimensiones
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		this.screenWidth = metrics.widthPixels;
		this.screenHeight = metrics.heightPixels;

		AdManager.init(this);
		AdManager.onStart(this);
		
		cameraHelper = new CameraHelper();
		
		resources = getResources();
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		tracker = AnalyticsTracker.getInstance(this, this,
				getString(R.string.ga_trackingId), getPackageName());
		shareManager = ShareManager.getInstance(this, 8, 4, 13088400);
		bannerHeight = AdSize.SMART_BANNER.getHeightInPixels(this);

		// layout de ayuda
		rootLayout = new RelativeLayout(this);
		rootLayout.setBackgroundColor(Color.BLACK);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (analyticsEnabled)
			EasyTracker.getInstance(this).activityStart(this);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		AdManager.onResume(this);
		// cameraHelper is created in onCreate, so it is null here only if a subclass cleared it;
		// the camera is opened on each resume and released in onPause.
		if (cameraHelper!=null)
			cameraHelper.openCamera();
	}

	@Override
	protected void onPause() {
		super.onPause();

		AdManager.onPause(this);
		if (cameraHelper!=null) {
			CameraHelper.enabled = false;
			cameraHelper.releaseCamera();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (analyticsEnabled)
			EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onDestroy() {
		// Recycling runs before super.onDestroy; ActBasica2.onDestroy stops its frame thread
		// before calling up to here.
		CommonUtil.recycle(bitmaps);
		super.onDestroy();
	}
}
