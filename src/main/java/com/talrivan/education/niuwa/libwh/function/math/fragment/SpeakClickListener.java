/*
 * Click handler that passes the string given at construction to ErrorDisplayUtils.speak on every
 * tap, so a hint can be heard.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;

class SpeakClickListener implements View.OnClickListener {
    final String string;

    final KeyboardFlowAdapter adapter;

    SpeakClickListener(KeyboardFlowAdapter adapter, String string) {
        this.adapter = adapter;
        this.string = string;
    }

    @Override
    public void onClick(View v) {
        ErrorDisplayUtils.speak("" + string);
    }
}
