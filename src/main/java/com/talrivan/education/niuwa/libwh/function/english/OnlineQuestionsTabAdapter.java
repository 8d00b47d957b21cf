/*
 * Builds the tab titles for the online questions indicator, one per entry in the activity's
 * tabTitles. Each title is an inflated badge-and-text layout wrapped in a CommonPagerTitleView. A
 * title listener restyles it on selection, and a click listener moves the activity's view pager to
 * that index, so the tab count and the pager's page count need to match.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.selnedor.android.library.view.BadgeView;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.education.niuwa.libwh.R;

class OnlineQuestionsTabAdapter extends CommonNavigatorAdapter {
    final OnlineQuestionsActivity activity;

    OnlineQuestionsTabAdapter(OnlineQuestionsActivity onlineQuestionsActivity) {
        this.activity = onlineQuestionsActivity;
    }

    public int getCount() {
        return this.activity.tabTitles.length;
    }

    /**
     * Returns null, so no separate indicator is supplied under the titles.
     */
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView indicatorTitleView = new CommonPagerTitleView(context);
        // Inflating with a null parent drops the XML root's layout attributes, which is why the
        // size is set in code further down.
        View customLayout = this.activity.getInflater().inflate(R.layout.item_indicator_badge_textview, null);
        indicatorTitleView.setContentView(customLayout);
        TextView titleTextView = (TextView) customLayout.findViewById(R.id.tvIndicatorTitle);
        BadgeView indicatorView = (BadgeView) customLayout.findViewById(R.id.badgeIndicator);
        titleTextView.setText(this.activity.tabTitles[index]);
        // Only the tab at index 1 can show the badge, and only while unreadCount is above 0;
        // otherwise the badge keeps whatever visibility the layout gives it.
        if (index == 1 && this.activity.unreadCount > 0) {
            indicatorView.setVisibility(View.VISIBLE);
        }
        // Each tab is 70dp wide and fills the height.
        LayoutHelper.getInstance().setLayoutSize(customLayout, DensityUtils.dp2px(70), ViewGroup.LayoutParams.MATCH_PARENT);
        indicatorTitleView.setOnPagerTitleChangeListener(new OnlineQuestionsTabTitleListener(this, titleTextView));
        indicatorTitleView.setOnClickListener(new OnlineQuestionsTabClickListener(this, index));
        return indicatorTitleView;
    }
}
