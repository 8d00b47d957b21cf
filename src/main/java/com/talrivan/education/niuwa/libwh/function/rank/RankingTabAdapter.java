/*
 * Builds the tab strip for RankingMainActivity. It creates one SimplePagerTitleView per entry in
 * activity.tabTitles, plus a WrapPagerIndicator filled with the green_special color behind the
 * selected tab. A tap passes the tab's index to RankingTabClickListener, which moves
 * activity.viewPager, so tabTitles and the pager's pages must line up index for index.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import android.content.Context;
import android.graphics.Color;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.talrivan.education.niuwa.libwh.R;

class RankingTabAdapter extends CommonNavigatorAdapter {
    /**
     * Package-visible so that RankingTabClickListener can reach the activity's viewPager through
     * this adapter.
     */
    final RankingMainActivity activity;

    RankingTabAdapter(RankingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabTitles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        final SimplePagerTitleView title = new SimplePagerTitleView(context);
        title.setText(activity.tabTitles[index]);
        title.setTextSize(14);
        // The 80dp minimum width is converted to pixels for the current screen density.
        title.setMinimumWidth(DensityUtils.dpToPx(80));
        // Normal and selected text colors are both white, so the selected tab is marked only by
        // the indicator fill.
        title.setNormalColor(Color.parseColor("#ffffff"));
        title.setSelectedColor(Color.parseColor("#ffffff"));
        title.setOnClickListener(new RankingTabClickListener(this, index));

        return title;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        WrapPagerIndicator indicator = new WrapPagerIndicator(context);
        indicator.setFillColor(activity.getResources().getColor(R.color.green_special));
        return indicator;
    }
}
