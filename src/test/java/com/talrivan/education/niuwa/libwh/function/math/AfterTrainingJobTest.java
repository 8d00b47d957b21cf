/*
 * Drives the app from launch through a maths training whose three answers are all wrong, then
 * checks that the same three answers show up in the finish screen's details, in the wrong-question
 * book, and as one entry of the maths history. Every screen is reached through AppWalker steps, so
 * each assertion reads the view tree of whichever activity is current at that moment. count and
 * containing walk that tree recursively and count only visible TextViews.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivan.education.niuwa.AppWalker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * After a training, from the start against the stand-in: a maths training answered wrong three
 * times ends on its finish screen, whose details list the three answers; the wrong-question book
 * then holds them, and the maths history shows the training.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterTrainingJobTest {

    /**
     * Searches the current activity's decor view, so only views in that window are looked at.
     */
    private static View shown(AppWalker walker, String text) {
        return AppWalker.find(walker.activity().getWindow().getDecorView(), text);
    }

    private static int count(View view, String text) {
        // Counts this node when it is a shown TextView whose whole text equals the argument, then
        // adds the counts of all its children. A hidden view, or one under a hidden parent, fails
        // isShown and is left out.
        int n = view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += count(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }

    private static int containing(View view, String part) {
        // Same walk as count, but any visible text that contains the part matches, so an entry
        // whose title carries more words after the bank's name still counts.
        int n = view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(part) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += containing(((ViewGroup) view).getChildAt(i), part);
        }
        return n;
    }

    @Test
    public void aTrainingsWrongAnswersReachTheFinishScreenTheBookAndTheHistory() throws Exception {
        AppWalker walker = MathTrainActivityTest.startAtMainTabs();
        walker.step("@vertical_tv").step("数学计算");
        MathTrainActivityTest.tapCard(walker, "小学数学计算强化 一年级上");
        walker.step("20以内减法").step("开始做题");
        // 99 answers none of them (every answer is at most 20)
        for (int i = 0; i < 3; i++) {
            walker.step("9").step("9").step("下一题");
        }
        // The third 下一题 ends the training, so the finish activity must now be current; it is
        // compared by simple class name.
        assertEquals("TrainFinishActivityWithTreasure", walker.activity().getClass().getSimpleName());
        assertNotNull(shown(walker, "20以内减法"));

        walker.step("查看详情");
        assertEquals("ReviewScoreActivity", walker.activity().getClass().getSimpleName());
        // One [查看答案] per answered question of the training, so three here.
        assertEquals(3, count(walker.activity().getWindow().getDecorView(), "[查看答案]"));

        // The backs and 完成 follow the app's screen stack down to the screen that shows @iv_error,
        // so a change in navigation order breaks this line first.
        walker.step("back").step("完成").step("back").step("back").step("@iv_error");
        assertEquals("EducationWrongListActivity", walker.activity().getClass().getSimpleName());
        assertEquals(3, count(walker.activity().getWindow().getDecorView(), "[查看答案]"));

        walker.step("@ivTabImage#3").step("数学历史记录");
        assertEquals("LearnAxisActivity", walker.activity().getClass().getSimpleName());
        // Exactly one visible text holds the bank's title: one training gives one history entry.
        assertEquals(1, containing(walker.activity().getWindow().getDecorView(), "小学数学计算强化"));
    }
}
