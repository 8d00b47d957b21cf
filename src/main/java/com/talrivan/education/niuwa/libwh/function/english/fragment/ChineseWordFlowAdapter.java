/*
 * Renders each segmented Term as a tile showing its word in a ReciteByChineseFragment's flow
 * keyboard. Each tile gets a WordClickListener bound to that term. The adapter keeps the fragment
 * and the question bean so those listeners can reach the input field and the expected answer.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.hankcs.hanlp.seg.common.Term;
import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class ChineseWordFlowAdapter extends FlowLayoutAdapter<Term> {

    final ReciteByChineseFragment owner;
    final ReciteTestBean bean;

    ChineseWordFlowAdapter(ReciteByChineseFragment f, Context context, List datas, int itemLayoutId, ReciteTestBean bean) {
        super(context, datas, itemLayoutId);
        this.owner = f;
        this.bean = bean;
    }

    @Override
    public void bindView(int position, Term s, View itemView) {
        TextView tv = (TextView) itemView.findViewById(R.id.tvTitle);
        tv.setText(s.word);
        // A new listener is made on each bind, so a tap always carries the term bound at this
        // position.
        itemView.setOnClickListener(new WordClickListener(this, s));
    }
}
