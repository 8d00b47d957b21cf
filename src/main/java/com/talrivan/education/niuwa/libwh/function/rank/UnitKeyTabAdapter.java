/*
 * Builds the tab strip for UnitKeyRankingActivity without a sliding indicator. Each tab is a
 * CommonPagerTitleView wrapping a centered 14dp TextView taken from activity.tabTitles.
 * UnitKeyTitleChangeListener marks selection by swapping that TextView's background, and a tap
 * goes through UnitKeyTabClickListener to the activity's viewPager.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.selnedor.android.util.LayoutHelper;

class UnitKeyTabAdapter extends CommonNavigatorAdapter {
    /**
     * Package-visible so that UnitKeyTabClickListener can reach activity.viewPager.
     */
    final UnitKeyRankingActivity activity;

    UnitKeyTabAdapter(UnitKeyRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabTitles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView title = new CommonPagerTitleView(context);
        // The TextView is created on the activity itself rather than on the context passed in by
        // the navigator.
        TextView view = new TextView(activity.asBaseActivity());
        view.setText(activity.tabTitles[index]);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        view.setGravity(Gravity.CENTER);
        title.setContentView(view);
        // Fixes the tab width at 70dp; the height matches the parent.
        LayoutHelper.getInstance().adjustView(view, DensityUtils.dpToPx(70), ViewGroup.LayoutParams.MATCH_PARENT);

        title.setOnPagerTitleChangeListener(new UnitKeyTitleChangeListener(this, view));
        title.setOnClickListener(new UnitKeyTabClickListener(this, index));

        return title;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator is supplied. The selected tab is shown only by the background that
        // UnitKeyTitleChangeListener sets on its TextView.
        return null;
    }
}
