package com.talrivan.education.niuwa.libwh.function.test.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.bean.ReciteReportHeadBean;
import com.talrivan.education.niuwa.libwh.function.test.bean.ReciteReportTableItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StageAndReportFragmentTest {

    // A step given no image (-1) shows none, on both stage pages, in place of loading a resource that isn't there.
    @Test
    public void aStepWithoutAnImageHidesIt() {
        AppWalker.setUpClient();
        TikuStageFragment tiku = AppWalker.showFragment(TikuStageFragment.newInstance("正式考核", "单元测验", -1));
        assertEquals(View.GONE, tiku.getView().findViewById(R.id.iv_step).getVisibility());
        ReciteStageFragment recite = AppWalker.showFragment(ReciteStageFragment.newInstance("回忆单词", "共 2 个", -1));
        assertEquals(View.GONE, recite.getView().findViewById(R.id.iv_step).getVisibility());
    }

    // The report made again with its arguments (as when the screen turns) shows one column header, as before.
    @Test
    public void aRecreatedReportKeepsOneColumnHeader() {
        AppWalker.setUpClient();
        ArrayList<ReciteReportTableItemBean> words = new ArrayList<>(Arrays.asList(
                new ReciteReportTableItemBean("apple", "√", "√", "√", "√"),
                new ReciteReportTableItemBean("father", "×", "√", "√", "×")));
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ReciteReportFragment.newInstance(words, new ReciteReportHeadBean(50, 1)), "report").commitNow();
        assertEquals(5, reportRows(screen));

        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, reportRows(screen));
    }

    /** The rows the shown report lists: its head, the column header, a row a word and the bottom space. */
    private static int reportRows(ActivityController<FragmentActivity> screen) {
        View report = screen.get().getSupportFragmentManager().findFragmentByTag("report").getView();
        return ((RecyclerView) report.findViewById(R.id.rvMain)).getAdapter().getItemCount();
    }
}
