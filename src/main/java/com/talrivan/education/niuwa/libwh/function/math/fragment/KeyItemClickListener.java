/*
 * Item handler for the keyboard grid: it reads the code array stored at the clicked position in
 * the host's key adapter and passes it to onKeyInput, which adds or deletes text.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;
import android.widget.AdapterView;

class KeyItemClickListener implements AdapterView.OnItemClickListener {
    final MathTrainFragment3 host;

    KeyItemClickListener(MathTrainFragment3 fragment) {
        host = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int[] keyCodes = host.keyAdapter.getItem(position);
        host.onKeyInput(keyCodes);
    }
}
