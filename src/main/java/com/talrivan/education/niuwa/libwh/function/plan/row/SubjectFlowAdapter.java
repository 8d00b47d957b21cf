/*
 * Binds each SubjectBean to a chip in a flow layout: the name text, a marker icon when the bean
 * reports a positive "PLAN" dot count, colors and background chosen by selection, and a click
 * listener carrying the bean and its position. It keeps the head adapter and the dimension so that
 * listener can route clicks back.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.corefeature.education.datamodel.bean.SubjectBean;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class SubjectFlowAdapter extends FlowLayoutAdapter<SubjectBean> {
    final TeachDetailHeadAdapter headAdapter;
    final int dimension;

    SubjectFlowAdapter(TeachDetailHeadAdapter teachDetailHeadAdapter, Context mContext, List<SubjectBean> subjectBeans, int layoutId, int dimension) {
        super(mContext, subjectBeans, layoutId);
        this.headAdapter = teachDetailHeadAdapter;
        this.dimension = dimension;
    }

    @Override
    public void bindView(int position, SubjectBean models, View convertView) {
        final SubjectBean subjectBean = models;
        final int p = position;
        TextView tvItemName = (TextView) convertView.findViewById(R.id.tv_item_name);
        tvItemName.setText(subjectBean.getName());


        TextView numberTV = (TextView) convertView.findViewById(R.id.tv_item_number);
        // INVISIBLE hides the number while still reserving its space, unlike GONE.
        numberTV.setVisibility(View.INVISIBLE);
        LayoutHelper.getInstance().setMargins(tvItemName, 0, DensityUtils.dp2px(5), 0 , 0);

        ImageView iconNew = (ImageView) convertView.findViewById(R.id.iv_new);
        // With the icon shown, horizontal padding is 20 dp instead of 10 dp; vertical padding
        // stays 5 dp either way.
        if (subjectBean.dotNum("PLAN") > 0) {
            iconNew.setVisibility(View.VISIBLE);
            tvItemName.setPadding(DensityUtils.dp2px(20), DensityUtils.dp2px(5),DensityUtils.dp2px(20), DensityUtils.dp2px(5));
        }else{
            iconNew.setVisibility(View.GONE);
            tvItemName.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(5),DensityUtils.dp2px(10), DensityUtils.dp2px(5));
        }

        // Both branches set color and background, so a reused chip never keeps the other state's
        // look.
        if (subjectBean.isSelect()) {
            tvItemName.setTextColor(Color.parseColor("#0fb551"));
            tvItemName.setBackgroundResource(R.drawable.shape_d5f4e4_circle_bg);
        } else {
            tvItemName.setTextColor(Color.parseColor("#1c1c1c"));
            tvItemName.setBackgroundResource(R.drawable.shape_f0f0f0_circle_line);
        }
        // A fresh listener is made on each bind, capturing the bean and its position p at this
        // moment.
        tvItemName.setOnClickListener(new SubjectClickListener(this,subjectBean, p));
    }
}
