/*
 * Styles a TextView on behalf of a ReciteBookRow with 16 sp text, colour #404040 and left gravity.
 * Line spacing adds dp2px(5) pixels, while the multiplier 1.0 leaves the base spacing as it is.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.util.Callback;

class ReciteBookRowTextStyle implements Callback<TextView> {
    final ReciteBookRow owner;

    ReciteBookRowTextStyle(ReciteBookRow row) {
        this.owner = row;
    }

    @Override
    public void execute(TextView view) {
        view.setTextSize(16.0F);
        view.setTextColor(Color.parseColor("#404040"));
        view.setGravity(Gravity.LEFT);
        view.setLineSpacing(DensityUtils.dp2px(5), 1.0F);
    }
}
