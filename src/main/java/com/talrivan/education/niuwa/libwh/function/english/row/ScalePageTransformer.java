package com.talrivan.education.niuwa.libwh.function.english.row;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages reach full size (1.0) only at position 0. Off-screen pages (beyond ±1) stay at 0.87.
 */
class ScalePageTransformer implements ViewPager.PageTransformer {
    final ReadSliderRow owner;

    ScalePageTransformer(ReadSliderRow readSliderRow) {
        this.owner = readSliderRow;
    }

    // Pages shrink as they move away from the centre position.
    @Override
    public void transformPage(View view, float position) {
        float closeness;
        float scale;
        // The width is read but never used. Removing this line changes nothing the transformer
        // does.
        view.getWidth();
        if (position < -1.0f) {
            view.setScaleX(0.87f);
            view.setScaleY(0.87f);
            return;
        }
        // Left-hand side: the page shrinks from 1.0 at position 0 to 0.92 as it nears -1. For
        // example, -0.5 gives closeness 0.5 and scale 0.92 + 0.04 = 0.96.
        if (position < 0.0f) {
            closeness = 1.0f - Math.abs(position);
            // 0.07999998f is 1.0 - 0.92 as a float, so the scale lands exactly on 1.0 at position
            // 0.
            scale = 0.92f + closeness * 0.07999998f;
            view.setScaleX(scale);
            view.setScaleY(scale);
            return;
        }
        // Right-hand side: the page shrinks from 1.0 at 0 to 0.87 at 1. For example, 0.5 gives
        // 0.87 + 0.065 = 0.935. The left side stops at 0.92 and then drops to 0.87 past -1.
        if (position <= 1.0f) {
            closeness = 1.0f - Math.abs(position);
            scale = 0.87f + closeness * 0.129999995f;
            view.setScaleX(scale);
            view.setScaleY(scale);
            return;
        }
        view.setScaleX(0.87f);
        view.setScaleY(0.87f);
    }
}
