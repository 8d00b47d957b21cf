/*
 * Starts at the main tabs through MathTrainActivityTest and walks from the plan tab into a bank
 * whose vocabulary book is locked. It checks that tapping the book's row opens
 * PlanPermissionActivity with the price shown. The navigation is a fixed chain of taps, so it
 * depends on the order of the catalogue's rows and of the dialogs that appear.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.function.math.Math550TikuTrainActivityTest;
import com.talrivan.education.niuwa.libwh.function.math.MathTrainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A locked book of the plan tab, from the start: the grammar bank's vocabulary book is behind a
 * permission, so its row in the bank opens the plan's permission screen with the stand-in's price,
 * and it stays locked.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanPermissionJobTest {

    @Test
    public void aLockedBookOpensItsPermissionAtItsPrice() throws Exception {
        AppWalker walker = MathTrainActivityTest.startAtMainTabs();
        // 确定 and 前往题库 answer the dialogs that accepting the chosen book brings up, ending in its
        // question bank.
        walker.step("tab:1").step("@tv_item_name#2").step("@ll_normal_root#2").step("确定").step("前往题库");
        // closeTip dismisses the bank's hint first, so the next tap reaches @ll_left rather than
        // the hint.
        Math550TikuTrainActivityTest.closeTip(walker);
        walker.step("@ll_left");
        assertEquals(PlanPermissionActivity.class, walker.activity().getClass());
        // the vocabulary book's permission (grammar_2) at the shop's price
        assertNotNull(AppWalker.find(walker.activity().getWindow().getDecorView(), "¥ 15.0"));
    }
}
