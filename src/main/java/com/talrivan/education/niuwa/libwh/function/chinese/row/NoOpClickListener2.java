package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

/**
 * Cancel handler for the download dialog. It is intentionally empty, so the download carries on.
 */
class NoOpClickListener2 implements View.OnClickListener {
    final ChineseLearnAxisItemRow owner;

    NoOpClickListener2(ChineseLearnAxisItemRow row) {
        this.owner = row;
    }

    @Override
    public void onClick(View v) {
    }
}
