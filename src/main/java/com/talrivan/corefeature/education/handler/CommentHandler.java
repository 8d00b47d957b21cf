/*
 * Keeps a paged list of comments for one target and scope, and sends comment changes through the
 * education client. Each mutating call first notifies the clock with the caller's session. It then
 * submits a request with a listener that holds this handler and that session. The listener removes
 * the session from the clock, changes the inherited items list, and then calls deliverItems or
 * deliverError. Pages are fetched 20 at a time through CommentListListener.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.bean.PrizeBean;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.lorvavik.service.handler.LoadMoreHandler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CommentHandler extends LoadMoreHandler<CommentData> implements CommentOperations {


    /**
     * This class only reads it, through getCursor. The field is package-visible, so other classes
     * in this package can set it.
     */
    String cursor;


    /**
     * Set to true by AddCommentListener after a successful add, and also changed through
     * setLoaded.
     */
    boolean loaded;


    String targetId;

    String scopeId;

    public CommentHandler(String targetId, String scopeId, Callback<GeneralResponseData<List<CommentData>>> callback) {
        super(callback);
        this.targetId = targetId;
        this.scopeId = scopeId;
    }

    public String getCursor() {
        return cursor;
    }

    @Override
    protected Comparator<CommentData> getComparator() {
        // Orders comments newest update time first. AddCommentListener passes this comparator to
        // the merge of a newly added comment.
        return new CommentUpdateTimeComparator(this);
    }

    public void addComment(Object session, String str, PrizeBean prizeBean) {
        ClientContext.getInstance().getClock().notifyListeners(session);
        // Sent with cursor id 0 and an AddCommentListener, which merges the returned comment into
        // the list. The prize bean is not used.
        EducationClient.getInstance().submitHomework(str, 0L, targetId, scopeId, new AddCommentListener(this, session));
    }

    @Override
    public void rewardComment(Object session, String str, long cursorid, PrizeBean prizeBean) {
        ClientContext.getInstance().getClock().notifyListeners(session);
        // Sends the same request as addComment but with the given cursor id. Its
        // UpdateCommentListener edits the matching entry in place instead of adding a new one.
        EducationClient.getInstance().submitHomework(str, cursorid, targetId, scopeId, new UpdateCommentListener(this, session));
    }

    /**
     * The body is empty: no request is sent, the clock is not notified, and nothing is delivered.
     */
    @Override
    public void replyComment(Object session, CommentData comment, CommentBean reply) {

    }

    public boolean getLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public void deleteComment(Object session, long cursorid) {
        ClientContext.getInstance().getClock().notifyListeners(session);
        // DeleteCommentListener handles the reply by calling applyCommentResponse with cursor id
        // 0.
        EducationClient.getInstance().submitRecord(cursorid, targetId, scopeId, new DeleteCommentListener(this, session));
    }

    @Override
    public void updateComment(Object session, CommentData comment, CommentBean reply) {
        ClientContext.getInstance().getClock().notifyListeners(session);
        EducationClient.getInstance().submitReply(comment, reply, new ModifyCommentListener(this, session, comment));
    }

    /**
     * Shared by DeleteCommentListener and ModifyCommentListener. When the body holds no comment,
     * it removes the first item whose cursor id equals the argument. Otherwise it copies msg and
     * smsg into the item with the returned comment's cursor id and reparses that item. At most one
     * item changes, and the list is delivered even when nothing matched.
     */
    void applyCommentResponse(EducationResponse.CommentResponseData responsedata, long cursorid) {
        if (responsedata.isOperationSuccessful()) {
            CommentData comment = responsedata.getBody().getComment();
            if (items == null) {
                items = new ArrayList<CommentData>();
            }
            for(CommentData it : items) {
                // no comment in the response: the one with the given cursor id was removed
                if (comment == null) {
                    if (it.getCursorid() == cursorid) {
                        // The break right after the removal stops the for-each iterator from
                        // advancing over a list that has just been modified, which standard Java
                        // lists reject.
                        items.remove(it);
                        break;
                    }
                } else {
                    if (it.getCursorid() == comment.getCursorid()) {
                        it.setMsg(comment.getMsg());
                        it.setSmsg(comment.getSmsg());
                        it.reParse();
                        break;
                    }
                }
            }
            deliverItems();
        } else {
            deliverError(responsedata.getErrorCode(), responsedata.getErrorDesc());
        }
    }

    @Override
    protected void requestPage(int toReslove, Callback<List<CommentData>> callback) {
        // The page index is passed through unchanged with a page size of 20. CommentListListener
        // receives the paging callback.
        EducationClient.getInstance().submitAnswerRecord(targetId, scopeId, toReslove, 20, new CommentListListener(this, callback));
    }

}
