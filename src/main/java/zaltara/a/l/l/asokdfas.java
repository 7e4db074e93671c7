/*
 * Runs a toy laser screen: a body image sits near the bottom and a beam image shows only while an
 * invisible touch area over the body is held, with optional sound, vibration and glow on each
 * press. onSetup restores the saved toggles and the chosen colour and shape. setupViews then
 * computes every size from the screen, loads scaled asset bitmaps and adds the views in a fixed
 * order. Toggle buttons save their state straight to shared preferences and are ignored while the
 * beam is held. Presses also try ads on the fifth and tenth tap, and share callbacks grant one
 * point per share code.
 */
package zaltara.a.l.l;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.ads.mediation.AdManager;
import zaltara.a.l.AdHelper;
import zaltara.a.l.BaseActivity;
import zaltara.a.l.LevelConfig;
import zaltara.a.l.SoundPlayer;
import zaltara.a.l.VibrationHelper;
import zaltara.promo.BitmapUtils;
import fr.x_studios.x_laser.R;

import java.util.Locale;
import java.util.Random;

public class asokdfas extends BaseActivity {

	/**
	 * Static, so it outlives this instance; it is set true on a press with glow enabled and
	 * cleared on release, and in onPause when an effect player exists.
	 */
	static boolean glowActive = false;
	private ImageView soundOnView;
	private ImageView soundOffView;
	private ImageView vibraOnView;
	private ImageView vibraOffView;
	private ImageView helpView;
	private ImageView brillaOnView;
	private ImageView brillaOffView;
	
	private boolean soundOn = true;
	private boolean vibraOn = true;
	private boolean brillaOn = true;
	/**
	 * True from ACTION_DOWN until ACTION_UP or CANCEL; while true every toggle click is ignored,
	 * so settings cannot change mid-press.
	 */
	private boolean pressed = false;
	/**
	 * When true, the touch area and every toggle except help ignore input.
	 */
	private boolean locked = false;
	
	private EffectPlayer effectPlayer;
	/**
	 * Counts presses since onSetup; only taps 5 and 10 can trigger ads.
	 */
	private int tapCount;
	/**
	 * Chosen at random in onSetup and flipped after each ad attempt, so taps 5 and 10 use the two
	 * ad orders alternately.
	 */
	private boolean adAllowed;
	/**
	 * This class only ever sets these to true; once set, the adAllowed press path skips that ad
	 * type.
	 */
	public static boolean rewardShown = false;
	public static boolean interstitialShown = false;
	private Random random;
	
	/**
	 * Restored from preferences, so each share code earns its point only once across launches.
	 */
	private boolean fbShared;
	private boolean twShared;
	private boolean gpShared;
	
	
	
	/**
	 * Pixel sizes of the body artwork, one entry per colour index; computeLayout uses only their
	 * ratios to scale to the screen.
	 */
	private final static int[] bodyHeightRefs = new int[]{390, 390, 390, 390};
	private final static int[] bodyWidthRefs = new int[]{93, 93, 93, 93};
	/**
	 * Beam artwork width per colour and shape index, scaled by the same factor as the body width.
	 */
	private final static int[][] beamWidthRefs = new int[][]{ {223, 223, 223, 223}, {223, 223, 223, 223}, {223, 223, 223, 223}, {223, 223, 223, 223} };
	private final static int[][] beamHeightRefs = new int[][]{ {1007, 1007, 1007, 1007}, {1007, 1007, 1007, 1007}, {1007, 1007, 1007, 1007}, {1007, 1007, 1007, 1007} };
	
	/**
	 * Shows exactly one view of the on/off pair and saves the value with commit, which writes
	 * synchronously; the vibra and brilla setters follow the same pattern.
	 */
	private void setSoundOn(boolean on) {
		soundOnView.setVisibility(on ? View.VISIBLE : View.GONE);
		soundOffView.setVisibility(on ? View.GONE : View.VISIBLE);
		soundOn = on;
		prefs.edit().putBoolean("sound_on", on).commit();
	}
	private void setVibraOn(boolean on) {
		vibraOnView.setVisibility(on ? View.VISIBLE : View.GONE);
		vibraOffView.setVisibility(on ? View.GONE : View.VISIBLE);
		vibraOn = on;
		prefs.edit().putBoolean("vibra_on", on).commit();
	}
	private void setBrillaOn(boolean on) {
		brillaOnView.setVisibility(on ? View.VISIBLE : View.GONE);
		brillaOffView.setVisibility(on ? View.GONE : View.VISIBLE);
		brillaOn = on;
		prefs.edit().putBoolean("brilla_on", on).commit();
	}

