package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.hankcs.hanlp.seg.l;
import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;
import com.talrivan.education.niuwa.libwh.R2;

import java.util.List;

/**
 * Same binding as ChineseWordFlowAdapter, but it is tied to ReciteTrainFragment, whose input field
 * it edits.
 */
class ReciteWordFlowAdapter extends FlowLayoutAdapter<l> {

    final ReciteTrainFragment owner;
    final ReciteTestBean bean;

    ReciteWordFlowAdapter(ReciteTrainFragment f, Context context, List datas, int itemLayoutId, ReciteTestBean b) {
        super(context, datas, itemLayoutId);
        this.owner = f;
        this.bean = b;
    }

    @Override
    public void bindView(int position, l s, View itemView) {
        TextView tv = (TextView) itemView.findViewById(R2.Id.tvTitle);
        tv.setText(s.a);
        // Each item gets its own listener holding its segment, so a rebound view inserts the right
        // text.
        itemView.setOnClickListener(new ReciteWordClickListener(this, s));
    }
}
