/*
 * Redraws the outer list through the choice adapter's refresher when the question pager dialog is
 * dismissed, so every cell is bound again.
 */
package com.draralia.module.common.row.english;

import com.draralia.module.common.dialog.BaseDialogFragment;

class ChoiceDialogCallback implements BaseDialogFragment.DismissListener {

    final ChoiceItemClickListener clickListener;

    ChoiceDialogCallback(ChoiceItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onDismissed() {
        clickListener.adapter.refresher.notifyDataSetChanged();
    }
}
