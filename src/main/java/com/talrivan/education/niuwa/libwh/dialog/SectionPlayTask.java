/*
 * Action passed to startSection by the section button; when run, it hands the dialog's song list
 * to the audio view again.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import com.lorvavik.util.ActionListener;

class SectionPlayTask implements ActionListener{
    final SectionButtonClickListener clickListener;

    SectionPlayTask(SectionButtonClickListener clickListener){
        this.clickListener=clickListener;
    }

    @Override
    public void execute() {
        clickListener.dialog.getAudioView().setSongs(clickListener.dialog.songList);
    }
}
