/*
 * Switches the activity's view pager to the page index that was captured when this tab's click
 * listener was created.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import android.view.View;

/** Anonymous */
class PageSelectClickListener implements View.OnClickListener {
  
  final TitleNavigatorAdapter owner;
  /**
   * Fixed at construction, so this listener always selects the same page.
   */
  final int pageIndex;

  PageSelectClickListener(TitleNavigatorAdapter parent, int pageIndex) {
    this.owner = parent;
    this.pageIndex = pageIndex;
  }
  
  @Override
  public void onClick(View v) {
    owner.activity.viewPager.setCurrentItem(this.pageIndex);
  }
}
