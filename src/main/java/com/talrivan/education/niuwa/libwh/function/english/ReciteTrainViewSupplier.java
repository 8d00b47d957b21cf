/*
 * A Transformer that ignores its input and always returns the recite training activity's
 * volumeRoot view. getView returns the same view with a View return type.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.lorvavik.util.Transformer;

class ReciteTrainViewSupplier implements Transformer {
    final EnglishReciteTrainActivity activity;
    ReciteTrainViewSupplier(EnglishReciteTrainActivity activity) { this.activity = activity; }

    @Override
    public Object execute(Object input) {
        View view = activity.volumeRoot;
        return view;
    }

    public View getView(Object unused) {
        return activity.volumeRoot;
    }
}
