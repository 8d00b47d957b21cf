/*
 * Holds two tests. The first launches the app signed out and goes through the idiom game list and
 * its chances dialog. It then calls the game activity's callbacks onReady, onAnswer for each
 * phrase in its private game_source list, and onGameOver. Next it opens the finish screen's box,
 * checks the user's cup record and coins on the server returned by useStandIn, and finally opens
 * the poetry game. The second test saves three idioms for grade 3 straight into the phrase game
 * store and checks that pickRandomPhrases returns all three within ten seconds.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.lorvavik.client.UserSession;
import com.lorvavik.client.context.ClientHolder;
import com.talrivan.corefeature.education.datamodel.bean.PhraseClearGameBean;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu_unit;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.corefeature.education.storage.d.MathTikuUnitStorageTest;
import com.talrivan.education.niuwa.AppWalker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import standin.User;

/**
 * The competition job from the start, against the stand-in: the idiom competition from its game
 * list (the week's chances, a level locked behind the one before), its game opened on the engine
 * stand-in and played as the engine would report it (ready, each idiom cleared, game over), the
 * finish screen and its box opened (the stand-in keeps the cup and gives the treasure), then the
 * poetry competition's game.
 */
@RunWith(RobolectricTestRunner.class)
public class CompetitionJobTest {

    @Test
    public void aCompetitionIsPlayedToItsFinishAndItsBoxOpened() throws Exception {
        StandInServer server = AppWalker.useStandIn();
        // a new install: no one signed in (the session of an earlier test that set the app up outlives it)
        if (ClientHolder.getClient() != null) {
            UserSession.getInstance().logout();
        }
        Application app = RuntimeEnvironment.getApplication();
        AppWalker walker = new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
                .step("同意").step("[课程] 人教版一年级语文已更新").step("语文同步").step("一年级成语")
                .step("全民成语大赛").step("@battle_game_iv");
        // The dialog text is passed as the assertion message, so a mismatch reports what the
        // dialog actually said.
        assertTrue(walker.dialog, walker.dialog.contains("2025/01/06~2025/01/12\n本周剩余挑战 3 次"));
        // The second level is tried before the first has been played, so the refusal toast must
        // appear.
        walker.step("第二关");
        assertEquals("先通过第一关", walker.toast);

        walker.step("第一关");
        CompetitionPhraseClearGameActivity game = (CompetitionPhraseClearGameActivity) walker.activity();
        // what the engine does: the scene is ready, the player clears each idiom, the game is over
        game.onReady(new org.json.JSONObject());
        walker.step("确定");
        // game_source is private, so reflection reads the phrases the activity drew for this game;
        // each is then answered with its own n, in the order drawn.
        Field source = CompetitionPhraseClearGameActivity.class.getDeclaredField("game_source");
        source.setAccessible(true);
        for (PhraseClearGameBean phrase : (List<PhraseClearGameBean>) source.get(game)) {
            JSONObject answer = new JSONObject();
            answer.put("n", phrase.getN());
            // The answer is a fastjson object holding the phrase's n, sent as a JSON string under
            // "answer" inside the org.json object that onAnswer takes.
            game.onAnswer(new org.json.JSONObject().put("answer", answer.toJSONString()));
        }
        game.onGameOver(new org.json.JSONObject());
        // settle lets the work started by onGameOver finish before the current activity is read;
        // its class is compared by simple name.
        walker.settle();
        assertEquals("CompetitionFinishActivity", walker.activity().getClass().getSimpleName());

        User me = server.store.user(Long.parseLong(UserSession.getInstance().getUid()));
        // The balance is read before the box is opened so the treasure's effect can be compared
        // afterwards.
        long coins = me.money();
        // the box opens as it is drawn (its gif plays in onDraw), which a picture does here
        walker.step("@box").write("CompetitionJobTest-box");
        walker.step("@material_02");
        // The cup is looked up by its key in the user's cupBeans; index 1 of its treasureList must
        // have status 1 once the pick is made.
        JSONObject cup = me.cupBeans.getJSONObject("6|2025_01_06$2025_01_12|1");
        JSONObject opened = cup.getJSONArray("treasureList").getJSONObject(1);
        assertEquals(1, opened.getIntValue("status"));
        // The balance is checked only when the opened treasure's tid is 1, in which case it must
        // have grown by exactly its num; any other tid passes without a balance check.
        assertTrue(opened.getLongValue("tid") != 1 || me.money() == coins + opened.getLongValue("num"));

        // Returns to the competition entry and opens the poetry game's dialog, which is checked
        // only for its remaining-chances text.
        walker.step("完成").step("全民成语大赛").step("@navBack#2").step("@iv_poetry_battle");
        assertTrue(walker.dialog, walker.dialog.contains("本周剩余挑战"));
        walker.step("第一关");
        assertEquals("CompetitionPoetryGameActivity", walker.activity().getClass().getSimpleName());
    }

    @Test
    public void aGradeWithFewerIdiomsThanItsGameAsksForGivesThemAll() throws Exception {
        // Uses MathTikuUnitStorageTest's client set-up instead of walking the app, because only
        // the store is exercised.
        MathTikuUnitStorageTest.setUpClientWithoutKey();
        List<Table_grade_chengyu_unit> units = new ArrayList<>();
        for (String n : new String[]{"一心一意", "三心二意", "十全十美"}) {
            Table_grade_chengyu_unit unit = new Table_grade_chengyu_unit();
            // The uuid and n are the idiom itself, which keeps the three units distinct; the empty
            // means and history are the only other text set.
            unit.setUuid(n);
            unit.setGid(3);
            unit.setUnitid(1);
            unit.setN(n);
            unit.setMeans("");
            unit.setHistory("");
            units.add(unit);
        }
        // grade 3's game asks for 4 idioms; the grade has 3
        StorageManager.getInstance().getPhraseClearGameStore().saveUnits(3, units);
        // drawn on a thread of its own, so that a draw that never ends fails here
        FutureTask<List<PhraseClearGameBean>> draw = new FutureTask<>(() -> StorageManager.getInstance().getPhraseClearGameStore().pickRandomPhrases(3));
        Thread drawing = new Thread(draw);
        // Marked as a daemon so that a draw stuck past the timeout does not keep the JVM from
        // exiting.
        drawing.setDaemon(true);
        drawing.start();
        // get throws TimeoutException after ten seconds; otherwise all three idioms must come
        // back, even though the game asks for more.
        assertEquals(3, draw.get(10, TimeUnit.SECONDS).size());
    }
}
