/*
 * Reads the seed from the file named by start.seed, or stubs/seed.json by default, and follows the
 * launcher intent from screen to screen. For each screen, Robolectric builds and sets up the
 * activity and settle() pumps the main looper until the screen stops changing. describe() then
 * prints the screen's fragment names and visible texts. The activity's next started intent becomes
 * the next screen. The finally block stops the backend even when a screen throws.
 */
package com.galvotor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvotor.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start command (README), not a test: surefire runs it only when named, e.g.
 * mvn -B test -Dtest=StartApp -Dstart.seed=stubs/seed.json. It starts the backend stand-in with
 * the seed, launches the app as Android's launcher does and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("start.seed", "stubs/seed.json"))),
                StandardCharsets.UTF_8);
        BackendStandIn backend = TestSupport.startBackend(seed);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // Stops when a screen starts no further activity or after 10 screens, so a redirect
            // loop cannot run forever.
            for (int screens = 0; intent != null && screens < 10; screens++) {
                // asSubclass throws ClassCastException if the intent names a class that is not an
                // Activity.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                System.out.println("== " + type.getSimpleName() + settle(activity));
                // Yields the intent the activity passed to startActivity, or null when it started
                // none, which ends the loop.
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            backend.stop();
        }
    }

    /** Runs the app until the screen finishes or has not changed for 3 s; returns what it shows. */
    private static String settle(Activity activity) throws Exception {
        String shown = "";
        // Reset on every change, so the 3 s count from the last change, not from the start.
        long changed = System.currentTimeMillis();
        while (!activity.isFinishing() && System.currentTimeMillis() - changed < 3000) {
            Thread.sleep(50);
            // Runs the tasks posted to the main thread, so results handed over from background
            // work reach the views between checks.
            shadowOf(Looper.getMainLooper()).idle();
            String now = describe(activity);
            if (!now.equals(shown)) {
                shown = now;
                changed = System.currentTimeMillis();
            }
        }
        // Read once more, because a finishing activity can change after the last check.
        return describe(activity);
    }

    private static String describe(Activity activity) {
        StringBuilder out = new StringBuilder();
        if (activity instanceof FragmentActivity) {
            // Fragment class names come first, e.g. " [LoginFragment]", then the texts.
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                out.append(" [").append(fragment.getClass().getSimpleName()).append("]");
            }
        }
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with empty text adds nothing. Because TextView is checked first, its children
        // are never scanned.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n   ").append(((TextView) view).getText());
        } else if (view instanceof ProgressBar && !((ProgressBar) view).isIndeterminate()) {
            out.append("\n   progress ").append(((ProgressBar) view).getProgress());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
