/*
 * Shows a confirmation dialog for one photo of a PickPhotoGridAdapter when tapped; the positive
 * button gets a RemoveItemClickListener built from this listener and the dialog, through which it
 * can reach the adapter and the chosen bean.
 */
package com.talrivan.education.niuwa.libwh.adapter;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class PhotoDeleteClickListener implements android.view.View.OnClickListener {
    final PickPhotoGridAdapter adapter;
    final PathUrlBean bean;

    PhotoDeleteClickListener(PickPhotoGridAdapter photoGridAdapter, PathUrlBean pathurlbean) {
        this.adapter = photoGridAdapter;
        this.bean = pathurlbean;
    }

    public void onClick(View view) {
        final AlertConfirmDialog dialog = new AlertConfirmDialog(adapter.getContext());
        dialog.setMessage("确定删除这张照片吗？");
        dialog.getPositiveButton().setOnClickListener(new RemoveItemClickListener(this, dialog));
        dialog.show();
    }
}
