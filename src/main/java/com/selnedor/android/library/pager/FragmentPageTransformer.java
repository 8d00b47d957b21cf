/*
 * Raises the elevation of the current card, and optionally scales it, blending both between the
 * two cards being scrolled. The constructor registers it as a page change listener. Each
 * onPageScrolled call works out which card is leaving and which is arriving, then passes each a
 * weight from 0 to 1 to apply. transformPage does nothing, so all effects come from scroll
 * callbacks.
 */
package com.selnedor.android.library.pager;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * 卡片翻页效果：当前卡片阴影最高，开启缩放时也放大一些，滑动过程中在相邻两张之间过渡
 */
public class FragmentPageTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * Extra scale at full weight: the current card is drawn at 1.1 when zoom is enabled.
     */
    static final float ZOOM = 0.1f;

    private final ViewPager viewPager;
    private final FragmentListAdapter adapter;
    private boolean zoomEnabled;
    private float lastOffset;

    public FragmentPageTransformer(ViewPager viewPager, FragmentListAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    public void setZoomEnabled(boolean enable) {
        if (zoomEnabled == enable) {
            return;
        }
        zoomEnabled = enable;
        // Only the current card is rescaled here; the others keep their scale until a scroll
        // reaches them.
        CardView current = adapter.getCardViewAt(viewPager.getCurrentItem());
        if (current != null) {
            float scale = enable ? 1 + ZOOM : 1;
            current.setScaleX(scale);
            current.setScaleY(scale);
        }
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int realCurrent;
        int realNext;
        float realOffset;
        // Direction comes from comparing with the previous offset. Position 2 with offset 0.3
        // after 0.5 means going left, so card 3 gets weight 0.3 and card 2 gets weight 0.7.
        boolean goingLeft = lastOffset > positionOffset;
        // 向左滑时 position 已是左边那页，从右边那页往回过渡
        if (goingLeft) {
            realCurrent = position + 1;
            realNext = position;
            realOffset = 1 - positionOffset;
        } else {
            realCurrent = position;
            realNext = position + 1;
            realOffset = positionOffset;
        }
        // Stops when either index is past the last page, for example when on the last page and
        // scrolling right.
        if (realNext > adapter.getCount() - 1 || realCurrent > adapter.getCount() - 1) {
            return;
        }
        float base = adapter.getBaseElevation();
        float extra = base * (FragmentListAdapter.MAX_ELEVATION_FACTOR - 1);
        CardView current = adapter.getCardViewAt(realCurrent);
        if (current != null) {
            apply(current, 1 - realOffset, base, extra);
        }
        CardView next = adapter.getCardViewAt(realNext);
        if (next != null) {
            apply(next, realOffset, base, extra);
        }
        lastOffset = positionOffset;
    }

    /**
     * weight 为 1 时是当前卡片的样子，为 0 时是普通卡片
     */
    private void apply(CardView card, float weight, float base, float extra) {
        if (zoomEnabled) {
            card.setScaleX(1 + ZOOM * weight);
            card.setScaleY(1 + ZOOM * weight);
        }
        card.setCardElevation(base + extra * weight);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
