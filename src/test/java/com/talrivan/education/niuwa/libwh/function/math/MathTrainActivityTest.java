/*
 * Holds the main maths training tests and the helpers the other maths tests share:
 * startAtMainTabs, tapCard and findText. Each test starts the app fresh at the main tabs, opens
 * the maths list, trains a kind of the first grade's group, and then checks what the app did with
 * the result. It looks at the score handed to the finish screen, the list's record and chart, the
 * pending score uploads, and the average times read back into MemCacheManager. Waits for uploads
 * and responses are bounded loops of settle calls, so a slow path ends in a failed assertion
 * rather than a hang.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draralia.module.common.activity.LearnAxisActivity;
import com.lorvavik.client.UserSession;
import com.lorvavik.client.context.ClientHolder;
import com.lorvavik.datamodel.response.ResponseData;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.selnedor.android.library.linechart.LineChartView;
import com.selnedor.android.library.linechart.model.PointValue;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.function.main.MainTabActivity;
import com.talrivan.education.niuwa.libwh.function.finish.TrainFinishActivityWithTreasure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The maths training job, from the start: the subject list of the home's news opens the maths list,
 * a kind of its first group is trained on questions the kind's generator script made on the
 * device: one right, one wrong, one left empty. The finish screen gets the score, the list's
 * learning record reads the training back, and its statistics chart shows the score. The time of
 * a training with every answer right is read back from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MathTrainActivityTest {

    @Test
    public void generatedQuestionsAreAnsweredScoredAndReadBack() throws Exception {
        AppWalker walker = startAtMainTabs();
        walker.step("@vertical_tv").step("数学计算");
        assertTrue(walker.activity() instanceof MathListActivity);

        // the first grade's group opens on its kinds
        tapCard(walker, "小学数学计算强化 一年级上");
        walker.step("20以内减法").step("开始做题");
        MathTrainActivity train = (MathTrainActivity) walker.activity();
        // the kind's maxQuestionNum, each question from its script: "a - b = ( ___ )" or "c - ( ___ ) = a"
        assertEquals(3, train.questionWraps.size());
        String first = train.questionWraps.get(0).getQuestion().getQuestionStr();
        // The question string is the assertion message, so a failure shows the generated text.
        assertTrue(first, first.matches("\\d+ - (\\d+|\\( ___ \\)) = (\\( ___ \\)|\\d+)"));

        // right: the generated answer, typed on the keypad
        for (char digit : train.questionWraps.get(0).getQuestion().getAnswerStr().toCharArray()) {
            walker.step(String.valueOf(digit));
        }
        walker.step("下一题");
        // wrong: no question here has 99 for answer
        walker.step("9").step("9").step("下一题");
        // empty
        walker.step("下一题");

        assertTrue(walker.activity() instanceof TrainFinishActivityWithTreasure);
        Score score = (Score) walker.activity().getIntent().getSerializableExtra("score");
        // One of three right: 100 / 3 is 33.3, which the score holds as 33.
        assertEquals(33, score.getScore());
        walker.step("完成");
        assertTrue(walker.activity() instanceof MathListActivity);
        assertNotNull(findText(walker.activity().getWindow().getDecorView(), "今日做题数: 1 / 1"));
        // findText compares the whole text, so the kind's name, the two spaces and [1次] must match
        // exactly.
        assertNotNull(findText(walker.activity().getWindow().getDecorView(), "20以内减法  [1次]"));

        // the learning record's own screen: the group's statistics chart holds the training's score
        walker.step("历史学习记录");
        assertTrue(walker.activity() instanceof LearnAxisActivity);
        walker.step("学习统计");
        // The chart dialog is found through its cancel button's parent, and the chart itself hangs
        // on that view as a tag under Math_List_LearnAxis_ChartView.
        View chartDialog = (View) ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).getParent();
        LineChartView chart = (LineChartView) chartDialog.getTag(R.id.Math_List_LearnAxis_ChartView);
        PointValue point = chart.getChartData().getValues().get(0);
        assertEquals(1, chart.getChartData().getValues().size());
        // Y is the score as a float: 33 from above.
        assertEquals(33f, point.getY(), 0.01f);
        assertEquals("20以内减法", point.getBottomText());
    }

    @Test
    public void aFullScoreTrainingsTimeIsReadBack() throws Exception {
        AppWalker walker = startAtMainTabs();
        walker.step("@vertical_tv").step("数学计算");
        tapCard(walker, "小学数学计算强化 一年级上");
        walker.step("20以内加法").step("开始做题");
        MathTrainActivity train = (MathTrainActivity) walker.activity();
        // All three answers are right, each typed digit by digit from the generated answer.
        for (int i = 0; i < 3; i++) {
            for (char digit : train.questionWraps.get(i).getQuestion().getAnswerStr().toCharArray()) {
                walker.step(String.valueOf(digit));
            }
            walker.step("下一题");
        }
        Score score = (Score) walker.activity().getIntent().getSerializableExtra("score");
        assertEquals(100, score.getScore());

        // the training sends its time with its score; read back as each start reads the times, it
        // is the kind's time per question, under the key the finish bar looks up
        for (int i = 0; i < 40 && !StorageManager.getInstance().getScoreStore().listPendingUpload(20).isEmpty(); i++) {
            walker.settle();
        }
        AtomicReference<ResponseData> times = new AtomicReference<>();
        // loadTrainingInfo reports through a callback; the AtomicReference keeps whatever response
        // arrives, and the loop after it waits at most 40 settles for that.
        EducationClient.getInstance().loadTrainingInfo(true, times::set);
        for (int i = 0; i < 40 && times.get() == null; i++) {
            walker.settle();
        }
        MemCacheManager.getInstance().loadAverageTakeTimes();
        // Three questions, so the take time is divided by 3 in integer division, for example 9000
        // / 3 = 3000, and looked up under KeyBuilder.scoreKey for this score.
        assertEquals(Long.valueOf(score.getTakeTime() / 3), MemCacheManager.getInstance().getAverageTakeTimes().get(KeyBuilder.scoreKey(score)));
    }

    @Test
    public void sentTrainingsStayInTheRecord() throws Exception {
        AppWalker walker = startAtMainTabs();
        walker.step("@vertical_tv").step("数学计算");
        // two kinds with every answer right, one with a wrong answer
        train(walker, "小学数学计算强化 一年级上", "20以内加法", 3);
        train(walker, "小学数学计算强化 一年级上", "20以内减法", 3);
        // The third training has two answers right and one wrong, since "999" matches no generated
        // answer.
        train(walker, "小学数学计算强化 一年级上", "20以内加法", 2);
        // the full scores are sent, and each training stays in the list's record and its statistics
        for (int i = 0; i < 40 && !StorageManager.getInstance().getScoreStore().listPendingUpload(20).isEmpty(); i++) {
            walker.settle();
        }
        // Asserted apart from the loop, which only waits and would stop quietly after 40 tries.
        assertTrue(StorageManager.getInstance().getScoreStore().listPendingUpload(20).isEmpty());
        assertNotNull(findText(walker.activity().getWindow().getDecorView(), "今日做题数: 3 / 3"));
        walker.step("历史学习记录").step("学习统计");
        View chartDialog = (View) ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).getParent();
        // One chart point per training, three in all.
        assertEquals(3, ((LineChartView) chartDialog.getTag(R.id.Math_List_LearnAxis_ChartView)).getChartData().getValues().size());
    }

    /** Trains the group's kind from the maths list, its first answers right and the others wrong, back to the list. */
    private static void train(AppWalker walker, String group, String kind, int right) throws Exception {
        tapCard(walker, group);
        walker.step(kind).step("开始做题");
        MathTrainActivity train = (MathTrainActivity) walker.activity();
        for (int i = 0; i < 3; i++) {
            // For i below right the generated answer is typed, otherwise "999": right = 3 makes
            // all three right, right = 2 makes the last one wrong.
            for (char digit : (i < right ? train.questionWraps.get(i).getQuestion().getAnswerStr() : "999").toCharArray()) {
                walker.step(String.valueOf(digit));
            }
            walker.step("下一题");
        }
        // Back on the list, so the next call can tap the group's card again.
        walker.step("完成");
    }

    /** Agrees to the privacy dialog and waits for the main tabs (the set-up runs on its own thread). */
    public static AppWalker startAtMainTabs() throws Exception {
        // Called before the launch intent, so everything the app does at start already runs under
        // it.
        AppWalker.useStandIn();
        // a new install: no one signed in (the session of an earlier test that set the app up outlives it)
        if (ClientHolder.getClient() != null) {
            UserSession.getInstance().logout();
        }
        Application app = RuntimeEnvironment.getApplication();
        // Launches the app as the launcher would, through the package's own launch intent.
        AppWalker walker = new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        walker.step("同意");
        // At most 10 settles for the main tabs; the loop ends quietly, so a caller whose next step
        // needs those tabs fails there.
        for (int i = 0; i < 10 && !(walker.activity() instanceof MainTabActivity); i++) {
            walker.settle();
        }
        return walker;
    }

    /** Taps the card of the group with that title (the learning record above has cards of its own). */
    public static void tapCard(AppWalker walker, String title) throws Exception {
        View card = findText(walker.activity().getWindow().getDecorView(), title);
        // Climbs from the title's TextView to its first clickable ancestor, which is the view that
        // takes the tap.
        while (!card.isClickable()) {
            card = (View) card.getParent();
        }
        card.performClick();
        walker.settle();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the argument, shown or
     * not; returns null when none does.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
