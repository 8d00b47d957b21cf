/*
 * Anchor provider for a hint. It always returns the text view inside the activity's action button,
 * looked up fresh on each call.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.View;

import com.lorvavik.util.Transformer;

/**
 * Supplies the title bar's text view as the anchor for a hint; the input is ignored.
 */
class ReciteMenuHintAnchorProvider implements Transformer {
    final ReciteMenuEventHandler handler;

    ReciteMenuHintAnchorProvider(ReciteMenuEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object execute(Object input) {
        // execute only forwards, so callers going through the Transformer interface get the View
        // back as an Object.
        return resolveTextView(input);
    }

    public View resolveTextView(Object input) {
        return this.handler.activity.getActionButton().getTextView();
    }
}
