/*
 * Types a keyboard key into the answer field: the key's code array is turned into text, inserted
 * at the cursor, and focus goes back to the input view.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;
import android.widget.AdapterView;

import com.selnedor.android.util.ActivityUtils.TextViewUtil;

class KeyboardItemClickListener implements AdapterView.OnItemClickListener {
    final EnglishTrainActivity activity;

    KeyboardItemClickListener(EnglishTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final int[] code = activity.keyboardAdapter.getItem(position);
        // Insertion uses the selection start, so a selected range is not replaced; the new text
        // goes in front of it.
        activity.inputView.getInputET().getText().insert(activity.inputView.getInputET().getSelectionStart(), TextViewUtil.fromCodePoints(code));
        activity.inputView.requestFocus();
    }
}
