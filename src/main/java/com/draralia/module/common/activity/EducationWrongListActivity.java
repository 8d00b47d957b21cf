/*
 * Shows the user's wrong-question list in a pull-to-refresh RecyclerView with load-more. onCreate
 * records the current time as the last visit to this list and saves it. It then reads an optional
 * "type" extra (default -1), sets up the title bar, the WrongQuestionPageHandler and the refresh
 * layout, and builds the adapter. Last, it posts a ListRefreshRunnable to the main thread. The
 * handler's callback ends the refresh and load-more states and, on success, replaces the adapter's
 * rows with the response body.
 */
package com.draralia.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.recyclerview.DividerDecoration;
import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter;
import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.handler.WrongQuestionPageHandler;
import com.talrivan.app.R;
import com.draralia.module.common.adapter.LibcoreCommonAdapter;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.List;

/**
 * 我的错题本界面
 */
public class EducationWrongListActivity extends com.draralia.module.common.system_application_module.EducationActivity {
    PtrClassicFrameLayout ptrLayout;
    RecyclerView recyclerView;
    LibcoreCommonAdapter adapter;
    WrongQuestionPageHandler dataHandler;
    /**
     * -1 means the "type" extra was absent; this value also decides whether the title bar shows
     * the more menu.
     */
    int type=-1; // 题目类别

    @Override
    protected int setupActionButton() {
        return 88;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, EducationWrongListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_loadmore);

        //记录查看错题本的时间
        UserDataManager.getInstance().getTipShown().setLastTimeViewWrongListActivity(System.currentTimeMillis());
        // Persists the tip state just changed above, right away, before the rest of the screen is
        // set up.
        UserDataManager.getInstance().saveTipShown();

        readIntentType();
        initTitleBar();
        initPtrLayout();
        refreshIfStale();
        // Even with a zero delay, the runnable is posted rather than run inline. It therefore
        // executes after onCreate returns, when ptrLayout, adapter and dataHandler are all
        // assigned.
        MainThread.postDelayed2(new ListRefreshRunnable(this), 0);
    }

    private void readIntentType() {
        type = getIntent().getIntExtra("type",-1);
    }

    private void initTitleBar() {
        setTitleText("我的错题本");

        getNavigationBar().getRedLine().setVisibility(View.GONE);
        // Only when no type was passed does the action button get the more-menu icon and listener;
        // otherwise the button is left as the base class sets it.
        if (type == -1) {
            getActionButton().setImage(R.drawable.icon_menu_more_transparent);
            adjustView(getActionButton().getImageView(),  DensityUtils.dpToPx(20), DensityUtils.dpToPx(5));
            getActionButton().setOnClickListener(new MoreMenuClickListener(this));
        }
    }
    private void initPtrLayout() {
        // The callback uses ptrLayout and adapter, which are only assigned further down and in
        // refreshIfStale. It must not fire before onCreate has finished.
        dataHandler = new WrongQuestionPageHandler(type, new Callback<GeneralResponseData<List<Table_question_wrong>>>(){
            @Override
            public void execute(GeneralResponseData<List<Table_question_wrong>> listGeneralResponseData) {

                ptrLayout.refreshComplete();
                ptrLayout.setLoadMoreEnable(true);
                // Load-more is re-enabled on every response, then told whether another page exists
                // through dataHandler.isHasMore().
                ptrLayout.loadMoreComplete(dataHandler.isHasMore());

                // On failure the current rows stay. On success the rows are cleared before adding
                // the body, so each response replaces the list, and the body must hold everything
                // that should be shown.
                if (listGeneralResponseData.isOperationSuccessful()) {
                    adapter.getRowList().clear();
                    adapter.addWrongQuestions(listGeneralResponseData.getBody());
                    adapter.notifyDataSetChanged();
                }
            }
        });

        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrLayout);
        ptrLayout.setPtrHandler(new WrongListRefreshHandler(this));
        ptrLayout.setOnLoadMoreListener(new WrongListLoadMoreListener(this));
    }

    /**
     * Despite its name, this only builds the list. The adapter is wrapped in PtrWrapperAdapter,
     * while row changes are made and announced on the inner adapter, as in the callback above.
     */
    private void refreshIfStale() {
        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration());
        adapter = new LibcoreCommonAdapter(this);
        recyclerView.setAdapter(new PtrWrapperAdapter(adapter));
    }
}
