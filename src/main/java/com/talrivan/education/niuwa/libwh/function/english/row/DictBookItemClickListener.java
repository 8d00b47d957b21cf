package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

/**
 * Passes the item's text to the row's callback. A row with no callback ignores clicks.
 */
class DictBookItemClickListener implements View.OnClickListener {
    final DictBookItemRow row;

    DictBookItemClickListener(DictBookItemRow row) {
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        if (this.row.clickCallback != null) {
            this.row.clickCallback.execute(this.row.getData());
        }
    }
}
