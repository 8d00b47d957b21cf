/*
 * Shows a titled row with a horizontal pager of reading items plus previous and next buttons.
 * createView builds the pager once from the row's data, wiring ReadSlidePagerAdapter,
 * PageCountListener and ScalePageTransformer. getView only refreshes the title, so the pages
 * reflect the list given at creation.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuReadItemBean;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

public class ReadSliderRow extends BaseRow<List<TikuReadItemBean>> {
    String title;

    public ReadSliderRow(Context context, List<TikuReadItemBean> items,String title,int pos) {
        super(context, items, pos);
        this.title = title;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The tag is the SliderHolder set in createView.
        SliderHolder holder = (SliderHolder) view.getTag();
        holder.titleView.setText(title);

        return view;
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {
        View view = getInflater().inflate(R.layout.item_read_slider_row, null);

        SliderHolder holder = new SliderHolder();
        view.setTag(holder);
        holder.titleView = (TextView) holder.findView(view, R.id.tv_title);
        holder.pager = (ViewPager) view.findViewById(R.id.row_tab_view_pager);
        holder.numberView = (TextView) holder.findView(view, R.id.tvNum);
        holder.prevButton = (TextView) holder.findView(view, R.id.btnPre);
        holder.nextButton = (TextView) holder.findView(view, R.id.btnNext);

        // The buttons are attached even when there are no items; they act on the pager's current
        // index at click time.
        holder.nextButton.setOnClickListener(new NextPageClickListener(this,holder));
        holder.prevButton.setOnClickListener(new PreviousPageClickListener(this,holder));

        List<TikuReadItemBean> items = getData();
        // Null or empty data leaves the pager without an adapter, page listener or transformer.
        if (!CommonUtil.isEmptyObject(items)) {
            ReadSlidePagerAdapter pagerAdapter = new ReadSlidePagerAdapter(this, items);

            holder.pager.setAdapter(pagerAdapter);
            holder.pager.setOnPageChangeListener(new PageCountListener(this, holder, items));
            holder.pager.setPageTransformer(false, new ScalePageTransformer(this));
        }
        return view;
    }


    /**
     * Views are looked up once in createView; the private constructor keeps creation inside this
     * row.
     */
    class SliderHolder extends BaseRow.ViewHolder {
        TextView titleView;
        ViewPager pager;
        TextView numberView;
        TextView prevButton;
        TextView nextButton;

        private SliderHolder() {}
    }
}
