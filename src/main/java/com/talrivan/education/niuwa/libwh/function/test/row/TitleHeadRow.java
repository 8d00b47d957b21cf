/*
 * Shows its String data as a title. createView inflates the header layout and stores the title
 * view in a holder tag, and getView writes the data into that view. A view without a holder tag is
 * returned without binding.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.libwh.R;

public class TitleHeadRow extends BaseRow<String> {

    public TitleHeadRow(Context context, String data, int layout) {
        super(context, data, layout);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TitleHeadHolder holder = (TitleHeadHolder) convertView.getTag();
        if (holder != null) {
            String title = getData();
            // The text is written on every bind, so a reused view always shows this row's title
            // rather than an earlier one.
            holder.titleView.setText(title);
        }
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.main_marquee_item_layout_head_row, null);
        TitleHeadHolder holder = new TitleHeadHolder();
        view.setTag(holder);
        holder.rootView = view;
        holder.titleView = holder.findView(view, R.id.tv_title);
        return view;
    }

    private class TitleHeadHolder extends ViewHolder {
        TextView titleView;
    }

}
