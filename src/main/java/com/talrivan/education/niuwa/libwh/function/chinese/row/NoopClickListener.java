/*
 * Click listener whose onClick does nothing; ChineseBookRow sets it as the download dialog's
 * negative button listener.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final ChineseBookRow owner;

    NoopClickListener(ChineseBookRow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
