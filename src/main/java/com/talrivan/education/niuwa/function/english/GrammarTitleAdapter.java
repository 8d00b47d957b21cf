/*
 * Builds the tab titles above the grammar pre-training pager, one per entry in the activity's
 * tabTitles array. Each title is a CommonPagerTitleView wrapping a centered 14sp TextView that is
 * 70dp wide and fills the height. A GrammarTitleSelectListener restyles that TextView as selection
 * changes, and a GrammarTitleClickListener moves the pager to the tab's index.
 */
package com.talrivan.education.niuwa.function.english;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.selnedor.android.util.LayoutHelper;

class GrammarTitleAdapter extends CommonNavigatorAdapter {
    final EnglishGrammarPreTrainActivity activity;

    GrammarTitleAdapter(EnglishGrammarPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Counts tabTitles rather than fragments; the click listener passes this same index
        // straight to the pager.
        return this.activity.tabTitles.length;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator is drawn; the selected tab shows only through its own background and text
        // color.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        TextView textView1 = new TextView(this.activity.asBaseActivity());
        textView1.setText(this.activity.tabTitles[i]);
        textView1.setTextSize(14.0f);
        textView1.setGravity(Gravity.CENTER);
        titleView.setContentView(textView1);
        LayoutHelper.getInstance().adjustView(textView1, DensityUtils.dpToPx(70), ViewGroup.LayoutParams.MATCH_PARENT);
        titleView.setOnPagerTitleChangeListener(new GrammarTitleSelectListener(this, textView1));
        titleView.setOnClickListener(new GrammarTitleClickListener(this, i));
        return titleView;
    }
}
