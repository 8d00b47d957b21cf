/*
 * Keeps the mall activity's pageControl in step with a ViewPager. When a page is selected, its
 * position becomes pageControl's current item; scroll and scroll-state events are ignored.
 */
package com.talrivan.education.niuwa.libwh.function.mall;

import android.support.v4.view.ViewPager;

class MallPageChangeListener implements ViewPager.OnPageChangeListener {
   final ShoppingMallActivity activity;

   MallPageChangeListener(ShoppingMallActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageSelected(int position) {
      this.activity.pageControl.setCurrentItem(position);
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }
}
