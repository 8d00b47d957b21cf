/*
 * Opens the maths list from launch and checks its grouping. The first grade's card opens to its
 * two free kinds in order. After a scroll, the second grade's card shows a kind marked for
 * unlocking, and tapping it leads to PermissionActivity. The list's adapter and recyclerView
 * fields are read directly, so they must stay visible to this package.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.draralia.module.common.activity.PermissionActivity;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.function.math.row.NewMathNormalRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The maths list job, from the start: the subject list of the home's news opens the list of
 * question kinds by grade group; a kind behind a permission stays locked and leads to its purchase
 * page, the free kinds open for training.
 */
@RunWith(RobolectricTestRunner.class)
public class MathListActivityTest {

    @Test
    public void theKindsShowByGroupAndALockedKindStaysLocked() throws Exception {
        AppWalker walker = MathTrainActivityTest.startAtMainTabs();
        walker.step("@vertical_tv").step("数学计算");
        MathListActivity list = (MathListActivity) walker.activity();
        View screen = list.getWindow().getDecorView();
        assertTrue(MathTrainActivityTest.findText(screen, "小学数学计算强化 一年级上").isShown());
        // the question data was already current: the list kept its rows
        assertTrue(list.adapter.getRowList().getNode(list.adapter.getItemCount() - 1) instanceof NewMathNormalRow);

        // the first grade's group holds the two free kinds, in their order
        MathTrainActivityTest.tapCard(walker, "小学数学计算强化 一年级上");
        TextView addition = MathTrainActivityTest.findText(screen, "20以内加法");
        TextView subtraction = MathTrainActivityTest.findText(screen, "20以内减法");
        assertTrue(addition.isShown() && subtraction.isShown());
        // Order is checked by the rows' top positions: the addition row must sit above the
        // subtraction row.
        assertTrue(((View) addition.getParent()).getTop() < ((View) subtraction.getParent()).getTop());
        // Searched inside the subtraction row only, so the label belongs to that kind and not to
        // another row.
        assertNotNull(MathTrainActivityTest.findText((View) subtraction.getParent(), "点击继续学习"));

        // further down, the second grade's first group holds the kind behind a permission
        list.recyclerView.scrollBy(0, screen.getHeight());
        walker.settle();
        MathTrainActivityTest.tapCard(walker, "小学数学计算强化 二年级上");
        TextView locked = MathTrainActivityTest.findText(screen, "表内乘法");
        // Searched inside the locked kind's own row, as with the free kinds above.
        assertNotNull(MathTrainActivityTest.findText((View) locked.getParent(), "点击解锁"));
        walker.step("表内乘法");
        assertTrue(walker.activity() instanceof PermissionActivity);
    }
}
