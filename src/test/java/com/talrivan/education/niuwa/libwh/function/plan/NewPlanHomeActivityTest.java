/*
 * Launches the app from its launch intent with AppWalker, accepts the first dialog and opens the
 * plan tab. It then checks which book titles the window shows as a grade and then each of its
 * courses is tapped. shown searches the current activity's whole decor view, so a title counts
 * only if the view tree holds it at that moment.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;

import com.talrivan.education.niuwa.AppWalker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The plan tab from the start: it shows the question-bank books of the stand-in's catalogues by
 * grade (the pre-school one first) and course.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPlanHomeActivityTest {

    @Test
    public void showsTheCataloguesBooksByGradeAndCourse() throws Exception {
        // Called before start, so the app launched below talks to the server AppWalker.useStandIn
        // sets up.
        AppWalker.useStandIn();
        Application app = RuntimeEnvironment.getApplication();
        // Each step names a text to tap, an @id, or a tab such as tab:1. The suffix #n picks one
        // of several views sharing that id.
        AppWalker walker = new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
                .step("同意").step("tab:1");
        assertNotNull(shown(walker, "幼小衔接 - 识字"));

        // 小学, then its courses: maths, Chinese
        walker.step("@tv_item_name#2").step("@tv_item_name#6");
        assertNotNull(shown(walker, "口算 - 一年级上册"));
        assertNotNull(shown(walker, "口算 - 二年级上册"));
        walker.step("@tv_item_name#7");
        assertNotNull(shown(walker, "语文同步练习 - 一年级上册"));
        // After the course switch the maths title is no longer found at all, so the list is
        // replaced rather than added to.
        assertNull(shown(walker, "口算 - 一年级上册"));
    }

    private static View shown(AppWalker walker, String text) {
        return AppWalker.find(walker.activity().getWindow().getDecorView(), text);
    }
}
