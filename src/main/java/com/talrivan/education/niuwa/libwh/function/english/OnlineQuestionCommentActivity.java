/*
 * Shows the comment thread for one question in a pull-to-refresh list. onCreate reads the
 * CommentData extra; when its uid is 0 it shows a progress dialog and calls submitRecordByName
 * with the table key and cursor id, passing the reply to a callback. Otherwise it stores a view
 * stamp locally, builds the comment handler and refreshes it. Each successful handler response
 * rebuilds the adapter rows, and failures are shown through ErrorDisplayUtils.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.handler.CommentEditHandler;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.List;

public class OnlineQuestionCommentActivity extends EducationActivity {

    RecyclerView recyclerView;
    NiuwaCommonAdapter commentAdapter;
    PtrClassicFrameLayout refreshLayout;

    CommentData commentData;
    CommentEditHandler commentHandler;

    @Override
    protected int setupActionButton() {
        return 94;
    }

    /**
     * The context must be an Activity because it is cast for startActivityForResult; the comment
     * data travels as the extra data.
     */
    public static void start(Context context, CommentData commentData, int requestCode) {
        Intent intent = new Intent(context, OnlineQuestionCommentActivity.class);
        intent.putExtra("data", commentData);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_loadmore);
        // readExtras must run first because the uid check and every later step read commentData.
        this.readExtras();
        setupToolbar();
        setupRecyclerView();
        // With uid 0, initCommentHandler and loadComments are not called on this path, so
        // commentHandler and refreshLayout stay unset until other code sets them up.
        if (commentData.getUid() == 0) {
            ProgressDialogManager.show(this.asBaseActivity());
            EducationClient.getInstance().submitRecordByName(commentData.getTableKey(), commentData.getCursorid(), new OnlineQuestionCommentCallback(this));
        } else {
            StorageManager.getInstance().getCommentTable().saveOnlineQuestionView(commentData, commentData.getUpdatetime());
            initCommentHandler();
            this.loadComments();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void readExtras() {
        commentData = (CommentData) this.getIntent().getSerializableExtra("data");
        // The tracking line is written only when the comment's key bean has a question; its fields
        // are joined with slashes and end in a br tag.
        final EnglishGrammarBean englishGrammarBean = commentData.commentBookKeyBean().getQuestion();
        if (englishGrammarBean != null) {
            TrackManager.getInstance().trackDeviceInfo(
                    EducationDataQuery.getInstance().describeTitle(((TrainHelper.KeyBuilder) null).englishGrammarTypeKey(englishGrammarBean))
                            + "/" + englishGrammarBean.get_id() + "/" + englishGrammarBean.getCourse() + "/" + englishGrammarBean.getBookid()
                            + "/" + englishGrammarBean.getUnitid() + "/" + englishGrammarBean.getUnitidOrder() + "/" + englishGrammarBean.getUuid() + "<br/>");
        }
    }

    protected void setupToolbar() {
        this.getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
        this.getNavigationBar().getRedLine().setVisibility(View.GONE);
        this.getBackButton().setImage(R.drawable.icon_home);
        this.adjustView(this.getBackButton().getImageView(), DensityUtils.dipToPx(30), DensityUtils.dipToPx(30));
        this.getBackButton().setAlpha(0.1f);

        // The navigation bar must leave the root layout before being added to container2, because
        // a view can have only one parent.
        getRootLayout().removeView(this.getNavigationBar());
        this.getContainer2().addView(this.getNavigationBar());
    }

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) this.findView(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(this.asBaseActivity()));
        commentAdapter = new NiuwaCommonAdapter(this.asBaseActivity());
        // The adapter is wrapped in PtrWrapperAdapter; rows are added to and refreshed on
        // commentAdapter itself.
        recyclerView.setAdapter(new com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter(commentAdapter));
    }

    final void initCommentHandler() {
        // 评论的数据
        commentHandler = new CommentEditHandler(commentData, new Callback<GeneralResponseData<List<CommentData>>>() {
            @Override
            public void execute(GeneralResponseData<List<CommentData>> response) {
                if (response.isOperationSuccessful()) {
                    // 清除掉评论
                    commentAdapter.refresh();
                    // 添加评论
                    commentAdapter.addCommentRowsWithView(response.getBody(), commentHandler, recyclerView);
                    commentAdapter.notifyDataSetChanged();
                    // The updated flag is cleared here, so only the first response after an update
                    // jumps back to the top; other responses scroll by one pixel.
                    if (commentHandler.getUpdated()) {
                        commentHandler.setUpdated(false);
                        recyclerView.scrollToPosition(0);
                    } else {
                        recyclerView.scrollBy(0, 1);
                    }
                } else {
                    ErrorDisplayUtils.showError(response);
                }
            }
        });

        // The refresh layout is wired only here, and load-more is switched off so only
        // pull-to-refresh applies.
        refreshLayout = (PtrClassicFrameLayout) this.findView(R.id.ptrLayout);
        refreshLayout.setPtrHandler(new OnlineQuestionCommentRefreshHandler(this));
        refreshLayout.setLoadMoreEnable(false);
    }

    /**
     * Requires initCommentHandler to have run, since it calls refresh on commentHandler.
     */
    final void loadComments() {
        commentHandler.refresh();
    }

}
