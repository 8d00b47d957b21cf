package com.talrivan.education.niuwa.libwh.function.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.function.math.Math550TikuTrainActivityTest;
import com.talrivan.education.niuwa.libwh.function.math.MathTrainActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A reading book of the question bank from the plan tab: its passages' sounds download from the
 * stand-in, each passage is read aloud into the microphone and its recording uploaded, and the
 * stand-in's teacher grades it against the data's text.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingRecordJobTest {

    /** The plan tab keeps its last choice in the user data, which outlives a test in the JVM. */
    @After
    public void forgetThePlanTabsChoice() {
        UserDataManager.getInstance().getTipShown().setLastSelectIndexInPlanHome(null);
        UserDataManager.getInstance().saveTipShown();
    }

    @Test
    public void readsAPassageAloudAndItsRecordingIsGraded() throws Exception {
        AppWalker walker = MathTrainActivityTest.startAtMainTabs();
        walker.step("tab:1").step("@tv_item_name#2").step("朗读").step("@ll_normal_root").step("确定").step("前往题库");
        Math550TikuTrainActivityTest.closeTip(walker);
        walker.step("开始做题").step("前往练习").step("@btnMode3").step("开始练习").step("开始");
        EnglishVOAReadTrainActivity read = (EnglishVOAReadTrainActivity) walker.activity();
        assertEquals(2, read.getItems().size());

        walker.step("开始录音").step("wait:1").step("停止录音").step("上传朗读");
        assertTrue(walker.dialog.startsWith("请确认已经完成朗读？"));
        walker.step("确定");
        // the recording is kept at the stand-in, and the teacher's comment comes back with the record
        TikuReadBean graded = read.getItems().get(0).toDParam().getTikuReadBean();
        assertTrue(graded.getAudioList().get(0).getUrl().contains("/res/upload/"));
        assertEquals("全部正确，继续保持！", graded.getAudioList().get(0).getComment().get(0).getComment());
        // the next passage is up to be read
        assertNotNull(AppWalker.find(walker.activity().getWindow().getDecorView(), "开始录音"));
    }
}
