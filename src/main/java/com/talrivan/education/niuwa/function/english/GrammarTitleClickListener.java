/*
 * Moves the grammar pre-training view pager to the tab index fixed when the adapter created this
 * listener.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

class GrammarTitleClickListener implements View.OnClickListener {

    final GrammarTitleAdapter adapter;
    final int index;

    GrammarTitleClickListener(GrammarTitleAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.viewPager.setCurrentItem(index);
    }
}