	@Override
	protected void onSetup() {
		random = new Random();
		adAllowed = random.nextBoolean();
		tapCount = 0;
		SoundPlayer.init(getApplicationContext());
		// Preferences must be loaded before the reads below.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		soundOn = prefs.getBoolean("sound_on", true);
		vibraOn = prefs.getBoolean("vibra_on", true);
		brillaOn = prefs.getBoolean("brilla_on", true);
		fbShared = prefs.getBoolean("fb_shared", false);
		twShared = prefs.getBoolean("tw_shared", false);
		gpShared = prefs.getBoolean("gp_shared", false);
		// Both indexes must be set before setupViews, because computeLayout and the image loaders
		// index by them.
		colorIndex = LevelConfig.selectedColor;
		shapeIndex = LevelConfig.selectedShape;
		setupViews();
		// Must follow setupViews because the setters touch the views; they also write the values
		// just read back to preferences. Glow state is applied by updateBrillaViews instead.
		setSoundOn(soundOn);
		setVibraOn(vibraOn);
		// If construction throws, effectPlayer stays null; every later use checks for null, so the
		// screen runs without the glow effect.
		try {
			effectPlayer = new EffectPlayer();
		} catch (Exception e) {
			e.printStackTrace();
		}
		blinkPeriod = 600L;
	}

	
	/**
	 * Order matters: computeLayout fills the sizes that the loaders scale to and the views are
	 * placed at, and updateBrillaViews runs last because it needs helpView and the glow views from
	 * createHelpButtons.
	 */
	private void setupViews() {
		computeLayout();
		loadBodyImage(colorIndex);
		loadBeamImage(colorIndex, shapeIndex);
		buildBoardViews(false);
		createIconButtons();
		createHelpButtons();
		addCommonViews();
		addPointsViews(true);
		addMenuViews();
		addBannerViews(false);
		updateBrillaViews();
	}
	
	private void updateBrillaViews() {
		// Below level 4 glow is forced off in memory only, leaving the saved preference untouched,
		// and both glow buttons are hidden; help is visible in both branches.
		if(LevelConfig.level < 4) {
			brillaOn = false;
			helpView.setVisibility(View.VISIBLE);
			brillaOnView.setVisibility(View.GONE);
			brillaOffView.setVisibility(View.GONE);
		} else {
			helpView.setVisibility(View.VISIBLE);
			brillaOnView.setVisibility(brillaOn ? View.VISIBLE : View.GONE);
			brillaOffView.setVisibility(brillaOn ? View.GONE : View.VISIBLE);
		}
	}
	
	int margin, bodyHeight, bodyWidth, beamHeight, beamWidth, touchWidth, touchHeight, iconWidth, iconHeight, topRowY;
	int bodyX, bodyY, beamX, beamY, touchX, touchY, iconX, smallButtonWidth, smallButtonHeight, smallButtonX, smallButtonY, bigButtonWidth, bigButtonHeight, bigButtonX, bigButtonY;
	private BitmapDrawable bodyDrawable;
	
