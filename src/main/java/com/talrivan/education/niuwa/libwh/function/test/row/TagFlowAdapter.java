/*
 * Binds each Balance tag into a flow layout cell. It sets the tag text, routes the cell's click to
 * the owning row's root view, and hides the separator line after the last tag.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.talrivan.corefeature.education.datamodel.bean.Balance;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class TagFlowAdapter extends FlowLayoutAdapter<Balance> {
    final TeachDetailRow row;
    final TeachDetailRow.TeachDetailHolder holder;
    final List data;
    TagFlowAdapter(TeachDetailRow row, Context context, List<Balance> list, int layoutId, TeachDetailRow.TeachDetailHolder holder, List data){
        super(context,list, layoutId);
        this.row = row;
        this.holder = holder;
        this.data = data;
    }
    @Override
    public void bindView(int position, Balance balance, View root) {
        root.setOnClickListener(new FlowItemClickListener(this));
        TextView textView = (TextView) root.findViewById(R.id.flow_item_text);
        View line = root.findViewById(R.id.flow_item_line);
        textView.setText(balance.getTag());
        // The count comes from the separate data list. With three tags, positions 0 and 1 show the
        // line and position 2 hides it.
        if (position == data.size() - 1){
            line.setVisibility(View.GONE);
        }else{
            line.setVisibility(View.VISIBLE);
        }
    }
}
