/*
 * Shows messages in a pull-to-refresh, load-more list. onCreate builds the list, then a
 * MessageListLoader whose callback refills the adapter, and posts MessageRefreshRunnable after 150
 * ms. Every onResume also posts MessageSyncRunnable through DispatchFacade. Pull and load-more
 * gestures are routed to handler classes that receive this activity.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.handler.MessageListLoader;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.List;

public class MessageListActivity extends EducationActivity {
    RecyclerView recyclerView;
    NiuwaCommonAdapter adapter;

    PtrClassicFrameLayout ptrLayout;

    MessageListLoader messageHandler;

    @Override
    protected int setupActionButton() {
        return 52;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_loadmore);
        setTitleText("消息列表");
        // initRecyclerView must run first, because the loader's callback writes to the adapter it
        // creates. ptrLayout is assigned inside initPtrLayout.
        initRecyclerView();
        initPtrLayout();
        MainThread.postDelayed2(new MessageRefreshRunnable(this), 150L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one right after onCreate, so it is not
        // limited to returning to the screen.
        DispatchFacade.post(new MessageSyncRunnable(this));
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) this.findView(R.id.rvMain);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.asBaseActivity()));
        adapter = new NiuwaCommonAdapter(this.asBaseActivity());
        com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter wrapperAdapter = new com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
    }

    private void initPtrLayout() {
        // messageHandler is read inside its own callback, so the callback relies on being invoked
        // after this assignment completes.
        messageHandler = new MessageListLoader(new Callback<GeneralResponseData<List<Table_message>>>() {
            @Override
            public void execute(GeneralResponseData<List<Table_message>> dataResponse) {
                // Both indicators are stopped whether or not the request succeeded. Load-more is
                // then set from the loader's isHasMore().
                ptrLayout.refreshComplete();
                ptrLayout.setLoadMoreEnable(true);
                ptrLayout.loadMoreComplete(messageHandler.isHasMore());
                if (dataResponse.isOperationSuccessful()) {
                    // On success the adapter is refreshed and filled with the returned messages.
                    // No scroll adjustment is made, unlike the comment screens.
                    adapter.refresh();
                    adapter.addMessages(dataResponse.getBody());
                    adapter.notifyDataSetChanged();
                } else {
                    ErrorDisplayUtils.showError(dataResponse);
                }
            }
        });

        ptrLayout = (PtrClassicFrameLayout) this.findView(R.id.ptrLayout);
        ptrLayout.setPtrHandler(new MessageListRefreshHandler(this));
        ptrLayout.setOnLoadMoreListener(new MessageListLoadMoreHandler(this));
    }

    /**
     * Asks the loader to reload. The outcome arrives in the callback built in initPtrLayout.
     */
    final void refresh() {
        messageHandler.refresh();
    }

}
