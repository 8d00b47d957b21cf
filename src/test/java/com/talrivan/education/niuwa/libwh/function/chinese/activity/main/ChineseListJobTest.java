package com.talrivan.education.niuwa.libwh.function.chinese.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.preview.ChinesePreviewCizuActivity;
import com.talrivan.education.niuwa.libwh.function.chinese.adapter.ChineseRowManager;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.train.ChineseTrainCizuActivity;
import com.talrivan.education.niuwa.libwh.function.finish.TrainFinishActivityWithTreasure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
        walker.step("下载课程").step("确定");
        assertEquals("下载已完成!", walker.toast);
        walker.step("开始学习").step("第1课: 天地人").step("确定");
        assertTrue(walker.activity() instanceof ChineseBookDetailActivity);
        walker.step("词组").step("我知道了");
        final List<Thread> threads = Collections.synchronizedList(new ArrayList<Thread>());
        watchRebuilds(walker.activity(), threads);
        walker.step("开始训练");
        int asked = 0;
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
        Score score = (Score) walker.activity().getIntent().getSerializableExtra("score");
        assertNotNull(score);
        assertEquals(100, score.getScore());
        // back on the word groups' preview (through the training screen), its list is rebuilt
        // on the main thread, where the list view reads it
        walker.step("back").step("back");
        assertTrue(walker.activity() instanceof ChinesePreviewCizuActivity);
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), threads);
    }

    /** Lets the preview screen's list tell on which thread it is cleared for a rebuild. */
    private static void watchRebuilds(Activity preview, final List<Thread> threads) {
        ReflectionHelpers.setField(preview, "adapter", new ChineseRowManager(preview, (RecyclerView) preview.findViewById(R.id.rvMain)) {
            @Override
            public void refresh() {
                threads.add(Thread.currentThread());
                super.refresh();
            }
        });
    }
}
