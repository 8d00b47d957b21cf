/*
 * Positive action of the volume hint dialog: it sets the activity's volumeShown flag to true and
 * hides volumeRoot.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

class VolumeHintOkListener implements View.OnClickListener {
    final VolumeHintConfirmListener owner;
    VolumeHintOkListener(VolumeHintConfirmListener owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        owner.activity.volumeShown = true;
        owner.activity.volumeRoot.setVisibility(View.GONE);
    }
}
