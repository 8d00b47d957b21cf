/*
 * Supplies the tab strip for BookKeyRankingActivity: one title view for each entry in the
 * activity's tabTitles, each a centred 14sp TextView wrapped in a CommonPagerTitleView. Selection
 * styling is handed to a BookKeyTitleChangeListener. Taps go to a BookKeyTabClickListener, which
 * switches the activity's ViewPager, so the activity must have built viewPager before any tab can
 * be tapped.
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

/* package */ class BookKeyNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * Owning activity; the tab titles and the ViewPager are read through it on each call rather
     * than copied.
     */
    final BookKeyRankingActivity activity;

    BookKeyNavigatorAdapter(BookKeyRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The tab count follows tabTitles, so it must stay equal to the size of the activity's
        // fragments list for tabs and pages to line up.
        return activity.tabTitles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {

        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        TextView textView = new TextView(activity.asBaseActivity());
        textView.setText(activity.tabTitles[index]);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        titleView.setContentView(textView);

        // Fixed 70dp width and match-parent height; it does not grow with the title.
        LayoutHelper.getInstance().adjustView(textView, DensityUtils.dpToPx(70), ViewGroup.LayoutParams.MATCH_PARENT);

        titleView.setOnPagerTitleChangeListener(new BookKeyTitleChangeListener(this, textView));

        titleView.setOnClickListener(new BookKeyTabClickListener(this, index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator is drawn under the titles; the selected tab is shown only by the background
        // that the title change listener sets.
        return null;
    }
}
