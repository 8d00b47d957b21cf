/*
 * Starts a pager that holds an InfinitePagerAdapter deep in the middle of its virtual range so the
 * user can swipe either way. getCurrentItem and setCurrentItem keep working in virtual positions.
 * Any other adapter type counts as zero real pages and gets no starting offset.
 */
package com.selnedor.android.library.infiniteviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 配合 InfinitePagerAdapter 的 ViewPager：从一个很大的偏移处开始，向两边都能一直翻
 */
public class InfiniteViewPager extends ViewPager {

    /**
     * 起始偏移为真实页数的这个倍数
     */
    static final int OFFSET_ROUNDS = 100;

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置 adapter 后先停在中间的偏移处，向两边都能翻
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        int real = getRealCount();
        if (real > 0) {
            // A multiple of the real count maps back to real page 0: with 5 pages the pager starts
            // at 500, and 500 % 5 is 0.
            setCurrentItem(real * OFFSET_ROUNDS, false);
        }
    }

    /**
     * 当前的虚拟位置，setCurrentItem 也用虚拟位置
     */
    public int getOffsetPosition() {
        return super.getCurrentItem();
    }

    private int getRealCount() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof InfinitePagerAdapter) {
            return ((InfinitePagerAdapter) adapter).getRealCount();
        }
        return 0;
    }
}
