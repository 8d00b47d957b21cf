/*
 * Click handler that toggles whether a homework item is closed, then saves it, reports it and
 * redraws it. The current state is read from the toggle label, not from the item.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;

class CloseToggleClickListener implements View.OnClickListener
{
    final HomeworkItemRow holder;
    final HomeworkItemBean item;

    CloseToggleClickListener( HomeworkItemRow row, HomeworkItemBean bean)
    {
        holder = row;
        item = bean;
    }

    @Override
    public void onClick( View view )
    {
        // The label 关闭 means the item is open, so the click closes it and relabels it 取消关闭. Any
        // other label text reopens the item.
        if("关闭".equals(holder.holder.toggleText.getText().toString())) {
            holder.holder.toggleText.setText("取消关闭");
            item.opClose(true);
        } else {
            holder.holder.toggleText.setText("关闭");
            item.opClose(false);
        }

        HomeworkPlanManager.getInstance().updateItemInDaily( holder.studentId, item);
        HomeworkPlanManager.getInstance().reportHomeworkSilently( holder.studentId, 3000L);
        holder.bindItem( holder.holder, item);
    }
}
