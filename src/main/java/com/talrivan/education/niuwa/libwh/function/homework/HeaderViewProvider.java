/*
 * Transformer that ignores its input and always returns HomeworkActivity's action button.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.lorvavik.util.Transformer;

class HeaderViewProvider implements Transformer {
    final HomeworkActivity activity;

    HeaderViewProvider(HomeworkActivity homeworkActivity) {
        this.activity = homeworkActivity;
    }

    @Override // com.lorvavik.util.Transformer
    public Object execute(Object obj) {
        return resolveHeaderView(obj);
    }

    /**
     * Any input, null included, yields the same button from getActionButton.
     */
    public View resolveHeaderView(Object obj) {
        return this.activity.getActionButton();
    }
}
