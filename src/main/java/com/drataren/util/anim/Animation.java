package com.drataren.util.anim;

/**
 * An animation that the frame loop advances until it is finished.
 */
public interface Animation {

    /**
     * Advances the animation by delta seconds.
     */
    void update(float delta);

    boolean isFinished();
}
