/*
 * Launches the app, optionally walks it through user steps, and saves a screenshot of each screen
 * it settles on. The walker that start returns is the only state. Each step may change its current
 * activity, and every image is named after that activity's simple class name. Images after the
 * first are prefixed with the step number.
 */
import android.app.Application;
import android.content.Intent;

import com.talrivan.education.niuwa.AppWalker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the host would, against the stand-in server (started on a free local port,
 * unless -DserverUrl=<base> points the app at another): Robolectric creates the application named
 * in the manifest, then the launcher activity (or the one named with -Dactivity=<class>) is created
 * and resumed, the main looper runs (its clock too), and each activity it starts in turn is started
 * the same way. The screen it comes to rest on, with a dialog it shows, is written to
 * target/screens/<Activity>.png (a 360x640 dp phone screen).
 * -Dtap=<step>|<step>... then does each step in turn as the user would (see AppWalker: a shown
 * text, @id, @id=text, span:N, tab:N, back), writes target/screens/<n>-<Activity>.png after each and prints
 * the toast and the dialog's texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Called before start, so the activity launched below already talks to the server this
        // call sets up.
        AppWalker.useStandIn();
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        // An empty -Dactivity falls back to the manifest's launcher intent. Otherwise an
        // ACTION_MAIN intent is built for the given class name, which must be the activity's full
        // class name in this app.
        AppWalker walker = new AppWalker().start(name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_MAIN).setClassName(app, name));
        walker.write(walker.activity().getClass().getSimpleName());
        String tap = System.getProperty("tap", "");
        int n = 0;
        // Steps are split on a literal pipe (escaped because split takes a regex), so a step
        // cannot contain one. For example -Dtap=@btnBuy|back gives step 1 and step 2, saved as
        // 1-<Activity>.png and 2-<Activity>.png.
        for (String step : tap.isEmpty() ? new String[0] : tap.split("\\|")) {
            System.out.println("step " + ++n + ": " + step);
            walker.step(step);
            if (walker.activity().isFinishing()) {
                // the app left (refusing the privacy dialog): nothing more is shown
                return;
            }
            walker.write(n + "-" + walker.activity().getClass().getSimpleName());
        }
    }
}
