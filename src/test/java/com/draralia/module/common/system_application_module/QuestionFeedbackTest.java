/*
 * Opens the wrong-question list, with no rows, on top of the main tabs. It then shows a question
 * report for a bean with no fields set and confirms it. After the error dialog is dismissed, the
 * report dialog must still be showing, and the server's store must hold no question error for the
 * logged-in user.
 */
package com.draralia.module.common.system_application_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvavik.client.UserSession;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.function.main.EducationWrongListActivity2;
import com.talrivan.education.niuwa.libwh.function.math.MathTrainActivityTest;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * A question report the server refuses (a question without its uuid) shows the server's error and
 * leaves the feedback dialog open, so the reason typed can be sent again.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionFeedbackTest {

    @Test
    public void aRefusedReportKeepsItsDialog() throws Exception {
        AppWalker walker = MathTrainActivityTest.startAtMainTabs();
        // the wrong-question list, whose rows report their questions
        EducationWrongListActivity2.start(walker.activity(), new ArrayList<Table_question_wrong>());
        walker.settle();
        ((EducationActivity) walker.activity()).showQuestionFeedback(new EnglishGrammarBean(), "选项重复");
        walker.settle();
        walker.step("确定");
        assertEquals("没有题目(10307)", walker.toast);
        walker.step("我知道了");
        assertTrue(walker.dialog, walker.dialog.startsWith("题目反馈 | 选项重复"));
        // The session uid is parsed as a long to look up the user in the server's store. An empty
        // questionErrors shows the refused report was not recorded.
        assertTrue(StandInServer.shared().store.user(Long.parseLong(UserSession.getInstance().getUid())).questionErrors.isEmpty());
    }
}
