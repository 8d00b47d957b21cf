/*
 * Tapping the audio view loads the songs if none are loaded yet, and otherwise pauses or resumes
 * playback; it does nothing when there is no song list.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

class PlayToggleClickListener implements View.OnClickListener{

    final PlayAudioDialog dialog;

    PlayToggleClickListener(PlayAudioDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        if(dialog.songList==null){
            return;
        }
        if(!dialog.getAudioView().isLoaded()){
            dialog.getAudioView().setSongs(dialog.songList);
        }else if(dialog.getAudioView().isPlaying()){
            dialog.getAudioView().pausePlayback();
        }else{
            dialog.getAudioView().resumePlayback();
        }
    }
}
