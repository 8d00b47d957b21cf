/*
 * Shows the thread of a single held comment and runs the actions on it. requestPage never pages:
 * it returns the held comment as a one-item list. Reward, reply and delete first register the
 * context with the clock, then call EducationClient with a callback. Those callbacks later change
 * the shared items list and call deliverItems. A uid-0 prize goes through CommentSubmitCallback,
 * which merges the new comment and sets updated. Replies and relayed prizes come back to
 * handleResponse, which swaps in the comment with the same cursorid.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.service.handler.LoadMoreHandler;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.bean.PrizeBean;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 单条评论数据的评论加载
 *
 */
public class CommentEditHandler extends LoadMoreHandler<CommentData> implements CommentOperations{

    /**
     * The comment whose thread is shown. requestPage reports an error when it is null, and the
     * prize and delete calls read its question and table key.
     */
    CommentData comment ;

    public CommentEditHandler(CommentData comment, Callback<GeneralResponseData<List<CommentData>>> afterLoad) {
        super(afterLoad);
        this.comment = comment;
    }

    /**
     * Newest updatetime first; CommentSubmitCallback merges new comments into items with this
     * order.
     */
    @Override
    protected Comparator<CommentData> getComparator(){
        return new CommentSortComparator(this);
    }

    /**
     * Registers the context with the clock, then submits the prize with uid 0.
     * CommentSubmitCallback merges the returned comment and sets updated.
     */
    public void submitWithPrize(final Object context, String bookKey, PrizeBean prize) {
            ClientContext.getInstance().getClock().notifyListeners(context);
            EducationClient.getInstance().submitGrammarPrize(comment.commentBookKeyBean().getQuestion(), bookKey, prize, 0L, new CommentSubmitCallback(this,context));
    }

    // 用服务器返回的评论替换列表中相同cursorid的评论
    void handleResponse(ResponseData responseData) {
        // The cast comes before the success check, so every response routed here must be a
        // CommentResponseData.
        EducationResponse.CommentResponseData response = (EducationResponse.CommentResponseData) responseData;
        if (responseData.isOperationSuccessful()) {
            CommentData updatedComment = response.getBody().getComment();
            // items is still null if no page has loaded yet. With an empty list the loop below
            // finds nothing and the empty list is delivered.
            if (items == null) {
                items = new ArrayList<CommentData>();
            }
            // i tracks the position. The break right after the remove and add means the for-each
            // iterator is never advanced over the changed list. Cursor ids are compared with ==.
            int i = 0;
            for (CommentData item : items) {
                if (item.getCursorid() == updatedComment.getCursorid()) {
                    items.remove(i);
                    items.add(i, updatedComment);
                    break;
                }
                i++;
            }
            // Delivers even when no cursorid matched, and clears the clock's "操作成功" key only on
            // success.
            deliverItems();
            ClientContext.getInstance().getClock().removeKey("操作成功");
            return;
        }
        deliverError(responseData.getErrorCode(), responseData.getErrorDesc());
    }

    @Override
    public void rewardComment(Object context, String bookKey, long uid, PrizeBean prize) {
        // A uid of 0 takes the submit path, which merges in a new comment. Any other uid relays
        // the prize, and handleResponse then replaces the matching comment.
        if (uid == 0L) {
            submitWithPrize(context, bookKey, prize);
        } else {
            ClientContext.getInstance().getClock().notifyListeners(context);
            EducationClient.getInstance().submitGrammarPrize(comment.commentBookKeyBean().getQuestion(), bookKey, prize, uid, new CommentRelayCallback(this,context));
        }
    }


    @Override
    public void replyComment(Object context, CommentData commentData, CommentBean comment) {
        // The reply result comes back through CommentPostCallback, which also routes to
        // handleResponse.
        ClientContext.getInstance().getClock().notifyListeners(context);
        EducationClient.getInstance().submitComment(commentData, comment, new CommentPostCallback(this,context));
    }

    /**
     * CommentSubmitCallback sets this to true after a successful uid-0 prize submission; otherwise
     * it changes only through setUpdated.
     */
    boolean updated;
    public boolean getUpdated() {
        return updated;
    }
    public void setUpdated(boolean updated) {
        this.updated = updated;
    }


    @Override
    public void deleteComment(Object context, long commentId) {
        ClientContext.getInstance().getClock().notifyListeners(context);
        // Removes the record commentId under this comment's table key; CacheClearingListener
        // receives the result.
        EducationClient.getInstance().submitRecordByName(comment.getTableKey(), commentId, new CacheClearingListener(this,context));
    }

    @Override
    public void updateComment(Object context, CommentData commentData, CommentBean comment) {
    }

    /**
     * Never calls the server. The page number is ignored, the held comment comes back as a
     * one-item list and hasMore is set false.
     */
    @Override
    protected void requestPage(int page, Callback<List<CommentData>> afterSubmit) {
        if (comment != null) {
            ArrayList<CommentData> list = new ArrayList<>(Arrays.asList(comment));
            validateComment(comment);
            setHasMore(false);
            afterSubmit.execute(list);
        } else {
            // Error code 1999 says the comment data is empty; afterSubmit is not called.
            deliverError(1999, "commentData数据为空");
        }
    }


    // 只读取评论数据做判断，不做任何修改
    void validateComment(CommentData data) {
        if (data == null || CommonUtil.isEmptyObject(data.fullCommentList())
                || data.commentBookKeyBean().getQuestion() == null
                || data.commentBookKeyBean().getQuestion().getType() == 3
                || data.commentBookKeyBean().getQuestion().getType() != 4) {
        }
    }

}
