/*
 * Click handler set on the Chinese banner's root view; it keeps a reference to its owning
 * fragment, but onClick performs no action.
 */
package com.talrivan.education.niuwa.libwh.function.test.fragment;

import android.view.View;

class ChineseBannerClickListener implements View.OnClickListener {
    final ChineseBannerFragment owner;

    ChineseBannerClickListener(ChineseBannerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
