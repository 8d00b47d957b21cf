/*
 * Set by downloadBook as the download dialog's negative-button listener, holding the history row
 * that created it.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {

    final HistoryChoiceAdapter adapter;


    DialogCancelClickListener(HistoryChoiceAdapter historyAdapter) {
        adapter = historyAdapter;
    }

    @Override
    public void onClick(View v) {


    }
}
