/*
 * Reads a unit's two passages aloud from the plan tab, uploads the recording, and then checks the
 * graded result on the finish screen and in the homework's records. Getting there takes polling,
 * until the parent's message about the record is stored under the record's group. The local step
 * helper answers the parent's card on whichever screen it appears. The user data the flow changes
 * is captured in the test after the main tabs start. It is then written back and saved after every
 * test.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.message.ParentSendForHomeworkMessageBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.handler.MessageManager;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.function.finish.TrainFinishActivityWithTreasure;
import com.talrivan.education.niuwa.libwh.function.math.Math550TikuTrainActivityTest;
import com.talrivan.education.niuwa.libwh.function.math.MathTrainActivityTest;
import com.talrivan.education.niuwa.libwh.function.plan.PigaiHistoryListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A reading book of the question bank from the plan tab: its passages' sounds download from the
 * stand-in, the unit's passages are read aloud into the microphone and the recording uploaded,
 * which brings the unit to its finish screen, and the stand-in's teacher grades each passage
 * against the data's text (read too fast, it is wrong); the parent
 * passes the graded record on, which the child then finds with the homework's graded records and
 * opens on its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingRecordJobTest {
    /** The user data outlives a test in the JVM: the graded records' groups, pending uploads and the homework's tip are put back. */
    private List<KeyValueBean> history;
    /**
     * Holds the upload IDs that were still pending before the test; they are restored afterwards.
     */
    private List<String> pending;
    private int homeworkTip;

    @After
    public void putTheUserDataBack() {
        // The three values are written back, and saveTipShown persists them, so later tests start
        // from the same user data.
        UserDataManager.getInstance().getTipShown().setPigaiHistory(history);
        UserDataManager.getInstance().getTipShown().setUploadPigaiScoreIds(pending);
        UserDataManager.getInstance().getTipShown().setIsDisableHomeworkTip(homeworkTip);
        UserDataManager.getInstance().saveTipShown();
    }

    @Test
    public void readsAPassageAloudAndFindsItsGradedRecord() throws Exception {
        AppWalker walker = MathTrainActivityTest.startAtMainTabs();
        // Captured right after the main tabs start, before any step of the flow changes them.
        history = UserDataManager.getInstance().getTipShown().getPigaiHistory();
        pending = UserDataManager.getInstance().getTipShown().getUploadPigaiScoreIds();
        homeworkTip = UserDataManager.getInstance().getTipShown().getIsDisableHomeworkTip();
        walker.step("tab:1").step("@tv_item_name#2").step("朗读").step("@ll_normal_root").step("确定").step("前往题库");
        Math550TikuTrainActivityTest.closeTip(walker);
        walker.step("开始做题").step("前往练习").step("@btnMode3").step("开始练习").step("开始");
        EnglishVOAReadTrainActivity read = (EnglishVOAReadTrainActivity) walker.activity();
        // The unit has two passages.
        assertEquals(2, read.getItems().size());

        // Recording runs for one second before it is stopped and uploaded.
        walker.step("开始录音").step("wait:1").step("停止录音").step("上传朗读");
        // Uploading first asks for confirmation.
        assertTrue(walker.dialog.startsWith("请确认已经完成朗读？"));
        walker.step("确定");
        // the recording is kept at the stand-in, and the teacher's comment comes back with the record
        TikuReadBean graded = read.getItems().get(0).toDParam().getTikuReadBean();
        // The uploaded audio's URL must contain "/res/upload/".
        assertTrue(graded.getAudioList().get(0).getUrl().contains("/res/upload/"));
        // the unit's two passages are read in one recording, each too fast for its words
        assertEquals("有2处错误，请订正后重新上传", graded.getAudioList().get(0).getComment().get(0).getComment());

        // the uploaded unit comes to its finish screen, both passages scored
        assertEquals(TrainFinishActivityWithTreasure.class, walker.activity().getClass());
        // The score carries one question per passage, so two in all.
        assertEquals(2, ((Score) walker.activity().getIntent().getSerializableExtra("score")).getQuestions().size());
        // From here on every step goes through the local helper, since the parent's card can show
        // after any of them.
        step(walker, "完成");
        // the bank's note that the passages joined the list to review
        Math550TikuTrainActivityTest.closeTip(walker);
        step(walker, "back");
        step(walker, "tab:0");
        step(walker, "@ll_horizontal_root");
        // Two tips are closed here, one after the other.
        Math550TikuTrainActivityTest.closeTip(walker);
        Math550TikuTrainActivityTest.closeTip(walker);
        // the record passed on by the parent is fetched and kept with the homework's graded records:
        // some seconds after a screen's message refresh (which is throttled for the app's run), the
        // record is fetched and the messages read again; the list shows them as it opens
        for (int i = 0; i < 20 && !passedOn(graded.group()); i++) {
            step(walker, "wait:1");
        }
        step(walker, "批改订正");
        // "(1)" is the count of graded reading records.
        step(walker, "课文朗读 (1)");
        assertEquals(PigaiHistoryListActivity.class, walker.activity().getClass());
        // the parent's message on the record to correct opens the record's detail
        step(walker, "来自妈妈的提醒");
        assertEquals(TikuReadDetailActivity.class, walker.activity().getClass());
        assertTrue(shows(walker.activity().getWindow().getDecorView(), "有2处错误，请订正后重新上传"));
        // The detail must show the teacher's comment and the link to correct it.
        assertTrue(shows(walker.activity().getWindow().getDecorView(), "[点击前往订正]"));
    }

    /** A step, then the parent's card about the unit the plan now holds answered, on whichever screen it shows (it depends on the machine's speed). */
    private static void step(AppWalker walker, String step) throws Exception {
        walker.step(step);
        // Only a dialog whose text contains the card's title is answered; any other dialog is left
        // for the caller.
        if (walker.dialog != null && walker.dialog.contains("关心作业：朗读")) {
            walker.step("回复已阅");
        }
    }

    /** Whether the parent's message on a record of the group is kept with it (the teacher's own message comes first). */
    private static boolean passedOn(String group) {
        // Messages are looked up by the record's group key. A null list means nothing is stored
        // yet, and the method returns false.
        List<Table_message> kept = MessageManager.getInstance().getMessagesByKey().get(group);
        for (int i = 0; kept != null && i < kept.size(); i++) {
            // Any message in the group whose data is a ParentSendForHomeworkMessageBean counts,
            // whatever its position.
            if (kept.get(i).messageData() instanceof ParentSendForHomeworkMessageBean) {
                return true;
            }
        }
        return false;
    }

    /** Whether a shown text holds the words (a record's comment shares its text with the grader and the stars). */
    private static boolean shows(View view, String words) {
        // The same depth-first search over shown TextViews as a text search, but it only reports
        // whether a match was found.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(words)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), words)) {
                return true;
            }
        }
        return false;
    }
}
