/*
 * Returns the typed reply to the caller and closes the screen.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.content.Intent;
import android.view.View;

import com.lorvavik.util.CommonUtil;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.corefeature.education.handler.TrackManager;

class ReplySubmitClickListener
        implements View.OnClickListener {
    final CommentPublishReplyActivity activity;

    ReplySubmitClickListener(CommentPublishReplyActivity paramCommentPublishReplyActivity) {
        activity = paramCommentPublishReplyActivity;
    }

    @Override
    public void onClick(View paramView) {
        // The click is tracked before validation, so empty submissions are counted too.
        TrackManager.getInstance().trackClick("点击发送");
        Intent localIntent = activity.getIntent();
        String str = activity.publishEditText.getText().toString();
        // Blank text is rejected only after trimming, yet the stored text keeps its original
        // spacing. For example, "  hi " is sent as "  hi ".
        if (CommonUtil.isEmptyObject(str.trim())) {
            ErrorDisplayUtils.showToast("您输入的回复内容为空");
            return;
        }
        // The launching intent is reused as the result, so its original extras travel back along
        // with the text and cursor id.
        localIntent.putExtra("editText", str);
        localIntent.putExtra("cursorid", activity.replyCursorId);
        // The result code 1 is what the caller receives for a sent reply.
        activity.setResult(1, localIntent);
        activity.finish();
    }
}
