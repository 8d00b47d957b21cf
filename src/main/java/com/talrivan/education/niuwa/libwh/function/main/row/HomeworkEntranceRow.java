/*
 * Shows a single homework entrance row with a title and a count badge; the row carries no data of
 * its own. createView builds the view, hides the badge, wires taps to
 * HomeworkEntranceClickListener and keeps the holder. Keeping the holder lets bindBadgeSpan update
 * the title and badge in place later.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.BadgeView;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.datamodel.bean.SpanBean;
import com.talrivan.education.niuwa.libwh.R;

public class HomeworkEntranceRow extends BaseRow<String> {
    /**
     * Set by createView to the holder of the most recently created view. It is null until then,
     * and bindBadgeSpan does nothing in that state.
     */
    HomeworkEntranceHolder holder;

    public HomeworkEntranceRow(Context context, int layoutId) {
        super(context, null, layoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup root) {
        return null;
    }

    public void bindBadgeSpan(SpanBean span, int badgeCount) {
        if (holder != null) {
            holder.titleView.setText(TextViewUtil.buildSpan(span));

            // Only a positive count shows the badge. A count of 0 or less hides it; a count of 3
            // shows a badge reading 3.
            if (badgeCount > 0) {
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setTextCount(badgeCount);
            } else {
                holder.badgeView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View createView(ViewGroup root, int position) {
        View v = getInflater().inflate(R.layout.row_homework_entrance, null);
        HomeworkEntranceHolder vh = new HomeworkEntranceHolder();
        v.setTag(vh);
        holder = vh;
        vh.titleView = (TextView) vh.findView(v, R.id.tvTitle);
        vh.badgeView = (BadgeView) vh.findView(v, R.id.badgeView);
        // Starts hidden, so the badge stays off until bindBadgeSpan is called with a positive
        // count.
        vh.badgeView.setVisibility(View.GONE);

        v.setOnClickListener(new HomeworkEntranceClickListener(this));
        return v;
    }

    private class HomeworkEntranceHolder extends BaseRow.ViewHolder {

        TextView titleView;
        BadgeView badgeView;
    }
}
