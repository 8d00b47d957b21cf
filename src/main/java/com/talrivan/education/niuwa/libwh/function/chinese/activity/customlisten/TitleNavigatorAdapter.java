/*
 * Supplies the tab titles for the list activity's CommonNavigator: one tab for each entry in the
 * activity's titles array. getIndicator returns null, so no separate indicator is drawn. Each tab
 * is a centered 14sp TextView wrapped in a CommonPagerTitleView, restyled by TitleChangeListener
 * when selected or deselected and given a PageSelectClickListener that carries its index.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;

class TitleNavigatorAdapter extends CommonNavigatorAdapter {
    final ChineseCustomListenListActivity activity;

    TitleNavigatorAdapter(ChineseCustomListenListActivity chineseCustomListenListActivity) {
        this.activity = chineseCustomListenListActivity;
    }

    @Override
    public int getCount() {
        return this.activity.titles.length;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // With no indicator, the only sign of selection is the background swap done by
        // TitleChangeListener.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        // The TextView is created with the activity as its context rather than the context passed
        // in, and it is the same view that TitleChangeListener restyles.
        final TextView titleView = new TextView(this.activity.asBaseActivity());
        titleView.setText(this.activity.titles[index]);
        titleView.setTextSize(14.0f);
        titleView.setGravity(Gravity.CENTER);
        commonPagerTitleView.setContentView(titleView);
        // Each tab is 70dp wide and fills the height.
        LayoutHelper.getInstance().setSize(titleView, DensityUtils.dp2px(70), ViewGroup.LayoutParams.MATCH_PARENT);
        commonPagerTitleView.setOnPagerTitleChangeListener(new TitleChangeListener(this, titleView));
        // Each tab's click listener gets its own index, so a click is tied to that tab's position
        // in titles and in the pager's fragment list.
        commonPagerTitleView.setOnClickListener(new PageSelectClickListener(this, index));
        return commonPagerTitleView;
    }
}
