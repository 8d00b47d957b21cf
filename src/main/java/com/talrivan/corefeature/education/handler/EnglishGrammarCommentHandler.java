/*
 * Loads and manages the comment list for the one grammar question held in grammarBean. Pages of 20
 * come from submitGrammarResult through CommentListCallback. Every loaded or updated list goes
 * through mergeComments. That method keeps only comments with a nonzero cursorid and stamps the
 * user's own comment with the current result and time so it sorts first. If the user has no
 * comment, it adds a local placeholder with cursorid 0. Prize and delete calls register the
 * context with the clock first; their callbacks then rewrite items and deliver.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.UserSession;
import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.service.handler.LoadMoreHandler;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentBookKeyBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.bean.PrizeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 英语语法题的评论加载
 *
 */
public class EnglishGrammarCommentHandler  extends LoadMoreHandler<CommentData> implements CommentOperations{


    /**
     * The question whose comments are shown. Its result, table key and uuid feed the requests and
     * the placeholder.
     */
    EnglishGrammarBean grammarBean;
    public EnglishGrammarCommentHandler(EnglishGrammarBean grammarBean, Callback<GeneralResponseData<List<CommentData>>> afterLoad) {
        super(afterLoad);
        this.grammarBean = grammarBean;
    }


    /**
     * Updatetime descending; mergeComments sorts with it and CommentAddCallback unions with it.
     */
    @Override
    protected Comparator<CommentData> getComparator() {
        return new CommentUpdatetimeComparator(this);
    }

    /**
     * Submits with uid 0. CommentAddCallback merges the returned comment, sets hasMore2 to true
     * and delivers.
     */
    public void submitWithPrize(final Object context, String bookKey, PrizeBean prize) {
            ClientContext.getInstance().getClock().notifyListeners(context);
            EducationClient.getInstance().submitGrammarPrize(grammarBean, bookKey, prize, 0L, new CommentAddCallback(this,context));
    }


    @Override
    public void rewardComment(Object context, String bookKey, long uid, PrizeBean prize) {
        // A zero uid adds a comment through submitWithPrize. A non-zero uid relays the prize, and
        // CommentUpdateCallback replaces the matching comment by cursorid.
        if (uid == 0L) {
            submitWithPrize(context, bookKey, prize);
        } else {
            ClientContext.getInstance().getClock().notifyListeners(context);
            EducationClient.getInstance().submitGrammarPrize(grammarBean, bookKey, prize, uid, new CommentUpdateCallback(this,context));
        }
    }


    @Override
    public void replyComment(Object context, CommentData commentData, CommentBean comment) {
    }

    /**
     * Reports hasMore2, not the base hasMore that CommentListCallback sets. CommentAddCallback
     * sets hasMore2 to true after a successful submission.
     */
    public boolean getHasMore() {
        return hasMore2;
    }

    boolean hasMore2;
    public void setHasMore2(boolean hasMore) {
        this.hasMore2 = hasMore;
    }


    @Override
    public void deleteComment(Object context, long commentId) {
        ClientContext.getInstance().getClock().notifyListeners(context);
        // CommentUpdateSilentCallback applies the result and does not clear the "操作成功" clock key.
        EducationClient.getInstance().submitRecordByName(grammarBean.tableKey(), commentId, new CommentUpdateSilentCallback(this,context));
    }

    @Override
    public void updateComment(Object context, CommentData commentData, CommentBean comment) {
    }


    @Override
    protected void requestPage(int page, Callback<List<CommentData>> afterSubmit) {
        fetchComments(page, afterSubmit);
    }

    private void fetchComments(int page, Callback<List<CommentData>> afterSubmit) {
        // The page size of 20 matches the full-page threshold in CommentListCallback; changing one
        // without the other makes hasMore wrong.
        EducationClient.getInstance().submitGrammarResult(grammarBean, page, 20, new CommentListCallback(this,afterSubmit));
    }

    /**
     * Info from the last page received, set by CommentListCallback.
     */
    String pageInfo;
    List<CommentData> mergeComments(List<CommentData> comments) {
        // A null list is treated as empty, which still yields a placeholder.
        if (comments == null) {
            comments = new ArrayList<CommentData>();
        }
        List<CommentData> result = new ArrayList<CommentData>();
        boolean updated = false;
        for (CommentData d : comments) {
            // Dropping cursorid 0 removes any placeholder from an earlier merge, so at most one
            // placeholder survives each merge.
            if(d.getCursorid() != 0L) {
                // The user's own comment takes the question's current result on both its question
                // and its book key. Its updatetime becomes now, so the descending sort puts it
                // ahead of every older server time.
                if (d.owner()) {
                    d.commentBookKeyBean().getQuestion().setResult(grammarBean.getResult());
                    d.commentBookKeyBean().setResult(grammarBean.getResult());
                    d.setUpdatetime(System.currentTimeMillis()); //保证新增加的在第一条位置
                    updated = true;
                }
                result.add(d);
            }
        }
        // The user has no comment, so a local placeholder is built with cursorid 0 and count 0,
        // which the next merge drops again.
        if (!updated) {
            CommentData d = new CommentData();
            d.setTableKey(null);
            d.setUpdatetime(System.currentTimeMillis());
            d.setCursorid(0L);
            d.setCount(0);
            // Uses the session uid parsed as a long, or 0 when it does not parse.
            d.setUid(CommonUtil.parseLongOrDefault(UserSession.getInstance().getUid(), 0L));
            d.setUnitkey(grammarBean.realUuid());
            CommentBookKeyBean commentBookKeyBean = new CommentBookKeyBean();
            // Takes the first configured grammar comment prize with get(0), so that list must not
            // be empty.
            commentBookKeyBean.setAddedPrize(UserDataManager.getInstance().getGlobalConfig().getEnglishGrammarCommentPrizes().get(0));
            commentBookKeyBean.setResult(grammarBean.getResult());
            commentBookKeyBean.setQuestion(grammarBean);
            // The book key JSON of prize, result and question is encrypted before it is stored.
            d.setBookkey(CryptoHelper.encryptText(JsonUtil.toJson(commentBookKeyBean)));
            // One CommentBean with row 1 and null text, holding the user's nickname and portrait.
            // It is serialized as a one-element JSON list and encrypted, and the same cipher text
            // goes into both smsg and msg.
            CommentBean c = new CommentBean();
            c.setUid(d.getUid());
            c.setRow(1);
            c.setText(null);
            c.setNickname(UserSession.getInstance().getDisplayName());
            c.setPortrait(UserDataManager.getInstance().getPortraitInfo());
            String msg = CryptoHelper.encryptText(JsonUtil.toJson(Arrays.asList(c)));
            d.setSmsg(msg);
            d.setMsg(msg);
            result.add(d);
        }
        // The placeholder's stamp of now puts it on top, as does a restamped own comment.
        Collections.sort(result, getComparator());
        return result;
    }
}
