/*
 * Saves an edited reply when its button is clicked. The typed text is copied into the comment bean
 * only if it is valid and changed. The bean is then marked normal and handed to
 * CommentOperations.replyComment with the context and comment data.
 */
package com.talrivan.education.niuwa.libwh.utils;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.handler.CommentOperations;

final class SaveCommentClickListener implements View.OnClickListener {
    final EditText input;
    final CommentBean comment;
    final CommentOperations handler;
    final Context context;
    final CommentData commentData;

    SaveCommentClickListener(EditText input, CommentBean comment, CommentOperations handler, Context context, CommentData commentData) {
       this.input = input;
       this.comment = comment;
       this.handler = handler;
       this.context = context;
       this.commentData = commentData;
    }

    @Override
    public void onClick(View view) {
       String text = this.input.getText().toString();
       // Text that fails CommonUtil.isValid, or that equals the current text, leaves the revised
       // text unchanged. The reply is still sent.
       if(CommonUtil.isValid(text) && !text.equals(this.comment.getText())) {
          this.comment.setRevisedText(text);
       }

       // The status is reset before the reply is sent, so replyComment always receives a bean
       // marked STATUS_NORMAL.
       this.comment.setStatus(CommentBean.STATUS_NORMAL);
       this.handler.replyComment(this.context, this.commentData, this.comment);
    }
 }
