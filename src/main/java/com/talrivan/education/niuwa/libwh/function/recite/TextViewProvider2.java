package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.View;

import com.lorvavik.util.Transformer;

/**
 * Supplies the title bar's text view as the anchor for a hint; the input is ignored.
 */
class TextViewProvider2 implements Transformer {
    final ReciteMenuEventHandler handler;

    TextViewProvider2(ReciteMenuEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object execute(Object input) {
        return resolveTextView(input);
    }

    public View resolveTextView(Object input) {
        return this.handler.activity.getActionButton().getTextView();
    }
}
