/*
 * Lists the comment actions callers can invoke. In CommentHandler, each session object is
 * registered with the client clock while its request is pending.
 */
package com.talrivan.corefeature.education.handler;

import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.bean.PrizeBean;

public interface CommentOperations {
    void deleteComment(Object session, long cursorid);

    void replyComment(Object session, CommentData data, CommentBean bean);

    /**
     * CommentHandler sends this long as the cursor id of the comment being changed.
     */
    void rewardComment(Object session, String msg, long amount, PrizeBean bean);

    void updateComment(Object session, CommentData data, CommentBean bean);
}
