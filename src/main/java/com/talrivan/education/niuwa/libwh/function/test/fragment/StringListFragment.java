/*
 * Shows a pull-to-refresh list of strings in which tapping any row opens a teacher detail screen.
 * onViewReady() sets up the RecyclerView and the refresh layout. On first visibility onVisible()
 * posts a delayed auto refresh; on later visibilities it loads directly if more than 10 s have
 * passed. A pull calls loadData() through StringListPtrHandler, and each load appends one empty
 * string to items and hands the whole list to the adapter again.
 */
package com.talrivan.education.niuwa.libwh.function.test.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.draralia.module.common.scorestatics.BaseQuizFragment;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class StringListFragment extends BaseQuizFragment {
    RecyclerView recyclerView;
    NiuwaCommonAdapter adapter;
    PtrClassicFrameLayout refreshLayout;
    /**
     * This stays 0 until the else branch in onVisible() runs, because neither the auto refresh nor
     * a pull sets it.
     */
    long lastRefreshTime;
    boolean firstLoad = true;

    private List<String> items = new ArrayList<>();

    public StringListFragment() {
    }

    public static StringListFragment newInstance() {
        StringListFragment fragment = new StringListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_loadmore;
    }

    @Override
    protected void onViewReady() {
        initRecyclerView(getRootView());
        initRefresh(getRootView());
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        if (firstLoad) {
            firstLoad = false;
            // The runnable runs 150 ms after this call and needs refreshLayout, which
            // initRefresh() sets during onViewReady().
            MainThread.postDelayed2(new StringListAutoRefresh(this), 150L);
        } else {
            // Because lastRefreshTime is still 0, the second visibility always reloads. After
            // that, showing the page 12 s after a direct load reloads it, while 5 s after does
            // not.
            if (System.currentTimeMillis() - lastRefreshTime > 10000) {
                lastRefreshTime = System.currentTimeMillis();
                loadData();
            }
        }
    }

    private void initRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NiuwaCommonAdapter(getActivity());
        adapter.setOnItemClickListener(new StringListItemClickListener(this));
        // The click listener is set on the inner adapter, but the RecyclerView is given the
        // PtrWrapperAdapter that wraps it.
        recyclerView.setAdapter(new com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter(adapter));
    }

    private void initRefresh(View view) {
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrLayout);
        adjustViewBounds(refreshLayout, 0, DensityUtils.dp2px(50), 0, 0);
        refreshLayout.setPtrHandler(new StringListPtrHandler(this));
    }

    final void loadData() {
        refreshLayout.refreshComplete();
        // items is never cleared, so it grows by one entry per load; after three loads all three
        // empty strings are passed on.
        items.add("");
        adapter.refresh();
        // Strings are handed over with addEmptyRows(), while the teacher list uses addTeacherItems() for its beans.
        adapter.addEmptyRows(items);
        adapter.notifyDataSetChanged();
    }
}
