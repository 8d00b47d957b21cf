/*
 * Starts from the main tabs, opens a free grammar bank on the plan tab and practises it with both
 * answers wrong. It then opens the wrong-question list from the bank's error count and reports two
 * rows: one with a typed reason, one with none. It checks the server's record of the user for both
 * reports. The wrong-question book is saved locally and outlives the test, so its uuids are
 * recorded before the practice, and the @After method deletes every entry added since.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.lorvavik.client.UserSession;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.function.math.Math550TikuTrainActivityTest;
import com.talrivan.education.niuwa.libwh.function.math.MathTrainActivityTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import standin.User;

/**
 * A question reported as wrong, from the start: the free grammar bank of the plan tab is practised
 * with wrong answers, its wrong-question list opens from the bank's wrong count, and a row's report
 * sends the question with the reason typed (which may be left empty: it is optional); the stand-in
 * keeps each report with the user.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionErrorReportJobTest {
    /**
     * Uuids of the wrong questions that were in the book before the test; anything else found
     * afterwards was added by it.
     */
    private final List<String> wrongBefore = new ArrayList<>();

    /** The wrong-question book outlives a test in the JVM. */
    @After
    public void leaveThePlanTabAndTheBookAsFound() {
        // Only entries absent from the snapshot are deleted, so questions that earlier tests left
        // stay in place.
        for (Table_question_wrong wrong : StorageManager.getInstance().getWrongListStorage().getAll()) {
            if (!wrongBefore.contains(wrong.getUuid())) {
                StorageManager.getInstance().getWrongListStorage().deleteByUuid(wrong.getUuid());
            }
        }
    }

    @Test
    public void aWrongQuestionIsReportedWithItsReasonOrWithNone() throws Exception {
        AppWalker walker = MathTrainActivityTest.startAtMainTabs();
        // Taken before the practice starts, so every question this test gets wrong is missing from
        // the snapshot.
        for (Table_question_wrong wrong : StorageManager.getInstance().getWrongListStorage().getAll()) {
            wrongBefore.add(wrong.getUuid());
        }
        // Plan tab, third bank entry (index #2), its first row, then on to the bank.
        walker.step("tab:1").step("@tv_item_name#2").step("@ll_normal_root#1").step("确定").step("前往题库");
        Math550TikuTrainActivityTest.closeTip(walker);
        // both questions answered A: neither is right
        walker.step("开始做题").step("前往练习").step("@btnMode3").step("开始练习").step("开始")
                .step("@tvAnswer1").step("下一题").step("@tvAnswer1").step("完成").step("完成").step("我知道了")
                .step("查看错题").step("@tv_exercise_errors");
        // The list opened from the error count must be this activity class exactly, not a
        // subclass.
        assertEquals(EducationWrongListActivity2.class, walker.activity().getClass());

        // The first row's report is sent with a reason typed into tvInput.
        walker.step("上报题错").step("@tvInput=答案是 are，解析太短").step("确定");
        assertEquals("感谢您，反馈成功。", walker.toast);
        // The second row's report button (#2) is confirmed without typing, so its reason stays
        // empty.
        walker.step("@tvReportError#2").step("确定");
        assertEquals("感谢您，反馈成功。", walker.toast);

        User me = StandInServer.shared().store.user(Long.parseLong(UserSession.getInstance().getUid()));
        // Exactly two reports were stored, in the order they were sent: first the one with the
        // reason.
        assertEquals(2, me.questionErrors.size());
        JSONObject first = me.questionErrors.getJSONObject(0);
        JSONObject second = me.questionErrors.getJSONObject(1);
        assertEquals("答案是 are，解析太短", first.getString("reason"));
        // A report sent with no reason is stored with an empty string, not a missing key.
        assertEquals("", second.getString("reason"));
        // each row's own question, in the order the practice drew them
        assertEquals(new HashSet<>(Arrays.asList("g1-1-1", "g1-1-2")), new HashSet<>(Arrays.asList(first.getString("pk"), second.getString("pk"))));
    }
}
