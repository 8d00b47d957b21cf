/*
 * Puts opening the homework screen behind a Callback, so code that hands over an argument can
 * trigger it later with the context held until then.
 */
package com.talrivan.education.niuwa.libwh.utils;

import android.content.Context;

import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.homework.HomeworkActivity;

final class OpenHomeworkCallback implements Callback {
    final Context context;

    OpenHomeworkCallback(Context context) {
        this.context = context;
    }

    @Override
    public void execute(Object param) {
        // The callback argument is ignored; it only opens the homework screen with the captured
        // context.
        HomeworkActivity.start(this.context);
    }
}
