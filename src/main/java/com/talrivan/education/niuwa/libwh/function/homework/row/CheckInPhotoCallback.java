/*
 * Ignores its string argument and opens the image-and-audio pick activity for the holder reached
 * through the owning listener. It passes that holder's context, student id and row data, with 147
 * as the last argument.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.homework.HomeworkImageAndAudioPickActivity;

class CheckInPhotoCallback implements Callback<String> {

    final CheckInDialogClickListener owner;

    CheckInPhotoCallback(CheckInDialogClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void execute(String param) {
        HomeworkImageAndAudioPickActivity.start(owner.holder.getContext(), owner.holder.studentId, owner.holder.getData(), 147);
    }

}
