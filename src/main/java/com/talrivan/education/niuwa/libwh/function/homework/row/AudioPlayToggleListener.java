/*
 * Click handler that toggles audio playback for one homework item in its row. The row's checked
 * flag keeps the state between clicks, so each click reads what the previous click set and does
 * the opposite.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.draralia.module.common.handler.ImageHelper;

class AudioPlayToggleListener implements View.OnClickListener
{
    final HomeworkItemRow holder;
    final HomeworkItemBean item;

    AudioPlayToggleListener( HomeworkItemRow row, HomeworkItemBean bean)
    {
        holder = row;
        item = bean;
    }

    @Override
    public void onClick( View view )
    {
        // A true flag means an earlier click started playback.
        if(holder.checked) {
            holder.checked = false;
            holder.holder.audioView.stopPlayback();
        } else {
            holder.checked = true;
            ImageHelper.getInstance().loadAudio( holder.holder.audioView, item.getAudioPath());
        }
    }
}
