/*
 * Reads the input bar's text, trims surrounding whitespace, records the word for tracking and
 * hands it to the activity's list fragment.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

/**
 * Send button of the input bar: the typed word joins the list; the field is cleared only when the
 * list took it, so a refused word stays for correction.
 */
class NewPreviewAddWordClickListener implements View.OnClickListener {
    final NewChinesePreviewListenActivity activity;

    NewPreviewAddWordClickListener(NewChinesePreviewListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String word = activity.getInputBar().getInputField().getText().toString().trim();
        TrackManager.getInstance().trackClick("添加:" + word);
        // With no fragment yet, a click only tracks. An empty trimmed word is still passed to
        // addWord, and its return value alone decides whether the field is cleared.
        if (activity.listenFragment != null && activity.listenFragment.addWord(word)) {
            activity.getInputBar().getInputField().setText("");
        }
    }
}
