/*
 * Click listener that keeps a ChineseNormalRow reference and does nothing when clicked.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final ChineseNormalRow adapter;
    NoOpClickListener(ChineseNormalRow adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
