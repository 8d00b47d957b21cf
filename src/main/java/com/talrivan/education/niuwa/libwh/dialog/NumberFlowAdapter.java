/*
 * Renders integer options as 14sp tags in a flow layout and marks the selected one with a
 * different text color and background. It stores the owning dialog, the full items list and the
 * callback. A tap asks the owner to rebind the numbers with the tapped value as the new selection,
 * and then reports that value to the callback.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class NumberFlowAdapter extends com.selnedor.android.library.flowlayout.FlowLayoutAdapter<Integer> {
    final SimpleAddPlanDialog owner;
    final Integer selected;
    final List items;
    final FlowLayout flowLayout;
    final Callback callback;

    NumberFlowAdapter(SimpleAddPlanDialog owner, Context context, List data, int itemRes, Integer selected,
                        List items,
                        FlowLayout flowLayout, Callback callback) {
        super(context, data, itemRes);
        this.owner = owner;
        this.selected = selected;
        this.items = items;
        this.flowLayout = flowLayout;
        this.callback = callback;
    }

    @Override
    public void bindView(int pos, final Integer bean, View view) {
        final TextView textView = (TextView) view.findViewById(R.id.flow_item_text);
        // Concatenating with an empty string gives the decimal text, so 10 is shown as "10".
        textView.setText(bean + "");
        // Left 12dp, top and bottom 5dp, right 0, matching the key-value tags.
        LayoutHelper.getInstance().setMargins(textView, DensityUtils.dp2px(12), DensityUtils.dp2px(5), 0, DensityUtils.dp2px(5));
        // The single-argument form sets the size in scaled pixels.
        textView.setTextSize(14);

        if (bean == selected) {
            textView.setTextColor(Color.parseColor("#57c374"));
            textView.setBackgroundResource(R.drawable.new_shape_question_bank_select_bg);
        } else {
            textView.setTextColor(Color.parseColor("#5a5a5a"));
            textView.setBackgroundResource(R.drawable.shape_question_bank_no_select_bg);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The owner rebinds first, then the callback receives the tapped number.
                owner.bindNumberItems(items, bean,flowLayout, callback);
                if (callback != null) {
                    callback.execute(bean);
                }
            }
        });
    }
}
