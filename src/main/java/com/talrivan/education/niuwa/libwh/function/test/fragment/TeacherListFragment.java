/*
 * Shows a pull-to-refresh list of teacher items in which tapping any row opens a teacher detail
 * screen. onViewReady() sets up the RecyclerView and the refresh layout. On first visibility
 * onVisible() posts a delayed auto refresh; on later visibilities it calls loadData() directly if
 * more than 10 s have passed since the last direct load. A pull reaches loadData() through
 * TeacherListPtrHandler, and each load adds one fixed TeacherItemBean and hands the whole list to
 * addTeacherItems().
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
import com.talrivan.education.niuwa.libwh.function.test.bean.TeacherItemBean;

import java.util.ArrayList;
import java.util.List;

public class TeacherListFragment extends BaseQuizFragment {

    RecyclerView recyclerView;
    NiuwaCommonAdapter adapter;
    PtrClassicFrameLayout refreshLayout;
    /**
     * This stays 0 until the else branch in onVisible() runs, because neither the auto refresh nor
     * a pull sets it.
     */
    long lastRefreshTime;
    boolean firstLoad = true;

    private List<TeacherItemBean> teachers = new ArrayList<>();

    public TeacherListFragment() {
        // Required empty public constructor
    }

    public static TeacherListFragment newInstance() {
        TeacherListFragment fragment = new TeacherListFragment();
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
            MainThread.postDelayed2(new TeacherListAutoRefresh(this), 150L);
        } else {
            // Because lastRefreshTime starts at 0, the second visibility always reloads. After
            // that, returning 12 s after a direct load reloads the list, while returning after 5 s
            // does not.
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
        adapter.setOnItemClickListener(new TeacherItemClickListener(this));
        // The click listener is set on the inner adapter, but the RecyclerView is given the
        // PtrWrapperAdapter that wraps it.
        recyclerView.setAdapter(new com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter(adapter));
    }

    private void initRefresh(View view) {
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrLayout);
        adjustViewBounds(refreshLayout, 0, DensityUtils.dp2px(50), 0, 0);
        refreshLayout.setPtrHandler(new TeacherListPtrHandler(this));
    }

    final void loadData() {
        // This ends the refresh state that the handler or the auto refresh started, before the
        // rows are rebuilt.
        refreshLayout.refreshComplete();
        TeacherItemBean i = new TeacherItemBean("头像", "姓名", "1000", "详情", "信息来源");
        // teachers is never cleared, so it grows by one identical bean per load; after three loads
        // all three are passed to addTeacherItems().
        teachers.add(i);
        adapter.refresh();
        adapter.addTeacherItems(teachers);
        adapter.notifyDataSetChanged();
    }

}
