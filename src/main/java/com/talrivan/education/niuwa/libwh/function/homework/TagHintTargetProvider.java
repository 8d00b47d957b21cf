/*
 * Supplies the hint's highlight target by searching the activity's views for the course tag
 * container each time it is asked; the argument plays no part.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.lorvavik.util.Transformer;
import com.talrivan.education.niuwa.libwh.R;

/**
 * Points the tag hint at the course tags of the add-homework row; null until the row is bound,
 * which makes the hint wait and try again.
 */
class TagHintTargetProvider implements Transformer<View, Object> {
    final HomeworkFirstStepActivity activity;

    TagHintTargetProvider(HomeworkFirstStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public View execute(Object data) {
        return activity.findViewById(R.id.fl_course);
    }
}
