/*
 * Runnable that rebinds the home shortcut rows for whatever selectedIndex the activity holds at
 * the moment it runs.
 */
package com.talrivan.education.niuwa.libwh.function.main;

class HomeReloadRunnable implements Runnable {

    final NewBaseHomeActivity activity;

    HomeReloadRunnable(NewBaseHomeActivity newbasehomeactivity) {
        activity = newbasehomeactivity;
    }

    @Override
    public void run() {
        activity.bindShortcutRows(activity.selectedIndex);
    }
}
