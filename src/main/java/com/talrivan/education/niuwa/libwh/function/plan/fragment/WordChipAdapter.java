package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.hankcs.hanlp.seg.l;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R2;

import java.util.List;

/**
 * Binds each word chip and gives it a listener that inserts the chip's text into the input.
 */
class WordChipAdapter extends FlowLayoutAdapter<l> {
    final SplitInputTrainFragment fragment;
    final Tikuable question;

    WordChipAdapter(SplitInputTrainFragment fragment, Context context, List list, int layoutId, Tikuable question) {
        super(context, list, layoutId);
        this.fragment = fragment;
        this.question = question;
    }

    @Override
    public void bindView(int position, l item, View view) {
        ((TextView)view.findViewById(R2.id.tvTitle)).setText(item.a);
        view.setOnClickListener(new WordChipClickListener(this, item));
    }
}
