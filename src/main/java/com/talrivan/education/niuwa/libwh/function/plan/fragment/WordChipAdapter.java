/*
 * Feeds the word chips of SplitInputTrainFragment, where each item is a segmentation Term whose
 * word is shown in tvTitle. The adapter keeps the fragment and the question so that each chip's
 * WordChipClickListener can reach the input field and the expected answer.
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

class WordChipAdapter extends FlowLayoutAdapter<Term> {
    final SplitInputTrainFragment fragment;
    final Tikuable question;

    /**
     * The list is raw, so its elements must be Term, as bindView receives them.
     */
    WordChipAdapter(SplitInputTrainFragment fragment, Context context, List list, int layoutId, Tikuable question) {
        super(context, list, layoutId);
        this.fragment = fragment;
        this.question = question;
    }

    @Override
    public void bindView(int position, Term item, View view) {
        ((TextView)view.findViewById(R.id.tvTitle)).setText(item.word);
        view.setOnClickListener(new WordChipClickListener(this, item));
    }
}
