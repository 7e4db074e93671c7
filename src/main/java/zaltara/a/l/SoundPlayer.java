package zaltara.a.l;

import android.content.Context;

import com.drataren.util.SoundHelper;

import java.util.Arrays;

/**
 * The laser sounds, one per colour and the same for every shape, on SoundHelper's SoundPool.
 */
public class SoundPlayer {

    private static final String[] colorSounds = { "sounds/laser_verde.ogg", "sounds/laser_rojo.ogg",
            "sounds/laser_lila.ogg", "sounds/laser_azul.ogg" };

    /** Sound ids by colour, then shape. */
    public static int[][] sounds = new int[4][4];

    public static void init(Context context) {
        for (int color = 0; color < colorSounds.length; color++) {
            Arrays.fill(sounds[color], SoundHelper.load(context, colorSounds[color]));
        }
    }

    /**
     * Plays at full volume; loop is how many times it repeats after the first play.
     */
    public static void play(int soundId, int loop) {
        SoundHelper.play(soundId, 1f, 1, loop);
    }
}
