/*
 * Scores a three-question maths training and stores a taketime row under that score's key through
 * the time store. It then loads the averages into MemCacheManager and checks what
 * ProgressTimes.reportScoreProgress writes to a bar subclass. That subclass records the values
 * instead of drawing them. A second training, of a kind with no stored row, must get a full bar.
 */
package com.talrivan.corefeature.education.handler;

import static org.junit.Assert.assertEquals;

import com.selnedor.android.datamodel.view.LongRectProgressView;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.datamodel.bean.MathScore;
import com.talrivan.corefeature.education.datamodel.database.Table_taketime;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.AppWalker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The times a maths training reads back: a training's score is uploaded under its type, group and
 * kind, which is the key its finish screen looks the times list (/statics/getTime) up under; the
 * time bar then shows the training's time against the average per question times its questions,
 * and a kind with no times yet shows a full bar with the time alone.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressTimesTest {

    /** The bar the finish screen fills. */
    static class Bar extends LongRectProgressView {
        /**
         * -1 shows that setmPercentage was never called.
         */
        float percentage = -1;
        String text;

        /**
         * The view is created with the Robolectric application as its context.
         */
        Bar() {
            super(RuntimeEnvironment.getApplication());
        }

        /**
         * Keeps the values the report sets so the test can read them back.
         */
        @Override
        public void setmPercentage(float percentage) {
            this.percentage = percentage;
        }

        @Override
        public void setInnerText(String text) {
            this.text = text;
        }
    }

    @Before
    public void setUp() {
        AppWalker.setUpClient();
    }

    /** A training of three questions of a kind of the first group, as MathTrainActivity scores it. */
    private static MathScore training(String kind, long taketime) {
        MathQuestion question = new MathQuestion();
        question.setType(kind);
        // as a generator script leaves it: no numbers
        question.setNumbers(new ArrayList<>());
        // The same question object is listed three times to make three questions, and 6000 is the
        // training's total take time.
        return new MathScore("s-" + kind, 0, 0, "1", kind, null, taketime, Arrays.asList(question, question, question));
    }

    @Test
    public void theFinishBarMeasuresTheTrainingAgainstTheTimesReadBack() {
        MathScore score = training("sub_20", 6000);
        // what UploadTimeProtocol sends for it
        String uploaded = score.getType() + "|" + score.getSubType() + "|" + score.getQuestionType();
        // scoreKey must produce the same type|subType|questionType text, or the stored times would
        // not be found for this score.
        assertEquals(KeyBuilder.scoreKey(score), uploaded);

        // the list /statics/getTime answers: 8 s over 2 questions for this kind
        Table_taketime times = new Table_taketime();
        times.setKey(uploaded);
        times.setTaketime(8000);
        times.setCount(2);
        StorageManager.getInstance().getTimeStore().saveTakeTimes(Collections.singletonList(times));
        // Loads after the save, so the cache includes the new row.
        MemCacheManager.getInstance().loadAverageTakeTimes();

        Bar bar = new Bar();
        // Average 8000 / 2 = 4000 per question, times 3 questions = 12000; the training's 6000 /
        // 12000 gives 50 percent.
        ProgressTimes.reportScoreProgress(bar, score, 1);
        // 6 s for 3 questions against 4 s each
        assertEquals(50f, bar.percentage, 0.01f);
        // The text is the training's own time through formatSeconds, followed by 秒.
        assertEquals(ProgressTimes.formatSeconds(6000) + "秒", bar.text);

        Bar unknown = new Bar();
        // add_20 has no stored row, so the bar is set to 100.
        ProgressTimes.reportScoreProgress(unknown, training("add_20", 6000), 1);
        assertEquals(100f, unknown.percentage, 0.01f);
    }
}
