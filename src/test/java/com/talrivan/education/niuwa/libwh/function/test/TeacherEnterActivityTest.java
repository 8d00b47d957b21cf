package com.talrivan.education.niuwa.libwh.function.test;

import android.widget.Button;

import com.lorvavik.client.executor.DispatchFacade;
import com.selnedor.android.common.MainThreadDispatcher;
import com.selnedor.android.library.row.BaseListAdapter;
import com.selnedor.android.util.AppContextHolder;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.row.TeacherEnterRow;
import com.talrivan.education.niuwa.libwh.function.test.row.ThreeStepEnterRow;
import com.talrivan.education.niuwa.libwh.function.test.row.TwoStepEnterRow;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The guided sign-up: each press of next replaces the list with the next step's row (nickname,
 * avatar, subject and grade, the last one relabelling the button), and the press after the last
 * step closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherEnterActivityTest {

    @Test
    public void nextWalksThroughTheStepsThenCloses() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        DispatchFacade.setDispatcher(new MainThreadDispatcher());
        TeacherEnterActivity activity = Robolectric.buildActivity(TeacherEnterActivity.class).create().get();
        BaseListAdapter adapter = (BaseListAdapter) ((RecyclerView) activity.findViewById(R.id.rvMain)).getAdapter();
        Button next = (Button) activity.findViewById(R.id.bt_next);

        assertEquals(1, adapter.getItemCount());
        assertTrue(adapter.getRow(0) instanceof TeacherEnterRow);

        next.performClick();
        assertEquals(1, adapter.getItemCount());
        assertTrue(adapter.getRow(0) instanceof TwoStepEnterRow);

        next.performClick();
        assertEquals(1, adapter.getItemCount());
        assertTrue(adapter.getRow(0) instanceof ThreeStepEnterRow);
        assertEquals("完成", next.getText().toString());
        assertFalse(activity.isFinishing());

        next.performClick();
        assertTrue(activity.isFinishing());
    }
}
