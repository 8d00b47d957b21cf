/*
 * Supplies the tab titles for OldTeachDetailActivity's indicator, one per entry in the activity's
 * tabTitles list. Each title is inflated from a layout, given a background shape by its position
 * and a fixed width. It is then wired to TeachTitleChangeListener for selection styling and to
 * TeachTitleClickListener for scrolling the list.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.education.niuwa.libwh.R;

class TeachTitleAdapter extends CommonNavigatorAdapter {
    final OldTeachDetailActivity activity;

    TeachTitleAdapter(OldTeachDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabTitles.size();
    }

    @Override
    public com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        // Returns null instead of an indicator object, so the visible selection state comes from
        // the title styling that TeachTitleChangeListener applies.
        return null;
    }

    @Override
    public com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int i) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_book_detail_row_indicator_title, null);
        final TextView simplePagerTitleView = (TextView) view.findViewById(R.id.tv);
        simplePagerTitleView.setText(activity.tabTitles.get(i));
        simplePagerTitleView.setGravity(Gravity.CENTER);
        // The shapes join into one segmented bar: the first title gets a left-rounded end, the
        // last a right-rounded end, and the rest plain rectangles. With the three tabs from
        // initViews, index 0 is left, 2 is right and 1 is centre. With a single tab, the first
        // check wins and that tab is left-rounded. These are the unselected shapes, and
        // TeachTitleChangeListener applies the same position rule to both states.
        if (i == 0) {
            //首个
            simplePagerTitleView.setBackgroundResource(R.drawable.shape_left_round_noselect);
        } else if (i == activity.tabTitles.size() - 1) {
            //尾个
            simplePagerTitleView.setBackgroundResource(R.drawable.shape_right_round_noselect);
        } else {
            //中间
            simplePagerTitleView.setBackgroundResource(R.drawable.shape_center_rect_noselect);
        }

        titleView.setContentView(view);
        // Both the text and its container are set to a width of 100 dp and a match-parent
        // height.
        LayoutHelper.getInstance().adjustView(simplePagerTitleView, DensityUtils.dpToPx(100), ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutHelper.getInstance().adjustView(view, DensityUtils.dpToPx(100), ViewGroup.LayoutParams.MATCH_PARENT);
        // Each title gets its own listener holding this TextView, so a selection change restyles
        // only that title.
        titleView.setOnPagerTitleChangeListener(new TeachTitleChangeListener(this, simplePagerTitleView, context));
        titleView.setOnClickListener(new TeachTitleClickListener(this, i));
        return titleView;
    }
}
