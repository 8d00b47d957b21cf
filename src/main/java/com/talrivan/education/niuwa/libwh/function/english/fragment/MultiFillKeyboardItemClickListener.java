/*
 * Handles a key press on the grid keyboard of the multi-fill fragment by turning the adapter
 * item's codes into text and writing it into the input view's edit text.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.selnedor.android.util.ActivityUtils.TextViewUtil;

/**
 * Inserts the tapped key's characters at the cursor in the fragment's input box.
 */
class MultiFillKeyboardItemClickListener implements AdapterView.OnItemClickListener {
    final EnglishMultiFillTrainFragment fragment;

    MultiFillKeyboardItemClickListener(EnglishMultiFillTrainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each keyboard item is an int array of character codes.
        int[] keyCodes = fragment.keyboardAdapter.getItem(position);
        // Text goes in at the selection start and nothing is removed, so a highlighted range is
        // kept and the new text lands at its start.
        fragment.inputView.getInputET().getText().insert(fragment.inputView.getInputET().getSelectionStart(),
                TextViewUtil.intsToString(keyCodes));
        fragment.inputView.requestFocus();
    }
}
