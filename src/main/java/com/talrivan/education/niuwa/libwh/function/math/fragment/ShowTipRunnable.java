/*
 * Shows a FormatDialog holding the tip text at the window position of the fragment's format view,
 * through the child fragment manager; the fragment posts it to formatView so it runs from that
 * view's queue.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.graphics.Point;

import com.talrivan.education.niuwa.libwh.function.test.dialog.FormatDialog;

class ShowTipRunnable implements Runnable {

    final MathGrammarFillTrainFragment host;
    final String tip;

    ShowTipRunnable(MathGrammarFillTrainFragment host, String tip) {
        this.host = host;
        this.tip = tip;
    }

    @Override
    public void run() {
        Point point = FormatDialog.getWindowLocation(host.formatView);
        FormatDialog.newInstance(point.x, point.y, tip).show(host.getChildFragmentManager(), null);
    }

}
