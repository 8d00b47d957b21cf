/*
 * On click, passes the host activity, fragment manager, the fragment's audio view and the
 * question's extra song list to ReciteResultHandler's queryWithParams. The question is fixed when
 * the listener is built, so showQuestion installs a new listener for each question.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.draralia.module.common.handler.ReciteResultHandler;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class PlaySongClickListener implements View.OnClickListener {
    final EnglishYingbiaoTrainFragment fragment;
    final Tikuable question;

    PlaySongClickListener(EnglishYingbiaoTrainFragment fragment, Tikuable tiku) {
        this.fragment = fragment;
        this.question = tiku;
    }

    @Override
    public void onClick(View v) {
        ReciteResultHandler.getInstance().getActions().queryWithParams(this.fragment.getHostActivity(), this.fragment.getFragmentManager(), this.fragment.audioView, this.question.ex_songList(), false);
    }
}
