package com.drataren.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

/**
 * Robolectric leaves SoundPool.load(AssetFileDescriptor, int) unshadowed, so every such sound
 * gets id 0. This hands it to load(String, int) keyed by the descriptor's place in the package,
 * so each asset gets its own id that wasPathPlayed can see. Also resets SoundHelper's pool.
 */
@Implements(SoundPool.class)
public class FdSoundPoolShadow extends ShadowSoundPool {

    @Implementation
    protected int load(AssetFileDescriptor descriptor, int priority) {
        return load(key(descriptor), priority);
    }

    public static String key(Context context, String asset) throws Exception {
        try (AssetFileDescriptor descriptor = context.getAssets().openFd(asset)) {
            return key(descriptor);
        }
    }

    private static String key(AssetFileDescriptor descriptor) {
        return descriptor.getStartOffset() + ":" + descriptor.getLength();
    }

    public static SoundPool pool() {
        return ReflectionHelpers.getStaticField(SoundHelper.class, "pool");
    }

    public static void reset() {
        ReflectionHelpers.setStaticField(SoundHelper.class, "pool", null);
        ((HashMap<?, ?>) ReflectionHelpers.getStaticField(SoundHelper.class, "soundIds")).clear();
    }
}
