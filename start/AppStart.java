/*
 * Finds the launcher activities by asking the package manager for ACTION_MAIN and
 * CATEGORY_LAUNCHER within the app's own package, then builds each one through its whole start-up
 * with Robolectric. The main looper is idled before printing so that posted work has run, and
 * print then walks the content view depth-first.
 */
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric: starts each launcher activity that the manifest declares,
 * as Android would, and prints its screen. Run with: mvn -B -q -Pstart test
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0)) {
            // activityInfo.name must be a fully qualified class name; asSubclass throws
            // ClassCastException if the class is not an Activity.
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + info.activityInfo.name);
            print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
        }
    }

    private static void print(View view, String indent) {
        // getLocationInWindow fills at with x then y, relative to the window.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Any visibility other than VISIBLE or GONE is printed as invisible.
        String visibility = view.getVisibility() == View.VISIBLE ? "visible"
                : view.getVisibility() == View.GONE ? "gone" : "invisible";
        // Only TextViews and their subclasses, such as Button, print their text in quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " at " + at[0] + "," + at[1]
                + " size " + view.getWidth() + "x" + view.getHeight() + " " + visibility + text);
        // Each level of nesting adds two spaces of indent.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
