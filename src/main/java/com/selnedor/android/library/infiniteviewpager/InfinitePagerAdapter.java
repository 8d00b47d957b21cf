/*
 * Wraps another PagerAdapter and reports Integer.MAX_VALUE pages, passing every position-based
 * call to the wrapped adapter through a modulo so its pages repeat endlessly. Calls without a
 * position, such as update bracketing and state saving, go straight through. Change notifications
 * from the wrapped adapter are relayed as this adapter's own.
 */
package com.selnedor.android.library.infiniteviewpager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 把普通 PagerAdapter 包成无限循环：页数取很大的值，第 position 页显示真实的 position % 真实页数
 */
public class InfinitePagerAdapter extends PagerAdapter {

    private final PagerAdapter adapter;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        // Relaying onChanged lets a ViewPager observing only this wrapper refresh when the wrapped
        // adapter's data changes.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    /**
     * 虚拟位置对应的真实位置
     */
    public int toRealPosition(int position) {
        int real = getRealCount();
        // Adding real before the second modulo handles negative positions too: with 3 real pages,
        // 205 gives 1 and -1 gives 2. An empty adapter yields 0 instead of dividing by zero.
        return real == 0 ? 0 : ((position % real) + real) % real;
    }

    @Override
    public int getCount() {
        // With no real pages the count is 0, so the pager never asks the empty wrapped adapter for
        // an item.
        return getRealCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return adapter.instantiateItem(container, toRealPosition(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, toRealPosition(position), object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        adapter.setPrimaryItem(container, toRealPosition(position), object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return adapter.getPageTitle(toRealPosition(position));
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }
}
