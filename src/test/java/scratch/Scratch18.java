package scratch;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.talrivan.education.niuwa.AppWalker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {AppWalker.RealTabHost.class, AppWalker.RealTabSpec.class, AppWalker.RealTabActivity.class,
        AppWalker.RealActivityGroup.class, AppWalker.RealViewAnimator.class, AppWalker.TabContentActivities.class})
public class Scratch18 {
    @Test
    public void run() throws Exception {
        AppWalker.useStandIn();
        Application app = RuntimeEnvironment.getApplication();
        AppWalker walker = new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        walker.step("同意");
        for (int i = 0; i < 5 && !(walker.activity() instanceof android.app.TabActivity); i++) walker.settle();
        for (String step : System.getProperty("pre", "").split("\\|")) if (!step.isEmpty()) walker.step(step);
        System.out.println("at " + walker.activity());
        View entry = byId(walker.activity().getWindow().getDecorView(), walker.activity().getResources().getIdentifier("flOnlineQuestions", "id", walker.activity().getPackageName()));
        entry.performClick();
        walker.settle();
        walker.write("q-" + walker.activity().getClass().getSimpleName());
        int n = 0;
        for (String step : System.getProperty("tap", "").split("\\|")) {
            if (step.isEmpty()) continue;
            System.out.println("step " + ++n + ": " + step);
            walker.step(step);
            walker.write("q" + n + "-" + walker.activity().getClass().getSimpleName());
        }
    }

    static View byId(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View f = byId(((ViewGroup) v).getChildAt(i), id); if (f != null) return f; }
        return null;
    }

    static void dump(View v, String indent) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        if (v.isShown()) System.out.println("V " + indent + v.getClass().getSimpleName() + " " + id + (v.isClickable() ? " C" : "") + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + " ");
    }
}
