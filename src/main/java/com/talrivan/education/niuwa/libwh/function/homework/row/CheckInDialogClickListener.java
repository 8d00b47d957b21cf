/*
 * Click handler that opens a two-action dialog for a homework item. One action goes to
 * CheckInDialogCallback and the other to CheckInPhotoCallback. Both callbacks receive this
 * listener, which gives them the row and the item.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.dialog.DeleteAndExampleDialog;

class CheckInDialogClickListener implements View.OnClickListener
{
    final HomeworkItemRow holder;
    final HomeworkItemBean item;

    CheckInDialogClickListener( HomeworkItemRow row, HomeworkItemBean bean)
    {
        holder = row;
        item = bean;
    }

    @Override
    public void onClick( View view )
    {
        // The dialog is shown on the row's fragment manager with no tag.
        DeleteAndExampleDialog.newInstance( R.drawable.icon_homework_confirm, R.drawable.icon_homework_take_photo,
                "打卡完成", "拍照/录音", new CheckInDialogCallback(this), new CheckInPhotoCallback(this))
                .show( holder.getFragmentManagerOrDefault(), null);
    }
}
