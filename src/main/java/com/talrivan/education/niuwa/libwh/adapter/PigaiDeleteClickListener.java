/*
 * Shows a confirmation dialog when a photo's delete button in a PigaiPhotoGridAdapter is tapped;
 * the dialog's positive button, through a PigaiConfirmDeleteListener holding this listener and the
 * dialog, removes the bean from the adapter.
 */
package com.talrivan.education.niuwa.libwh.adapter;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class PigaiDeleteClickListener implements android.view.View.OnClickListener {
    final PigaiPhotoGridAdapter adapter;
    final PathUrlBean bean;

    PigaiDeleteClickListener(PigaiPhotoGridAdapter pigaiphotogridadapter, PathUrlBean pathurlbean) {
        this.adapter = pigaiphotogridadapter;
        this.bean = pathurlbean;
    }

    public void onClick(View view) {
        final AlertConfirmDialog dialog = new AlertConfirmDialog(adapter.getContext());
        dialog.setMessage("确定删除这张照片吗？");
        dialog.getPositiveButton().setOnClickListener(new PigaiConfirmDeleteListener(this, dialog));
        dialog.show();
    }
}
