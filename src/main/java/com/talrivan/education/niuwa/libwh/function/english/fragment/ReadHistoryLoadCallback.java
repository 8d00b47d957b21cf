/*
 * Completion callback for a read-history page request. It resets the fragment's refresh layout
 * using historyLoader's hasMore flag, then passes the loaded body to showRecords when the response
 * reports success.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;

import java.util.List;

/**
 * Handles a history page load. The spinner is stopped and hasMore is updated on every result,
 * failed ones included.
 */
class ReadHistoryLoadCallback implements Callback<GeneralResponseData<List<TikuReadBean>>> {

    final ReadHistoryFragment fragment;

    ReadHistoryLoadCallback(ReadHistoryFragment readhistoryfragment) {
        fragment = readhistoryfragment;
    }

    @Override
    public void execute(GeneralResponseData<List<TikuReadBean>> generalresponsedata) {
        fragment.refreshLayout.refreshComplete();
        fragment.refreshLayout.setLoadMoreEnable(true);
        // hasMore comes from historyLoader at callback time, not from the response.
        fragment.refreshLayout.loadMoreComplete(fragment.historyLoader.isHasMore());
        // Records are shown only on success; after a failure the list is left as it was.
        if (generalresponsedata.isOperationSuccessful()) {
            // showRecords gets the body as it is; a null body is not filtered here.
            fragment.showRecords(generalresponsedata.getBody());
        }
    }
}
