/*
 * Reaches the Chinese 613 bank from MathTrainActivityTest.startAtMainTabs. It reuses
 * Math550TikuTrainActivityTest's helpers to close tips, type answers and count right answers. Two
 * first-stage questions are answered right, then two test-stage questions, the second deliberately
 * wrong. The finish screen's Score must hold four questions with three of them right.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.finish.TrainFinishActivityWithTreasure;
import com.talrivan.education.niuwa.libwh.function.math.Math550TikuTrainActivityTest;
import com.talrivan.education.niuwa.libwh.function.math.MathTrainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A Chinese question bank of type 613 from the plan tab: its unit's questions come from their
 * generator scripts, a first stage and then the test stage (one right, one wrong), whose score the
 * finish screen gets.
 */
@RunWith(RobolectricTestRunner.class)
public class Chinese613TikuTrainActivityTest {

    @Test
    public void aGeneratedBankUnitIsTestedToItsFinish() throws Exception {
        AppWalker walker = MathTrainActivityTest.startAtMainTabs();
        // primary school, Chinese (third course), the bank's own tab
        walker.step("tab:1").step("@tv_item_name#2").step("@ivItemBackground#7").step("字词闯关").step("@ll_normal_root").step("确定");
        walker.step("字词闯关").step("前往题库");
        Math550TikuTrainActivityTest.closeTip(walker);
        walker.step("开始做题").step("前往练习").step("@btnMode3").step("开始练习").step("开始").step("开始测试").step("@tv_next");
        // the font size tip shows over the first question
        Math550TikuTrainActivityTest.closeTip(walker);
        Chinese613TikuTrainActivity train = (Chinese613TikuTrainActivity) walker.activity();
        // its keys and its next button show on the screen, not pushed off by the hidden handwriting pad
        assertTrue(train.findViewById(R.id.flowKeyboard).getHeight() > 0 && train.findViewById(R.id.flNextForShort).getHeight() > 0);
        // The typed answer is read from the activity's current item, so it matches whichever
        // question is showing.
        Math550TikuTrainActivityTest.answer(walker, train.getCurrentItem().getAnwser());
        // Each answer is submitted with the short next button, the one whose height was checked
        // above, so a button pushed off screen fails here as well.
        walker.step("@flNextForShort");
        Math550TikuTrainActivityTest.answer(walker, train.getCurrentItem().getAnwser());
        // the first stage's answers, then the test stage
        walker.step("@flNextForShort").step("@fl_Next").step("正式考核").step("@tv_next");
        Math550TikuTrainActivityTest.answer(walker, train.getCurrentItem().getAnwser());
        walker.step("@flNextForShort");
        // The wrong answer is "8" when the right one is "9" and "9" otherwise, so it can never
        // equal the correct answer.
        Math550TikuTrainActivityTest.answer(walker, "9".equals(train.getCurrentItem().getAnwser()) ? "8" : "9");
        walker.step("@flNextForShort");

        assertTrue(walker.activity() instanceof TrainFinishActivityWithTreasure);
        Score score = (Score) walker.activity().getIntent().getSerializableExtra("score");
        // Four questions across both stages with only one wrong gives three right.
        assertEquals(4, score.getQuestions().size());
        assertEquals(3, Math550TikuTrainActivityTest.rightAnswers(score));
    }
}
