/*
 * Opens a detail dialog for one recording when clicked. The dialog is built from the reading bean
 * and that recording, then shown with no tag on the owning row's fragment manager. ReadHistoryRow
 * attaches this listener to the time label of a recording that cannot be redone.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.PathUrlBeanForComment;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.education.niuwa.libwh.dialog.PigaiDetailDialog;

class CommentDetailClickListener implements View.OnClickListener {
    final ReadHistoryRow owner;
    final TikuReadBean readBean;
    final PathUrlBeanForComment recordBean;

    CommentDetailClickListener(ReadHistoryRow readHistoryRow, TikuReadBean readBean, PathUrlBeanForComment recordBean) {
        owner = readHistoryRow;
        this.readBean = readBean;
        this.recordBean = recordBean;
    }

    @Override
    public void onClick(View view) {
        PigaiDetailDialog.newInstance(readBean, recordBean).show(owner.getFragmentManagerOrDefault(),null);
    }
}
