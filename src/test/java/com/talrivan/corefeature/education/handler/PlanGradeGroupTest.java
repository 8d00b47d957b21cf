/*
 * Builds plans from four tiku books with HomeworkPlanManager.buildPlanTree and groups them by
 * stage with groupPlansByGrade. Each book sets only category, subcategory and grade, and the grade
 * string decides where it goes. Grade -1 lands under 幼小, 1 and 2 under 小学, 10 and 11 under both 小学
 * and 初中, and "一年级", which is not in "|n|" form, under no stage.
 */
package com.talrivan.corefeature.education.handler;

import static org.junit.Assert.assertEquals;

import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_book;

import com.selnedor.android.util.PrivacyPrefs;
import com.talrivan.education.niuwa.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The plan tab's grades: a book's plan goes under the school stages its "|n|" grades reach;
 * negative grades are pre-school (幼小), and stages with no plan are left out.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanGradeGroupTest {

    @Test
    public void plansGoUnderTheStagesOfTheirBooksGrades() {
        // The application is started by hand before the manager is used.
        PrivacyPrefs.setAgreed();
        ((BaseApplication) RuntimeEnvironment.getApplication()).onCreate();
        List<AbstractPlan> plans = HomeworkPlanManager.getInstance().buildPlanTree(Arrays.asList(
                book("pinyin", "|-1|"), book("tongbu", "|1|2|"), book("junior", "|10|11|"), book("nograde", "一年级")));
        Map<String, List<AbstractPlan>> stages = HomeworkPlanManager.getInstance().groupPlansByGrade(plans, 0, false);

        // The key order is asserted, so the map keeps the stages in the order 幼小, 小学, 初中; the
        // nograde book appears in none of them.
        assertEquals(Arrays.asList("幼小", "小学", "初中"), Arrays.asList(stages.keySet().toArray()));
        assertEquals("pinyin", stages.get("幼小").get(0).getSubType());
        // junior, with grades 10 and 11, is listed under 小学 after tongbu and again under 初中.
        assertEquals(Arrays.asList("tongbu", "junior"), Arrays.asList(stages.get("小学").get(0).getSubType(), stages.get("小学").get(1).getSubType()));
        assertEquals("junior", stages.get("初中").get(0).getSubType());
    }

    /**
     * A plan's getSubType() is compared with the category set here, not with the subcategory.
     */
    private static Table_chinese_tiku_book book(String category, String grade) {
        Table_chinese_tiku_book book = new Table_chinese_tiku_book();
        book.setCategory(category);
        book.setSubcategory(category + "_1");
        book.setGrade(grade);
        return book;
    }
}
