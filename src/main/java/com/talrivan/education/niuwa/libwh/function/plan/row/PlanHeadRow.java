/*
 * Header row for a plan list. createView inflates the chart-head layout and stores a holder of its
 * two text views as the view's tag. getView reads that holder back, shows the plan's category
 * name, and wires the radar-chart label to open the plan dialog.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.education.niuwa.libwh.R;

public class PlanHeadRow extends BaseRow<AbstractPlan> {

    public PlanHeadRow(Context context, AbstractPlan item, int position) {
        super(context, item, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
        // Precondition: convertView must be a view built by createView, since the holder is read
        // back from its tag.
        PlanHeadViewHolder holder = (PlanHeadViewHolder) convertView.getTag();
        AbstractPlan item = getData();
        holder.questionTypeText.setText(item.getCategoryName());
        // A fresh listener is set on each bind so the tap always refers to the plan currently
        // bound.
        holder.radarChartText.setOnClickListener(new RadarChartClickListener(this, item));
        return convertView;
    }

    @Override
    public View createView(ViewGroup container, int position) {
        View convertView = getInflater().inflate(R.layout.row_chart_head, null);
        PlanHeadViewHolder holder = new PlanHeadViewHolder();
        holder.questionTypeText = (TextView)holder.findView(convertView, R.id.tv_question_type);
        holder.radarChartText = (TextView)holder.findView(convertView, R.id.tv_radar_chart);
        convertView.setTag(holder);
        return convertView;
    }

    private class PlanHeadViewHolder extends BaseRow.ViewHolder {
        TextView questionTypeText;
        TextView radarChartText;
    }
}
