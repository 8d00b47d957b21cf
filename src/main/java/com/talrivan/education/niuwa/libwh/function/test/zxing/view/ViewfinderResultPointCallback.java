/*
 * Forwards each candidate point the ZXing decoder reports to a ViewfinderView, which collects it
 * and draws it as a dot on its next overlay frame.
 */
package com.talrivan.education.niuwa.libwh.function.test.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderResultPointCallback implements ResultPointCallback {
    private final ViewfinderView viewfinder;

    public ViewfinderResultPointCallback(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinder.addPossiblePoint(point);
    }
}
