/*
 * Fragment adapter for the banner pager that presents a finite fragment list as an endless one
 * when the owner's loop flag is set.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.talrivan.education.niuwa.libwh.view.FragmentSwitcherAdapter;

import java.util.List;

class BannerPagerAdapter extends FragmentSwitcherAdapter {

    final BannerRowAdapter owner;
    /**
     * An untyped list; getItem casts each element to Fragment.
     */
    final List  fragments;

    BannerPagerAdapter(BannerRowAdapter owner, android.support.v4.app.FragmentManager fragmentManager, List fragments) {
        super(fragmentManager);
        this.owner = owner;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        if (owner.loop) {
            // The huge count lets the user keep swiping in either direction. Virtual positions are
            // folded back onto the real list in instantiateItem.
            return Integer.MAX_VALUE;
        }

        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        if (owner.loop) {
            // Folds a virtual position onto a real one; with 3 fragments, position 7 becomes 1.
            // The list must not be empty, because modulo by zero throws ArithmeticException.
            position %= fragments.size();
        }

        return super.instantiateItem(container, position);
    }

}
