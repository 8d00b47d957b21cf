/*
 * Callback that maps one mastery percentage onto a flag image and a progress text for an exercise
 * row.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavik.util.Callback;

/**
 * Same rule as the other mastery callback: at 85 or above the flag shows, below it the percentage
 * text shows; a null percent throws on unboxing.
 */
class UnitMasteryCallback implements Callback<Integer> {
    final AddExerciseCheckBoxRow row;
    final ImageView ivMasterFlag;
    final TextView tvMasterProgress;

    UnitMasteryCallback(AddExerciseCheckBoxRow row, ImageView imageView, TextView textView) {
        this.row = row;
        this.ivMasterFlag = imageView;
        this.tvMasterProgress = textView;
    }

    @Override
    public void execute(Integer percent) {
        // From 85% on the unit counts as mastered: show the flag instead of the percentage.
        if (percent.intValue() >= 85) {
            // The two views are always toggled as a pair.
            this.ivMasterFlag.setVisibility(View.VISIBLE);
            this.tvMasterProgress.setVisibility(View.GONE);
            return;
        }
        // Below 85 the flag is removed and the text shows the number, e.g. 60 gives 掌握度：60%;
        // exactly 85 already takes the flag branch.
        this.ivMasterFlag.setVisibility(View.GONE);
        this.tvMasterProgress.setVisibility(View.VISIBLE);
        // The number is printed as given with no range check, so -5 shows as 掌握度：-5%.
        this.tvMasterProgress.setText("掌握度：" + percent + "%");
    }
}
