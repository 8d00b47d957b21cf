/*
 * Variant of PortraitView that hides the nickname and fits the portrait into the 105 × 70 dp box
 * alone. Its onLayout runs the parent's layout first, then rebuilds the scale without the text
 * row, places the portrait and wing animation again and adds a fixed spot for the portrait
 * background.
 */
package com.draralia.module.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;

public class PortraitViewWithoutNickname extends PortraitView {
    public PortraitViewWithoutNickname(Context context) {
        super(context);
    }

    public PortraitViewWithoutNickname(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        getTvNickname().setVisibility(View.GONE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The parent pass still runs in full; the portrait and GIF placed there are replaced
        // below.
        super.onLayout(changed, left, top, right, bottom);

        float rw = getWidth() * 1f / DensityUtils.dpToPx(designWidth);
        // Only designHeight is used here, so e.g. a 105 × 70 dp view scales by 1 instead of the
        // parent's 70/90.
        float rh = getHeight() * 1f / DensityUtils.dpToPx(designHeight);
        scale = new LayoutHelper(Math.min(rw, rh), Math.min(rw, rh));
        int ivW = scaleSize(40);
        int ivH = scaleSize(40);
        int ivL = scaleSize(centerOffset(40) + 2);
        int ivT = scaleSize(14);
        if (!hasWing) {
            ivW = scaleSize(50);
            ivH = scaleSize(50);
            ivL = scaleSize(centerOffset(50));
            ivT = scaleSize(10);
        }
        ivPortrait.measure(MeasureSpec.makeMeasureSpec(ivW, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ivH, MeasureSpec.EXACTLY));
        ivPortrait.layout(ivL, ivT, ivW + ivL, ivH + ivT);

        int t = scaleSize(0);
        int w = scaleSize(designWidth);
        int h = scaleSize(designHeight);
        gifView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        gifView.layout(0, t, w + 0, h + t);

        w = scaleSize(18);
        h = scaleSize(18);
        // An 18 dp square at left (105 − 18) / 2 + 2 = 45 dp and 12 dp down.
        int l = scaleSize(centerOffset(18) + 2);
        t = scaleSize(12);
        ivPortraitBg.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        ivPortraitBg.layout(l, t, w + l, h + t);
    }

    @Override
    protected int centerOffset(int childWidth) {
        return (designWidth - childWidth) / 2;
    }
}
