/*
 * Connects the adapter's edit events to local storage. Each change saves the current items under
 * the fragment's wordListKey and refreshes the host's start button. Save uploads through saveUnit
 * only when a nonempty list is stored, and editing is allowed only while such a list exists.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.adapter.ChineseCustomListenEditAdapter;

class WordListCallback implements ChineseCustomListenEditAdapter.EditListener {
    final NewChineseCustomListenFragment fragment;

    WordListCallback(NewChineseCustomListenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        StorageManager.getInstance().getCustomListenStore().saveWordList(fragment.wordListKey, fragment.wordAdapter.getItems());
        fragment.refreshPreviewActivity();
    }

    @Override
    public void onSave() {
        if(!CommonUtil.isEmptyObject(StorageManager.getInstance().getCustomListenStore().getWordList(fragment.wordListKey))) {
            fragment.saveUnit(null);
        }
    }

    @Override
    public boolean isEditable() {
        return fragment.hasSavedWords();
    }
}
