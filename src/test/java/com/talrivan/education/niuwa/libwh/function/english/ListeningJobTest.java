/*
 * Opens a listening book from the plan tab, checks that each sentence's recording exists as a
 * local file, and plays the training to its finish. trainToTheFinish is public so other tests can
 * reuse it. It loops on the current question's stage number, answers or dismisses whatever is on
 * screen, and stops once the activity changes. The wrong meaning it picks leaves rows in the
 * wrong-question book. So the test records which rows existed before it began, and deletes the new
 * ones afterwards.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.function.finish.TrainFinishActivityWithTreasure;
import com.talrivan.education.niuwa.libwh.function.math.Math550TikuTrainActivityTest;
import com.talrivan.education.niuwa.libwh.function.math.MathTrainActivityTest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A listening book of the question bank from the plan tab: its lesson's sounds download from the
 * stand-in, each sentence heard is translated (a wrong meaning first keeps the question), then its
 * words are filled in, to the finish.
 */
@RunWith(RobolectricTestRunner.class)
public class ListeningJobTest {

    /**
     * Holds the UUIDs of wrong-question rows that existed before the training, so the cleanup
     * keeps them.
     */
    private final List<String> wrongsBefore = new ArrayList<>();

    /** The wrong-question book outlives a test in the JVM. */
    @After
    public void leaveThePlanTabAndTheWrongBookAsFound() {
        // Only the first 1000 recent rows are read, and only rows absent from the snapshot are
        // deleted.
        for (Table_question_wrong wrong : StorageManager.getInstance().getQuestionWrongDao().listRecent(0, 1000)) {
            if (!wrongsBefore.contains(wrong.getUuid())) {
                StorageManager.getInstance().getQuestionWrongDao().deleteByUuid(wrong.getUuid());
            }
        }
    }

    @Test
    public void hearsTranslatesAndFillsInALessonToItsScore() throws Exception {
        AppWalker walker = MathTrainActivityTest.startAtMainTabs();
        // The snapshot is taken after the main tabs start but before any answer, so every row the
        // training adds is left out of it.
        for (Table_question_wrong wrong : StorageManager.getInstance().getQuestionWrongDao().listRecent(0, 1000)) {
            wrongsBefore.add(wrong.getUuid());
        }
        walker.step("tab:1").step("@tv_item_name#2").step("听力").step("@ll_normal_root").step("确定").step("前往题库");
        Math550TikuTrainActivityTest.closeTip(walker);
        walker.step("开始做题").step("前往练习").step("@btnMode3").step("开始练习").step("开始");
        EnglishVOAListenTrainActivity listen = (EnglishVOAListenTrainActivity) walker.activity();
        // The lesson has three sentences.
        assertEquals(3, listen.getAllTikuables().size());
        // the lesson's zip from the stand-in put each sentence's sound where it is played from
        for (Tikuable sentence : listen.getAllTikuables()) {
            assertTrue(new File(CommonUtil.stripPrefix(sentence.songList().get(0).getKey(), "file://")).exists());
        }

        trainToTheFinish(walker);
        // The lesson's title must show on the finish screen.
        assertNotNull(AppWalker.find(walker.activity().getWindow().getDecorView(), "1-1-1 At the Zoo"));
    }

    /** The listening training's stages to its finish: a meaning heard and chosen (a wrong one first keeps the question), the words filled in. */
    public static void trainToTheFinish(AppWalker walker) throws Exception {
        EnglishVOAListenTrainActivity listen = (EnglishVOAListenTrainActivity) walker.activity();
        // Ensures only the first meaning question of the run gets a wrong pick.
        boolean misheard = false;
        // The loop ends as soon as the walker's activity is no longer the training.
        while (walker.activity() == listen) {
            Tikuable item = listen.getCurrentItem();
            int stage = item.getLocalTypeBean().getNumber();
            if (walker.dialog != null) {
                // An open dialog is dismissed first. Stage 8 dismisses with "@tv_iknown"; every
                // other stage uses "@tv_continue".
                walker.step(stage == 8 ? "@tv_iknown" : "@tv_continue");
            } else if (stage == 1) {
                // Gives the answer's 0-based position in "ABC"; for example, "B" gives 1.
                int right = "ABC".indexOf(item.getAnwser());
                if (!misheard) {
                    misheard = true;
                    // The wrong option is the second when the right one is first, and the first
                    // otherwise. For answer "B" (right = 1), "@tvAnswer1" is tapped wrong, then
                    // "@tvAnswer2" right.
                    walker.step("@tvAnswer" + (right == 0 ? 2 : 1));
                    // A wrong meaning must not move the training on.
                    assertEquals(item, listen.getCurrentItem());
                }
                walker.step("@tvAnswer" + (right + 1));
            } else if (stage == 8) {
                // The stage-8 answer lists its words separated by '|', and each word is tapped in
                // order. For example, "I|am|here" taps "I", "am" and "here".
                for (String word : item.getAnwser().split("[|]")) {
                    walker.step(word);
                }
                walker.step("@btnNext");
            } else {
                // Every other stage is passed with its own button: stage 100 uses "@tv_next",
                // stage 102 uses "下一步", and all others use "@btnNext".
                walker.step(stage == 100 ? "@tv_next" : stage == 102 ? "下一步" : "@btnNext");
            }
        }
        assertTrue(walker.activity() instanceof TrainFinishActivityWithTreasure);
    }
}
