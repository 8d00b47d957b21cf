package com.talrivan.education.niuwa.function.account;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.lorvavik.client.UserSession;
import com.lorvavik.client.context.ClientHolder;
import com.talrivan.education.niuwa.AppWalker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Switching back to the default account from the sliding menu, after logging in as another user:
 * the device's own user comes back, the one the stand-in made for this phone.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultAccountJobTest {

    @Test
    public void theDefaultAccountIsTheDevicesOwnUser() throws Exception {
        StandInServer server = AppWalker.useStandIn();
        // a new install: no one signed in (the session of an earlier test that set the app up outlives it)
        if (ClientHolder.getClient() != null) {
            // Logout runs only when ClientHolder holds a client, so a run in which no earlier test
            // set the client up skips it.
            UserSession.getInstance().logout();
        }
        Application app = RuntimeEnvironment.getApplication();
        AppWalker walker = new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).step("同意");
        // the phone's first device login made its user
        String device = UserSession.getInstance().getUid();

        walker.step("drawable/devices_icon_menu").step("切换帐号")
                .step("@edtUserName=13800000901").step("@edtPassword=123456").step("@btnLogin");
        assertEquals("901", UserSession.getInstance().getUid());

        walker.step("drawable/devices_icon_menu").step("切换帐号").step("切换到默认帐号");
        assertEquals("已成功切换", walker.toast);
        assertEquals(device, UserSession.getInstance().getUid());
        // The token now in the session must map back to the device's uid at the server, so the
        // switch brought back that user's credentials and not only the displayed uid.
        assertEquals(device, server.store.byToken(UserSession.getInstance().getToken()).uid + "");
    }
}
