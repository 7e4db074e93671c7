/*
 * Adds name-keyed maps of values and views, an animation list and an optional frame loop to the
 * base activity. onCreate creates the maps, has the subclass fill rootLayout through setupLayout,
 * starts a FrameThread if threadEnabled is set, and then shows rootLayout. onDestroy stops the
 * thread.
 */
package com.drataren.motorifts.acts;

import app.ads.mediation.AdManager;

import android.os.Bundle;
import android.view.View;

import com.drataren.util.FrameThread;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ActBasica2 extends ActBasica {
	protected HashMap<String, String> valuesByName;
	protected HashMap<String, View> viewsByName;
	protected FrameThread loopThread;
	protected boolean threadEnabled = false;
	protected AdManager.Listener frameListener = null;
	protected boolean lockOrientation = false;
	protected ArrayList<com.drataren.util.anim.Animation> animations;
	protected long frameDelay = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		valuesByName = new HashMap<String, String>();
		animations = new ArrayList<com.drataren.util.anim.Animation>();
		viewsByName = new HashMap<String, View>();

		// debo poblar la ventana de nivel
		setupLayout();
		// threadEnabled and frameDelay are read after setupLayout, so a subclass may set them
		// there; with the defaults no thread starts and loopThread stays null.
		if (threadEnabled) {
			loopThread = new FrameThread(this, frameDelay);
			loopThread.start();
		}
		setContentView(rootLayout);
	}


	@Override
	protected void onDestroy() {
		if (loopThread != null)
			loopThread.setRunning(false);
		super.onDestroy();
	}

	protected abstract void setupLayout();
	public abstract void  update(float delta);
}
