/*
 * An editor-action listener that hides the soft keyboard for the edited view whenever any editor
 * action fires.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.KeyEvent;
import android.widget.TextView;

import com.selnedor.android.util.ActivityUtils.KeyboardUtil;

class HideKeyboardEditorListener implements TextView.OnEditorActionListener {
    final EnglishReciteBookPreTrainActivity activity;

    HideKeyboardEditorListener(EnglishReciteBookPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        KeyboardUtil.hide(v);
        // Returning false marks the action as not consumed, so the framework's default handling
        // for it still runs.
        return false;
    }
}
