/*
 * Turns each history entry into a gray-bordered, size-14 tag showing its name, and keeps the
 * owning history row so tag clicks can reach its openBook and downloadBook.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.talrivan.corefeature.education.datamodel.bean.KeyHistoryBean;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class HistoryTagAdapter extends FlowLayoutAdapter<KeyHistoryBean> {

    final HistoryChoiceAdapter historyAdapter;

    HistoryTagAdapter(HistoryChoiceAdapter historyAdapter, Context context, List<KeyHistoryBean> datas, int layout) {
        super(context, datas, layout);

        this.historyAdapter = historyAdapter;
    }

    @Override
    public void bindView(int position, KeyHistoryBean t, View view) {
        TextView tagTv = (TextView) view.findViewById(R.id.flow_item_text);
        tagTv.setBackgroundResource(R.drawable.shape_gray_border);
        tagTv.setTextSize(14);
        tagTv.setText(t.getName());
        // A new listener is attached on every bind, so a reused view always answers for the entry
        // it now shows.
        tagTv.setOnClickListener(new HistoryTagClickListener(this, t));
    }
}
