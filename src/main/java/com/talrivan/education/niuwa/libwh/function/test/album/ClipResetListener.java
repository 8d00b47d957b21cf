/*
 * Resets the clip view on tap by snapping the frame back to its initial angle and target scale,
 * undoing any quarter turns.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.view.View;

class ClipResetListener implements View.OnClickListener {
    final ClipViewLayout clipLayout;

    ClipResetListener(ClipViewLayout clipViewLayout) {
        clipLayout = clipViewLayout;
    }

    @Override
    public void onClick(View view) {
        clipLayout.animateToTarget();
    }
}
