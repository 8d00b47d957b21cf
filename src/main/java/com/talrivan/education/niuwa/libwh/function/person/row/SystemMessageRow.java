/*
 * Renders one system message as a title, a relative time and an optional arrow. createView
 * inflates the layout, stores a holder in the tag and sets the title's line spacing. getView fills
 * the text and decides whether the row can be clicked. Only messages whose URI
 * H5RouteUtils.isWebUrl accepts get the arrow and a SystemMessageClickListener that opens that
 * URI.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.TimeFormatter;
import com.talrivan.corefeature.education.datamodel.bean.message.SystemMessageBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

public class SystemMessageRow extends BaseRow<SystemMessageBean>{

    private class SystemMessageHolder extends BaseRow.ViewHolder{
        TextView titleText;
        ImageView arrowImage;
        TextView timeText;
    }

    public SystemMessageRow(Context context, SystemMessageBean obj, int position) {
        super(context, obj, position);
    }

    @Override public View getView(int pos, View v, ViewGroup par) {
        // The tag must be the SystemMessageHolder set in createView.
        SystemMessageHolder h = (SystemMessageHolder)v.getTag();
        SystemMessageBean bean = getData();

        h.titleText.setText(bean.getReason());
        // The time is shown relative to now through TimeFormatter.formatTimeAgo rather than as a
        // date.
        h.timeText.setText(TimeFormatter.formatTimeAgo(bean.getTime()));

        // This one check controls both the arrow and the click handler, so a visible arrow always
        // means the row can be clicked.
        if(H5RouteUtils.isWebUrl(bean.getUri())){
            h.arrowImage.setVisibility(View.VISIBLE);
            // In the other branch the listener is cleared, so a recycled view does not keep the
            // listener it was given before.
            h.rootView.setOnClickListener(new SystemMessageClickListener(this,bean));
        }else{
            h.arrowImage.setVisibility(View.GONE);
            h.rootView.setOnClickListener(null);
        }
        return null;
    }

    @Override public View createView(ViewGroup par, int position) {
        View v = getInflater().inflate(R.layout.item_system_messag_row, null);

        SystemMessageHolder holder = new SystemMessageHolder();
        holder.rootView = v;
        holder.titleText = (TextView) holder.findView(v, R.id.tvTitle);
        holder.arrowImage=(ImageView)holder.findView(v,R.id.ivSectionArrow);
        holder.timeText = (TextView) holder.findView(v,R.id.tvTime);
        v.setTag(holder);
        // Adds 5dp, converted to pixels, between title lines and keeps the spacing multiplier at
        // 1, so long titles that wrap are easier to read.
        holder.titleText.setLineSpacing(DensityUtils.dpToPx(5),1f);
        return v;
    }
}
