/*
 * A question list with pull-to-refresh and load-more: a RecyclerView showing a NiuwaCommonAdapter
 * wrapped in a PtrWrapperAdapter, fed by a CommentListHandler. Every handler response ends the
 * refresh, enables load-more and reports whether more data exists; on success it clears the
 * adapter and adds the returned questions, marked against the stored view-create time. The refresh
 * handler, the load-more handler and an OnlineQuestionsConfirmRunnable posted 150 ms after
 * creation are all built with this activity.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.handler.CommentListHandler;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.List;

public class OnlineQuestionsConfirmActivity extends EducationActivity {

    /**
     * When true, the next onResume sets it back to false and redraws the list once.
     */
    boolean needRefresh;

    RecyclerView recyclerView;
    NiuwaCommonAdapter adapter;
    PtrClassicFrameLayout refreshLayout;
    /**
     * Created in initRefresh; the response callback reads isHasMore from it.
     */
    CommentListHandler dataHandler;

    /**
     * The context must be an Activity, because the cast fails otherwise.
     */
    public static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, OnlineQuestionsConfirmActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_loadmore);
        initTitleBar();
        initRecyclerView();
        initRefresh();
        // Posted after the list and the refresh layout exist, and runs 150 ms later instead of
        // inside onCreate.
        MainThread.postDelayed2(new OnlineQuestionsConfirmRunnable(this), 150);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            adapter.notifyDataSetChanged();
        }
    }

    private void initTitleBar() {
        setTitleText("在线答疑");
        getActionButton().setImage(R.drawable.icon_home_plus);
        getActionButton().setOnClickListener(new OnlineQuestionsConfirmMoreMenuClickListener(this));
        getActionButton().setPadding(DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10), 0);
        adjustView(getActionButton().getImageView(), DensityUtils.dp2px(35), DensityUtils.dp2px(35));
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NiuwaCommonAdapter(this);
        // The RecyclerView is given the wrapper, but data changes still go through adapter.
        com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter wrapper = new com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter(adapter);
        recyclerView.setAdapter(wrapper);
    }

    private void initRefresh() {
        // The callback uses refreshLayout, which is assigned later in this method, so no response
        // may arrive before initRefresh returns.
        dataHandler = new CommentListHandler(new Callback<GeneralResponseData<List<CommentData>>>() {
            @Override
            public void execute(GeneralResponseData<List<CommentData>> generalResponseData) {
                // The refresh state is reset on every response, whether it succeeded or failed.
                refreshLayout.refreshComplete();
                refreshLayout.setLoadMoreEnable(true);
                refreshLayout.loadMoreComplete(dataHandler.isHasMore());
                if (generalResponseData.isOperationSuccessful()) {
                    // On success the adapter is cleared and refilled from the response body; a
                    // failure leaves the current list in place.
                    adapter.refresh();
                    adapter.addOnlineQuestions(generalResponseData.getBody(), 4, UserDataManager.getInstance().getTipShown().getLastOnlineQuestionViewCreatetime());
                    adapter.notifyDataSetChanged();
                }
            }
        });

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrLayout);
        refreshLayout.setPtrHandler(new OnlineQuestionsConfirmRefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new OnlineQuestionsConfirmLoadMoreHandler(this));
    }

    @Override
    protected Object createDataListener() {
        // The data listener for this screen is a CommentResponseCallback built with this activity.
        return new CommentResponseCallback(this);
    }
}
