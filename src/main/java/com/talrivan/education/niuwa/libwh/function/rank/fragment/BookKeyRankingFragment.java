/*
 * Shows a book-key ranking list with pull-to-refresh, using RankingAdapter. onViewReady reads
 * bookKey, type and showType, builds the list and the refresh layout, and then posts
 * AutoRefreshTask to fire 150 ms later. When a refresh begins, RefreshHandler calls loadRanking,
 * and BookKeyRankingResponseHandler writes the reply into the package-visible adapter,
 * recyclerView and refreshLayout, reading showType as it goes. The views must therefore exist
 * before the delayed task runs or a reply arrives.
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

public class BookKeyRankingFragment extends BaseQuizFragment {
    private String bookKey;
    private int type;
    /**
     * Package-visible because BookKeyRankingResponseHandler passes it to addBookKeyRankings.
     */
    int showType;

    RankingAdapter adapter;
    RecyclerView recyclerView;
    PtrClassicFrameLayout refreshLayout;

    public BookKeyRankingFragment() {
    }

    @Override
    protected int getPageId() {
        return 78;
    }

    /**
     * The arguments travel in a Bundle so that they survive the system re-creating the fragment
     * through the no-argument constructor, and they are read back in onViewReady.
     */
    public static BookKeyRankingFragment newInstance(String bookKey, int type, int showType) {
        BookKeyRankingFragment fragment = new BookKeyRankingFragment();
        Bundle args = new Bundle();
        args.putString("bookKey", bookKey);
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
        MainThread.postDelayed2(new AutoRefreshTask(this), 150);
    }

    private void readArguments() {
        bookKey = getArguments().getString("bookKey");
        type = getArguments().getInt("type", 0);
        // No default is given here, but Bundle.getInt still returns 0 when the key is missing, the
        // same as for type.
        showType = getArguments().getInt("showType");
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
        refreshLayout.setPtrHandler(new RefreshHandler(this));
    }

    final void loadRanking() {
        // Each load creates a new response handler bound to this fragment, so the reply updates
        // this fragment's views.
        EducationClient.getInstance().fetchSubject(bookKey, type, new BookKeyRankingResponseHandler(this));
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected String getStatisticsName() {
        // Gives the statistics label: fixed text for type 0 and type 1, and otherwise the number
        // as text (type 5 gives "5").
        return type == 0 ? "默认" : (type == 1 ? "好友" : (type + ""));
    }
}
