/*
 * Opens the catalogue question list dialog, or shows a notice when there is nothing to list.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.lorvavik.util.CommonUtil;
import com.talrivan.education.niuwa.libwh.dialog.ListDialogBuilder;
import com.draralia.module.common.dialog.AlertConfirmDialog;

import java.util.ArrayList;

class QuestionListClickListener implements View.OnClickListener {
    final MathCatalogueReadyCallback owner;

    QuestionListClickListener(MathCatalogueReadyCallback readyCallback) {
        owner = readyCallback;
    }

    @Override
    public void onClick(View paramView) {
        // The current node's second param is expected to hold the question list, and any other
        // type fails the cast.
        ArrayList localArrayList = (ArrayList) owner.chain.getNode().getParam2();
        if (CommonUtil.isEmptyObject(localArrayList))
            AlertConfirmDialog.createWithText(owner.activity.asBaseActivity(), "没有题目可做，请修改筛选条件或升级版本！");
        else {
            ListDialogBuilder localListDialogBuilder = ListDialogBuilder.newInstance(localArrayList);
            // whenReady is registered after show. The callback then wires the dialog's buttons to
            // ConfirmNextListener or NextAfterConfirmListener.
            localListDialogBuilder.show(owner.activity.getDialogFragmentManager(), null);
            localListDialogBuilder.whenReady(new CatalogueDialogReadyCallback(this, localListDialogBuilder));
        }
    }

}
