/*
 * Supplies the tab strip for CompetitionRankingActivity: one title view for each entry in
 * tabTitles, each a centred 14sp TextView wrapped in a CommonPagerTitleView. Selection styling is
 * handed to a CompetitionTitleChangeListener. Taps go to a CompetitionTabClickListener, which sets
 * the activity's ViewPager to that index, so viewPager must exist before tabs are tapped.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;

/* package */ class CompetitionNavigatorAdapter extends CommonNavigatorAdapter {
    final CompetitionRankingActivity activity;

    CompetitionNavigatorAdapter(CompetitionRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The tab count follows tabTitles and must equal the number of pages in the activity's
        // fragments list.
        return activity.tabTitles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        TextView textView = new TextView(activity.asBaseActivity());
        textView.setText(activity.tabTitles[index]);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        // Left and right padding of 12dp keeps room around the text, because the width below wraps
        // the content instead of using a fixed size.
        textView.setPadding(DensityUtils.dpToPx(12), 0, DensityUtils.dpToPx(12), 0);
        titleView.setContentView(textView);
        // The width wraps the text plus its 12dp side padding, and the height fills the tab.
        LayoutHelper.getInstance().adjustView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        titleView.setOnPagerTitleChangeListener(new CompetitionTitleChangeListener(this, textView));

        titleView.setOnClickListener(new CompetitionTabClickListener(this, index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator is drawn; the selected tab is marked only by the background drawable set in
        // the title change listener.
        return null;
    }
}
