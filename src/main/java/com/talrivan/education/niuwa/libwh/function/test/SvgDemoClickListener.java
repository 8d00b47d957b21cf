/*
 * Click handler that asks SVGDemoActivity to refresh its SVG image.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

class SvgDemoClickListener implements View.OnClickListener {
    final SVGDemoActivity activity;

    SvgDemoClickListener(SVGDemoActivity svgdemoactivity) {
        super();
        activity = svgdemoactivity;
    }

    @Override
    public void onClick(View view) {
        activity.refreshSvg();
    }
}
