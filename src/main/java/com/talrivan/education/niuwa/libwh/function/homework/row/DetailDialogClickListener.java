/*
 * Click handler that opens HomeworkPlanSettingDialog for this row's item on the row's fragment
 * manager.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.education.niuwa.libwh.dialog.HomeworkPlanSettingDialog;

class DetailDialogClickListener implements View.OnClickListener
{
    final HomeworkItemRow holder;
    final HomeworkItemBean item;

    DetailDialogClickListener( HomeworkItemRow row, HomeworkItemBean bean)
    {
        holder = row;
        item = bean;
    }

    @Override
    public void onClick( View view )
    {
        // Because the tag is null, the dialog is not registered under a name and cannot be found
        // later by tag.
        HomeworkPlanSettingDialog.newInstance( item).show( holder.getFragmentManagerOrDefault(), null);
    }
}