	// All sizes and positions are derived from the screen size minus the reserved bottom area
	void computeLayout() {
		// With a 1000 pixel tall screen the margin is 10.
		margin = (screenHeight * 1) / 100;
		bodyHeight = ((screenHeight - bottomBarHeight) * 45) / 100;
		// The four reference arrays hold one entry per colorIndex and the beam arrays one per
		// shapeIndex, so both indexes must be 0..3 or this method throws.
		bodyWidth = bodyHeight * bodyWidthRefs[colorIndex] / bodyHeightRefs[colorIndex];
		// Centres the body: on a 600 wide screen with a body 96 wide this gives 252.
		bodyX = screenWidth/2 - bodyWidth/2;
		bodyY = (screenHeight - bottomBarHeight) - bodyHeight - (4 * bodyHeight / 100);
		// beamY is -1, so the beam reaches from just above the screen top down into the body.
		// For example, a body 405 tall at y 479 gives 479 + 405*130/390 + 1 = 615 pixels.
		beamHeight = iconHidden[colorIndex] ?
						bodyY + bodyHeight * 10 / 100 + 1 : 
						bodyY + bodyHeight * beamYRefs[colorIndex] / bodyHeightRefs[colorIndex] + 1;
		// With that body 96 wide, the beam is 223*96/93 = 230 wide and is centred on a point
		// 48*96/93 = 49 pixels into the body.
		beamWidth = beamWidthRefs[colorIndex][shapeIndex] * bodyWidth / bodyWidthRefs[colorIndex];
		// Continuing the example, beamX = 252 + 49 - 230/2 = 186.
		beamX = bodyX + (beamCenterXRefs[colorIndex] * bodyWidth / bodyWidthRefs[colorIndex]) - (beamWidth / 2);
		beamY = -1;
		// The touch area is sized from the body height, so it is wider than the body: a body 405
		// tall gives 324 by 162, and touchX = 252 - (162-96)/2 = 219 keeps it centred on the body.
		touchHeight = (bodyHeight * 80) / 100;
		touchWidth = (bodyHeight * 40) / 100;
		touchY = bodyY;
		touchX = bodyX - (touchWidth - bodyWidth) / 2;
		// Icons scale with the free space left of the body: bodyX 252 gives icons 50 wide and 38
		// tall at x 75.
		iconWidth = (bodyX * 20) / 100;
		iconHeight = iconWidth * 92 / 119;
		// The control column is stacked upward from the lower part of the body: with bodyY 479, a
		// body 405 tall and margin 10, topRowY = 854 - 38 - 20 = 796.
		topRowY = (bodyY - (3 * margin) + bodyHeight) - iconHeight - (margin * 2);
		iconX = (bodyX * 30) / 100;
		smallButtonWidth = iconWidth;
		smallButtonHeight = smallButtonWidth * 108 / 112;
		// Each row sits one icon height above the next: small buttons 48 tall land at 796 - 38 -
		// 48 = 710, and the 75 pixel square big button lands at 597, shifted left by 16% of its
		// width to x 63.
		smallButtonY = topRowY - iconHeight - smallButtonHeight;
		smallButtonX = iconX;
		bigButtonWidth = iconWidth + iconWidth / 2;
		bigButtonHeight = bigButtonWidth * 100/100;
		bigButtonY = topRowY - iconHeight - smallButtonHeight - iconHeight - bigButtonHeight;
		bigButtonX = iconX - (16 * bigButtonWidth / 100);
	}
	
	
	ImageView bodyView, beamView, touchView;
	int[] xValues = new int[4];
	int[] yValues = new int[4];
	int[] zValues = new int[4];
	int[] slotWidths = new int[4];
	int[] slotHeights = new int[4];
	int[] slotXs = new int[4];
	int[] slotYs = new int[4];
	int[] slotStates = new int[4];
	int[] slotCounts = new int[5];
	int[] lineXs = new int[5];
	int[] lineYs = new int[5];
	int[] lineStates = new int[5];
	int[] shadowOffsets = new int[4];
	
