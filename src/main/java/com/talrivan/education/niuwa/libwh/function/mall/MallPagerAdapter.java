/*
 * Serves the mall activity's fragments list to a pager. Each position maps straight to the list
 * entry and the count is the list size, so the list is read on every call rather than copied.
 */
package com.talrivan.education.niuwa.libwh.function.mall;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.talrivan.education.niuwa.libwh.view.FragmentSwitcherAdapter;

class MallPagerAdapter extends FragmentSwitcherAdapter {
   final ShoppingMallActivity activity;

   MallPagerAdapter(ShoppingMallActivity activity, FragmentManager fm) {
      super(fm);
      this.activity = activity;
   }

   @Override
   public Fragment getItem(int position) {
      return this.activity.fragments.get(position);
   }

   @Override
   public int getCount() {
      return this.activity.fragments.size();
   }
}
