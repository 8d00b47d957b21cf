/*
 * Drives the app from its launch screen through a lesson's word-group training, answering each
 * item with its own correct answer. It then checks the result in two places: the finish screen
 * holds the box of the new cup, and the server's record of the user counts one cup. Finally it
 * steps back to the ranking tab and looks for the cup count in the user's own row. The
 * StandInServer returned by useStandIn is kept so its store can be read after the UI steps.
 */
package com.talrivan.education.niuwa.libwh.function.finish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvavik.client.UserSession;
import com.lorvavik.client.context.ClientHolder;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.train.ChineseTrainCizuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import standin.User;

/**
 * A training's cup from the start, against the stand-in: a lesson's word groups trained with every
 * answer right send the new cup to the server; the finish screen shows its box, and the ranking
 * tab's 总榜 then shows the user with the cup.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingCupJobTest {

    @Test
    public void aFullScoreTrainingsCupShowsOnTheRanking() throws Exception {
        StandInServer server = AppWalker.useStandIn();
        // a new install: no one signed in (the session of an earlier test that set the app up outlives it)
        if (ClientHolder.getClient() != null) {
            UserSession.getInstance().logout();
        }
        Application app = RuntimeEnvironment.getApplication();
        // Each step names visible text to tap; the order follows the screens a fresh install shows
        // before the training starts.
        AppWalker walker = new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
                .step("同意").step("[课程] 人教版一年级语文已更新").step("语文同步").step("下载课程").step("确定")
                .step("开始学习").step("第1课: 天地人").step("确定").step("词组").step("我知道了").step("开始训练");
        // Each pass answers the current item with its correct answer, then taps the next button by
        // whatever label it shows right now. The loop ends as soon as the walker is on another
        // activity, which the cast below requires to be the finish screen.
        while (walker.activity() instanceof ChineseTrainCizuActivity) {
            ChineseTrainCizuActivity train = (ChineseTrainCizuActivity) walker.activity();
            ChineseWord word = train.getCurrentItem();
            walker.step(word.getCorrectAnswer()).step(train.getNextButton().getText().toString());
        }
        assertNotNull("the box of the new cup", ((TrainFinishActivityWithTreasure) walker.activity()).treasureView);
        // The user is looked up on the server by the uid of the local session, so the cup count
        // checked is the server's, not the client's.
        User me = server.store.user(Long.parseLong(UserSession.getInstance().getUid()));
        assertEquals(1, me.cups());

        // the ranking tab's 总榜: the user's row shows the cup
        walker.step("完成").step("back").step("back").step("back").step("back").step("tab:2");
        View row = AppWalker.find(walker.activity().getWindow().getDecorView(), me.nickname);
        // The walk goes up to the list item whose parent is the RecyclerView, so the following
        // search for "1" is limited to this user's row and can't match a number elsewhere on the
        // screen.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertNotNull(AppWalker.find(row, "1"));
    }
}
