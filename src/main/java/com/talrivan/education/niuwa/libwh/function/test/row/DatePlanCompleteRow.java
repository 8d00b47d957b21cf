/*
 * Shows a date as the row title with one action label, and both the label text and its click
 * result follow showDetail. createView builds the holder and sets a fixed time text. getView fills
 * the title from the row data, picks the label, and attaches a PlanActionClickListener. That
 * listener reads the same listener and showDetail fields to call either onDetailClicked or
 * onContinueClicked.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.libwh.R;

public class DatePlanCompleteRow extends BaseRow<String> {
    /**
     * Package-visible so PlanActionClickListener can read it at click time. It may be null, in
     * which case clicks do nothing.
     */
    DatePlanActionListener listener;
    boolean showDetail;

    private class DatePlanHolder extends BaseRow.ViewHolder {
        private TextView actionView;
        private TextView timeView;
        private TextView titleView;

        private DatePlanHolder() {
        }
    }

    public interface DatePlanActionListener {
        void onContinueClicked();

        void onDetailClicked();
    }

    public DatePlanCompleteRow(Context context, String date, boolean detailExist, DatePlanActionListener l, int rowType) {
        super(context, date, rowType);
        this.listener = l;
        this.showDetail = detailExist;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DatePlanHolder h = (DatePlanHolder) convertView.getTag();
        // A view whose tag is not this row's holder is returned without binding.
        if (h != null) {
            String date = getData();
            h.titleView.setText(date);
            // When true, this sets the first label and clicks call onDetailClicked. When false, it
            // sets the second label and clicks call onContinueClicked.
            if (this.showDetail) {
                h.actionView.setText("查看详情");
            } else {
                h.actionView.setText("继续完成");
            }
            h.actionView.setOnClickListener(new PlanActionClickListener(this));
        }
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View convertView = getInflater().inflate(R.layout.row_date_plan_complete_info_layout, null);
        DatePlanHolder h = new DatePlanHolder();
        h.rootView = convertView;
        convertView.setTag(h);
        h.titleView = (TextView) h.findView(convertView, R.id.tv_title);
        h.actionView = (TextView) h.findView(convertView, R.id.tv_action);
        h.timeView = (TextView) h.findView(convertView, R.id.tv_time);
        // The time text is set once here, and getView never changes it.
        h.timeView.setText("18:30");
        return convertView;
    }
}
