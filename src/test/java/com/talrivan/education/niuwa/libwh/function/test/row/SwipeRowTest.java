/*
 * Builds one SwipeRow's view with createView and binds it at position 3 with getView, outside any
 * list. It checks that only the right-hand menu view holds an item, and that clicking that item
 * calls the swipe listener. The listener must receive the bound item and the row's string, so the
 * array it fills has to hold the view's tag, position 3 and "测试侧滑3".
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import com.selnedor.android.util.AppContextHolder;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.view.swipe.OnSwipeListener;
import com.talrivan.education.niuwa.libwh.function.test.view.swipe.SwipeItem;
import com.talrivan.education.niuwa.libwh.function.test.view.swipe.SwipeMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A swipe row builds its content and only the menus its builder fills (here a right-hand
 * "删除"); tapping that item reports the row's item and data to the swipe listener.
 */
@RunWith(RobolectricTestRunner.class)
public class SwipeRowTest {

    @Test
    public void rightMenuDeleteReportsTheRow() {
        // The application sets this at startup; the menu sizes are converted from dp through it.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        SwipeRow row = new SwipeRow(RuntimeEnvironment.getApplication(), "测试侧滑3", 1);
        // Slot 0 receives the SwipeItem and slot 1 the data; an anonymous class can only write to
        // final locals through an array.
        final Object[] removed = new Object[2];
        row.setSwipeListener(new OnSwipeListener<String>() {
            @Override
            public void onSwipeRemoved(SwipeItem item, String data) {
                removed[0] = item;
                removed[1] = data;
            }
        });
        View view = row.createView(null, 1);
        // Binding at position 3 rather than the creation argument 1 shows that the reported
        // position comes from getView.
        row.getView(3, view, null);

        SwipeMenuView left = (SwipeMenuView) view.findViewById(R.id.swipe_left);
        SwipeMenuView right = (SwipeMenuView) view.findViewById(R.id.swipe_right);
        // The left menu exists in the layout but its builder adds nothing to it.
        assertEquals(0, left.getChildCount());
        assertEquals(1, right.getChildCount());
        assertEquals("删除", ((TextView) right.getChildAt(0)).getText().toString());

        right.getChildAt(0).performClick();
        // The reported item is the very object stored as the view's tag, not a copy.
        assertSame(view.getTag(), removed[0]);
        assertEquals(3, ((SwipeItem) removed[0]).getPosition());
        assertEquals("测试侧滑3", removed[1]);
    }
}
