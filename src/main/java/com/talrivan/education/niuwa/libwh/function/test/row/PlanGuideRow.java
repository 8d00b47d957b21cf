/*
 * Renders one numbered guide section. getView reads the holder that createView stored as the view
 * tag, positions the divider by whether this is index 1, and sets the index and title. fillSteps
 * then rebuilds the step area from the bean's step list. Each step becomes a vertical LinearLayout
 * built in code, holding an optional bold title and one fixed-size ImageView per drawable resource
 * id, and each layout is appended to stepsRoot.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ViewUtil;
import com.lorvavik.util.CommonUtil;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.bean.PlanGuideBean;
import com.talrivan.education.niuwa.libwh.function.test.bean.PlanGuideStepBean;

import java.util.List;

public class PlanGuideRow extends BaseRow<PlanGuideBean> {
    public PlanGuideRow(Context context, PlanGuideBean data, int layoutid) {
        super(context,data,layoutid);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PlanGuideHolder holder = (PlanGuideHolder) view.getTag();
        PlanGuideBean bean =  getData();
        // Index 1 passes 0 as the second margin value, and every other index passes -10dp there;
        // the first value is 27dp in both cases.
        if(bean.getIndex() == 1){
            ViewUtil.getInstance().setMargins( holder.divider,DensityUtils.dpToPx(27) , 0, 0, 0);
        }else{
            ViewUtil.getInstance().setMargins( holder.divider,DensityUtils.dpToPx(27) ,DensityUtils.dpToPx(-10) , 0, 0);
        }
        holder.indexView.setText(String.valueOf(bean.getIndex()));
        holder.titleView.setText(bean.getPlanGuideTitle());
        fillSteps(holder,bean.getPlanGuideStepBeans());
        return null;
    }

    private void fillSteps(PlanGuideHolder holder,List<PlanGuideStepBean> steps){
        // Clearing stepsRoot before adding keeps a recycled view from stacking the previous bean's
        // steps under the new ones. A null or empty list skips both the clearing and the adding.
        if(!CommonUtil.isEmptyObject((Object) steps)){
            holder.stepsRoot.removeAllViews();
            for(PlanGuideStepBean stepBean: steps){
                LinearLayout stepLayout = new LinearLayout(getContext());
                stepLayout.setOrientation(LinearLayout.VERTICAL);

                //小标题
                if(!CommonUtil.isEmptyObject((Object) stepBean.getPlanGuideStepTitle())){
                    TextView title = new TextView(getContext());
                    LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Titles span the full width and sit 12dp below whatever precedes them.
                    titleParam.topMargin = DensityUtils.dpToPx(12);
                    title.setTextColor(Color.parseColor("#000000"));
                    title.getPaint().setFakeBoldText(true);
                    title.setText(stepBean.getPlanGuideStepTitle());
                    title.setLayoutParams(titleParam);
                    stepLayout.addView(title);
                }


                //图片
                List<Integer> drawables = stepBean.getImgResList();
                // Each image is fixed at 270x480dp with a 14dp top margin, whatever the drawable's
                // own size. A step with two resource ids therefore adds two 480dp-tall images
                // stacked vertically.
                if(!CommonUtil.isEmptyObject((Object) drawables)){
                    for (Integer imgRes: drawables){
                        ImageView stepIv = new ImageView(getContext());
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dpToPx(270),DensityUtils.dpToPx(480));
                        lp.topMargin = DensityUtils.dpToPx(14);
                        stepIv.setLayoutParams(lp);
                        stepIv.setImageResource(imgRes);
                        stepLayout.addView(stepIv);
                    }
                }
                holder.stepsRoot.addView(stepLayout);
            }
        }
    }
    @Override
    public View createView(ViewGroup parent, int i) {
        View convertView = getInflater().inflate(R.layout.row_plan_guide_item, null);
        PlanGuideHolder holder = new PlanGuideHolder();
        holder.rootView = convertView;
        convertView.setTag(holder);
        holder.divider=holder.findView( convertView, R.id.v_line);
        holder.indexView =(TextView) holder.findView( convertView, R.id.tv_title_index);
        holder.titleView =(TextView) holder.findView( convertView, R.id.tv_title);
        holder.stepsRoot = (LinearLayout) holder.findView(convertView,R.id.ll_step_root);
        return convertView;
    }
    /**
     * Holds the views createView looked up once, so getView avoids repeated findView calls.
     */
    class PlanGuideHolder extends BaseRow.ViewHolder {
        View divider;
        TextView indexView;
        TextView titleView;
        LinearLayout stepsRoot;
    }
}
