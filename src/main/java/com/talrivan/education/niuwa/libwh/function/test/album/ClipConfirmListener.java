/*
 * Forwards a tap on the clip view's confirm button to the layout's action listener, read at tap
 * time; with no listener set, the tap is dropped.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.view.View;

class ClipConfirmListener implements View.OnClickListener {
    final ClipViewLayout clipLayout;

    ClipConfirmListener(ClipViewLayout clipViewLayout) {
        clipLayout = clipViewLayout;
    }

    @Override
    public void onClick(View view) {
        if (clipLayout.clipListener != null) {
            clipLayout.clipListener.onConfirm(view);
        }
    }
}
