/*
 * Posts a "closeGame" message with no parameters to the native side through AndroidNDKHelper
 * whenever the runnable is run.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.easyndk.classes.AndroidNDKHelper;

class CloseGameRunnable
        implements Runnable {
    final EducationCocosActivity activity;

    CloseGameRunnable(EducationCocosActivity paramEducationCocosActivity) {
        activity = paramEducationCocosActivity;
    }

    @Override
    public void run() {
        AndroidNDKHelper.SendMessageWithParameters("closeGame", null);
    }
}
