/*
 * Sizes an AudioPlayView's children in proportion to the view's measured height. It then shows the
 * root layout and reapplies any saved background.
 */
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
        // The factor is the height in dp over 48, so 144px at density 2 gives 1.5. A height of 0
        // gives a factor of 0, so this must run after the view has a height.
        float density = KeyboardUtil.getDensity(playView.getContext());
        // scale relative to a layout 48dp high
        playView.player = new LayoutHelper(playView.getHeight() / density / 48f, 1f);

        playView.rootLayout.setPadding(playView.player.scale(DensityUtils.dp2px(12)), 0, playView.player.scale(DensityUtils.dp2px(12)), 0);

        playView.player.setSize(playView.rootLayout, LinearLayout.LayoutParams.WRAP_CONTENT, playView.getHeight());

        int controlLength = playView.player.scale(DensityUtils.dp2px(32));
        playView.player.setSize(playView.audioView, controlLength, controlLength);

        playView.player.setMargins(playView.timeText, playView.player.scale(DensityUtils.dp2px(10)), 0, 0, 0);
        // The 16 goes through the same scale before it is used as the text size.
        playView.timeText.setTextSize(playView.player.scale(16));

        // The root layout is made visible only after every size and margin has been set.
        playView.rootLayout.setVisibility(View.VISIBLE);

        if (playView.savedBackground != null) {
            playView.setBackgroundDrawable(playView.savedBackground);
        }
    }
}
