/*
 * Piano screen: PianoLayout builds the keys, and update advances each non-null animation by delta
 * and drops the finished ones.
 */
package com.drataren.motorifts.acts;

import java.util.ArrayList;

public class XPianoAct extends ActBasica2 {
	
	@Override
	protected void setupLayout() {
		PianoLayout.populate(this);
	}
	private ArrayList<com.drataren.util.anim.Animation> finished = new ArrayList<com.drataren.util.anim.Animation>();	
	@Override
	public void update(float delta) {
		finished.clear();
		for (com.drataren.util.anim.Animation a : animations) {
			if (a != null) {
				a.update(delta);
				if (a.isFinished())
					finished.add(a);
			}
		}
		// Removal runs in a second pass because removing from animations inside the for-each would
		// throw ConcurrentModificationException.
		for (com.drataren.util.anim.Animation b : finished) 
			animations.remove(b);
	}
}
