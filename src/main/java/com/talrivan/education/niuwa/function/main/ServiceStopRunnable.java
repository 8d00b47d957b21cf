/*
 * Task that makes the activity's sliding menu show its main content, reaching the activity through
 * the MenuItemClickListener holder.
 */
package com.talrivan.education.niuwa.function.main;

class ServiceStopRunnable implements Runnable {
    final MenuItemClickListener holder;

    ServiceStopRunnable(MenuItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.slidingMenu.showContent();
    }
}
