package com.talrivan.education.niuwa.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.draralia.module.common.handler.ReciteResultHandler;
import com.lorvavik.client.UserSession;
import com.selnedor.android.util.PrivacyPrefs;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import standin.User;

/**
 * The start job: with no consent the splash screen asks for it, agreeing runs the full set-up,
 * logs the device in at the stand-in and opens the main tabs, and a stored consent makes the
 * application set itself up at once.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void agreeingToThePrivacyDialogSetsUpTheAppAndOpensTheMainTabsWithTheDeviceUser() throws Exception {
        StandInServer server = AppWalker.useStandIn();
        assertNull(PrivacyPrefs.getApprovedPrivacy());
        Application app = RuntimeEnvironment.getApplication();
        AppWalker walker = new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        SplashActivity splash = (SplashActivity) walker.activity();
        assertTrue(splash.privacyDialog.getDialog().isShowing());

        walker.step("同意");
        assertNotNull(PrivacyPrefs.getApprovedPrivacy());
        assertNotNull(ReciteResultHandler.getInstance().getActions());
        MainTabActivity tabs = (MainTabActivity) walker.activity();
        assertEquals(0, tabs.getTabHost().getCurrentTab());
        // the home tab shows the user the stand-in made for this device
        User me = server.store.user(Long.parseLong(UserSession.getInstance().getUid()));
        assertNotNull(AppWalker.find(tabs.getWindow().getDecorView(), me.nickname));

        walker.step("tab:2");
        // the cup ranking lists the stored users, this one among them
        assertNotNull(AppWalker.find(tabs.getTabHost().getCurrentView(), me.nickname));
    }

    @Test
    public void aStoredConsentMakesTheNextStartRunTheFullSetUp() {
        PrivacyPrefs.setAgreed();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.onCreate();
        assertNotNull(ReciteResultHandler.getInstance().getActions());
    }
}
