/*
 * Replays a word's audio on a tap by calling the fragment's playSound with the bean captured when
 * showWord bound this listener. This restarts the two-play sequence and its icon change.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;

class ReplayClickListener implements View.OnClickListener {

    final ReciteTrainFragment owner;
    final ReciteTestBean bean;

    ReplayClickListener(ReciteTrainFragment f, ReciteTestBean b) {
        this.owner = f;
        this.bean = b;
    }

    @Override
    public void onClick(View v) {
        owner.playSound(this.bean);
    }
}
