/*
 * A dismiss listener that runs an optional ActionListener once the dialog closes, letting
 * follow-up work be chained onto a dialog's dismissal.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.dialog.BaseDialogFragment;

class DialogActionCallback implements BaseDialogFragment.DismissListener {
    final EnglishReciteBookPreTrainActivity activity;
    final ActionListener callback;

    DialogActionCallback(EnglishReciteBookPreTrainActivity activity, ActionListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onDismissed() {
        // A null callback is allowed; dismissal then does nothing.
        if(this.callback !=null){
            this.callback.execute();
        }
    }
}
