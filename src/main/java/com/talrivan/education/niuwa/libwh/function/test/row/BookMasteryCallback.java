/*
 * Callback that turns one mastery percentage into the visibility of a flag image and of a progress
 * text, switching at 85.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavik.util.Callback;

/**
 * Fills the mastery views of one exercise row from a percentage in 0–100; at 85 or above the flag
 * shows and the text hides, below it the text reads e.g. "掌握度：60%".
 */
class BookMasteryCallback implements Callback<Integer> {
    final AddExerciseCheckBoxRow row;
    final ImageView ivMasterFlag;
    final TextView tvMasterProgress;

    BookMasteryCallback(AddExerciseCheckBoxRow row, ImageView imageView, TextView textView) {
        this.row = row;
        this.ivMasterFlag = imageView;
        this.tvMasterProgress = textView;
    }

    @Override
    public void execute(Integer percent) {
        // From 85% on the unit counts as mastered: show the flag instead of the percentage.
        if (percent.intValue() >= 85) {
            // Only one of the two views ever takes space.
            this.ivMasterFlag.setVisibility(View.VISIBLE);
            this.tvMasterProgress.setVisibility(View.GONE);
            return;
        }
        // A null percent throws on unboxing before any view changes. Below 85, e.g. 84, the flag
        // is removed and the text reads 掌握度：84%.
        this.ivMasterFlag.setVisibility(View.GONE);
        this.tvMasterProgress.setVisibility(View.VISIBLE);
        this.tvMasterProgress.setText("掌握度：" + percent + "%");
    }
}
