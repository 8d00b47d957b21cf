/*
 * Watches the search text field and swaps between the main and search layouts. Empty text shows
 * the main layout. Any other text is recorded, pushed into the search fragment's parameters and
 * refreshed, and the search layout is shown. Only afterTextChanged does any work.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.handler.TrackManager;

class SearchKeywordWatcher implements TextWatcher {
    final EnglishReciteBookPreTrainActivity activity;

    SearchKeywordWatcher(EnglishReciteBookPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any exception is printed and swallowed, so a failure here never escapes the text-change
        // callback.
        try {
            String keyword = s.toString();
            if (CommonUtil.isEmptyObject(keyword)) {
                // The hidden layout
                // keeps its space.
                this.activity.mainLayout.setVisibility(View.VISIBLE);
                this.activity.searchLayout.setVisibility(View.INVISIBLE);
            } else {
                TrackManager.getInstance().trackDeviceInfo("关键词:" + keyword);
                // The keyword is set before refreshWords, so the refresh queries with the new
                // text.
                this.activity.searchFragment.getParamBean().setKeyword(keyword);
                this.activity.searchFragment.refreshWords();
                this.activity.mainLayout.setVisibility(View.INVISIBLE);
                this.activity.searchLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
