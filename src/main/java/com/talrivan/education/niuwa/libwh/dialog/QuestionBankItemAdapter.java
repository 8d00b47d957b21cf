/*
 * Renders question-bank entries as flow layout tags whose look depends on the bean's flag text.
 * Flags containing "complete" get a larger fixed-size tile with either a grey or a normal
 * permission background. Anything else gets a 32dp-high tag pushed down by a 64dp top margin. A
 * tap asks the owning dialog to rebind the items list and then hands the tapped bean to the
 * callback.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.UIDisplayBean;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class QuestionBankItemAdapter extends com.selnedor.android.library.flowlayout.FlowLayoutAdapter<UIDisplayBean> {
    final SimpleAddPlanDialog owner;
    final List items;
    final FlowLayout flowLayout;
    final Callback callback;

    QuestionBankItemAdapter(SimpleAddPlanDialog owner, Context context, List data, int itemRes, List items,
                            FlowLayout flowLayout, Callback callback) {
        super(context, data, itemRes);
        this.owner = owner;
        this.items = items;
        this.flowLayout = flowLayout;
        this.callback = callback;
    }

    @Override
    public void bindView(int pos, final UIDisplayBean bean, View view) {
        final TextView textView = (TextView) view.findViewById(R.id.flow_item_text);
        final TextView tvFree = (TextView) view.findViewById(R.id.tvFree);
        textView.setText(bean.getName());

        // These horizontal margins stay for completed items; the other branch overwrites them with
        // a 64dp top margin added.
        LayoutHelper.getInstance().setMargins(textView, DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10), 0);
        // Matching uses contains, so a flag holding both "complete" and "grey" hits this check and
        // the grey check below.
        if (bean.getFlag() != null && bean.getFlag().contains("complete")) {
            //已完成
            LayoutHelper.getInstance().setSize(textView, DensityUtils.dp2px(97), DensityUtils.dp2px(96));
            textView.setTextColor(Color.WHITE);
            // Reached only after the null check above, so getFlag is non-null here.
            if (bean.getFlag().contains("grey")) {
                textView.setBackgroundResource(R.drawable.icon_in_plan_permission_grey);
            } else {
                textView.setBackgroundResource(R.drawable.icon_in_plan_permission);
            }
        } else {

            LayoutHelper.getInstance().setMargins(textView, DensityUtils.dp2px(10), DensityUtils.dp2px(64), DensityUtils.dp2px(10),
                    0);
            // Width wraps the name text and height is fixed at 32dp.
            LayoutHelper.getInstance().setSize(textView, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(32));
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.shape_question_bank_select_bg);
        }
        if (bean.getFlag() != null && bean.getFlag().contains("free")) {
            tvFree.setVisibility(View.GONE); //不显示免费标签
        } else {
            tvFree.setVisibility(View.GONE);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the number and key-value adapters, no selected value is passed; the owner
                // rebinds with the list alone.
                owner.bindQuestionBankItems(items, flowLayout, callback);

                if (callback != null) {
                    callback.execute(bean);
                }
            }
        });
    }
}
