/*
 * Drives PtrFrameLayout wrapped around a RecyclerView under Robolectric, using touch sequences,
 * auto refresh and the load-more footer that PtrWrapperAdapter appends after the items. setUp
 * builds a fresh frame for each test. Its handler and listener do nothing but count calls into
 * refreshes and loads, so the assertions read how many refreshes or page loads the frame started.
 * Because the frame is built in code, setUp calls onFinishInflate itself once the header and list
 * are added, and only then installs the handler and listener.
 */
package com.selnedor.android.library.cptr;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter;
import com.selnedor.android.library.cptr.loadmore.OnLoadMoreListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Refresh and load-more states of the pull-to-refresh frame around a RecyclerView.
 */
@RunWith(RobolectricTestRunner.class)
public class PtrFrameLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private PtrFrameLayout frame;
    private PtrWrapperAdapter wrapper;
    /**
     * Incremented by the handler from setUp, once for each refresh the frame begins.
     */
    private int refreshes;
    /**
     * Incremented by the load-more listener, once for each page load the footer triggers.
     */
    private int loads;

    /**
     * Three blank items, so any count the wrapper reports above 3 is its footer.
     */
    static class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count = 3;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    @Before
    public void setUp() {
        frame = new PtrFrameLayout(context);
        frame.setHeaderView(new View(context));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        wrapper = new PtrWrapperAdapter(new ItemsAdapter());
        list.setAdapter(wrapper);
        frame.addView(list);
        // No inflation happens for a frame built in code, so the callback is invoked directly
        // after both children are in place.
        frame.onFinishInflate();
        frame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout f) {
                refreshes++;
            }
        });
        frame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads++;
            }
        });
    }

    private void clickFooter() {
        // The footer is the last position, for example 3 with three items and a footer. A holder
        // is created for its view type and clicked directly, so no layout pass is needed.
        int position = wrapper.getItemCount() - 1;
        RecyclerView.ViewHolder footer = wrapper.onCreateViewHolder(new RecyclerView(context), wrapper.getItemViewType(position));
        footer.itemView.performClick();
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Every event shares one down time and x = 10; only the action and y change between calls.
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    @Test
    public void aTapWhileTheHeaderClosesLetsItClose() {
        View header = new View(context);
        header.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        frame.setHeaderView(header);
        // An exact 300 by 500 size and a layout pass give the 100 px header a real height before
        // the gesture starts.
        frame.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 300, 500);
        // pulled down less than the header, let go, and the list tapped while the header closes
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, 40);
        touch(MotionEvent.ACTION_MOVE, 100);
        touch(MotionEvent.ACTION_UP, 100);
        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_UP, 100);
        // Advances 2 seconds of simulated time in 100 steps of 20 ms. computeScroll is called
        // after each step because no drawing pass runs the scroller here.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            frame.computeScroll();
        }

        // The content back at top 0 with status INIT means the tap during closing did not leave
        // the header stuck partly open.
        assertEquals(0, frame.getContentView().getTop());
        assertEquals(PtrFrameLayout.PTR_STATUS_INIT, frame.getStatus());
    }

    @Test
    public void autoRefreshStartsOneRefreshUntilItCompletes() {
        frame.autoRefresh();
        // This call comes while the first refresh is still running, so it must not start another
        // one.
        frame.autoRefresh();

        assertEquals(1, refreshes);
        assertTrue(frame.isRefreshing());
        frame.refreshComplete();
        assertFalse(frame.isRefreshing());
    }

    @Test
    public void loadMoreFooterLoadsOncePerPageAndStopsAtTheEnd() {
        frame.setLoadMoreEnable(true);
        assertEquals(1, wrapper.getFooterCount());
        assertEquals(4, wrapper.getItemCount());

        clickFooter();
        // This click falls while the first page is still loading, so loads stays at 1.
        clickFooter();
        assertEquals(1, loads);

        // Completing with true lets the footer take the next click. Completing with false ends
        // loading, so the click after it adds nothing.
        frame.loadMoreComplete(true);
        clickFooter();
        assertEquals(2, loads);

        frame.loadMoreComplete(false);
        clickFooter();
        assertEquals(2, loads);
    }

    @Test
    public void disablingLoadMoreRemovesTheFooter() {
        frame.setLoadMoreEnable(true);
        // Turning load-more off takes the footer away again, so the count falls back to the three
        // items.
        frame.setLoadMoreEnable(false);

        assertEquals(0, wrapper.getFooterCount());
        assertEquals(3, wrapper.getItemCount());
    }
}
