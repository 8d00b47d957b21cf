/*
 * Shows a unit-key ranking list with pull-to-refresh, using RankingAdapter. onViewReady reads
 * unitKey, type and showType, builds the list and the refresh layout, and then posts
 * UnitKeyAutoRefreshTask to fire 150 ms later. When a refresh begins, UnitKeyRefreshHandler calls
 * loadRanking, and UnitKeyRankingResponseHandler writes the reply into the package-visible adapter
 * and refreshLayout, using showType. The views must therefore exist before the delayed task runs
 * or a reply arrives.
 */
package com.talrivan.education.niuwa.libwh.function.rank.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.rank.adapter.RankingAdapter;
import com.draralia.module.common.scorestatics.BaseQuizFragment;

public class UnitKeyRankingFragment extends BaseQuizFragment {
    private String unitKey;
    private int type;
    /**
     * Package-visible because UnitKeyRankingResponseHandler passes it to addUnitKeyRankings.
     */
    int showType;

    RankingAdapter adapter;
    private RecyclerView recyclerView;
    PtrClassicFrameLayout refreshLayout;

    public UnitKeyRankingFragment() {
    }

    @Override
    protected int getPageId() {
        return 81;
    }

    /**
     * The arguments travel in a Bundle so that they survive the system re-creating the fragment
     * through the no-argument constructor, and they are read back in onViewReady.
     */
    public static UnitKeyRankingFragment newInstance(String unitKey, int type, int showType) {
        UnitKeyRankingFragment fragment = new UnitKeyRankingFragment();
        Bundle args = new Bundle();
        args.putString("unitKey", unitKey);
        args.putInt("type", type);
        args.putInt("showType", showType);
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
        initRecyclerView();
        initRefreshLayout();

        // 延迟一小段时间后自动刷新
        MainThread.postDelayed2(new UnitKeyAutoRefreshTask(this), 150);
    }

    private void readArguments() {
        unitKey = getArguments().getString("unitKey");
        type = getArguments().getInt("type", 0);
        // Both type and showType fall back to 0 when they are missing from the arguments.
        showType = getArguments().getInt("showType", 0);
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findView(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new RankingAdapter(getActivity());
        // The list shows the adapter wrapped in PtrWrapperAdapter, while the response handler
        // updates and notifies the inner RankingAdapter.
        recyclerView.setAdapter(new com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter(adapter));
    }

    private void initRefreshLayout() {
        refreshLayout = (PtrClassicFrameLayout) findView(R.id.ptrLayout);
        refreshLayout.setPtrHandler(new UnitKeyRefreshHandler(this));
    }

    final void loadRanking() {
        // The request uses fetchQuestionList with this fragment's unitKey and type. Each call
        // binds a new response handler to this fragment.
        EducationClient.getInstance().fetchQuestionList(unitKey, type, new UnitKeyRankingResponseHandler(this));
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected String getStatisticsName() {
        // Gives the statistics label: fixed text for type 0 and type 1, and otherwise the number
        // as text (type 3 gives "3").
        return type == 0 ? "默认" : (type == 1 ? "好友" : (type + ""));
    }
}
