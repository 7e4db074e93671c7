/*
 * Builds the piano screen inside the activity's rootLayout. It loads 21 sound files and places 12
 * white keys, 9 black keys and a top image in a 960 by 600 frame through ScaledLayout. It then
 * attaches a touch listener to each key that sets the key's pressed state and plays one sound on
 * down, and clears the state on up or cancel. Sound numbers rise with each key's left edge, from 1
 * at x 0 to 21 at x 939, so white and black keys interleave in the numbering. It must run after
 * ActBasica.onCreate has set rootLayout, bitmaps and the screen size.
 */
package com.drataren.motorifts.acts;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.drataren.util.ScaledLayout;
import com.drataren.util.SoundHelper;

import java.util.HashMap;

/**
 * Has only the static populate method and keeps no state of its own; everything it creates is
 * attached to the activity passed in.
 */
public class PianoLayout {
	/**
	 * Called from XPianoAct.setupLayout, which ActBasica2.onCreate runs before
	 * setContentView(rootLayout), so the views added here show once the content is set; activity
	 * is final because every anonymous listener below captures it.
	 */
	public static void populate(final XPianoAct activity) {
		// All sounds are loaded before any listener exists, and each handler later asks for its id
		// by the same path string given here.
		SoundHelper
			.load(activity, "sounds/sonio_1.ogg");
		SoundHelper
			.load(activity, "sounds/sonio_2.ogg");
		SoundHelper
			.load(activity, "sounds/sonio_3.ogg");
		SoundHelper
			.load(activity, "sounds/sonio_4.ogg");
		SoundHelper
			.load(activity, "sounds/sonio_5.ogg");
		SoundHelper
			.load(activity, "sounds/sonio_6.ogg");
		SoundHelper
			.load(activity, "sounds/sonio_7.ogg");
		SoundHelper
			.load(activity, "sounds/sonio_8.ogg");
		SoundHelper
			.load(activity, "sounds/sonio_9.ogg");
		SoundHelper
			.load(activity, "sounds/sonio_10.ogg");
		SoundHelper
			.load(activity, "sounds/sonio_11.ogg");
		SoundHelper
			.load(activity, "sounds/sonio_12.ogg");
		SoundHelper
			.load(activity, "sounds/sonio_13.ogg");
		SoundHelper
			.load(activity, "sounds/sonio_14.ogg");
		SoundHelper
			.load(activity, "sounds/sonio_15.ogg");
		SoundHelper
			.load(activity, "sounds/sonio_16.ogg");
		SoundHelper
			.load(activity, "sounds/sonio_17.ogg");
		SoundHelper
			.load(activity, "sounds/sonio_18.ogg");
		SoundHelper
			.load(activity, "sounds/sonio_19.ogg");
		SoundHelper
			.load(activity, "sounds/sonio_20.ogg");
		SoundHelper
			.load(activity, "sounds/sonio_21.ogg");
		// Every position and size below is given in this 960 by 600 frame, passed along with the
		// screen's pixel size: white keys are 80 wide from x 0 to 880, so the last ends at 960,
		// and y 249 plus height 351 reaches 600.
		final ScaledLayout sc = new ScaledLayout(960, 600, activity.screenWidth, activity.screenHeight);
		activity.rootLayout.setBackgroundColor(Color.BLACK);
		
		// Views are keyed by their variable names so the handlers below can fetch them.
		final HashMap<String,ImageView> views = new HashMap<String,ImageView>();
		// The white keys share the same two drawable names and differ only in x, stepping by their
		// 80 width so they sit edge to edge; activity.bitmaps is the list ActBasica.onDestroy
		// later hands to CommonUtil.recycle.
		ImageView whiteKey1 = sc.addImagePair(activity, 0, 249, 80, 351, "oduwc/fhejjd", "oduwc/keujfk", activity.rootLayout, activity.bitmaps);
			views.put("whiteKey1", whiteKey1);
			// Turning off the view's sound effects keeps the system click sound from playing along
			// with the note; every view here gets the same call.
			whiteKey1.setSoundEffectsEnabled(false);
		ImageView whiteKey2 = sc.addImagePair(activity, 80, 249, 80, 351, "oduwc/fhejjd", "oduwc/keujfk", activity.rootLayout, activity.bitmaps);
			views.put("whiteKey2", whiteKey2);
			whiteKey2.setSoundEffectsEnabled(false);
		ImageView whiteKey3 = sc.addImagePair(activity, 160, 249, 80, 351, "oduwc/fhejjd", "oduwc/keujfk", activity.rootLayout, activity.bitmaps);
			views.put("whiteKey3", whiteKey3);
			whiteKey3.setSoundEffectsEnabled(false);
		ImageView whiteKey4 = sc.addImagePair(activity, 240, 249, 80, 351, "oduwc/fhejjd", "oduwc/keujfk", activity.rootLayout, activity.bitmaps);
			views.put("whiteKey4", whiteKey4);
			whiteKey4.setSoundEffectsEnabled(false);
		ImageView whiteKey5 = sc.addImagePair(activity, 320, 249, 80, 351, "oduwc/fhejjd", "oduwc/keujfk", activity.rootLayout, activity.bitmaps);
			views.put("whiteKey5", whiteKey5);
			whiteKey5.setSoundEffectsEnabled(false);
		ImageView whiteKey6 = sc.addImagePair(activity, 400, 249, 80, 351, "oduwc/fhejjd", "oduwc/keujfk", activity.rootLayout, activity.bitmaps);
			views.put("whiteKey6", whiteKey6);
			whiteKey6.setSoundEffectsEnabled(false);
		ImageView whiteKey7 = sc.addImagePair(activity, 480, 249, 80, 351, "oduwc/fhejjd", "oduwc/keujfk", activity.rootLayout, activity.bitmaps);
			views.put("whiteKey7", whiteKey7);
			whiteKey7.setSoundEffectsEnabled(false);
		ImageView whiteKey8 = sc.addImagePair(activity, 560, 249, 80, 351, "oduwc/fhejjd", "oduwc/keujfk", activity.rootLayout, activity.bitmaps);
			views.put("whiteKey8", whiteKey8);
			whiteKey8.setSoundEffectsEnabled(false);
		ImageView whiteKey9 = sc.addImagePair(activity, 640, 249, 80, 351, "oduwc/fhejjd", "oduwc/keujfk", activity.rootLayout, activity.bitmaps);
			views.put("whiteKey9", whiteKey9);
			whiteKey9.setSoundEffectsEnabled(false);
		ImageView whiteKey10 = sc.addImagePair(activity, 720, 249, 80, 351, "oduwc/fhejjd", "oduwc/keujfk", activity.rootLayout, activity.bitmaps);
			views.put("whiteKey10", whiteKey10);
			whiteKey10.setSoundEffectsEnabled(false);
		ImageView whiteKey11 = sc.addImagePair(activity, 800, 249, 80, 351, "oduwc/fhejjd", "oduwc/keujfk", activity.rootLayout, activity.bitmaps);
			views.put("whiteKey11", whiteKey11);
			whiteKey11.setSoundEffectsEnabled(false);
		ImageView whiteKey12 = sc.addImagePair(activity, 880, 249, 80, 351, "oduwc/fhejjd", "oduwc/keujfk", activity.rootLayout, activity.bitmaps);
			views.put("whiteKey12", whiteKey12);
			whiteKey12.setSoundEffectsEnabled(false);
		// Black keys are added after all white keys, so RelativeLayout draws them on top and
		// offers them touches first. Each is 42 wide and centred on a seam between white keys (59
		// + 21 = 80); the seams at x 240, 560 and 800 have none.
		ImageView blackKey1 = sc.addImagePair(activity, 59, 249, 42, 200, "oduwc/djkukd", "oduwc/jiejdju", activity.rootLayout, activity.bitmaps);
			views.put("blackKey1", blackKey1);
			blackKey1.setSoundEffectsEnabled(false);
		ImageView blackKey2 = sc.addImagePair(activity, 139, 249, 42, 200, "oduwc/djkukd", "oduwc/jiejdju", activity.rootLayout, activity.bitmaps);
			views.put("blackKey2", blackKey2);
			blackKey2.setSoundEffectsEnabled(false);
		ImageView blackKey3 = sc.addImagePair(activity, 299, 249, 42, 200, "oduwc/djkukd", "oduwc/jiejdju", activity.rootLayout, activity.bitmaps);
			views.put("blackKey3", blackKey3);
			blackKey3.setSoundEffectsEnabled(false);
		ImageView blackKey4 = sc.addImagePair(activity, 379, 249, 42, 200, "oduwc/djkukd", "oduwc/jiejdju", activity.rootLayout, activity.bitmaps);
			views.put("blackKey4", blackKey4);
			blackKey4.setSoundEffectsEnabled(false);
		ImageView blackKey5 = sc.addImagePair(activity, 459, 249, 42, 200, "oduwc/djkukd", "oduwc/jiejdju", activity.rootLayout, activity.bitmaps);
			views.put("blackKey5", blackKey5);
			blackKey5.setSoundEffectsEnabled(false);
		ImageView blackKey6 = sc.addImagePair(activity, 619, 249, 42, 200, "oduwc/djkukd", "oduwc/jiejdju", activity.rootLayout, activity.bitmaps);
			views.put("blackKey6", blackKey6);
			blackKey6.setSoundEffectsEnabled(false);
		ImageView blackKey7 = sc.addImagePair(activity, 699, 249, 42, 200, "oduwc/djkukd", "oduwc/jiejdju", activity.rootLayout, activity.bitmaps);
			views.put("blackKey7", blackKey7);
			blackKey7.setSoundEffectsEnabled(false);
		ImageView blackKey8 = sc.addImagePair(activity, 859, 249, 42, 200, "oduwc/djkukd", "oduwc/jiejdju", activity.rootLayout, activity.bitmaps);
			views.put("blackKey8", blackKey8);
			blackKey8.setSoundEffectsEnabled(false);
		ImageView blackKey9 = sc.addImagePair(activity, 939, 249, 42, 200, "oduwc/djkukd", "oduwc/jiejdju", activity.rootLayout, activity.bitmaps);
			views.put("blackKey9", blackKey9);
			blackKey9.setSoundEffectsEnabled(false);
		// The top image covers y 81 to 142, above the keys that start at y 249, and gets no touch
		// listener.
		ImageView topImage = sc.addImage(activity, 40, 81, 880, 61, "oduwc/djekds", activity.rootLayout, activity.bitmaps);
			views.put("topImage", topImage);
			topImage.setSoundEffectsEnabled(false);
		
		//codigo para cada boton
		
		views.get("whiteKey1").setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				// Each listener works on the view passed in as v, which is the key it was attached
				// to, so it needs no lookup in views.
				boolean handled = false;
				// Returning true for ACTION_DOWN is what makes the view receive the later
				// ACTION_UP or ACTION_CANCEL; any other action returns false.
				if (e.getAction()==MotionEvent.ACTION_DOWN) {
					// Pressed state is set on down and cleared on up or cancel, so the key shows as
					// held.
					v.setPressed(true);
					// The id comes from getSoundId with the same path string given to load above;
					// if the two strings differ, the key no longer finds the sound it was meant to
					// play. The first white key plays sound 1.
					SoundHelper.play(activity, 
							SoundHelper
							.getSoundId(activity, "sounds/sonio_1.ogg"), 1, 100);
					handled = true;
				} else if (e.getAction()==MotionEvent.ACTION_UP || e.getAction()==MotionEvent.ACTION_CANCEL) {
					v.setPressed(false);
					handled = true;
				}
				return handled;
			}
		});
		
		// Lookups use string keys, so a name that matches no put above gives null from views.get
		// and the setOnTouchListener call throws a NullPointerException. The second white key, x
		// 80 to 160, plays 3, since 2 belongs to the black key over the seam at x 80.
		views.get("whiteKey2").setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				boolean handled = false;
				if (e.getAction()==MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					SoundHelper.play(activity, 
							SoundHelper
							.getSoundId(activity, "sounds/sonio_3.ogg"), 1, 100);
					handled = true;
				} else if (e.getAction()==MotionEvent.ACTION_UP || e.getAction()==MotionEvent.ACTION_CANCEL) {
					v.setPressed(false);
					handled = true;
				}
				return handled;
			}
		});
		
		// The third white key, x 160 to 240, plays 5, after the black key at x 139 to 181 took 4.
		views.get("whiteKey3").setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				boolean handled = false;
				if (e.getAction()==MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					SoundHelper.play(activity, 
							SoundHelper
							.getSoundId(activity, "sounds/sonio_5.ogg"), 1, 100);
					handled = true;
				} else if (e.getAction()==MotionEvent.ACTION_UP || e.getAction()==MotionEvent.ACTION_CANCEL) {
					v.setPressed(false);
					handled = true;
				}
				return handled;
			}
		});
		
		// The fourth white key, x 240 to 320, plays 6 right after 5 because no black key sits on
		// the seam at x 240.
		views.get("whiteKey4").setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				boolean handled = false;
				if (e.getAction()==MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					SoundHelper.play(activity, 
							SoundHelper
							.getSoundId(activity, "sounds/sonio_6.ogg"), 1, 100);
					handled = true;
				} else if (e.getAction()==MotionEvent.ACTION_UP || e.getAction()==MotionEvent.ACTION_CANCEL) {
					v.setPressed(false);
					handled = true;
				}
				return handled;
			}
		});
		
		// The fifth white key (x 320) plays 8.
		views.get("whiteKey5").setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				boolean handled = false;
				if (e.getAction()==MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					SoundHelper.play(activity, 
							SoundHelper
							.getSoundId(activity, "sounds/sonio_8.ogg"), 1, 100);
					handled = true;
				} else if (e.getAction()==MotionEvent.ACTION_UP || e.getAction()==MotionEvent.ACTION_CANCEL) {
					v.setPressed(false);
					handled = true;
				}
				return handled;
			}
		});
		
		// The sixth white key, x 400 to 480, plays 10; 9 belongs to the black key centred on its
		// left edge at x 400.
		views.get("whiteKey6").setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				boolean handled = false;
				if (e.getAction()==MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					SoundHelper.play(activity, 
							SoundHelper
							.getSoundId(activity, "sounds/sonio_10.ogg"), 1, 100);
					handled = true;
				} else if (e.getAction()==MotionEvent.ACTION_UP || e.getAction()==MotionEvent.ACTION_CANCEL) {
					v.setPressed(false);
					handled = true;
				}
				return handled;
			}
		});
		
		// The seventh white key, x 480 to 560, plays 12, with 11 on the black key centred on x
		// 480.
		views.get("whiteKey7").setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				boolean handled = false;
				if (e.getAction()==MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					SoundHelper.play(activity, 
							SoundHelper
							.getSoundId(activity, "sounds/sonio_12.ogg"), 1, 100);
					handled = true;
				} else if (e.getAction()==MotionEvent.ACTION_UP || e.getAction()==MotionEvent.ACTION_CANCEL) {
					v.setPressed(false);
					handled = true;
				}
				return handled;
			}
		});
		
		// The eighth white key, x 560 to 640, plays 13 directly after 12, as the seam at x 560 has
		// no black key.
		views.get("whiteKey8").setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				boolean handled = false;
				if (e.getAction()==MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					SoundHelper.play(activity, 
							SoundHelper
							.getSoundId(activity, "sounds/sonio_13.ogg"), 1, 100);
					handled = true;
				} else if (e.getAction()==MotionEvent.ACTION_UP || e.getAction()==MotionEvent.ACTION_CANCEL) {
					v.setPressed(false);
					handled = true;
				}
				return handled;
			}
		});
		
		// The ninth white key, x 640 to 720, plays 15, following 14 on the black key at x 619 to
		// 661.
		views.get("whiteKey9").setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				boolean handled = false;
				if (e.getAction()==MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					SoundHelper.play(activity, 
							SoundHelper
							.getSoundId(activity, "sounds/sonio_15.ogg"), 1, 100);
					handled = true;
				} else if (e.getAction()==MotionEvent.ACTION_UP || e.getAction()==MotionEvent.ACTION_CANCEL) {
					v.setPressed(false);
					handled = true;
				}
				return handled;
			}
		});
		
		// The tenth white key, x 720 to 800, plays 17, following 16 on the black key centred on x
		// 720.
		views.get("whiteKey10").setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				boolean handled = false;
				if (e.getAction()==MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					SoundHelper.play(activity, 
							SoundHelper
							.getSoundId(activity, "sounds/sonio_17.ogg"), 1, 100);
					handled = true;
				} else if (e.getAction()==MotionEvent.ACTION_UP || e.getAction()==MotionEvent.ACTION_CANCEL) {
					v.setPressed(false);
					handled = true;
				}
				return handled;
			}
		});
		
		// The eleventh white key, x 800 to 880, plays 18 straight after 17, since no black key
		// covers the seam at x 800.
		views.get("whiteKey11").setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				boolean handled = false;
				if (e.getAction()==MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					SoundHelper.play(activity, 
							SoundHelper
							.getSoundId(activity, "sounds/sonio_18.ogg"), 1, 100);
					handled = true;
				} else if (e.getAction()==MotionEvent.ACTION_UP || e.getAction()==MotionEvent.ACTION_CANCEL) {
					v.setPressed(false);
					handled = true;
				}
				return handled;
			}
		});
		
		// The last white key, x 880 to 960, plays 20; 19 and 21 go to the black keys centred on
		// its left and right edges.
		views.get("whiteKey12").setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				boolean handled = false;
				if (e.getAction()==MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					SoundHelper.play(activity, 
							SoundHelper
							.getSoundId(activity, "sounds/sonio_20.ogg"), 1, 100);
					handled = true;
				} else if (e.getAction()==MotionEvent.ACTION_UP || e.getAction()==MotionEvent.ACTION_CANCEL) {
					v.setPressed(false);
					handled = true;
				}
				return handled;
			}
		});
		
		// The leftmost black key (x 59) plays 2.
		views.get("blackKey1").setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				boolean handled = false;
				if (e.getAction()==MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					// Because this black key lies above the first two white keys and returns true
					// on down, a touch inside x 59 to 101 and y 249 to 449 plays only 2, not 1 or
					// 3; below y 449 the white keys take the touch.
					SoundHelper.play(activity, 
							SoundHelper
							.getSoundId(activity, "sounds/sonio_2.ogg"), 1, 100);
					handled = true;
				} else if (e.getAction()==MotionEvent.ACTION_UP || e.getAction()==MotionEvent.ACTION_CANCEL) {
					v.setPressed(false);
					handled = true;
				}
				return handled;
			}
		});
		
		// The second black key, x 139 to 181, is centred on the seam at x 160 and plays 4, between
		// the 3 and 5 of its white neighbours.
		views.get("blackKey2").setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				boolean handled = false;
				if (e.getAction()==MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					SoundHelper.play(activity, 
							SoundHelper
							.getSoundId(activity, "sounds/sonio_4.ogg"), 1, 100);
					handled = true;
				} else if (e.getAction()==MotionEvent.ACTION_UP || e.getAction()==MotionEvent.ACTION_CANCEL) {
					v.setPressed(false);
					handled = true;
				}
				return handled;
			}
		});
		
		// The third black key, centred on x 320, plays 7, between the 6 and 8 of the white keys on
		// either side.
		views.get("blackKey3").setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				boolean handled = false;
				if (e.getAction()==MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					SoundHelper.play(activity, 
							SoundHelper
							.getSoundId(activity, "sounds/sonio_7.ogg"), 1, 100);
					handled = true;
				} else if (e.getAction()==MotionEvent.ACTION_UP || e.getAction()==MotionEvent.ACTION_CANCEL) {
					v.setPressed(false);
					handled = true;
				}
				return handled;
			}
		});
		
		// The black key centred on x 400 plays 9, between 8 and 10.
		views.get("blackKey4").setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				boolean handled = false;
				if (e.getAction()==MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					SoundHelper.play(activity, 
							SoundHelper
							.getSoundId(activity, "sounds/sonio_9.ogg"), 1, 100);
					handled = true;
				} else if (e.getAction()==MotionEvent.ACTION_UP || e.getAction()==MotionEvent.ACTION_CANCEL) {
					v.setPressed(false);
					handled = true;
				}
				return handled;
			}
		});
		
		// The black key centred on x 480 plays 11, between 10 and 12.
		views.get("blackKey5").setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				boolean handled = false;
				if (e.getAction()==MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					SoundHelper.play(activity, 
							SoundHelper
							.getSoundId(activity, "sounds/sonio_11.ogg"), 1, 100);
					handled = true;
				} else if (e.getAction()==MotionEvent.ACTION_UP || e.getAction()==MotionEvent.ACTION_CANCEL) {
					v.setPressed(false);
					handled = true;
				}
				return handled;
			}
		});
		
		// The black key at x 619 to 661, centred on x 640, plays 14, between 13 and 15.
		views.get("blackKey6").setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				boolean handled = false;
				if (e.getAction()==MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					SoundHelper.play(activity, 
							SoundHelper
							.getSoundId(activity, "sounds/sonio_14.ogg"), 1, 100);
					handled = true;
				} else if (e.getAction()==MotionEvent.ACTION_UP || e.getAction()==MotionEvent.ACTION_CANCEL) {
					v.setPressed(false);
					handled = true;
				}
				return handled;
			}
		});
		
		// The black key centred on x 720 plays 16, between 15 and 17.
		views.get("blackKey7").setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				boolean handled = false;
				if (e.getAction()==MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					SoundHelper.play(activity, 
							SoundHelper
							.getSoundId(activity, "sounds/sonio_16.ogg"), 1, 100);
					handled = true;
				} else if (e.getAction()==MotionEvent.ACTION_UP || e.getAction()==MotionEvent.ACTION_CANCEL) {
					v.setPressed(false);
					handled = true;
				}
				return handled;
			}
		});
		
		// The black key centred on x 880 plays 19, between 18 and 20.
		views.get("blackKey8").setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				boolean handled = false;
				if (e.getAction()==MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					SoundHelper.play(activity, 
							SoundHelper
							.getSoundId(activity, "sounds/sonio_19.ogg"), 1, 100);
					handled = true;
				} else if (e.getAction()==MotionEvent.ACTION_UP || e.getAction()==MotionEvent.ACTION_CANCEL) {
					v.setPressed(false);
					handled = true;
				}
				return handled;
			}
		});
		
		// The last black key is centred on x 960, the right edge of the last white key, so it
		// spans x 939 to 981; it plays 21, the highest number loaded.
		views.get("blackKey9").setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				boolean handled = false;
				if (e.getAction()==MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
					SoundHelper.play(activity, 
							SoundHelper
							.getSoundId(activity, "sounds/sonio_21.ogg"), 1, 100);
					handled = true;
				} else if (e.getAction()==MotionEvent.ACTION_UP || e.getAction()==MotionEvent.ACTION_CANCEL) {
					v.setPressed(false);
					handled = true;
				}
				return handled;
			}
		});
		
		
		//fin codigo boton
		
		

		
	}

}
