package com.talrivan.education.niuwa.function.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lorvavik.client.UserSession;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.AppWalker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import standin.User;

/**
 * The account jobs from the start, against the stand-in: register from the person page, log in
 * as that user (an empty and a wrong password refused), and change the nickname and motto.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    /**
     * Starts the app from its own launch intent, as the launcher would, and taps "同意" on the
     * consent dialog; the returned walker rests on whatever screen consent leads to.
     */
    private AppWalker home(StandInServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).step("同意");
    }

    @Test
    public void registerThenLogInAsThatUser() throws Exception {
        StandInServer server = AppWalker.useStandIn();
        AppWalker walker = home(server).step("@ivPortrait");
        // Builds an 11-digit number that changes between runs, so registration never hits a
        // username already in the store; for example, a nanoTime of 123456789012 leaves 56789012,
        // giving "13956789012", and a remainder of 42 is padded to "00000042".
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);

        walker.step("牛娃号: " + UserSession.getInstance().getUid()).step("@tvForgetPW")
                .step("@edtName=小华").step("下一步")
                .step("@edtUserName=" + phone).step("@edtPassword=abc123").step("注册").step("确认");
        User registered = server.store.byUsername(phone);
        assertNotNull(registered);
        assertEquals("小华", registered.nickname);
        // Registering also switches the session to the new user, so the session uid must already
        // be the store's uid as a string.
        assertEquals(registered.uid + "", UserSession.getInstance().getUid());
        assertEquals("PersonalInfoActivity", walker.activity().getClass().getSimpleName());

        // The login screen must refuse an empty password before a wrong one, and must stay on
        // LoginInputActivity after the wrong one.
        walker.step("牛娃号: " + registered.uid).step("@edtUserName=" + phone).step("@btnLogin");
        assertEquals("请输入密码", walker.toast);
        walker.step("@edtPassword=abc999").step("@btnLogin");
        assertTrue(walker.toast, walker.toast.startsWith("密码错误"));
        assertEquals("LoginInputActivity", walker.activity().getClass().getSimpleName());

        walker.step("@edtPassword=abc123").step("@btnLogin");
        assertEquals("登录成功", walker.toast);
        // A correct login must leave the session holding exactly the token the store issued for
        // this user.
        assertEquals(registered.token, UserSession.getInstance().getToken());
        assertEquals("小华", UserSession.getInstance().getDisplayName());
    }

    @Test
    public void nicknameAndMottoAreSavedFromAccountSettings() throws Exception {
        StandInServer server = AppWalker.useStandIn();
        AppWalker walker = home(server).step("@tvName")
                .step("@edtNickname=小芳").step("@edtRemarks=好好学习").step("保存修改");

        assertEquals("修改成功", walker.toast);
        User me = server.store.user(Long.parseLong(UserSession.getInstance().getUid()));
        assertEquals("小芳", me.nickname);
        assertEquals("好好学习", me.remarks);
        assertEquals("小芳", UserSession.getInstance().getDisplayName());
        assertEquals("好好学习", UserDataManager.getInstance().getToken());
        assertEquals("MainTabActivity", walker.activity().getClass().getSimpleName());
    }
}
