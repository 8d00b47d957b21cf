/*
 * Listens for comment events and writes a returned comment into the matching row of the
 * online-questions adapter. Error and normal responses both run the same handler, so
 * isOperationSuccessful alone decides whether anything changes. A row is found by the comment's
 * uuid. When the activity is resumed the list redraws at once; otherwise needRefresh is set for
 * the activity to act on later.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.datamodel.response.body.CommentBody;
import com.talrivan.education.niuwa.libwh.function.english.row.OnlineQuestionRow;
import com.draralia.module.common.system_event_module.ModuleEventBase;

class CommentResponseCallback extends ModuleEventBase {
    final OnlineQuestionsConfirmActivity activity;
    CommentResponseCallback(OnlineQuestionsConfirmActivity activity) { this.activity = activity; }

    private void handleComment(EducationResponse.CommentResponseData event) {
        if (event.isOperationSuccessful()) {
            CommentBody commentResponse = event.getBody();
            CommentData commentData = commentResponse.getComment();
            if (commentData != null) {
                // If no node has this uuid, or the body holds no comment, nothing is updated and
                // no refresh is requested.
                OnlineQuestionRow row = (OnlineQuestionRow) activity.adapter.getRowList().getNode(commentData.uuid());
                if (row != null) {
                    row.setData(commentData);
                    // refresh now when visible, otherwise defer until the activity comes back
                    if (activity.isResumed()) {
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        activity.needRefresh = true;
                    }
                }
            }
        }
    }

    @Override
    public void onCommentError(EducationResponse.CommentResponseData event) {
        handleComment(event);
    }

    @Override
    public void onCommentResponse(EducationResponse.CommentResponseData event) {
        handleComment(event);
    }
}
