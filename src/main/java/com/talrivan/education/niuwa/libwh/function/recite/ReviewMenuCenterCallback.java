/*
 * Dialog callback that, when invoked, centers the content of the menu dialog it was built with.
 * The fragment passed in is not consulted.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.Gravity;

import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.draralia.module.common.dialog.IosMenuDialog;

class ReviewMenuCenterCallback implements Callback<BaseDialogFragment> {
    final ReviewReminderClickListener listener;
    /**
     * The dialog to adjust is fixed at construction, independent of the fragment given to execute.
     */
    final IosMenuDialog dialog;

    ReviewMenuCenterCallback(ReviewReminderClickListener listener, IosMenuDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void execute(BaseDialogFragment frag) {
        dialog.setContentGravity(Gravity.CENTER);
    }
}
