/*
 * Keyboard key handler that empties the fragment's currently selected answer box, which it reaches
 * through the adapter's owner fragment.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final KeyboardAdapter adapter;

    ClearClickListener(KeyboardAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        adapter.owner.selectedView.setText("");
    }
}
