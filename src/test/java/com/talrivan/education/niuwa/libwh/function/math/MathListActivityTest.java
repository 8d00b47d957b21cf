package com.talrivan.education.niuwa.libwh.function.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.draralia.module.common.activity.PermissionActivity;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.math.row.NewMathNormalRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The maths list job, from the start: the home marquee's new kind opens the list of question kinds
 * by grade group, the named kind first and marked; a kind behind a permission stays locked and
 * leads to its purchase page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {AppWalker.RealTabHost.class, AppWalker.RealTabSpec.class, AppWalker.RealTabActivity.class,
        AppWalker.RealActivityGroup.class, AppWalker.RealViewAnimator.class, AppWalker.TabContentActivities.class})
public class MathListActivityTest {

    @Test
    public void theKindsShowByGroupAndALockedKindStaysLocked() throws Exception {
        AppWalker walker = MathTrainActivityTest.startAtMainTabs();
        walker.step("[新题型] 20以内减法，快来练习").step("[新题型] 20以内减法，快来练习");
        MathListActivity list = (MathListActivity) walker.activity();
        View screen = list.getWindow().getDecorView();

        // the first grade's group is open on the marquee's kind, shown before the other kind
        TextView named = MathTrainActivityTest.findText(screen, "20以内减法");
        TextView other = MathTrainActivityTest.findText(screen, "20以内加法");
        assertTrue(named.isShown() && other.isShown());
        assertEquals(View.VISIBLE, ((View) named.getParent()).findViewById(R.id.high_light_flag).getVisibility());
        assertTrue(((View) named.getParent()).getTop() < ((View) other.getParent()).getTop());
        // the question data was already current: the list kept its rows
        assertTrue(list.adapter.getRowList().getNode(list.adapter.getItemCount() - 1) instanceof NewMathNormalRow);

        // the third group (second grade) holds the kind behind a permission
        walker.step("@tvTrain#3");
        TextView locked = MathTrainActivityTest.findText(screen, "表内乘法");
        assertNotNull(MathTrainActivityTest.findText((View) locked.getParent(), "点击解锁"));
        walker.step("表内乘法");
        assertTrue(walker.activity() instanceof PermissionActivity);
    }
}
