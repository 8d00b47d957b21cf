/*
 * Builds one tab title for each entry of the pre-train activity's tabTitles. Each title is a
 * centered 14sp text, 70dp wide, inside a pager title view. The title's style listener switches
 * its background and colour, and a click on it selects the matching pager page. No indicator is
 * drawn.
 */
package com.talrivan.education.niuwa.function.english;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;

class PretrainTitleAdapter extends CommonNavigatorAdapter {
    final EnglishPreTrainActivity activity;

    PretrainTitleAdapter(EnglishPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabTitles.length;
    }

    @Override
    public com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {

        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        // The text view is built with the activity, not with the context the navigator passes in.
        TextView textView = new TextView(activity.asBaseActivity());
        textView.setText(activity.tabTitles[index]);
        textView.setTextSize(14f);
        textView.setGravity(Gravity.CENTER);
        commonPagerTitleView.setContentView(textView);
        // Width is 70dp converted to pixels; height matches the parent.
        LayoutHelper.getInstance().setSize(textView, DensityUtils.dpToPx(70), ViewGroup.LayoutParams.MATCH_PARENT);
        commonPagerTitleView.setOnPagerTitleChangeListener(new TitleStyleChangeListener(this, textView));
        // index is captured for each tab, so a click goes to that tab's own page.
        commonPagerTitleView.setOnClickListener(new TitleClickListener(this, index));
        return commonPagerTitleView;
    }

    @Override
    public com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        // No indicator is supplied; TitleStyleChangeListener's background and text colour mark the
        // selected tab instead.
        return null;
    }
}
