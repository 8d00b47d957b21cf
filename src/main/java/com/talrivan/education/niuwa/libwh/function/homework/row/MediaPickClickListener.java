/*
 * Click handler that records a tracking event naming the item's type and name, then starts the
 * image and audio pick activity for the row's student and data.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.homework.HomeworkImageAndAudioPickActivity;

class MediaPickClickListener implements View.OnClickListener
{
    final HomeworkItemRow holder;
    final HomeworkItemBean item;
    MediaPickClickListener( HomeworkItemRow row, HomeworkItemBean bean)
    {
        holder = row;
        item = bean;
    }

    @Override
    public void onClick(View view)
    {
        // The tracked label is built from typeDesc() and getName() inside fixed brackets, so both
        // values are read at click time.
        TrackManager.getInstance().trackClick("学习计划表 → 拍照和录音  【" + item.typeDesc() + "】" + item.getName());
        HomeworkImageAndAudioPickActivity.start( holder.getContext(), holder.studentId, holder.getData(), 147);
    }
}
