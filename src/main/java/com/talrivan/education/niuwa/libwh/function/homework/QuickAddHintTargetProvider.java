/*
 * Tells the hint which view to highlight by looking it up by id across the whole activity; the
 * input data is ignored.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.lorvavik.util.Transformer;
import com.talrivan.education.niuwa.libwh.R;

/**
 * Points the quick-add hint at the row's "选择" shortcut; null until the row is bound.
 */
class QuickAddHintTargetProvider implements Transformer<View, Object> {
    final HomeworkFirstStepActivity activity;

    QuickAddHintTargetProvider(HomeworkFirstStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public View execute(Object data) {
        // Looked up on every call, so a row bound after the first attempt is found on a retry.
        return activity.findViewById(R.id.tv_shortcut_edit_select);
    }
}
