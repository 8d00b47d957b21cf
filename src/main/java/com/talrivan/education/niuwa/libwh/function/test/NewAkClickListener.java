/*
 * Each click creates a new PizzaDragFragment and asks the owning menu listener's activity to swap
 * it in as the current fragment.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

class NewAkClickListener implements View.OnClickListener {
    final ShuBiaoMenuClickListener owner;

    NewAkClickListener(ShuBiaoMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PizzaDragFragment fragment = new PizzaDragFragment();
        owner.activity.replaceFragment(fragment);
    }
}
