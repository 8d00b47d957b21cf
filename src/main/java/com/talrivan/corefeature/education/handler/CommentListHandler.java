/*
 * Pages user comments from the education client in pages of 20, with no comparator and with
 * per-page handling in CommentPageCallback.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.service.handler.LoadMoreHandler;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;

import java.util.Comparator;
import java.util.List;

/**
 * Handles paginated loading of user comments.
 */
public class CommentListHandler extends LoadMoreHandler<CommentData> {
    public CommentListHandler(Callback<GeneralResponseData<List<CommentData>>> callback) {
        super(callback);
    }

    @Override
    protected Comparator<CommentData> getComparator() {
        // Returning null supplies no comparator for loaded comments.
        return null;
    }

    /**
     * requestPage passes the page index through unchanged and wraps the caller's callback together
     * with this handler.
     */
    @Override
    protected void requestPage(int page, Callback<List<CommentData>> callback) {
        // Page size 20 must match the threshold CommentPageCallback uses.
        EducationClient.getInstance().fetchPage(page, 20, new CommentPageCallback(CommentListHandler.this, callback));
    }
}
