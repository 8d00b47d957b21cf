/*
 * Click handler on a custom listen fragment that restores a unit's default word list. It clears
 * the unit's custom listen setting, deletes the stored word list under the fragment's key, reloads
 * the fragment's words and then updates the preview activity.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import android.view.View;

import com.talrivan.corefeature.education.storage.StorageManager;

class ResetToDefaultClickListener implements View.OnClickListener {
    final NewChineseCustomListenFragment fragment;

    ResetToDefaultClickListener(NewChineseCustomListenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The unit store reset and the local list removal both happen before refreshWords, so the
        // reload falls back to the unit's default words.
        StorageManager.getInstance().getUnitStore().clearCustomListen(fragment.unit);
        StorageManager.getInstance().getCustomListenStore().deleteWordList(fragment.wordListKey);

        fragment.refreshWords();

        // The preview is refreshed last, once the words have been reloaded.
        fragment.refreshPreviewActivity();
    }
}
