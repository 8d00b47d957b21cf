/*
 * Shows a pull-to-refresh list of comments of one type, loaded by CommentListLoader. The type and
 * a timestamp come from newInstance's arguments. onViewReady builds the RecyclerView, then the
 * loader and refresh layout, which route pull-to-refresh to refresh and load-more to loadMore.
 * Loaded results arrive through OnlineQuestionsLoadCallback, and comment events through
 * CommentEventHandler, which either redraws at once or sets needRefresh. The first time the
 * fragment becomes visible, one automatic refresh is posted.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter;
import com.talrivan.corefeature.education.handler.CommentListLoader;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.scorestatics.BaseQuizFragment;

public class OnlineQuestionsFragment extends BaseQuizFragment {
    NiuwaCommonAdapter adapter;
    CommentListLoader dataHandler;
    boolean initialRefreshPosted;
    long lastOnlineCreateTime;
    boolean needRefresh;
    RecyclerView recyclerView;
    PtrClassicFrameLayout refreshLayout;
    int type;

    @Override
    protected int getPageId() {
        return 105;
    }

    public static OnlineQuestionsFragment newInstance(int type, long lastOnlineQuestionViewCreatetime) {
        // Arguments are stored in a Bundle so they survive fragment recreation; onViewReady reads
        // them back.
        OnlineQuestionsFragment fragment = new OnlineQuestionsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("lastOnlineQuestionViewCreatetime", lastOnlineQuestionViewCreatetime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_loadmore;
    }

    @Override
    protected void onViewReady() {
        this.type = getArguments().getInt("type");
        this.lastOnlineCreateTime = getArguments().getLong("lastOnlineQuestionViewCreatetime");
        // CommentEventHandler writes into adapter, so initRecyclerView runs before the loader and
        // refresh layout are set up.
        initRecyclerView();
        initPtrLayout();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // initialRefreshPosted makes the automatic refresh happen only on the first visibility;
        // later visits only redraw.
        if (!this.initialRefreshPosted) {
            this.initialRefreshPosted = true;
            MainThread.postDelayed2(new StopRefreshRunnable(this), 150L);
        }
        // Redraws on every visibility, which also applies updates that CommentEventHandler
        // deferred while the fragment was hidden.
        this.adapter.notifyDataSetChanged();
        this.recyclerView.scrollBy(0, 1);
    }

    private void initRecyclerView() {
        this.recyclerView = (RecyclerView) findView(R.id.rvMain);
        this.recyclerView.setPadding(0, 0, 0, 0);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        this.adapter = new NiuwaCommonAdapter(getHostActivity());
        // Row data lives in adapter, while the RecyclerView holds only the wrapper around it.
        this.recyclerView.setAdapter(new PtrWrapperAdapter(this.adapter));
    }

    private void initPtrLayout() {
        this.dataHandler = new CommentListLoader(getHostActivity(), this.type, new OnlineQuestionsLoadCallback(this));
        this.refreshLayout = (PtrClassicFrameLayout) findView(R.id.ptrLayout);
        this.refreshLayout.setPtrHandler(new PullRefreshHandler(this));
        this.refreshLayout.setOnLoadMoreListener(new LoadMoreHandler(this));
    }

    @Override
    protected Object createSystemEventListener() {
        return new CommentEventHandler(this);
    }

    @Override
    protected String getStatisticsName() {
        // Gives a statistics suffix for types 0, 4 and 3; any other type yields null.
        if (this.type == 0) {
            return ":\u6240\u6709";
        }
        if (this.type == 4) {
            return ":\u6211\u7684";
        }
        if (this.type == 3) {
            return ":\u597d\u53cb";
        }
        return null;
    }
}
