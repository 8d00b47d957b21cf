/*
 * Opens the image-and-audio pick screen for the row's homework and current item, passing 147 as
 * the final argument.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.homework.HomeworkImageAndAudioPickActivity;

class PickImageCallback implements Callback<String> {

    final CompleteAction outer;

    PickImageCallback(final CompleteAction p) {
        outer = p;
    }

    @Override
    public void execute(final String param) {
        // The string param is ignored.
        HomeworkImageAndAudioPickActivity.start(outer.row.getContext(), outer.row.homework, outer.row.getHomeworkItem(), 147);
    }
}
