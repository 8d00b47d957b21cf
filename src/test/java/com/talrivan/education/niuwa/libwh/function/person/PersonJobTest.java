/*
 * Walks portraits and treasures in one test. A new user gets a portrait, is refused a second one
 * for lack of coins, and chooses one; the server's coin count and the app's own user data are
 * checked. Then account 901 uses a treasure, composes another, opens a box on the treasure island
 * and reaches the treasure list. Each of these is checked in the server's user record, whose items
 * field is a JSON string that items parses.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorvavik.client.UserSession;
import com.lorvavik.client.context.ClientHolder;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.AppWalker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import standin.User;

/**
 * The person job from the start, against the stand-in: portraits got, upgraded and chosen from
 * the personal page (one beyond the coins left refused with the "not enough coins" dialog); then,
 * as a player of the data, the treasures used and composed, a treasure island's box opened and
 * the sack's treasure list.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonJobTest {

    @Test
    public void portraitsAndTreasures() throws Exception {
        StandInServer server = AppWalker.useStandIn();
        // a new install: no one signed in (the session of an earlier test that set the app up outlives it)
        if (ClientHolder.getClient() != null) {
            UserSession.getInstance().logout();
        }
        Application app = RuntimeEnvironment.getApplication();
        AppWalker walker = new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
                .step("同意").step("@ivPortrait").step("选择人物").step("获取").step("@tvAction#2").step("购买");
        User me = server.store.user(Long.parseLong(UserSession.getInstance().getUid()));
        // 100 coins are left, which is too few for the next purchase, hence the toast and the
        // dialog.
        assertEquals(100, me.money());
        assertEquals("金币不足", walker.toast);
        assertTrue(walker.dialog, walker.dialog.startsWith("您的金币不够?"));

        walker.step("取消").step("@ivPortrait#1");
        assertEquals("PersonalInfoActivity", walker.activity().getClass().getSimpleName());
        // Read from the app's own user data, not the server's: the chosen portrait's pid is 2 and
        // life is 120.
        assertEquals(2, UserDataManager.getInstance().getUserInfo().portraitData().getChoosePortrait().getPid());
        assertEquals(120, UserDataManager.getInstance().getUserInfo().characterData().life());

        walker.step("back").step("@ivTabImage#1").step("切换帐号").step("@edtUserName=13800000901").step("@edtPassword=123456")
                .step("@btnLogin").step("@ivPortrait").step("我的宝物").step("@ivIcon#1").step("使用");
        User player = server.store.user(901);
        // After use the store counts one of item 2.
        assertEquals(1, items(player).getJSONObject("2").getIntValue("num"));
        assertNotNull(AppWalker.find(walker.activity().getWindow().getDecorView(), "护盾\n\n使用后本周多一次挑战机会"));

        // Coins are read before composing so the cost can be checked as a difference: 300 before
        // must give 250 after.
        long coins = player.money();
        walker.step("@ivIcon#2").step("合成一次").step("确定");
        assertEquals("操作成功", walker.toast);
        assertEquals(1, items(player).getJSONObject("3").getIntValue("num"));
        assertEquals(coins - 50, player.money());

        // the box opens as it is drawn (its gif plays in onDraw), which a picture does here
        walker.step("宝藏湾").step("@ivChoose#1").step("@box").write("PersonJobTest-box");
        walker.step("@material_02");
        // The entry under that key in the player's cupBeans holds the treasure list; the opened
        // box is index 1, now with status 1.
        JSONObject opened = player.cupBeans.getJSONObject("5|1|2").getJSONArray("treasureList").getJSONObject(1);
        assertEquals(1, opened.getIntValue("status"));
        walker.step("@gold_number");
        assertEquals("TreasureListActivity", walker.activity().getClass().getSimpleName());
    }

    private static JSONObject items(User user) {
        // items is kept as a JSON string inside userInfo, so it is parsed again on each call and
        // shows the store's current value.
        return JSON.parseObject(user.userInfo.getString("items"));
    }
}
