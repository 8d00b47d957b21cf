/*
 * Turns the clipped image a quarter turn counter-clockwise on each tap, rescaling it to fit the
 * new orientation.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.view.View;

class ClipRotateListener implements View.OnClickListener {
    final ClipViewLayout clipLayout;

    ClipRotateListener(ClipViewLayout clipViewLayout) {
        clipLayout = clipViewLayout;
    }

    @Override
    public void onClick(View view) {
        clipLayout.rotateByNinety();
    }
}
