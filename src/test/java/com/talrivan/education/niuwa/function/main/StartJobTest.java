package com.talrivan.education.niuwa.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.draralia.module.common.handler.ReciteResultHandler;
import com.selnedor.android.util.PrivacyPrefs;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start job: with no consent the splash screen asks for it, agreeing runs the full set-up and
 * opens the main tabs, and a stored consent makes the application set itself up at once. The
 * app's native library loads once in a run, so the tests that set the app up share Start's set-up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {AppWalker.RealTabHost.class, AppWalker.RealTabSpec.class, AppWalker.RealTabActivity.class,
        AppWalker.RealActivityGroup.class, AppWalker.RealViewAnimator.class, AppWalker.TabContentActivities.class})
public class StartJobTest {

    @Test
    public void agreeingToThePrivacyDialogSetsUpTheAppAndOpensTheMainTabs() throws Exception {
        assertNull(PrivacyPrefs.getApprovedPrivacy());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.privacyDialog);
        assertTrue(splash.privacyDialog.getDialog().isShowing());

        splash.privacyDialog.getPositiveButton().performClick();
        assertNotNull(PrivacyPrefs.getApprovedPrivacy());
        // the set-up runs on its own thread, then posts the way to the main screen
        for (int i = 0; i < 100 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ReciteResultHandler.getInstance().getActions());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());

        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        assertEquals(0, tabs.getTabHost().getCurrentTab());
        // the home tab's screen runs inside the tab: its shortcuts show
        assertNotNull(AppWalker.find(tabs.getTabHost().getCurrentView(), "听写生字"));
    }

    @Test
    public void aStoredConsentMakesTheNextStartRunTheFullSetUp() {
        PrivacyPrefs.setAgreed();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.onCreate();
        assertNotNull(ReciteResultHandler.getInstance().getActions());
    }
}
