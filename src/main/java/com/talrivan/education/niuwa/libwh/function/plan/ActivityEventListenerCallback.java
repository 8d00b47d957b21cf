/*
 * Callback that ignores its argument and opens the homework screen, using the base activity of the
 * activity held by the wrapped listener.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.homework.HomeworkActivity;

class ActivityEventListenerCallback implements Callback {
    final ActivityEventListener listener;

    ActivityEventListenerCallback(ActivityEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute(Object o) {
        HomeworkActivity.start(listener.activity.asBaseActivity());
    }
}
