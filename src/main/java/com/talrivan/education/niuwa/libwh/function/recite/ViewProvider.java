/*
 * A Transformer that ignores its input and always returns the activity's action button. It serves
 * as the anchor view for the hint on action code 9.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.View;

import com.lorvavik.util.Transformer;

class ViewProvider implements Transformer {
    final ReciteMenuEventHandler handler;

    ViewProvider(ReciteMenuEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object execute(Object input) {
        return resolveView(input);
    }

    public View resolveView(Object input) {
        return this.handler.activity.getActionButton();
    }
}
