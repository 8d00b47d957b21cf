/*
 * Click handler that opens an EditHomeworkDialog for the captured module item together with the
 * module stored on its row. That module is read at click time, and the dialog is shown without a
 * tag through the row's fragment manager.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.education.niuwa.libwh.dialog.EditHomeworkDialog;

class ModuleItemClickListener implements View.OnClickListener {

    final HomeworkModuleItemRow row;
    final HomeworkModuleItemBean item;

    ModuleItemClickListener(HomeworkModuleItemRow row, HomeworkModuleItemBean item) {
        this.row = row;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        EditHomeworkDialog.newInstance(row.module
                , item).show(row.getFragmentManagerOrDefault(), null);
    }
}
