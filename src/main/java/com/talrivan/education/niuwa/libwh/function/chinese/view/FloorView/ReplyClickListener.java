/*
 * Click handler for FloorView's collapsed row that passes its stored Context and the comment
 * data's cursor id to the handler's deleteComment.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view.FloorView;

import android.content.Context;
import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.handler.CommentOperations;

class ReplyClickListener implements View.OnClickListener {

    final FloorView floorView;
    final CommentOperations handler;
    final Context context;
    final CommentData data;

    ReplyClickListener(FloorView floorView, CommentOperations handler, Context context, CommentData data){
        this.floorView = floorView;
        this.handler = handler;
        this.context = context;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; only the data's cursor id is sent.
        handler.deleteComment(context, data.getCursorid());
    }
}
