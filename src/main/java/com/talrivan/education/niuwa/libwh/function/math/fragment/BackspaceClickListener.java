/*
 * Keyboard key handler that deletes the last character of the fragment's currently selected answer
 * box; a box whose text is already empty is left unchanged.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

class BackspaceClickListener implements View.OnClickListener {
    final KeyboardAdapter adapter;

    BackspaceClickListener(KeyboardAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        String old = adapter.owner.selectedView.getText().toString();
        if (old.length() > 0) {
            adapter.owner.selectedView.setText(old.substring(0, old.length() - 1));
        }
    }
}
