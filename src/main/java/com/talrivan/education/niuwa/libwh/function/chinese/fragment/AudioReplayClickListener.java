/*
 * Replays the question audio when the centre area of ShengziTrainFragment is tapped, by starting
 * the fragment's audio view player again.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.fragment;

import android.view.View;

class AudioReplayClickListener implements View.OnClickListener {
    final ShengziTrainFragment fragment;

    AudioReplayClickListener(ShengziTrainFragment shengziTrainFragment) {
        this.fragment = shengziTrainFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.audioView.startPlayer();
    }
}
