/*
 * Receives each refresh or load-more result for ChineseCustomListenListFragment and updates its
 * views.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;

import java.util.List;

class ListLoadCallback implements Callback<GeneralResponseData<List<ChineseCustomListenBean>>> {
    final ChineseCustomListenListFragment fragment;

    ListLoadCallback(ChineseCustomListenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute(GeneralResponseData<List<ChineseCustomListenBean>> event) {
        // The refresh and load-more indicators are reset on every result, success or failure.
        // Whether more pages can load is taken from the handler's isHasMore.
        fragment.refreshLayout.refreshComplete();
        fragment.refreshLayout.setLoadMoreEnable(true);
        fragment.refreshLayout.loadMoreComplete(fragment.listHandler.isHasMore());
        if (event.isOperationSuccessful()) {
            // An empty body hides both the list and the refresh layout and shows the empty view,
            // so no further pull to refresh is possible until the views are shown again.
            if (CommonUtil.isEmptyObject(event.getBody())) {
                fragment.listView.setVisibility(View.GONE);
                fragment.refreshLayout.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                // On a non-empty result, rowAdapter.refresh() runs before the new beans are added,
                // and only then is the view notified.
                fragment.rowAdapter.refresh();
                fragment.rowAdapter.addBeans(event.getBody());
                fragment.rowAdapter.notifyDataSetChanged();

                fragment.listView.setVisibility(View.VISIBLE);
                fragment.refreshLayout.setVisibility(View.VISIBLE);
                fragment.emptyView.setVisibility(View.GONE);
            }
        } else {
            // A failed load leaves the current views as they are and only shows the error.
            ErrorDisplayUtils.showError(event);
        }
    }
}
