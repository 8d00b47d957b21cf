/*
 * Shows a cup ranking list selected by type, with loading tied to visibility. The first onVisible
 * posts CupAutoRefreshTask 150 ms later. Each later onVisible loads directly, but only when more
 * than 10 seconds have passed since lastRefreshTime. When a refresh begins, CupRefreshHandler
 * calls loadRanking, and CupRankingResponseHandler writes the reply into the adapter, reading type
 * and refreshLayout along the way.
 */
package com.talrivan.education.niuwa.libwh.function.rank.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.rank.adapter.CupRankingAdapter;
import com.draralia.module.common.scorestatics.BaseQuizFragment;

public class CupRankingFragment extends BaseQuizFragment {
    /**
     * Package-visible because the response handler passes it to addMyRank and uses it to decide
     * whether to add a divider.
     */
    int type;

    CupRankingAdapter adapter;
    private RecyclerView recyclerView;
    PtrClassicFrameLayout refreshLayout;

    /**
     * Stamped only on the repeat-visibility path, not by the first auto-refresh or by pulls. It
     * starts at 0, so the first repeat visit always passes the 10-second check.
     */
    private long lastRefreshTime;
    /**
     * True until the first onVisible, which uses the delayed auto-refresh instead of a direct
     * load.
     */
    private boolean firstLoad = true;

    public CupRankingFragment() {
    }

    public static CupRankingFragment newInstance(int type) {
        CupRankingFragment fragment = new CupRankingFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_loadmore;
    }

    @Override
    protected void onViewReady() {
        readArguments();
        // Views are looked up through getRootView().findViewById rather than findView.
        initRecyclerView(getRootView());
        initRefreshLayout(getRootView());
    }

    private void readArguments() {
        type = getArguments().getInt("type");
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        if (firstLoad) {
            firstLoad = false;

            // 延迟一小段时间后自动刷新
            MainThread.postDelayed2(new CupAutoRefreshTask(this), 150);
        } else {
            // Worked example: if the last stamp was 100000 ms and the fragment becomes visible at
            // 108000, the gap of 8000 ms skips the load. At 111000 the gap is 11000, so it stamps
            // 111000 and loads.
            if (System.currentTimeMillis() - lastRefreshTime > 10 * 1000) {
                lastRefreshTime = System.currentTimeMillis();
                loadRanking();
            }
        }
    }

    private void initRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new CupRankingAdapter(getActivity());
        recyclerView.setAdapter(new com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter(adapter));
    }

    private void initRefreshLayout(View view) {
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrLayout);
        refreshLayout.setPtrHandler(new CupRefreshHandler(this));
    }

    final void loadRanking() {
        // Unlike the key-based fragments, this request is chosen by type alone.
        EducationClient.getInstance().fetchChapter(type, new CupRankingResponseHandler(this));
    }
}
