/*
 * Binds one MarqueeBean into a list row whose inflated views are cached in a holder stored as the
 * view's tag. getView expects a view made by createView, since it reads that holder back from the
 * tag. Each bind sets the new flag by comparing the item time with the cutoff given at
 * construction, sets the title, and attaches a click listener with a visible entry view only when
 * the item has a URI.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.MarqueeBean;
import com.talrivan.education.niuwa.libwh.R;

public class AggregateMarqueeRow extends BaseRow<MarqueeBean> {

    /**
     * Items whose time is strictly greater than this value show the new flag; an equal time hides
     * it.
     */
    private long cutoffTime;

    public AggregateMarqueeRow(Context context, MarqueeBean data, int layout, long cutoffTime) {
        super(context, data, layout);
        this.cutoffTime = cutoffTime;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AggregateMarqueeHolder holder = (AggregateMarqueeHolder) convertView.getTag();
        MarqueeBean marqueeBean = getData();
        if(marqueeBean.getTime()>cutoffTime){
            holder.newFlagView.setVisibility(View.VISIBLE);
        }else {
            holder.newFlagView.setVisibility(View.GONE);
        }
        holder.titleView.setText(marqueeBean.getTitle());
        //添加跳转uri
        if(!CommonUtil.isEmptyObject(marqueeBean.getUri())) {
            holder.entryView.setVisibility(View.VISIBLE);
            // The listener is set on each bind and cleared in the else branch, so a reused view
            // never keeps the previous item's click target.
            holder.rootView.setOnClickListener(new MarqueeClickListener(this, marqueeBean));
        }else{
            holder.entryView.setVisibility(View.GONE);
            holder.rootView.setOnClickListener(null);
        }
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.row_main_marquee_polymerization_item, null);
        AggregateMarqueeHolder holder = new AggregateMarqueeHolder();
        holder.rootView = view;
        view.setTag(holder);
        holder.titleView = holder.findView(view, R.id.tvTitle);
        holder.entryView = holder.findView(view, R.id.tvEntry);
        holder.newFlagView = holder.findView(view, R.id.tvNew);
        return view;
    }

    class AggregateMarqueeHolder extends ViewHolder {
        TextView titleView;
        TextView entryView;
        View newFlagView;
    }
}
