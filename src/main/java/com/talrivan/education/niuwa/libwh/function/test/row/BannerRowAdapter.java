/*
 * A list row that shows a list of fragments in a ViewPager, with an optional rectangle page
 * control and an optional title navigator. createView does all the setup in one pass: it stores a
 * new BannerHolder in the public holder field, installs BannerPagerAdapter and
 * BannerPageChangeListener, and, when titles exist, binds a CommonNavigator built by
 * createIndicatorAdapter. The helper classes read holder, titles, loop and selectedTextColor back
 * from this row. The background and indicator colour setters therefore take effect only if they
 * are called before createView.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.magicindicator.MagicIndicator;
import com.selnedor.android.library.magicindicator.ViewPagerHelper;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.CommonUtil;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.view.PageRectangleControlView;
import com.talrivan.education.niuwa.libwh.view.FragmentSwitcherAdapter;

import java.util.List;

public class BannerRowAdapter extends BaseRow<List<Fragment>> {


    /**
     * Reassigned on every createView call; the listeners resolve it at event time, so they always
     * use the latest holder.
     */
    public BannerHolder holder;
    public List<String> titles;

    Integer backgroundColor;
    Integer selectedTextColor;

    FragmentSwitcherAdapter pagerAdapter;

    /**
     * The first constructor sets this to the fragment count. The second takes it from the caller,
     * so the page control can show a total different from data.size().
     */
    private int pageCount;
    private int pageHeight;

    private int lastIndex=-1;

    /**
     * When true, the pager runs through BannerPagerAdapter's endless position range.
     */
    boolean loop = false;

    public BannerRowAdapter(Context context, List<Fragment> data, List<String> titles, int position, int pageHeight) {
        super(context, data, position);
        // data must be non-null, because size() is called on it directly.
        this.pageCount = data.size();
        this.titles = titles;
        this.pageHeight = pageHeight;
    }

    /**
     * The page the pager moves to after the title navigator is bound; it is applied only when
     * titles is non-empty.
     */
    int currentIndex = 0;

    public BannerRowAdapter(Context context, List<Fragment> data, List<String> titles, boolean loop, int pageCount, int position, int pageHeight) {
        super(context, data, position);
        this.titles = titles;
        this.loop = loop;
        this.pageCount = pageCount;
        this.pageHeight = pageHeight;
    }

    public BannerRowAdapter setBackgroundColor(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /**
     * Colour of the selected title in the indicator.
     */
    public BannerRowAdapter setIndicatorColor(Integer indicatorColor) {
        this.selectedTextColor = indicatorColor;
        return this;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns the view as it is; the pager and indicator are wired up entirely in createView.
        return convertView;
    }

    public class BannerHolder extends BaseRow.ViewHolder {

        public MagicIndicator indicator;
        protected PageRectangleControlView pageControl;
        public ViewPager pager;

        protected BannerHolder() {
        }

    }

    @Override
    public View createView(ViewGroup parent, int viewType) {

        View view = getInflater().inflate(R.layout.item_banner_row, null);
        holder = new BannerHolder();
        view.setTag(holder);

        if (backgroundColor != null) {
            view.setBackgroundColor(backgroundColor);
        }

        holder.indicator = holder.findView(view, R.id.banner_indicator);
        holder.pageControl = holder.findView(view, R.id.pageControl);
        holder.pager = holder.findView(view, R.id.page);

        // A non-zero row index becomes the pager's view id, so banners inflated from the same
        // layout in different rows do not share an id.
        if (getIndex() != 0) {
            holder.pager.setId(getIndex());
        }

        // Only the height is fixed, from the constructor argument; the width matches the parent.
        LayoutHelper.getInstance().setSize(holder.pager, ViewGroup.LayoutParams.MATCH_PARENT, pageHeight);

        List<Fragment> fragments = getData();

        pagerAdapter = new BannerPagerAdapter(BannerRowAdapter.this, getFragmentManagerOrDefault(), fragments);
        holder.pager.setAdapter(pagerAdapter);

        holder.pager.addOnPageChangeListener(new BannerPageChangeListener(this));

        // Worked example: Integer.MAX_VALUE / 2 is 1073741823, and with 4 fragments 1073741823 % 4
        // = 3, so the start position is 1073741820, which folds back to page 0. An empty list
        // would throw here.
        if (loop) {
            // start in the middle of the endless range, aligned to the first page
            holder.pager.setCurrentItem((Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % (fragments.size()));
        }

        // The page control is shown only for two or more fragments, but its total comes from
        // pageCount, which can differ from the list size.
        if (!CommonUtil.isEmptyObject(getData()) && getData().size() != 1) {
            holder.pageControl.setVisibility(View.VISIBLE);
            holder.pageControl.setTotalCount(pageCount);
            holder.pageControl.postInvalidate();
        } else {
            holder.pageControl.setVisibility(View.GONE);
        }

        pagerAdapter.notifyDataSetChanged();

        if (!CommonUtil.isEmptyObject(titles)) {

            CommonNavigator navigator = new CommonNavigator(context);
            navigator.setScrollPivotX(0.35f);
            // Goes through the overridable factory so a subclass can supply its own title adapter.
            navigator.setAdapter(this.createIndicatorAdapter());

            holder.indicator.setNavigator(navigator);

            // Links the pager's page events to the indicator, so the selected title follows
            // swipes.
            ViewPagerHelper.bind(holder.indicator, holder.pager);

            // In loop mode this runs after the middle position was set. When titles exist, the
            // pager therefore ends at currentIndex, which defaults to 0.
            holder.pager.setCurrentItem(currentIndex);
        } else {
            holder.indicator.setVisibility(View.GONE);
        }

        return view;

    }

    /**
     * Hook for subclasses; by default it returns a BannerNavigatorAdapter bound to this row.
     */
    protected CommonNavigatorAdapter createIndicatorAdapter() {
        return new BannerNavigatorAdapter(this);
    }


}
