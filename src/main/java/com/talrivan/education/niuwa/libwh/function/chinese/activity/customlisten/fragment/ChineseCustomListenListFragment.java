/*
 * Shows a pull-to-refresh, load-more list of custom dictation lists for one Chinese unit, of the
 * kind given by the type argument. onViewReady reads the arguments, looks up the unit and builds a
 * ChineseCustomListenHandler that reports back through ListLoadCallback. It then wires the refresh
 * layout's pull and load-more events to that handler and sets up the list. About 150 ms later,
 * StartRefreshTask triggers the first automatic refresh. ListLoadCallback then fills rowAdapter or
 * switches to the empty view.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.ChineseCustomListenHandler;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.adapter.CustomListenRowAdapter;
import com.draralia.module.common.scorestatics.BaseQuizFragment;

public class ChineseCustomListenListFragment extends BaseQuizFragment {

    RecyclerView listView;
    CustomListenRowAdapter rowAdapter;
    ChineseCustomListenHandler listHandler;
    PtrClassicFrameLayout refreshLayout;
    Table_chinese_unit unit;
    LinearLayout emptyView;
    ImageView addButton;
    int listType;

    @Override
    protected int getPageId() {
        return 61;
    }

    public static ChineseCustomListenListFragment newInstance(int type, Table_chinese_unit unit) {
        ChineseCustomListenListFragment fragment = new ChineseCustomListenListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course", unit.getCourse());
        bundle.putInt("bookid", unit.getBookid());
        bundle.putString("unitid", unit.getUnitid());
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chinese_custom_listen_list;
    }

    @Override
    protected void onViewReady() {
        loadArgs();
        initHandler();
        initListView();

        // The first refresh is delayed until after initHandler and initListView have created the
        // fields that StartRefreshTask and ListLoadCallback read.
        MainThread.postDelayed2(new StartRefreshTask(this), 150);
    }

    private void loadArgs() {
        String course = getArguments().getString("course");
        int bookId = getArguments().getInt("bookid", 0);
        String unitId = getArguments().getString("unitid");
        listType = getArguments().getInt("type");
        unit = EducationDataQuery.getInstance().findChineseUnit(course, bookId, unitId);
    }

    private void initListView() {
        listView = (RecyclerView) findView(R.id.rvMain);
        listView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        rowAdapter = new CustomListenRowAdapter(getActivity());
        // The row adapter is wrapped for the pull-to-refresh library, but ListLoadCallback still
        // updates rowAdapter directly.
        final PtrWrapperAdapter adapter = new PtrWrapperAdapter(rowAdapter);
        listView.setAdapter(adapter);

        emptyView = (LinearLayout) findView(R.id.ll_null);
        addButton = (ImageView) findView(R.id.iv_add);
        // The add button sits inside the empty view, which ListLoadCallback shows when a load
        // returns no lists.
        addButton.setOnClickListener(new EmptyAddClickListener(this));
    }

    private void initHandler() {
        listHandler = new ChineseCustomListenHandler(listType, unit, new ListLoadCallback(this));
        refreshLayout = (PtrClassicFrameLayout) findView(R.id.ptrLayout);
        refreshLayout.setPtrHandler(new PtrRefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    final void refreshList() {
        listHandler.refresh();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected String getStatisticsName() {
        // Maps the type to a tracking name. Types 1, 2 and 3 have fixed labels, and any other type
        // is reported as its number, so type 5 gives "5".
        return listType==1?"默认(最新)":listType==2?"最热":listType==3?"好友":""+listType;
    }
}
