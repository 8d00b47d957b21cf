/*
 * Launches the app signed out against the server AppWalker.useStandIn sets up and follows the
 * unit, competition and cup ranking screens. Order is checked by position: above looks each name
 * up in the current decor view and compares the vertical window position of the two views. Both
 * names must therefore be laid out on the same screen, and a name that is not found fails the
 * test.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.lorvavik.client.UserSession;
import com.lorvavik.client.context.ClientHolder;
import com.talrivan.education.niuwa.AppWalker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ranking job from the start, against the stand-in: a unit's ranking from the idiom game list
 * (the data's players by their cups of the unit), the competition's ranking and rules, then the
 * ranking tab's cup ranking (the players by all the cups they won) and a player's page from it.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingJobTest {

    @Test
    public void cupUnitAndCompetitionRankings() throws Exception {
        AppWalker.useStandIn();
        // a new install: no one signed in (the session of an earlier test that set the app up outlives it)
        if (ClientHolder.getClient() != null) {
            // Logout runs only when a client exists, so a first run in the JVM is left as it is.
            UserSession.getInstance().logout();
        }
        Application app = RuntimeEnvironment.getApplication();
        AppWalker walker = new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
                .step("同意").step("[课程] 人教版一年级语文已更新").step("语文同步").step("一年级成语")
                .step("1").step("drawable/icon_ranking_world");
        assertEquals("UnitKeyRankingActivity", walker.activity().getClass().getSimpleName());
        // On the unit ranking 小华 is above 小美. The competition ranking below reverses them, so each
        // screen orders by its own data.
        assertTrue(above(walker, "小华", "小美"));
        assertNotNull(AppWalker.find(root(walker), "95.0秒  错误：1"));

        walker.step("back").step("全民成语大赛").step("@rank_list_iv");
        assertEquals("CompetitionRankingActivity", walker.activity().getClass().getSimpleName());
        assertTrue(above(walker, "小美", "小华"));

        walker.step("back").step("规则说明");
        assertEquals("CompetitionRuleActivity", walker.activity().getClass().getSimpleName());
        assertNotNull(AppWalker.find(root(walker), "成语挑战赛"));

        // Five backs unwind the screens opened since launch before the ranking tab, tab:2, is
        // chosen.
        walker.step("back").step("back").step("back").step("back").step("back").step("tab:2");
        // The cup ranking orders all three players: 小华, then 小美, then 小强.
        assertTrue(above(walker, "小华", "小美") && above(walker, "小美", "小强"));
        walker.step("小华");
        // Tapping a name opens a dialog with the player's page. The dialog text also serves as the
        // assertion's failure message.
        assertTrue(walker.dialog, walker.dialog.contains("天天向上") && walker.dialog.contains("901"));
    }

    private static View root(AppWalker walker) {
        return walker.activity().getWindow().getDecorView();
    }

    /** The row showing the first text is above the one showing the second. */
    private static boolean above(AppWalker walker, String first, String second) {
        return y(AppWalker.find(root(walker), first)) < y(AppWalker.find(root(walker), second));
    }

    private static int y(View view) {
        // getLocationInWindow fills the array with x then y, so index 1 is the vertical position
        // compared by above.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
