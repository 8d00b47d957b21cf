/*
 * Plays a recited word's audio when its row is tapped, using the holder's AudioView with the
 * bean's voice path and voice URL. ReciteOverviewRow creates one per bind, so the bean and holder
 * match the shown word.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;

class VoicePlayClickListener implements View.OnClickListener{
    final ReciteOverviewRow owner;
    final ReciteOverviewRow.ReciteViewHolder holder;
    final ReciteTestBean bean;
    VoicePlayClickListener(ReciteOverviewRow row, ReciteOverviewRow.ReciteViewHolder holder, ReciteTestBean bean) {
        this.owner = row;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        holder.audio.playWithName(bean.icibaBean().toVoicePath(),bean.icibaBean().voiceUrl());
    }
}
