package zaltara.a.l;

import android.content.Context;
import android.os.Vibrator;

/**
 * Vibrates without end until stop.
 */
public class VibrationHelper {

    private static final long[] pattern = { 0, 1000 };

    public static void vibrate(Context context) {
        // Repeating from index 0 keeps the vibration going until cancel.
        getVibrator(context).vibrate(pattern, 0);
    }

    public static void stop(Context context) {
        getVibrator(context).cancel();
    }

    private static Vibrator getVibrator(Context context) {
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }
}
