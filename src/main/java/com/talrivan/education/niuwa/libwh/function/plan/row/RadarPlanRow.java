/*
 * Shows a plan's child plans on a radar chart, with details for the selected child below it: the
 * subject title, the question count and an upgrade button. createView builds the holder, feeds the
 * chart, attaches the item and statistics listeners, then binds the chart's current selection.
 * bindPlan redraws the details for a given plan, and refresh re-binds whatever the chart has
 * selected. holder is set only by createView, so bindPlan and refresh do nothing before the view
 * exists.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.UnitBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.view.RadarChartView;

public class RadarPlanRow extends BaseRow<AbstractPlan> {
    /**
     * Set by createView. RadarStatsClickListener reads its radar view to find the current
     * selection.
     */
    RadarPlanHolder holder;

    public RadarPlanRow(Context context, AbstractPlan data, int rowType) {
        super(context, data, rowType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RadarPlanHolder tagHolder = (RadarPlanHolder) convertView.getTag();
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int type) {
        View row = getInflater().inflate(R.layout.item_plan_radar_chart_layout_row,null);
        holder = new RadarPlanHolder();
        holder.rootView = row;
        holder.radarView = (RadarChartView)holder.findView(row,R.id.rcv_main);
        holder.axisLayout = (LinearLayout)holder.findView(row,R.id.llAxis);

        holder.titleView = (TextView)holder.findView(row,R.id.tvTitle);
        holder.questionLibraryView = (TextView)holder.findView(row,R.id.tvQuestionLibrary);
        holder.gradeView = (TextView)holder.findView(row,R.id.tvGrade);

        holder.capacityTestLayout = (LinearLayout)holder.findView(row,R.id.ll_capacity_test);
        holder.capacityTestView = (TextView)holder.findView(row,R.id.tv_capacity_test);
        holder.upgradeView = (TextView) holder.findView(row,R.id.tvUpgrade);

        row.setTag(holder);
        // The detail section of the layout stays hidden in this row.
        row.findViewById(R.id.llDetail).setVisibility(View.GONE);

        // The chart receives the root plan's children. The selection read two lines below is
        // whatever the chart selects by default, and bindPlan ignores a null result.
        holder.radarView.setData(getData().getChilds());
        holder.radarView.setOnItemClickListener(new RadarItemSelectListener(this));
        // This must come after holder is assigned, because bindPlan returns early while holder is
        // null.
        bindPlan((AbstractPlan) holder.radarView.getSelectItem());
        holder.capacityTestLayout.setOnClickListener(new RadarStatsClickListener(this));

        return row;
    }

    /**
     * Re-binds the chart's current selection so that changed counts show up. It does nothing
     * before createView.
     */
    public void refresh(){
        if(holder != null){
            bindPlan((AbstractPlan) holder.radarView.getSelectItem());
        }
    }

    public void bindPlan(AbstractPlan plan){
        if(holder != null && plan != null){
            if (!CommonUtil.isEmptyObject(plan.allScores())) {
            }
            holder.capacityTestView.setText("成绩统计");

            // When the summed totalNum equals the summed totalCustomerNum, the plan counts as
            // upgraded and the button is grey with no action. Otherwise it is white on a rounded
            // background and opens the upgrade screen. For example, totals of 500 and 500 show
            // "已升级", while 500 and 300 show "点击升级".
            if(UnitBean.sum(plan.totalNum()) == UnitBean.sum(plan.totalCustomerNum())){
                holder.upgradeView.setTextColor(Color.GRAY);
                holder.upgradeView.setBackground(null);
                holder.upgradeView.setText("已升级");
                // The listener is cleared so that the upgraded state does not keep a listener from
                // a plan bound earlier.
                holder.upgradeView.setOnClickListener(null);
            }else{
                holder.upgradeView.setTextColor(Color.WHITE);
                holder.upgradeView.setBackgroundResource(R.drawable.shape_9d7134_5_radius_bg);
                holder.upgradeView.setText("点击升级");

                // This listener captures the current plan. Each branch replaces or clears it, so a
                // later bindPlan never leaves a listener for a different plan.
                holder.upgradeView.setOnClickListener(new UpgradeClickListener(this,plan));
            }
            String title = "当前科目：" + plan.getCategoryName();
            String questionType = plan.getQuestionType();
            // The question type and the subject title are combined into one styled text, with
            // styling arguments 1.2f and true passed to TextViewUtil.buildStyledText.
            holder.titleView.setText(TextViewUtil.buildStyledText(questionType, title, 1.2f, true, null));

            // The count shown is the same UnitBean.sum of totalNum used in the upgrade check
            // above.
            String questionCounts = "当前题库数量：" + UnitBean.sum(plan.totalNum());
            holder.questionLibraryView.setText(questionCounts);

        }
    }

    class RadarPlanHolder extends BaseRow.ViewHolder{
        RadarChartView radarView;
        LinearLayout axisLayout;
        TextView titleView;
        TextView questionLibraryView;
        TextView upgradeView;
        TextView gradeView;
        TextView capacityTestView;
        LinearLayout capacityTestLayout;

        private RadarPlanHolder() {}
    }
}
