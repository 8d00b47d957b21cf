/*
 * Click handler that opens a HomeworkPlanSettingDialog for the homework item captured at
 * construction. The dialog is shown without a tag through the owning HomeworkItemRow's fragment
 * manager, or that row's default one.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.education.niuwa.libwh.dialog.HomeworkPlanSettingDialog;

class ItemDetailClickListener implements View.OnClickListener {

    final HomeworkItemRow owner;
    final HomeworkItemBean item;

    ItemDetailClickListener(HomeworkItemRow row, HomeworkItemBean item) {
        this.owner = row;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        HomeworkPlanSettingDialog.newInstance(item).show(owner.getFragmentManagerOrDefault(), null);

    }
}
