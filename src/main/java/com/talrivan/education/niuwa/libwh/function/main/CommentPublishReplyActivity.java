/*
 * A compose screen with one text box, used for both a new post and a reply. start() passes the
 * reply cursor id; onCreate reads it, chooses the title from it and wires the send button to
 * ReplySubmitClickListener, which receives this activity.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.R;

public class CommentPublishReplyActivity extends EducationActivity {
    EditText publishEditText;

    long replyCursorId;

    @Override
    protected int setupActionButton() {
        return 57;
    }

    /**
     * The context is cast to Activity. The result is delivered to the caller's onActivityResult
     * under requestCode.
     */
    public static void start(Context context, int requestCode, long replyCursorId) {
        Intent intent = new Intent(context, CommentPublishReplyActivity.class);
        intent.putExtra("cursorid", replyCursorId);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_publish_reply);
        loadIntentExtras();
        initTitleBar();
        initViews();
    }

    private void loadIntentExtras() {
        // A missing extra reads as -1.
        replyCursorId = getIntent().getLongExtra("cursorid", -1);
    }

    protected void initTitleBar() {
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        // Any id of zero or less, such as the -1 default, gets the new-post title instead of the
        // reply title.
        if (replyCursorId > 0) {
            setTitleText("回复");
        } else {
            setTitleText("发布新帖");
        }
        getActionButton().setText("发送");
    }

    private void initViews() {
        publishEditText = (EditText) this.findView(R.id.etPublish);
        getActionButton().setOnClickListener(new ReplySubmitClickListener(this));
    }
}
