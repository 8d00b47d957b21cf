/*
 * Binds each key-value bean to one checkbox item view in the flow layout, setting its title,
 * initial state and tap handler. The owner row supplies the drawing logic and the select listener.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class KeyValueFlowAdapter extends FlowLayoutAdapter<KeyValueBean> {
    final KeyValueCheckBoxRow owner;

    KeyValueFlowAdapter(KeyValueCheckBoxRow owner, Context context, List<KeyValueBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
        this.owner = owner;
    }

    @Override
    public void bindView(final int flowPosition, final KeyValueBean bean, View v) {
        final ImageView ivSelect = v.findViewById(R.id.ivSelect);
        final TextView tvTitle = v.findViewById(R.id.tvTitle);
        View rootView = v.findViewById(R.id.root);
        // Gives the check icon a 5dp left margin, converted to pixels for the current screen
        // density.
        LayoutHelper.getInstance().setMargins(ivSelect, DensityUtils.dpToPx(5), 0, 0, 0);
        tvTitle.setText(bean.getKey());
        owner.updateCheckState(bean, ivSelect, tvTitle);
        // The listener keeps this item's views and bean, so a tap redraws only this item.
        rootView.setOnClickListener(new CheckBoxClickListener(this, bean, ivSelect, tvTitle));
    }
}
