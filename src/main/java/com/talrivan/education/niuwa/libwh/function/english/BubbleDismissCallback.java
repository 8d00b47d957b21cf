/*
 * Makes the floating volume button visible again when the volume bubble dialog closes, undoing the
 * GONE that VolumeBubbleShowListener set when it opened the bubble.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.draralia.module.common.dialog.BaseDialogFragment;

class BubbleDismissCallback implements BaseDialogFragment.DismissListener {
    final VolumeBubbleShowListener owner;
    BubbleDismissCallback(VolumeBubbleShowListener owner) { this.owner = owner; }

    @Override
    public void onDismissed() {
        owner.activity.volumeRoot.setVisibility(View.VISIBLE);
    }
}
