/*
 * Drives the app from its launch intent through the agreement, the course notice and the Chinese
 * list, downloads a book, opens its first lesson and trains its word groups. Each question is
 * answered with its own correct choice. The loop ends only when the walker leaves
 * ChineseTrainCizuActivity. The round count and the Score read from the finish screen's "score"
 * extra then confirm that every answer was taken as right.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.train.ChineseTrainCizuActivity;
import com.talrivan.education.niuwa.libwh.function.finish.TrainFinishActivityWithTreasure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Chinese list job, from the start against the stand-in: the subject list opens the Chinese
 * list, a book's lessons are downloaded (getcourseunits and the lesson's audio zip), a lesson's word
 * groups are previewed and trained with the right answers to the finish screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChineseListJobTest {

    @Test
    public void aLessonsWordGroupsAreTrainedToTheFinishScreen() throws Exception {
        AppWalker.useStandIn();
        Application app = RuntimeEnvironment.getApplication();
        AppWalker walker = new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        walker.step("同意").step("[课程] 人教版一年级语文已更新").step("语文同步");
        assertTrue(walker.activity() instanceof ChineseListActivity);
        // The download is confirmed in a dialog first, and the toast is read only after that
        // confirmation, so the check sees the completion message.
        walker.step("下载课程").step("确定");
        assertEquals("下载已完成!", walker.toast);
        walker.step("开始学习").step("第1课: 天地人").step("确定");
        assertTrue(walker.activity() instanceof ChineseBookDetailActivity);
        walker.step("词组").step("我知道了").step("开始训练");
        int asked = 0;
        // Each round reads the current item from the activity itself, so the tapped answer always
        // matches the question on screen. Tapping the answer and then the next button's label as
        // it currently reads moves on to the next item, or, after the last one, out of this
        // activity.
        while (walker.activity() instanceof ChineseTrainCizuActivity) {
            ChineseTrainCizuActivity train = (ChineseTrainCizuActivity) walker.activity();
            ChineseWord word = train.getCurrentItem();
            assertEquals(4, word.getChoices().size());
            assertTrue(word.getChoices().contains(word.getCorrectAnswer()));
            walker.step(word.getCorrectAnswer()).step(train.getNextButton().getText().toString());
            asked++;
        }
        // the lesson's four word groups
        assertEquals(4, asked);
        assertTrue(walker.activity() instanceof TrainFinishActivityWithTreasure);
        // All four answers were the correct choices, so the Score must be exactly 100.
        Score score = (Score) walker.activity().getIntent().getSerializableExtra("score");
        assertNotNull(score);
        assertEquals(100, score.getScore());
    }
}
