/*
 * Anchor provider for the event-6 hint. It ignores its input and returns the text view of the
 * reading activity's action button.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.View;

import com.lorvavik.util.Transformer;

class TextViewProvider implements Transformer<View, Object> {

    final ReciteEventHandler owner;

    TextViewProvider(ReciteEventHandler owner) {
        this.owner = owner;
    }


    @Override
    public View execute(Object obj) {
        return getAnchorView(obj);
    }

    public View getAnchorView(Object item) {
        return owner.activity.getActionButton().getTextView();
    }
}
