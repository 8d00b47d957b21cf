/*
 * Styles, in place, each TextView it is given with a fixed size, colour, gravity and line spacing.
 * The parent CizuWordClickListener is only stored.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.util.Callback;

/**
 * Styles the text views this adapter creates: 16sp, dark grey, left gravity, with 5dp of extra
 * line spacing.
 */
class CizuExplainCallback implements Callback<TextView> {
    final CizuWordClickListener parent;

    CizuExplainCallback(CizuWordClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void execute(TextView tv) {
        // These values match the other preview adapters, so the lists look alike. Change them
        // together.
        tv.setTextSize(16.0f);
        tv.setTextColor(Color.parseColor("#404040"));
        tv.setGravity(Gravity.LEFT);
        // The extra is 5dp converted to pixels and added to each line's height, with the
        // multiplier left at 1.
        tv.setLineSpacing(DensityUtils.dpToPx(5), 1.0f);
    }
}
