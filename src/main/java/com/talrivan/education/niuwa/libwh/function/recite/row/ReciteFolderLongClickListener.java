/*
 * Long-press handler for a folder item. It shows a confirmation dialog asking whether to delete
 * the current folder. The confirm button's handler is a ReciteTypeClickListener built from this
 * listener, through which it can reach the row and the folder data.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class ReciteFolderLongClickListener implements View.OnLongClickListener {
        final RecitePreTrainGroupGalleryRow.ReciteGroupRow holder;
        final ReciteGroupBean data;

        ReciteFolderLongClickListener(RecitePreTrainGroupGalleryRow.ReciteGroupRow holder, ReciteGroupBean data) {
            this.holder = holder;
            this.data = data;
        }

        @Override
        public boolean onLongClick(View v) {
            AlertConfirmDialog dialog = new AlertConfirmDialog(holder.getContext());
            dialog.setMessage("确定要删除当前目录吗？");
            // Nothing beyond showing the dialog happens here; any action on confirm is left to the
            // positive listener.
            dialog.setPositiveListener(new ReciteTypeClickListener(this));
            dialog.show();
            // Returns true, so the long press is marked as consumed.
            return true;
        }
    }
