/*
 * Supplies the title tabs for the banner row's indicator navigator, one tab per entry in the
 * owning BannerRowAdapter's titles list. Each tab is inflated from a layout, and its text view and
 * container are sized from the measured title width. Each tab gets a TitleSelectListener, which
 * restyles it when the selection changes, and a TitleClickListener, which moves the owner's pager.
 * No separate indicator view is supplied.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.education.niuwa.libwh.R;

class BannerNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * Shared with both listeners, which reach the owner's holder and selected colour through this
     * field.
     */
    final BannerRowAdapter owner;

    BannerNavigatorAdapter(BannerRowAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // The tab count follows the titles list and does not depend on how many fragments the
        // pager holds.
        return owner.titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);

        // Inflated with a null parent, so the root's XML layout params are not applied; the sizes
        // set below supply the dimensions instead.
        LinearLayout container = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_chinese_phrase_row_indicator_title, null);

        TextView titleText = (TextView) container.findViewById(R.id.tv);

        View indicatorLine = container.findViewById(R.id.view);

        titleText.setText(owner.titles.get(index));
        titleText.setGravity(Gravity.CENTER);

        titleView.setContentView(container);

        // Pixel width of the title text. The tab width below is this value plus 48dp; for example,
        // a 60px title on a density-2 screen gives 96 + 60 = 156px.
        int tvWidth = (int) ActivityUtils.TextViewUtil.measureTextWidth(titleText);

        LayoutHelper.getInstance().setMargins(indicatorLine, DensityUtils.dpToPx(12), 0, DensityUtils.dpToPx(8), 0);
        LayoutHelper.getInstance().setMargins(titleText, DensityUtils.dpToPx(6), 0, DensityUtils.dpToPx(3), 0);

        LayoutHelper.getInstance().setSize(titleText, DensityUtils.dpToPx(48) + tvWidth, DensityUtils.dpToPx(38));
        // The container is given the same width as the text view but is 2dp taller (40dp against
        // 38dp).
        LayoutHelper.getInstance().setSize(container, DensityUtils.dpToPx(48) + tvWidth, DensityUtils.dpToPx(40));

        // The listener captures this tab's own text and line views, so a selection change restyles
        // only this tab.
        titleView.setOnPagerTitleChangeListener(new TitleSelectListener(this, titleText, indicatorLine));

        // The raw tab position is passed to the pager unchanged. In loop mode this means a
        // position near zero, not one in the middle of the endless range.
        titleView.setOnClickListener(new TitleClickListener(this, index));

        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator is returned; selection is shown only through the title styling in
        // TitleSelectListener.
        return null;
    }

}
