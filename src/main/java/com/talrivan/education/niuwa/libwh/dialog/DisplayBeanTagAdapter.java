/*
 * Binds each UIDisplayBean to a flow-layout tile for QuestionBankSelectDialog, styles the tile
 * from the bean's flag, and attaches a DisplayBeanClickListener. The items, FlowLayout and
 * Callback fields are kept only so a click can hand them back to the owner to rebuild the
 * selector. The data passed to the superclass is what gets displayed.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.UIDisplayBean;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class DisplayBeanTagAdapter
        extends FlowLayoutAdapter<UIDisplayBean>
{
    final QuestionBankSelectDialog owner;

    final List items;

    final FlowLayout layout;

    final Callback callback;

    DisplayBeanTagAdapter(QuestionBankSelectDialog owner, Context context, List data, int itemLayoutId, List items, FlowLayout layout, Callback callback) {
        super(context, data, itemLayoutId);
        this.owner = owner;
        this.items = items;
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public void bindView(int position, UIDisplayBean bean, View view) {
        TextView textView = (TextView)view.findViewById(R.id.flow_item_text);
        TextView freeView = (TextView)view.findViewById(R.id.tvFree);
        textView.setText(bean.getName());
        // These default margins are 10dp left and right with no top offset. The plain-tile branch
        // below replaces them with a 64dp top margin, so only complete tiles keep these values.
        LayoutHelper.getInstance().setMargins(textView, DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10), 0);
        // A null flag counts as neither complete nor free, so it gives a plain tile with the
        // marker hidden.
        if (bean.getFlag() != null && bean.getFlag().contains("complete")) {
            LayoutHelper.getInstance().setSize(textView, DensityUtils.dpToPx(97), DensityUtils.dpToPx(96));
            textView.setTextColor(Color.WHITE);
            // Among complete tiles, a flag that also contains grey picks the grey background. Both
            // variants keep the 97 by 96dp size and white text.
            if (bean.getFlag().contains("grey")) {
                textView.setBackgroundResource(R.drawable.icon_in_plan_permission_grey);
            } else {
                textView.setBackgroundResource(R.drawable.icon_in_plan_permission);
            }
        } else {
            // Plain tiles are pushed down 64dp and have a fixed height of 32dp. Their width wraps
            // the content.
            LayoutHelper.getInstance().setMargins(textView, DensityUtils.dpToPx(10), DensityUtils.dpToPx(64), DensityUtils.dpToPx(10), 0);
            LayoutHelper.getInstance().setSize(textView, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(32));
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.shape_question_bank_select_bg);
        }
        if (bean.getFlag() != null && bean.getFlag().contains("free")) {
            // Tiles without "free" take no space for the marker.
            freeView.setVisibility(View.VISIBLE);
        } else {
            freeView.setVisibility(View.GONE);
        }
        // Each bind creates a new listener that captures this adapter and the bean, so the click
        // reaches the owner with this adapter's list, layout and callback.
        textView.setOnClickListener(new DisplayBeanClickListener(this, bean));
    }
}
