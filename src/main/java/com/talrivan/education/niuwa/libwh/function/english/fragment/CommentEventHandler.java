/*
 * Receives comment events from the module event system and patches the matching row in
 * OnlineQuestionsFragment's list. Error and normal responses take the same path, so a comment is
 * applied whenever the response reports success, whichever callback delivers it.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.education.niuwa.libwh.function.english.row.OnlineQuestionRow;
import com.draralia.module.common.system_event_module.ModuleEventBase;

class CommentEventHandler extends ModuleEventBase {
    final OnlineQuestionsFragment fragment;

    CommentEventHandler(OnlineQuestionsFragment fragment) { this.fragment = fragment; }

    private void updateComment(EducationResponse.CommentResponseData commentResponseData) {
        if (commentResponseData.isOperationSuccessful()) {
            CommentData comment = commentResponseData.getBody().getComment();
            if (comment != null) {
                // Rows are looked up by the comment's uuid, and a comment with no row in the
                // current list is ignored.
                OnlineQuestionRow row = (OnlineQuestionRow) this.fragment.adapter.getRowList().getNode(comment.uuid());
                if (row != null) {
                    row.setData(comment);
                    // A fragment that is not visible only records needRefresh instead of redrawing
                    // now; onVisible redraws later.
                    if (this.fragment.isVisibleToUser()) {
                        this.fragment.adapter.notifyDataSetChanged();
                    } else {
                        this.fragment.needRefresh = true;
                    }
                }
            }
        }
    }

    @Override
    public void onCommentError(EducationResponse.CommentResponseData commentResponseData) {
        updateComment(commentResponseData);
    }

    @Override
    public void onCommentResponse(EducationResponse.CommentResponseData commentResponseData) {
        updateComment(commentResponseData);
    }
}
