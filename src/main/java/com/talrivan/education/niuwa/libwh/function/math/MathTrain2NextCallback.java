package com.talrivan.education.niuwa.libwh.function.math;

import com.lorvavik.util.Callback;

/**
 * Moves on to the next item after the mode "2" 551 result. The payload is ignored.
 */
class Math550TikuTrainActivity$18$1$1 implements Callback{
    final Math550Result18Callback callback;

    Math550TikuTrainActivity$18$1$1(Math550Result18Callback callback) {
        this.callback = callback;
    }

    @Override
    public void execute(Object jsonObject) {
        callback.parent.activity.onNextPressed();
    }
}
