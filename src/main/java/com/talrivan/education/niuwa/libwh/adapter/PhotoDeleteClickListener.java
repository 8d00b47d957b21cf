package com.talrivan.education.niuwa.libwh.adapter;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;
import com.draralia.module.common.dialog.AlertConfirmDialog;

/**
 * Shows a confirmation dialog; removal only happens when the positive button is pressed.
 */
class PhotoDeleteClickListener implements android.view.View.OnClickListener {
    final PhotoGridAdapter2 adapter;
    final PathUrlBean bean;

    PhotoDeleteClickListener(PhotoGridAdapter2 photogridadapter2, PathUrlBean pathurlbean) {
        this.adapter = photogridadapter2;
        this.bean = pathurlbean;
    }

    public void onClick(View view) {
        final AlertConfirmDialog dialog = new AlertConfirmDialog(adapter.getContext());
        dialog.setMessage("确定删除这张照片吗？");
        // The confirm button's listener gets this click listener and the dialog so it can dismiss
        // the dialog and remove the bound photo.
        dialog.getPositiveButton().setOnClickListener(new RemoveItemClickListener(this, dialog));
        dialog.show();
    }
}
