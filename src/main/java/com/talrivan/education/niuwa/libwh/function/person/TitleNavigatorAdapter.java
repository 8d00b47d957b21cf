/*
 * Builds the tab strip from the activity's tabTitles. Each title is a ColorChangeTitleView with 6
 * dp side padding and text size 15, and a click on it moves the ViewPager to that tab. Tabs 2 and
 * 3 get yellow_normal as their selected color and the others get green_text, the same split that
 * ColorChangeTitleView applies to the indicator. The navigator field is how each title view
 * reaches its sibling titles and the indicator, so it has to be the navigator this adapter is
 * attached to.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.content.Context;
import android.graphics.Color;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.education.niuwa.libwh.R;

class TitleNavigatorAdapter extends CommonNavigatorAdapter {

    final PersonalInfoActivity activity;
    final CommonNavigator navigator;

    TitleNavigatorAdapter(PersonalInfoActivity activity, CommonNavigator navigator) {
        this.activity = activity;
        this.navigator = navigator;
    }

    @Override
    public int getCount() {
        // One tab per title, so the number of tabs follows the length of tabTitles.
        return activity.tabTitles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // A new title view is built for each index. Its reference back to this adapter is what
        // lets it recolor the whole strip when it is selected.
        SimplePagerTitleView title = new ColorChangeTitleView(this , context);
        title.setPadding(DensityUtils.dp2px(6), 0, DensityUtils.dp2px(6), 0);
        title.setText(activity.tabTitles[index]);
        title.setTextSize(15);
        title.setNormalColor(Color.parseColor("#808080"));
        title.setOnClickListener(new TabClickListener(this, index));
        // Keep this index rule identical to the one in ColorChangeTitleView.onSelected, or a tab's
        // title and indicator colors will disagree.
        if(index == 2 || index == 3){
            title.setSelectedColor(activity.getResources().getColor(R.color.yellow_normal));
        }else{
            title.setSelectedColor(activity.getResources().getColor(R.color.green_text));
        }


        return title;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Starts as green_text, the color used for tabs outside 2 and 3. ColorChangeTitleView
        // switches it when the selection changes.
        indicator.setColors(activity.getResources().getColor(R.color.green_text));
        // Uses the same 6 dp as the title's side padding.
        indicator.setXOffset(DensityUtils.dp2px(6));

        return indicator;
    }
}
