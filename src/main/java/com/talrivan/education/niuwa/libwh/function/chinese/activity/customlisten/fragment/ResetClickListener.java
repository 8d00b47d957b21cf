/*
 * Positive action of the reset dialog. It deletes the stored draft under the fragment's cacheKey
 * and replaces the adapter's items with the unit's default phrases.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import android.view.View;

import com.talrivan.corefeature.education.storage.StorageManager;

class ResetClickListener implements View.OnClickListener {
    final ChineseCustomListenEditFragment fragment;

    ResetClickListener(ChineseCustomListenEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With the draft deleted, the next loadWords finds nothing stored until onPause saves the
        // adapter's list again.
        StorageManager.getInstance().getWordStore().deleteWordList(fragment.cacheKey);

        fragment.wordAdapter.setItems(fragment.unit.allCizu());
        fragment.wordAdapter.notifyDataSetChanged();
    }
}
