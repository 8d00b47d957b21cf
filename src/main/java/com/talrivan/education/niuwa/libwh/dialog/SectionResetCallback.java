/*
 * Dismiss listener of the audio dialog; when the dialog is dismissed, it calls reset2 on the
 * dialog's audio view.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import com.draralia.module.common.dialog.BaseDialogFragment;

class SectionResetCallback implements BaseDialogFragment.DismissListener {
    final PlayAudioDialog dialog;

    SectionResetCallback(PlayAudioDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onDismissed() {
        dialog.getAudioView().reset2();
    }
}
