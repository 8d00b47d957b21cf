/*
 * A list row showing two labels, each of which opens a PlanHomeActivity math route on click. One
 * label shows the row's data and the other a secondLabel given at construction. createView
 * inflates the layout and tags it with a holder. getView reads that holder back and rebinds texts
 * and listeners every time.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.libwh.R;

public class SkipMathRow extends BaseRow<String> {

    /**
     * Text for the second label; set once in the constructor.
     */
    private String secondLabel;

    public SkipMathRow(Context mContext, String bean,String secondLabel, int parentPosition) {
        super(mContext, bean, parentPosition);
        this.secondLabel=secondLabel;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder comes from the tag set in createView, so convertView must be a view that
        // createView produced.
        SkipMathHolder holder = (SkipMathHolder) convertView.getTag();
        holder.tvYouxiao.setText( getData());
        holder.tvYouxiao.setOnClickListener(new PlanMathYouxiaoClickListener(this));
        holder.tvChuzhong.setText(secondLabel);
        holder.tvChuzhong.setOnClickListener(new PlanMathChuzhongClickListener(this));
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        View convertView = getInflater().inflate(R.layout.row_skip_plan_home_math, null);
        SkipMathHolder holder = new SkipMathHolder();
        holder.rootView = convertView;
        convertView.setTag(holder);
        holder.tvYouxiao = (TextView) holder.findView(convertView, R.id.tvYouxiaoMath);
        holder.tvChuzhong = (TextView) holder.findView(convertView, R.id.tvChuzhongMath);
        return convertView;
    }

    private class SkipMathHolder extends BaseRow.ViewHolder {
        TextView tvYouxiao;
        TextView tvChuzhong;
    }
}
