/*
 * Inserts the text of a tapped on-screen key into the grammar-fill input.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.selnedor.android.util.ActivityUtils;

class KeyboardItemClickListener implements AdapterView.OnItemClickListener {
    final GrammarFillFragment fragment;

    KeyboardItemClickListener(GrammarFillFragment grammarFillFragment) {
        this.fragment = grammarFillFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int textIds[] = fragment.keyboardAdapter.getItem(position);
        // The key's code points become a string inserted at the selection start rather than
        // appended, so text lands wherever the user moved the cursor.
        fragment.inputView.getInputET().getText().insert(fragment.inputView.getInputET().getSelectionStart(), ActivityUtils.TextViewUtil.fromCodePoints(textIds));
        fragment.inputView.requestFocus();
    }
}
