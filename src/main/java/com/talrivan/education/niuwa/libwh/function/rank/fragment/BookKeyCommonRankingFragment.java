/*
 * Shows a book-key ranking list with pull-to-refresh, filled through NiuwaCommonAdapter.
 * onViewReady reads bookKey and type, builds the list and the refresh layout, and then posts
 * CommonAutoRefreshTask to fire 150 ms later. When a refresh begins, CommonRefreshHandler calls
 * loadRanking. The reply goes to BookKeyCommonResponseHandler, which writes into the
 * package-visible adapter, recyclerView and refreshLayout. Those views must therefore be built
 * before the delayed task runs or any reply arrives.
 */
package com.talrivan.education.niuwa.libwh.function.rank.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.scorestatics.BaseQuizFragment;

public class BookKeyCommonRankingFragment extends BaseQuizFragment {
    private String bookKey;
    private int type;

    NiuwaCommonAdapter adapter;
    RecyclerView recyclerView;
    PtrClassicFrameLayout refreshLayout;

    public BookKeyCommonRankingFragment() {
    }

    @Override
    protected int getPageId() {
        return 79;
    }

    /**
     * The arguments travel in a Bundle and are read back in onViewReady. This is what lets a
     * fragment re-created by the system through the no-argument constructor recover them.
     */
    public static BookKeyCommonRankingFragment newInstance(String bookKey, int type) {
        BookKeyCommonRankingFragment fragment = new BookKeyCommonRankingFragment();
        Bundle args = new Bundle();
        args.putString("bookKey", bookKey);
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
        initRecyclerView();
        initRefreshLayout();

        // 延迟一小段时间后自动刷新
        MainThread.postDelayed2(new CommonAutoRefreshTask(this), 150);
    }

    private void readArguments() {
        bookKey = getArguments().getString("bookKey");
        // The type defaults to 0 when it is absent.
        type = getArguments().getInt("type", 0);
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findView(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new NiuwaCommonAdapter(getActivity());
        // The list shows the adapter wrapped in PtrWrapperAdapter, while the response handler
        // updates and notifies the inner NiuwaCommonAdapter.
        recyclerView.setAdapter(new com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter(adapter));
    }

    private void initRefreshLayout() {
        refreshLayout = (PtrClassicFrameLayout) findView(R.id.ptrLayout);
        refreshLayout.setPtrHandler(new CommonRefreshHandler(this));
    }

    final void loadRanking() {
        // Each load creates a new response handler bound to this fragment, so the reply is written
        // into this fragment's fields.
        EducationClient.getInstance().fetchSubject(bookKey, type, new BookKeyCommonResponseHandler(this));
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected String getStatisticsName() {
        // Gives the statistics label: fixed text for type 0 and type 1, and otherwise the number
        // as text (type 2 gives "2").
        return type == 0 ? "默认" : (type == 1 ? "好友" : (type + ""));
    }
}
