/*
 * Builds the tab strip of the teach detail screen for a CommonNavigator, with one tab for each
 * entry in the activity's tabTitles, each made from an inflated title layout. Each tab gets a
 * TitleColorListener, which recolours its text and toggles its line view on selection. It also
 * gets a TabClickListener, which marks the page selected and adds the fragment at the same index.
 * Tab positions index both tabTitles and the activity's fragments list, so the two lists must line
 * up entry for entry.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.education.niuwa.libwh.R;

class IndicatorAdapter extends CommonNavigatorAdapter {
    final WeixinTeachDetailActivity activity;

    IndicatorAdapter(WeixinTeachDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null draws no pager indicator, so the only selection marks are the text colour
        // and line view handled by TitleColorListener.
        return null;
    }

    @Override
    public int getCount() {
        // The tab count follows tabTitles as it is when the navigator asks for it.
        return this.activity.tabTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        // The layout is inflated with a null parent, so the XML root's layout params are not
        // applied, and the sizes are set below through LayoutHelper.
        RelativeLayout relativeLayout = (RelativeLayout) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.item_new_book_detail_row_indicator_title, null);
        TextView textView = (TextView) relativeLayout.findViewById(R.id.tv);
        View findViewById = relativeLayout.findViewById(R.id.line);
        textView.setText((CharSequence) this.activity.tabTitles.get(i));
        textView.setGravity(Gravity.CENTER);
        commonPagerTitleView.setContentView(relativeLayout);
        // Both the text and its container are forced to 100 dp wide and full height, so every tab
        // has the same width whatever its title length.
        LayoutHelper.getInstance().adjustView(textView, DensityUtils.dpToPx(100), ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutHelper.getInstance().adjustView(relativeLayout, DensityUtils.dpToPx(100), ViewGroup.LayoutParams.MATCH_PARENT);
        // The listener holds this tab's own text and line views, so selection changes restyle only
        // this tab.
        commonPagerTitleView.setOnPagerTitleChangeListener(new TitleColorListener(this, textView, findViewById));
        // Captures position i, so a click selects this exact tab and its matching fragment.
        commonPagerTitleView.setOnClickListener(new TabClickListener(this, i));
        return commonPagerTitleView;
    }
}
