package com.drataren.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

/**
 * One process-wide SoundPool for short asset sounds, each loaded once and keyed by its path.
 */
public class SoundHelper {

    private static SoundPool pool;
    private static final HashMap<String, Integer> soundIds = new HashMap<String, Integer>();

    private static SoundPool getPool() {
        if (pool == null) {
            pool = new SoundPool.Builder().setMaxStreams(8).build();
        }
        return pool;
    }

    /**
     * Returns the id for the asset, loading it on the first call only; 0 when it cannot be read.
     */
    public static int load(Context context, String asset) {
        Integer id = soundIds.get(asset);
        if (id == null) {
            try (AssetFileDescriptor fd = context.getAssets().openFd(asset)) {
                id = getPool().load(fd, 1);
            } catch (IOException e) {
                e.printStackTrace();
                return 0;
            }
            soundIds.put(asset, id);
        }
        return id;
    }

    public static int getSoundId(Context context, String asset) {
        return load(context, asset);
    }

    /**
     * volume runs from 0 to 1 on both channels (1 is full), and priority ranks this stream
     * against the others when all are busy (100 keeps a key over older ones).
     */
    public static int play(Context context, int soundId, float volume, int priority) {
        return play(soundId, volume, priority, 0);
    }

    /**
     * loop is how many times the sound repeats after the first play, -1 for ever.
     */
    public static int play(int soundId, float volume, int priority, int loop) {
        return getPool().play(soundId, volume, volume, priority, loop, 1f);
    }
}
