/*
 * Transformer that ignores its input and returns the activity's train view, which is whatever
 * getTrainView gives, by default the ivTrainBg view.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.lorvavik.util.Transformer;

class ViewProvider implements Transformer {
    final BaseJSTikuablePlanTrainActivity parent;

    ViewProvider(BaseJSTikuablePlanTrainActivity baseJSTikuablePlanTrainActivity) {
        this.parent = baseJSTikuablePlanTrainActivity;
    }

    public Object execute(Object input) {
        return getView(input);
    }

    public View getView(Object input) {
        return this.parent.getTrainView();
    }
}
