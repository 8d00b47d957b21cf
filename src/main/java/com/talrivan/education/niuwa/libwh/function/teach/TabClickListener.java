/*
 * Handles a tab click by marking that index selected on the indicator, then passing the fragment
 * at the same index in the activity's fragments list to addFragment for fl_top_root.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import android.view.View;

import com.talrivan.education.niuwa.libwh.R;

class TabClickListener implements View.OnClickListener {
    final int index;
    final IndicatorAdapter parent;

    TabClickListener(IndicatorAdapter adapter, int i) {
        this.parent = adapter;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        this.parent.activity.indicator.onPageSelected(this.index);
        this.parent.activity.addFragment(this.parent.activity.fragments.get(this.index), R.id.fl_top_root);
    }
}