	/**
	 * Copied from LevelConfig in onSetup; they choose the body and beam artwork, the layout ratios
	 * and the sound played on each press.
	 */
	private int colorIndex;
	private int shapeIndex;
	private BitmapDrawable beamDrawable;

	
	/**
	 * Clears the three references, adds body and beam in the requested order and then the touch
	 * area; only false is passed here.
	 */
	void buildBoardViews(boolean addBeamFirst) {
		bodyView = beamView = touchView = null;
		// In both orders the beam starts hidden. It is shown only while the touch area is held.
		if(addBeamFirst) {
			beamView = addImageView(beamX, beamY, beamWidth, beamHeight, beamDrawable, container);
			beamView.setVisibility(View.GONE);
			bodyView = addImageView(bodyX, bodyY, bodyWidth, bodyHeight, bodyDrawable, container);
		} else {
			bodyView = addImageView(bodyX, bodyY, bodyWidth, bodyHeight, bodyDrawable, container);
			beamView = addImageView(beamX, beamY, beamWidth, beamHeight, beamDrawable, container);
			beamView.setVisibility(View.GONE);
		}
		// No drawable, so this is an invisible hit region over the body that owns all press
		// handling.
		touchView = addImageView(touchX, touchY, touchWidth, touchHeight, null, container);
		touchView.setOnTouchListener(new View.OnTouchListener() {
			@Override	public boolean onTouch(View v, MotionEvent event) {
				boolean result = false;
				// Only DOWN, UP and CANCEL are consumed. Other actions, or any action while locked,
				// return false.
				if(!locked) {
					if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
						// Release or cancel undoes a press: the glow flag is cleared, the beam
						// hidden, vibration stopped and toggles re-enabled.
						if(brillaOn)
							asokdfas.glowActive = false;
						beamView.setVisibility(View.GONE);
						if(vibraOn) {
							VibrationHelper.stop(getApplicationContext());
						}
						pressed = false;
						result = true;
					} else if(event.getAction() == MotionEvent.ACTION_DOWN) {
						beamView.setVisibility(View.VISIBLE);
						if(brillaOn) {
							asokdfas.glowActive = true;
							if(effectPlayer != null)
								effectPlayer.start(10);
						}
						// The sound is picked by both indexes, so they must stay within the bounds
						// of SoundPlayer.sounds.
						if(soundOn)
							SoundPlayer.play(SoundPlayer.sounds[colorIndex]
									[shapeIndex], 0);
						if(vibraOn)
							VibrationHelper.vibrate(getApplicationContext());

						try {
							Locale.getDefault().getLanguage();
						} catch (Exception e) {}
						tapCount++;
						// Fires only at tapCount 5 and 10, because 15 fails the under-12 test.
						if (tapCount % 5 == 0 && tapCount < 12) {
							if (adAllowed) {
								// Interstitial first; video only when no interstitial was shown this time
								boolean interstitialNow = false;
								// A failed attempt leaves the flag false, so the next qualifying
								// tap on this path can retry.
								if (!interstitialShown) {
									if (AdHelper.showInterstitialAd(false, asokdfas.this, tracker)) {
										interstitialShown = true;
										interstitialNow = true;
									}
								}
								if (!interstitialNow && !rewardShown) {
									if (AdHelper.showVideoAd(videoAds, false, asokdfas.this, tracker, false)) {
										rewardShown = true;
									}
								}
							} else {
								// This order does not consult or set the static flags.
								if (!AdHelper.showVideoAd(videoAds, false, asokdfas.this, tracker, false)) {
									// video not shown, try to show interstitial 
									AdHelper.showInterstitialAd(false, asokdfas.this, tracker);
								}
							}
							adAllowed = !adAllowed; // toggle for next time 
						}
						// Set last so toggle clicks stay blocked until the matching UP or CANCEL.
						pressed = true;
						result = true;
					}
				}
				return result;
			}
		});
	}
	
	/**
	 * Frees the previous bitmap before loading, so the old drawable must no longer be on screen.
	 * The new one is scaled to bodyWidth by bodyHeight, so computeLayout must run first.
	 */
	void loadBodyImage(int colorIndex) {
		if(bodyDrawable != null) {
			bodyDrawable.getBitmap().recycle();
			bodyDrawable = null;
		}
		Resources res = getResources();
		// Any index outside 0 to 3 falls back to the asset for index 0.
		String filePath = colorIndex == 0 ? "zcqbsdg/iefhnvr" : colorIndex == 1 ? "oduwc/lhjnqyiibd" : colorIndex == 2 ? "igpezx/pmve" : colorIndex == 3 ? "igpezx/myidvxcci" : "zcqbsdg/iefhnvr";
		bodyDrawable = new BitmapDrawable(res, BitmapUtils.loadAssetBitmapScaled(res,  filePath, bodyWidth, bodyHeight));
	}
	
	private BitmapDrawable soundOnDrawable, soundOffDrawable, vibraOnDrawable, vibraOffDrawable, helpDrawable, brillaOnDrawable, brillaOffDrawable;
	/**
	 * Horizontal point, in body artwork pixels, where the beam is centred, per colour index.
	 */
	private final static int[] beamCenterXRefs = new int[]{48, 48, 48, 48};
	private final static int[] bodyYRefs = new int[]{130, 130, 130, 130};
	/**
	 * Height in body artwork pixels at which the beam ends, per colour index, used when iconHidden
	 * is false.
	 */
	private final static int[] beamYRefs = new int[]{130, 130, 130, 130};
	
	/**
	 * When true for a colour, the beam ends at 10% of the body height instead; every entry is
	 * false.
	 */
	private final static boolean[] iconHidden = new boolean[]{false, false, false, false};
	
	/**
	 * Each on/off pair shares one position, and a click on the visible view calls the setter,
	 * which swaps to the other view and saves the value. Sound uses the icon size, vibration the
	 * small button size.
	 */
	private void createIconButtons() {
		Resources res = getResources();

		soundOnDrawable = new BitmapDrawable(res, BitmapUtils.loadAssetBitmapScaled(res, "zcqbsdg/srveibklb", iconWidth, iconHeight));
		soundOnView = addImageView(iconX, topRowY, iconWidth, iconHeight, soundOnDrawable, container);
		soundOnView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if(!locked) {
					if(!pressed) {
						setSoundOn(false);
					}
				}
			}
		});
		soundOffDrawable = new BitmapDrawable(res, BitmapUtils.loadAssetBitmapScaled(res, "oduwc/mdstabqix", iconWidth, iconHeight));
		soundOffView = addImageView(iconX, topRowY, iconWidth, iconHeight, soundOffDrawable, container);
		soundOffView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if(!locked) {
					if(!pressed) {
						setSoundOn(true);
					}
				}
			}
		});
		
		vibraOnDrawable = new BitmapDrawable(res, BitmapUtils.loadAssetBitmapScaled(res, "zcqbsdg/lnfmfocsch", smallButtonWidth, smallButtonHeight));
		vibraOnView = addImageView(smallButtonX, smallButtonY, smallButtonWidth, smallButtonHeight, vibraOnDrawable, container);
		vibraOnView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) { 
				if(!locked) {
					if(!pressed) {
						setVibraOn(false);
					}
				}
			}
		});
		vibraOffDrawable = new BitmapDrawable(res, BitmapUtils.loadAssetBitmapScaled(res, "igpezx/jvfjuv", smallButtonWidth, smallButtonHeight));
		vibraOffView = addImageView(smallButtonX, smallButtonY, smallButtonWidth, smallButtonHeight, vibraOffDrawable, container);
		vibraOffView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if(!locked) {
					if(!pressed) {
						setVibraOn(true);
					}
				}
			}
		});
	}
	
	/**
	 * Help and both glow buttons share the big button bounds, and updateBrillaViews decides which
	 * are visible. Help opens its dialog without checking locked or pressed.
	 */
	private void createHelpButtons() {
		Resources res = getResources();

		helpDrawable = new BitmapDrawable(res, BitmapUtils.loadAssetBitmapScaled(res, "oduwc/luetb", bigButtonWidth, bigButtonHeight));
		helpView = addImageView(bigButtonX, bigButtonY, bigButtonWidth, bigButtonHeight, helpDrawable, container);
		helpView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				createInfoDialog().show();
			}
		});
		brillaOnDrawable = new BitmapDrawable(res, BitmapUtils.loadAssetBitmapScaled(res, "igpezx/qgmk", bigButtonWidth, bigButtonHeight));
		brillaOnView = addImageView(bigButtonX, bigButtonY, bigButtonWidth, bigButtonHeight, brillaOnDrawable, container);
		brillaOnView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if(!locked) {
					if(!pressed) {
						setBrillaOn(false);
					}
				}
			}
		});
		brillaOffDrawable = new BitmapDrawable(res, BitmapUtils.loadAssetBitmapScaled(res, "igpezx/xljykhtz", bigButtonWidth, bigButtonHeight));
		brillaOffView = addImageView(bigButtonX, bigButtonY, bigButtonWidth, bigButtonHeight, brillaOffDrawable, container);
		brillaOffView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if(!locked) { 
					if(!pressed) {
						setBrillaOn(true);
					}
				}
			}
		});
	}
	
	/**
	 * Built fresh on each help click; the only button dismisses it.
	 */
	private AlertDialog createInfoDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.app_name);
		builder.setMessage(R.string.zaltara_super_flash_msg);
		builder.setNegativeButton(R.string.zaltara_text_button_ok,
				new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		return builder.create();
	}

	private final static String[] colorNames  = new String[]{"verde", "rojo", "lila", "azul"};
	
	/**
	 * The path depends only on colorIndex and ignores shapeIndex; unknown colours fall back to the
	 * asset for index 0.
	 */
	private String pickBeamImagePath(int colorIndex, int shapeIndex) {
		return colorIndex == 0 ? "oduwc/uieycvhrjw" : colorIndex == 1 ? "igpezx/isgctjfqy" : colorIndex == 2 ? "oduwc/kjeoydglpy" : colorIndex == 3 ? "zcqbsdg/rpam" : "oduwc/uieycvhrjw";
	}

	/**
	 * Same recycle-then-load rule as loadBodyImage, scaled to beamWidth by beamHeight.
	 */
	void loadBeamImage(int colorIndex, int shapeIndex) {
		if(beamDrawable != null) {
			beamDrawable.getBitmap().recycle();
			beamDrawable = null;
		}
		Resources res = getResources();
		String filePath = pickBeamImagePath(colorIndex, shapeIndex);
		beamDrawable = new BitmapDrawable(res, BitmapUtils.loadAssetBitmapScaled(res,  filePath, beamWidth, beamHeight));
	}
	
	@Override protected boolean isBlinkEnabled() {
		return true;
	}
	
	@Override protected void onBlink() {
		// Views may only be changed on the UI thread, so the flip is posted there; each call
		// inverts two blink views and two labels.
		runOnUiThread(new Runnable() {
			@Override public void run() {
				blinkViews[0].setVisibility(blinkViews[0].getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
				blinkViews[1].setVisibility(blinkViews[1].getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
				blinkLabels[0].setVisibility(blinkLabels[0].getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
				blinkLabels[1].setVisibility(blinkLabels[1].getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
			}
		});
	}
	@Override
	protected void onResume() {
		// Resumes the glow effect if it exists and asks AdManager for an interstitial on every
		// resume.
		super.onResume();
		if(effectPlayer != null) {
			effectPlayer.resume();
		}
		AdManager.showInterstitial(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		if(effectPlayer != null) {
			glowActive = false;
			effectPlayer.pause();
		}
	}
	 @Override
	 public void onBackPressed() {
	 // Back finishes the activity unless a mediator exists and handles the press itself.
	 if (AdManager.mediator == null
	 || !AdManager.mediator.handleBackPressed(this)) {
	 finish();
	 }
	 }
	@Override protected boolean isShareEnabled() {
		return true;
	}
	
	/**
	 * Every callback increments shared_via_dialog, whatever the code or result. Codes 88402 and
	 * 88401 grant one point the first time and save a flag; later calls only show a toast. Code
	 * 88403 grants only when result is 2, logs a cancel when result is 1 and ignores other
	 * results. Other codes change only the counter.
	 */
	@Override public void callBackSharer(int result, int viaCode) {
		if(debug) Toast.makeText(this, "DemoShop - callBackSharer - resCode: " + result + ", callerCode:" + viaCode, Toast.LENGTH_SHORT).show();
		int sharedCount = prefs.getInt("shared_via_dialog", 0);
		prefs.edit().putInt("shared_via_dialog", sharedCount+1).commit();
		if(viaCode == 88402) {
			if(!fbShared) {
				PointsManager.addPoints(this, 1);
				pointsText.setText("" + PointsManager.getPoints());
				fbShared = true;
				prefs.edit().putBoolean("fb_shared", true).commit();
				refreshPoints();
				tracker.sendEvent("action_result", "facebook_share",  "facebook", null);
			} else {
				Toast.makeText(this, getString(R.string.zaltara_share_only_1_share), Toast.LENGTH_LONG).show();
			}
		} else if(viaCode == 88401) {
			if(!twShared) {
				PointsManager.addPoints(this, 1);
				pointsText.setText("" + PointsManager.getPoints());
				twShared = true;
				prefs.edit().putBoolean("tw_shared", true).commit();
				refreshPoints();
				tracker.sendEvent("action_result", "twitter_share",  "twitter", null);
			} else {
				Toast.makeText(this, getString(R.string.zaltara_share_only_1_share), Toast.LENGTH_LONG).show();
			}
		} else if(viaCode == 88403) {
			if(result == 2) {
				if(!gpShared) {
					PointsManager.addPoints(this, 1);
					pointsText.setText("" + PointsManager.getPoints());
					gpShared = true;
					prefs.edit().putBoolean("gp_shared", true).commit();
					refreshPoints();
				} else {
					Toast.makeText(this, getString(R.string.zaltara_share_only_1_share), Toast.LENGTH_LONG).show();
				}
				tracker.sendEvent("action_result", "gplus_share",  "gplus_shared", null);
			} else if(result == 1) {
				tracker.sendEvent("action_result", "gplus_share",  "gplus_cancel_share", null);
			}
		}
	}
	
	@Override
	protected AdManager.AdNetwork getAdNetwork() {
		return AdManager.AdNetwork.STARTAPP;
	}
}
