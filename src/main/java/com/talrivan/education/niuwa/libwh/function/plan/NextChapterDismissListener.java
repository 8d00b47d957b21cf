/*
 * When the start dialog closes, clears the backgrounds on the activity's book row, which undoes
 * the green highlight set before the dialog opened.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.draralia.module.common.dialog.BaseDialogFragment;

class NextChapterDismissListener implements BaseDialogFragment.DismissListener {
    final NextChapterClickListener outer;

    NextChapterDismissListener(NextChapterClickListener base) {
        this.outer = base;
    }

    @Override
    public void onDismissed() {
        outer.activity.bookRow.clearBackgrounds();
    }
}
