package com.talrivan.education.niuwa.libwh.view;

import android.view.View;
import android.widget.LinearLayout;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;

class AudioPlayLayoutRunnable implements Runnable {
    final AudioPlayView playView;

    AudioPlayLayoutRunnable(final AudioPlayView playView) {
        this.playView = playView;
    }

    @Override
    public void run() {
        float density = KeyboardUtil.getDensity(playView.getContext());
        // scale relative to a layout 48dp high
        playView.layoutHelper = new LayoutHelper(playView.getHeight() / density / 48f, 1f);

        playView.contentLayout.setPadding(playView.layoutHelper.scale(DensityUtils.dp2px(12)), 0, playView.layoutHelper.scale(DensityUtils.dp2px(12)), 0);

        playView.layoutHelper.setSize(playView.contentLayout, LinearLayout.LayoutParams.WRAP_CONTENT, playView.getHeight());

        int controlLength = playView.layoutHelper.scale(DensityUtils.dp2px(32));
        playView.layoutHelper.setSize(playView.playControl, controlLength, controlLength);

        playView.layoutHelper.setMargins(playView.durationText, playView.layoutHelper.scale(DensityUtils.dp2px(10)), 0, 0, 0);
        playView.durationText.setTextSize(playView.layoutHelper.scale(16));

        // Content stays hidden until it has been sized, so it never shows at unscaled dimensions.
        playView.contentLayout.setVisibility(View.VISIBLE);

        if (playView.background != null) {
            playView.setBackgroundDrawable(playView.background);
        }
    }
}
