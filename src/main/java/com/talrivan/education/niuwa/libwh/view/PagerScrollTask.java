/*
 * Runnable that calls autoScroll on the given MyViewPager each time it runs.
 */
package com.talrivan.education.niuwa.libwh.view;

class PagerScrollTask implements Runnable {

    final MyViewPager pager;

    PagerScrollTask(MyViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.autoScroll();
    }
}
