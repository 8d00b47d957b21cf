/*
 * Binds each segmented Term to a chip that shows its word and gives the chip a WordClickListener.
 * The fragment and Tikuable it holds are what the listener needs to insert text and read the
 * answer.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.hankcs.hanlp.seg.common.Term;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class WordFlowAdapter extends FlowLayoutAdapter<Term> {
    final VoaSplitInputFragment fragment;
    final Tikuable tikuable;

    WordFlowAdapter(VoaSplitInputFragment voaSplitInputFragment, Context context, List data, int layoutId, Tikuable tikuable) {
        super(context, data, layoutId);
        this.fragment = voaSplitInputFragment;
        this.tikuable = tikuable;
    }

    @Override
    public void bindView(int position, Term item, View convertView) {
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(item.word);
        // The whole item view is clickable, not just the title text.
        convertView.setOnClickListener(new WordClickListener(this, item));
    }
}
