/*
 * A tab title that resets every title to its normal color whenever one tab is selected.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.content.Context;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.talrivan.education.niuwa.libwh.R;

class TutorshipTitleView extends SimplePagerTitleView {
    final TutorshipNavigatorAdapter outer;

    TutorshipTitleView(TutorshipNavigatorAdapter outer, Context context) {
        super(context);
        this.outer = outer;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        for(int i = 0; i < totalCount; i++) {
            SimplePagerTitleView iv =  (SimplePagerTitleView) outer.navigator.getPagerTitleView(i);
            iv.setTextColor(getNormalColor());
        }
        ((LinePagerIndicator)outer.navigator.getPagerIndicator()).setColors(getResources().getColor(R.color.green_text));
        super.onSelected(index, totalCount);
    }

    /**
     * With an empty body, the base deselect step is skipped; the previous tab is greyed only by
     * the reset loop in onSelected.
     */
    @Override
    public void onDeselected(int index, int totalCount) {

    }
}
