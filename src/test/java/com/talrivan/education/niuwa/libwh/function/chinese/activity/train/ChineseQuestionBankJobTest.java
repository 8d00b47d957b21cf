/*
 * Launches the app, agrees, opens the plan tab and checks that the catalogue entry is drawn
 * somewhere in the window. It then calls HomeworkPlanManager.startPlanTraining directly, passing
 * the first child of the first cached Chinese tiku plan. After settling the walker, it checks the
 * download toast, the questions stored for the book, and the unit handed to the practice activity.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talrivan.corefeature.education.datamodel.bean.ChineseTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_book;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.function.english.EnglishChoiceAndFillTrainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Chinese question banks, against the stand-in: the catalogue's question bank reaches the plan
 * tab, and a practice of it, started as the plan's practice button starts it, downloads the book's
 * units (gettikuunits) and opens the question-bank practice on the book's first unit.
 */
@RunWith(RobolectricTestRunner.class)
public class ChineseQuestionBankJobTest {

    @Test
    public void aQuestionBankOfThePlanTabIsDownloadedAndPractised() throws Exception {
        AppWalker.useStandIn();
        Application app = RuntimeEnvironment.getApplication();
        AppWalker walker = new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
                .step("同意").step("tab:1");
        // The search covers the whole decor view, so the entry is found wherever the tab lays it
        // out.
        assertNotNull(AppWalker.find(walker.activity().getWindow().getDecorView(), "幼小衔接 - 识字"));

        // as the plan's practice button starts it (its dialog belongs to the plan screens)
        AbstractPlan bank = (AbstractPlan) MemCacheManager.getInstance().getChineseCache().getTikuPlans().get(0).getChilds().get(0);
        HomeworkPlanManager.getInstance().startPlanTraining(walker.activity(), bank, null, 0, true);
        // Because the call is made directly rather than through a tap, settle lets the work it
        // starts finish before the toast and the activity are read.
        walker.settle();
        assertEquals("下载已完成!", walker.toast);
        Table_chinese_tiku_book book = (Table_chinese_tiku_book) bank.getBooks().get(0);
        // the book's four questions, in two units
        assertEquals(4, EducationDataQuery.getInstance().listChineseTikuBeans(book).size());
        assertTrue(walker.activity() instanceof EnglishChoiceAndFillTrainActivity);
        // The practice receives its unit through the "unit" extra; the unit must belong to the
        // downloaded book's course and be unit "1".
        ChineseTikuBean unit = (ChineseTikuBean) walker.activity().getIntent().getSerializableExtra("unit");
        assertEquals(book.getCourse(), unit.getCourse());
        assertEquals("1", unit.getUnitid());
    }
}
