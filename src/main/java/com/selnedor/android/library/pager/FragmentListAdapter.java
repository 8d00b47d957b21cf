/*
 * Pager adapter over a fixed list of card fragments. It also exposes each fragment's card view and
 * a base elevation, which FragmentPageTransformer raises for the current card.
 */
package com.selnedor.android.library.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;

import com.selnedor.android.library.fragment.BaseCardFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组卡片 Fragment 的翻页适配器；卡片的基础阴影高度为 baseElevation，当前页由
 * FragmentPageTransformer 抬高到 MAX_ELEVATION_FACTOR 倍
 */
public class FragmentListAdapter extends FragmentStatePagerAdapter {

    /**
     * Full weight adds base × (8 − 1), so with base 2 the current card reaches 16.
     */
    public static final int MAX_ELEVATION_FACTOR = 8;

    private final List<BaseCardFragment> fragments = new ArrayList<>();
    private final float baseElevation;

    public FragmentListAdapter(FragmentManager fm, float baseElevation, List<? extends BaseCardFragment> fragments) {
        super(fm);
        this.baseElevation = baseElevation;
        if (fragments != null) {
            // Elements are copied into this adapter's own list, so later changes to the caller's
            // list are not seen; a null list means no pages.
            this.fragments.addAll(fragments);
        }
    }

    public float getBaseElevation() {
        return baseElevation;
    }

    /**
     * 第 position 页的卡片，页面未创建时为 null
     */
    public CardView getCardViewAt(int position) {
        // Out-of-range positions give null instead of throwing, unlike getItem.
        if (position < 0 || position >= fragments.size()) {
            return null;
        }
        return fragments.get(position).getCardView();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
