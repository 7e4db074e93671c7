/*
 * Keeps the player's point total in a static field backed by the default shared preferences under
 * one key; load fills the field, addPoints reloads, adds and writes it back, and getPoints only
 * reads the field.
 */
package zaltara.a.l.l;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The player's points, kept in the default preferences so they survive a restart.
 */
public class PointsManager {

    private static final String KEY = "points";
    private static int points;

    public static void load(Context context) {
        points = getPrefs(context).getInt(KEY, 0);
    }

    public static void addPoints(Context context, int n) {
        // Reloading first makes the sum start from the stored total.
        load(context);
        points += n;
        getPrefs(context).edit().putInt(KEY, points).commit();
    }

    public static int getPoints() {
        return points;
    }

    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
