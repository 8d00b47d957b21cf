/*
 * Supplies the treasure box pager's fragments straight from the owning row's pages list, so the
 * page count and each page always match that list when the pager asks.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.talrivan.education.niuwa.libwh.view.FragmentSwitcherAdapter;

class TreasureBoxPagerAdapter extends FragmentSwitcherAdapter {

    private final TreasureBoxRow owner;

    TreasureBoxPagerAdapter(TreasureBoxRow owner, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.owner = owner;
    }

    @Override
    public Fragment getItem(int position) {
        return owner.pages.get(position);
    }

    @Override
    public int getCount() {
        return owner.pages.size();
    }
}
