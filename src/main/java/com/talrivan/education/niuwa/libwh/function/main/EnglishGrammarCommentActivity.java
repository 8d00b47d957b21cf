/*
 * Shows a pull-to-refresh, load-more discussion list for one EnglishGrammarBean. onCreate reads
 * the bean from the Intent, sets up the title and list, builds an EnglishGrammarCommentHandler
 * whose callback refills the adapter, and posts GrammarCommentRefreshRunnable after 150 ms.
 * Results from a publishing screen carry text, an optional cursor id and a PrizeBean. They are
 * passed to the handler either as a new submission or as a reply.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.bean.PrizeBean;
import com.talrivan.corefeature.education.handler.EnglishGrammarCommentHandler;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.List;

public class EnglishGrammarCommentActivity extends EducationActivity {
    EnglishGrammarBean bean;

    PtrClassicFrameLayout ptrLayout;

    NiuwaCommonAdapter adapter;

    EnglishGrammarCommentHandler grammarHandler;

    RecyclerView recyclerView;

    /**
     * The bean goes in as a Serializable extra, and the context must be an Activity because it is
     * cast for startActivityForResult.
     */
    public static void start(Context context, EnglishGrammarBean bean, int requestCode) {
        Intent intent = new Intent(context, EnglishGrammarCommentActivity.class);
        intent.putExtra("bean", bean);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int setupActionButton() {
        return 110;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_loadmore);
        // The bean must be loaded before refreshIfStale hands it to the handler. The adapter must
        // exist before the handler's callback uses it.
        loadBeanFromIntent();
        initTitleBar();
        initRecyclerView();
        refreshIfStale();
        // Posted after the handler and ptrLayout are assigned; it runs 150 ms later on the main
        // thread.
        MainThread.postDelayed2(new GrammarCommentRefreshRunnable(this), 150L);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadBeanFromIntent() {
        bean = (EnglishGrammarBean) getIntent().getSerializableExtra("bean");
    }

    protected void initTitleBar() {
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        setTitleText("讨论区");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 152 with result code 1 is handled. prizeBean is null when the "prize"
        // extra is absent. A cursor id of -1, also the default, submits a new comment; any other
        // id replies to that comment.
        if (requestCode == 152) {
            if (resultCode == 1) {
                String editText = data.getStringExtra("editText");
                long cursorId = data.getLongExtra("cursorid", -1);
                PrizeBean prizeBean = (PrizeBean) data.getSerializableExtra("prize");
                if (cursorId == -1) {
                    grammarHandler.submitWithPrize(this.asBaseActivity(), editText, prizeBean);
                } else {
                    grammarHandler.rewardComment(this.asBaseActivity(), editText, cursorId, prizeBean);
                }
            }
        }
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) this.findView(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.asBaseActivity()));
        adapter = new NiuwaCommonAdapter(this.asBaseActivity());
        com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter wrapperAdapter = new com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
    }

    /**
     * Despite its name, this performs no staleness check. It only builds the handler and attaches
     * the refresh and load-more listeners to ptrLayout.
     */
    private void refreshIfStale() {
        grammarHandler = new EnglishGrammarCommentHandler(bean, new Callback<GeneralResponseData<List<CommentData>>>() {
            @Override
            public void execute(GeneralResponseData<List<CommentData>> dataResponse) {
                // The indicators are reset on both success and failure. Load-more is set from
                // isHasMore(), and ptrLayout is assigned after the handler is built, so the
                // callback relies on running later.
                ptrLayout.refreshComplete();
                ptrLayout.setLoadMoreEnable(true);
                ptrLayout.loadMoreComplete(grammarHandler.isHasMore());
                if (dataResponse.isOperationSuccessful()) {
                    adapter.refresh();
                    // Unlike the plain comment list, this adapter call also receives the
                    // RecyclerView.
                    adapter.addCommentRowsWithView(dataResponse.getBody(), grammarHandler, recyclerView);
                    adapter.notifyDataSetChanged();
                    // Here getHasMore(), not isHasMore(), decides the scroll. When it is true,
                    // setHasMore2(false) clears it and the list jumps to the top. Otherwise the
                    // list is scrolled by one pixel.
                    if (grammarHandler.getHasMore()) {
                        grammarHandler.setHasMore2(false);
                        recyclerView.scrollToPosition(0);
                    } else {
                        recyclerView.scrollBy(0, 1);
                    }
                } else {
                    ErrorDisplayUtils.showError(dataResponse);
                }
            }
        });
        ptrLayout = (PtrClassicFrameLayout) this.findView(R.id.ptrLayout);
        ptrLayout.setPtrHandler(new GrammarCommentRefreshHandler(this));
        ptrLayout.setOnLoadMoreListener(new GrammarCommentLoadMoreListener(this));
    }

    /**
     * Reloads through the handler, and the result comes back in the callback set in
     * refreshIfStale. The handler must already exist when this is called.
     */
    final void refresh() {
        grammarHandler.refresh();
    }
}
