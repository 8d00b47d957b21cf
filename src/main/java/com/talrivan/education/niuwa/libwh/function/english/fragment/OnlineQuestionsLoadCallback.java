/*
 * Receives the comment list loaded for an online-questions fragment. It reads the fragment's
 * refreshLayout, dataHandler, adapter, type and lastOnlineCreateTime, and on success swaps the
 * adapter's rows for the new page.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.education.niuwa.libwh.function.english.row.FilterHeaderRow;

import java.util.List;

/**
 * Handles a comment page load. The refresh spinner stops and load-more is reset whether or not the
 * request succeeds.
 */
class OnlineQuestionsLoadCallback implements Callback<GeneralResponseData<List<CommentData>>> {

    final OnlineQuestionsFragment fragment;

    OnlineQuestionsLoadCallback(OnlineQuestionsFragment onlinequestionsfragment) {
        fragment = onlinequestionsfragment;
    }

    @Override
    public void execute(GeneralResponseData<List<CommentData>> generalresponsedata) {
        fragment.refreshLayout.refreshComplete();
        fragment.refreshLayout.setLoadMoreEnable(true);
        // hasMore is read from dataHandler at callback time, so the handler must have updated it
        // before calling back.
        fragment.refreshLayout.loadMoreComplete(fragment.dataHandler.isHasMore());
        // On failure the rows already shown stay in place.
        if (generalresponsedata.isOperationSuccessful()) {
            fragment.adapter.refresh();
            // For any type other than 0, only the comment rows are added, with no header.
            if (fragment.type == 0) {
                // The filter header is added only for type 0, and it goes in before the data rows
                // so it sits at the top.
                fragment.adapter.getRowList().append(new FilterHeaderRow(fragment.getActivity(), fragment.dataHandler, 500));

            }
            // The body replaces the whole list, because the adapter was cleared just above.
            fragment.adapter.addOnlineQuestions(generalresponsedata.getBody(), fragment.type, fragment.lastOnlineCreateTime);
            // One full notify after all rows are appended, since the list was replaced rather than
            // extended.
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
