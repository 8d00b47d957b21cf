/*
 * Runs the friend request flow end to end in one test. It covers a search with an empty field, a
 * search that finds players, and a request sent first without a message and then with one. It then
 * switches to account 901, who accepts. The outcome is checked on screen, through toasts and the
 * friend list, and in the user store of the server that AppWalker.useStandIn returns, read through
 * server.store.user.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.lorvavik.client.UserSession;
import com.lorvavik.client.context.ClientHolder;
import com.talrivan.education.niuwa.AppWalker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import standin.User;

/**
 * The friends job from the start, against the stand-in: an empty search and an empty request
 * refused, a search finding two players, a request sent; the player logs in on the same phone,
 * gets the request as a message (the home screen asks for messages at most once a minute),
 * accepts it, and the two are friends in the friend list.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendJobTest {

    @Test
    public void aRequestFoundBySearchIsAccepted() throws Exception {
        StandInServer server = AppWalker.useStandIn();
        // a new install: no one signed in (the session of an earlier test that set the app up outlives it)
        if (ClientHolder.getClient() != null) {
            UserSession.getInstance().logout();
        }
        Application app = RuntimeEnvironment.getApplication();
        AppWalker walker = new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
                .step("同意").step("@ivTabImage#4").step("添加好友").step("@iv_search_friend");
        assertEquals("请输入搜索的牛娃号", walker.toast);
        walker.step("@edtSearch=小").step("@iv_search_friend");
        assertNotNull(AppWalker.find(walker.activity().getWindow().getDecorView(), "读书破万卷"));
        // Confirming with no message typed is refused; the message is filled in next.
        walker.step("加好友").step("确定");
        assertEquals("未填写验证信息", walker.toast);
        walker.step("@tvInput=我是同学").step("确定");
        assertEquals("好友请求已发送", walker.toast);

        // The signed-in uid is read before the account switch, so it identifies the sender in the
        // store.
        User me = server.store.user(Long.parseLong(UserSession.getInstance().getUid()));
        // The wait step lets the home screen's minute pass, so the request arrives as a message
        // before the tab that handles it is opened.
        walker.step("back").step("@ivTabImage#1").step("切换帐号").step("@edtUserName=13800000901").step("@edtPassword=123456")
                .step("@btnLogin").step("wait:60").step("@ivTabImage#4").step("好友列表").step("back").step("@ivTabImage#3")
                .step("@tvAdd#2");
        User player = server.store.user(901);
        // Each user's entry is keyed by the other's uid as a string; status 1 on both sides is
        // what this test takes as accepted.
        assertEquals(1, player.friends.getJSONObject(me.uid + "").getIntValue("status"));
        assertEquals(1, me.friends.getJSONObject("901").getIntValue("status"));

        walker.step("back").step("@ivTabImage#4").step("好友列表");
        // The sender's nickname must now appear in 901's friend list.
        assertNotNull(AppWalker.find(walker.activity().getWindow().getDecorView(), me.nickname));
    }
}
