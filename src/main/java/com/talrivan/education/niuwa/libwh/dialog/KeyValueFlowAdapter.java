/*
 * Renders key-value options as tags in a flow layout and highlights the one that is the selected
 * instance. A tap does not change this adapter's own state. Instead it asks the owning add-plan
 * dialog to rebind the items list with the tapped bean as the new selection, then passes the bean
 * to the callback. The selection held here is therefore a fixed snapshot, and each choice is
 * handled through the owner.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class KeyValueFlowAdapter extends com.selnedor.android.library.flowlayout.FlowLayoutAdapter<KeyValueBean> {
    final SimpleAddPlanDialog owner;
    final KeyValueBean selected;
    /**
     * Passed back to the owner on each tap; it is kept apart from the data list given to the base
     * adapter.
     */
    final List items;
    final FlowLayout flowLayout;
    final Callback callback;

    KeyValueFlowAdapter(SimpleAddPlanDialog owner, Context context, List data, int itemRes,
                        KeyValueBean selected, List items,
                        FlowLayout flowLayout, Callback callback) {
        super(context, data, itemRes);
        this.owner = owner;
        this.selected = selected;
        this.items = items;
        this.flowLayout = flowLayout;
        this.callback = callback;
    }

    @Override
    public void bindView(int pos, final KeyValueBean bean, View view) {
        final TextView textView = (TextView) view.findViewById(R.id.flow_item_text);
        textView.setText(bean.getKey());
        LayoutHelper.getInstance().setMargins(textView, DensityUtils.dp2px(12), DensityUtils.dp2px(5), 0, DensityUtils.dp2px(5));

        // Reference comparison: selected must be the same instance taken from the list, because an
        // equal copy would render as unselected.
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
                // The owner rebinds before the callback runs, so the callback sees the bean after
                // the new selection has been requested.
                owner.bindKeyValueItems(items, bean,flowLayout, callback);
                if (callback != null) {
                    callback.execute(bean);
                }
            }
        });
    }
}
