/*
 * Walks the plan tab's question bank three times. The first walk launches signed out against the
 * server AppWalker.useStandIn returns, accepts a book, and reads the signed-in uid back from
 * server.store to see the mission bonus before practising a unit. The other two start from
 * MathTrainActivityTest.startAtMainTabs. The score test checks which views are really on screen
 * before and after narrowing the chapters. The reminder test zeroes the message manager's push
 * time so the parent's message arrives within the walk.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvavik.client.UserSession;
import com.lorvavik.client.context.ClientHolder;
import com.talrivan.corefeature.education.handler.MessageManager;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.finish.TrainFinishActivityWithTreasure;
import com.talrivan.education.niuwa.libwh.function.math.Math550TikuTrainActivity;
import com.talrivan.education.niuwa.libwh.function.math.Math550TikuTrainActivityTest;
import com.talrivan.education.niuwa.libwh.function.math.MathTrainActivityTest;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import standin.User;

/**
 * The question bank from the plan tab: accepting a book's assessment begins its mission and the
 * mission's bonus is added to the stored user; the book's units download from the stand-in, and a
 * unit is practised to its score. The bank's score test (选题与测分) scores the chosen chapters and
 * begins the questions picked from its rows. The parent's reminder about a book added to the plan
 * shows on its bank.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankJobTest {

    @Test
    public void beginsTheMissionAndPractisesAUnitToItsScore() throws Exception {
        StandInServer server = AppWalker.useStandIn();
        // a new install: no one signed in (the session of an earlier test that set the app up outlives it)
        if (ClientHolder.getClient() != null) {
            // Logout runs only when a client exists, so a first run in the JVM with nothing set up
            // is left as it is.
            UserSession.getInstance().logout();
        }
        Application app = RuntimeEnvironment.getApplication();
        AppWalker walker = new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
                .step("同意").step("tab:1").step("@tv_item_name#2").step("@tv_item_name#7")
                .step("@ll_normal_root").step("确定");
        // The uid is parsed as a long to key the server's store. A non-empty missionBonusBeans
        // list is what shows the mission began.
        User me = server.store.user(Long.parseLong(UserSession.getInstance().getUid()));
        assertTrue("the mission bonus is stored with the user", !me.missionBonusBeans.isEmpty());

        walker.step("前往题库");
        Math550TikuTrainActivityTest.closeTip(walker);
        assertNotNull(AppWalker.find(walker.activity().getWindow().getDecorView(), "第一单元 识字"));
        // nothing practised yet: the first row's mastery reads a plain "0%" and its mastered flag is hidden
        View bank = walker.activity().getWindow().getDecorView();
        // Checked before any practice, so this is the row's no-progress look: exactly "0%" and the
        // flag GONE, not merely invisible.
        assertEquals("0%", ((TextView) bank.findViewById(R.id.tv_master_progress)).getText().toString());
        assertEquals(View.GONE, bank.findViewById(R.id.iv_master_flag).getVisibility());
        // After the mode and start steps, the answer screen must show 下一题 before any answer is
        // given.
        walker.step("开始做题").step("前往练习").step("@btnMode3").step("开始练习").step("开始");
        assertNotNull(AppWalker.find(walker.activity().getWindow().getDecorView(), "下一题"));
        // Three questions are answered in turn, the last with 完成 instead of 下一题, which leaves the
        // practice for TrainFinishActivityWithTreasure.
        walker.step("@tvAnswer2").step("下一题").step("@tvAnswer1").step("下一题").step("@tvAnswer3").step("完成");
        assertEquals(TrainFinishActivityWithTreasure.class, walker.activity().getClass());
    }

    @Test
    public void testsTheScoreOfTheChosenChaptersAndBeginsTheirQuestions() throws Exception {
        AppWalker walker = MathTrainActivityTest.startAtMainTabs();
        // @ivItemBackground#6 chooses the course by its tile. The book inside it is then picked by
        // the text 口算.
        walker.step("tab:1").step("@tv_item_name#2").step("@ivItemBackground#6").step("@ll_normal_root").step("确定");
        walker.step("口算").step("前往题库");
        Math550TikuTrainActivityTest.closeTip(walker);
        walker.step("选题与测分").step("测分");
        // nothing done yet: the score and the buttons under the rows show on the screen, and so do the rows' select boxes
        TextView score = walker.activity().findViewById(R.id.tvTestScore);
        // The score starts at "0" because nothing has been done in this bank yet.
        assertEquals("0", score.getText().toString());
        // getGlobalVisibleRect returns false for a view that is hidden or laid out off screen.
        // These checks therefore require the score, the 选题 button and the select box to be
        // actually visible, not just present in the tree.
        assertTrue(score.getGlobalVisibleRect(new Rect()));
        assertTrue(AppWalker.find(walker.activity().getWindow().getDecorView(), "选题").getGlobalVisibleRect(new Rect()));
        ViewGroup rows = walker.activity().findViewById(R.id.ll_result_report);
        // The select box checked is the one in the row at index 1 of ll_result_report.
        assertTrue(rows.getChildAt(1).findViewById(R.id.ivSelect).getGlobalVisibleRect(new Rect()));
        // 全不选 clears every chapter and one chapter is then ticked, so the summary below must count
        // exactly one.
        walker.step("选题").step("全不选").step("第一单元 还剩几个").step("确定").step("测分");
        assertNotNull(AppWalker.find(walker.activity().getWindow().getDecorView(), "选择了第一单元 还剩几个 共计1个章节"));
        // The row's select box, then the drawable/icon_begin_do image, begin the picked questions
        // in Math550TikuTrainActivity.
        walker.step("@ivSelect").step("drawable/icon_begin_do");
        assertEquals(Math550TikuTrainActivity.class, walker.activity().getClass());
    }

    @Test
    public void showsTheParentsReminderOfTheBanksHomework() throws Exception {
        AppWalker walker = MathTrainActivityTest.startAtMainTabs();
        // the book added to the plan: the parent asks about it, and the home, shown again, gets the message
        walker.step("tab:1").step("@tv_item_name#2").step("@ivItemBackground#6").step("加入计划").step("我知道了");
        // Zeroing the private lastPushTime of the MessageManager singleton by reflection makes any
        // interval measured from it as large as it can be. The tab switches below are then not
        // held back by a recent push.
        Field lastPush = MessageManager.class.getDeclaredField("lastPushTime");
        lastPush.setAccessible(true);
        lastPush.setLong(MessageManager.getInstance(), 0);
        // wait:3 lets time pass between leaving the home tab and showing it again.
        walker.step("tab:0").step("wait:3").step("tab:1").step("tab:0");
        // At most five homework dialogs are answered with 回复已阅, so a repeating dialog cannot loop
        // forever. The loop stops as soon as no dialog is up or the dialog says something else.
        for (int i = 0; i < 5 && walker.dialog != null && walker.dialog.contains("关心作业"); i++) {
            walker.step("回复已阅");
        }
        walker.step("tab:1").step("@tv_item_name#2").step("@ivItemBackground#6").step("@ll_normal_root").step("确定")
                .step("口算").step("前往题库");
        Math550TikuTrainActivityTest.closeTip(walker);
        // Matched exactly, including the run of spaces after the colon and the book's title inside
        // the quotes.
        assertNotNull(AppWalker.find(walker.activity().getWindow().getDecorView(),
                "家长提醒：     今天的作业“口算 - 一年级上册”完成了吗？完成后请点确认完成"));
    }
}
