/*
 * Each click creates a new CookieAnswerFragment and asks the owning menu listener's activity to
 * swap it in as the current fragment.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

class NewAtClickListener implements View.OnClickListener {
    final ShuBiaoMenuClickListener owner;

    NewAtClickListener(ShuBiaoMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CookieAnswerFragment fragment = new CookieAnswerFragment();
        owner.activity.replaceFragment(fragment);
    }
}
