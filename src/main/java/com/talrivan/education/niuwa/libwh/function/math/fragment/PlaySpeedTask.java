/*
 * Starts playing a list of audio at the speed stored for the host's question. It shows the speed
 * after a fixed label, formatted to one decimal so that 1 shows as x1.0. It registers
 * PlayFinishCallback before handing the list and speed to the audio view, so the end of playback
 * resets the view.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.widget.TextView;

import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.utils.ReciteUtils;

import java.text.DecimalFormat;
import java.util.List;

class PlaySpeedTask implements com.lorvavik.util.ActionListener {
    final MathGrammarFillTrainFragment host;
    final List playList;

    PlaySpeedTask(MathGrammarFillTrainFragment fragment, List list) {
        host = fragment;
        playList = list;
    }

    @Override
    public void execute() {
        float speed = ReciteUtils.getSpeed(host.question);
        ((TextView) host.findView(R.id.tvAdjustAudio)).setText((new StringBuilder()).append("\u64AD\u653E\u901F\u5EA6\uFF1Ax").
                append((new DecimalFormat("0.0")).format(speed)).toString());
        host.audioView.setOnPlaySongListFinishCallback(new PlayFinishCallback(this));
        host.audioView.setSongsWithVolume(playList, speed);
    }
}
