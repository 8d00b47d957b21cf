/*
 * Handles a tap on a parent row's remove button. It logs a tracking click and builds a
 * confirmation dialog that names the parent by its wxnickname value. Its positive button is wired
 * to ConfirmRemoveClickListener, which keeps this listener to reach the parent and the adapter.
 */
package com.talrivan.education.niuwa.libwh.dialog.patriarchbind;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.ParentBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class RemoveParentClickListener implements View.OnClickListener {
    final PatriarchBindAdapter.ParentAdapter adapter;
    final ParentBean parent;

    RemoveParentClickListener(PatriarchBindAdapter.ParentAdapter adapter, ParentBean bean){this.adapter=adapter;parent=bean;}

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("家长绑定弹框>点击移除");
        AlertConfirmDialog confirmDialog = AlertConfirmDialog.createWithText(adapter.getContext(),"确定要删除家长\""+parent.getUser().getWxnickname()+"\"吗？");
        // The positive button is made visible explicitly before its listener is attached.
        confirmDialog.getPositiveButton().setVisibility(View.VISIBLE);
        confirmDialog.getPositiveButton().setOnClickListener(new ConfirmRemoveClickListener(this,confirmDialog));
    }
}
