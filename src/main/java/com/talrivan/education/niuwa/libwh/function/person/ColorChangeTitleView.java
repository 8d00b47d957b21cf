/*
 * Tab title that restyles the whole tab strip whenever it is selected, reaching the other titles
 * and the line indicator through the owner's navigator. Tabs 2 and 3 switch every title to white
 * and the indicator to yellow_normal; any other tab puts every title back to its normal color and
 * the indicator to green_text.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.content.Context;
import android.graphics.Color;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.talrivan.education.niuwa.libwh.R;

class ColorChangeTitleView extends SimplePagerTitleView {

    final TitleNavigatorAdapter owner;

    ColorChangeTitleView(TitleNavigatorAdapter owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onSelected(int index, int totalCount) {

        // These two indexes must stay in step with the yellow selected color that
        // TitleNavigatorAdapter gives tabs 2 and 3.
        if(index == 2 || index == 3){
            for(int i = 0; i < totalCount; i ++){
                ((SimplePagerTitleView)owner.navigator.getPagerTitleView(i)).setTextColor(Color.WHITE);
            }
            ((LinePagerIndicator)owner.navigator.getPagerIndicator()).setColors(getResources().getColor(R.color.yellow_normal));
        }else{
            for(int i = 0; i < totalCount; i ++){
                ((SimplePagerTitleView)owner.navigator.getPagerTitleView(i)).setTextColor(getNormalColor());
            }
            ((LinePagerIndicator)owner.navigator.getPagerIndicator()).setColors(getResources().getColor(R.color.green_text));
        }

        // Runs after the loop, so the superclass handling of this title comes last and is not
        // overwritten by the white or normal color the loop gave it.
        super.onSelected(index, totalCount);
    }

    /**
     * Left empty because onSelected on the newly chosen tab repaints every title, including the
     * one losing selection.
     */
    @Override
    public void onDeselected(int index, int totalCount) {

    }
}
