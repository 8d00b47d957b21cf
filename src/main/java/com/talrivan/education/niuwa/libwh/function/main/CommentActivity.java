/*
 * Shows a pull-to-refresh, load-more comment list for one book and unit, and lets the user open a
 * screen to post. start() passes both keys as extras, and onCreate reads them before building the
 * title bar, the list and a CommentHandler whose callback fills the adapter. It then posts
 * CommentRefreshRunnable after 150 ms. Pull and load-more gestures are routed to handler classes
 * that receive this activity. Text returned from the publishing screen goes to the same handler as
 * a new comment or a reply.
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
import com.selnedor.android.util.AudioUtil;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.handler.CommentHandler;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.List;

public class CommentActivity extends EducationActivity {
    PtrClassicFrameLayout ptrLayout;

    NiuwaCommonAdapter adapter;

    CommentHandler commentHandler;

    RecyclerView recyclerView;

    String unitKey;

    String bookKey;

    /**
     * The context is cast to Activity, so callers must pass an Activity. The result comes back to
     * that caller's onActivityResult under requestCode.
     */
    public static void start(Context context, String bookKey, String unitKey, int requestCode) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("bookKey", bookKey);
        intent.putExtra("unitKey", unitKey);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int setupActionButton() {
        return 47;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_loadmore);
        // The order matters: the keys must be read before refreshIfStale passes them to the
        // CommentHandler constructor. The adapter and RecyclerView must exist before the handler's
        // callback can fill them.
        loadIntentExtras();
        initTitleBar();
        initRecyclerView();
        refreshIfStale();
        // The runnable is posted only after the handler and ptrLayout have been assigned, and it
        // runs 150 ms later on the main thread.
        MainThread.postDelayed2(new CommentRefreshRunnable(this), 150L);
        // getStringExtra returns null for a missing key, so each tracking call is skipped when its
        // extra was not supplied.
        if (bookKey != null) {
            TrackManager.getInstance().trackInfoLoad(bookKey);
        }
        if (unitKey != null) {
            TrackManager.getInstance().trackEnterApp(unitKey);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pauses shared audio playback every time this screen comes to the foreground, including
        // the first time.
        AudioUtil.getInstance().pause();
    }

    private void loadIntentExtras() {
        unitKey = getIntent().getStringExtra("unitKey");
        bookKey = getIntent().getStringExtra("bookKey");
    }

    protected void initTitleBar() {
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        setTitleText("讨论区");
        getActionButton().setText("发布新帖");
        getActionButton().setOnClickListener(new NewPostClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 152) {
            if (resultCode == 1) {
                String editText = data.getStringExtra("editText");
                long cursorId = data.getLongExtra("cursorid", -1);
                if (cursorId == -1) {
                    commentHandler.addComment(this.asBaseActivity(), editText, null);
                } else {
                    commentHandler.rewardComment(this.asBaseActivity(), editText, cursorId, null);
                }
            }
        }
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) this.findView(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.asBaseActivity()));
        adapter = new NiuwaCommonAdapter(this.asBaseActivity());
        // The comment adapter is wrapped for the pull-to-refresh list. Later updates are made
        // through the inner adapter field, not the wrapper.
        com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter wrapperAdapter = new com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
    }

    /**
     * Despite its name, this does not check staleness or load anything. It only creates the
     * comment handler and wires ptrLayout to the refresh and load-more listeners.
     */
    private void refreshIfStale() {
        commentHandler = new CommentHandler(bookKey, unitKey, new Callback<GeneralResponseData<List<CommentData>>>() {
            @Override
            public void execute(GeneralResponseData<List<CommentData>> dataResponse) {
                // The indicators are reset before the success check, so a failed request also
                // stops the spinner. Load-more stays enabled according to the handler's
                // isHasMore(). ptrLayout is assigned after the handler is built, so the callback
                // relies on running later.
                ptrLayout.refreshComplete();
                ptrLayout.setLoadMoreEnable(true);
                ptrLayout.loadMoreComplete(commentHandler.isHasMore());
                if (dataResponse.isOperationSuccessful()) {
                    // When CommonUtil.isValid accepts the handler's cursor string, that string
                    // replaces the title text.
                    if (CommonUtil.isValid(commentHandler.getCursor())) {
                        setTitleText(commentHandler.getCursor());
                    }
                    adapter.refresh();
                    adapter.addCommentRows(dataResponse.getBody(), commentHandler);
                    adapter.notifyDataSetChanged();
                    // When the handler's loaded flag is set, it is cleared and the list jumps to
                    // the top. Otherwise the list is only scrolled by one pixel.
                    if (commentHandler.getLoaded()) {
                        commentHandler.setLoaded(false);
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
        ptrLayout.setPtrHandler(new CommentRefreshHandler(this));
        ptrLayout.setOnLoadMoreListener(new CommentLoadMoreListener(this));
    }

    /**
     * Asks the handler to reload; the outcome arrives in the callback created in refreshIfStale.
     * Calling this before refreshIfStale would dereference a null handler.
     */
    final void refresh() {
        commentHandler.refresh();
    }
}
