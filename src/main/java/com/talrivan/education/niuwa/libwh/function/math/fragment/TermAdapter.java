/*
 * Flow adapter for MathTikuTrainFragment that binds each segmented Term to a tile. The delete and
 * clear terms get their own click handlers, and ordinary terms append their word to the fragment's
 * answer text. Terms matching the @@...@ pattern are shown highlighted and only display their text
 * when clicked. The branches are checked in that order, so a delete or clear term is never treated
 * as highlighted.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.hankcs.hanlp.seg.Nature;
import com.hankcs.hanlp.seg.common.Term;
import com.lorvavik.util.CommonUtil;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class TermAdapter extends FlowLayoutAdapter<Term> {
    final MathTikuTrainFragment fragment;

    TermAdapter(MathTikuTrainFragment fragment, Context context, List list, int i) {
        super(context, list, i);
        this.fragment = fragment;
    }

    @Override
    public void bindView(int i, final Term term, View view) {
        // Terms written as "@@text@" are shown highlighted instead of being typed into the answer
        String str = CommonUtil.findFirstGroup(term.word, "^@@(.*)@$");
        TextView titleView = (TextView) view.findViewById(R.id.tvTitle);
        if (term.nature == Nature.delete) {
            titleView.setText(term.word);
            titleView.setBackgroundResource(R.drawable.shape_04a8fb_5_radius);
            view.setOnClickListener(new TermBackspaceClickListener(this));
        } else if (term.nature == Nature.clear) {
            titleView.setText(term.word);
            titleView.setBackgroundResource(R.drawable.shape_04a8fb_5_radius);
            view.setOnClickListener(new TermClearClickListener(this));
        } else if (str == null) {
            titleView.setText(term.word);
            titleView.setBackgroundResource(R.drawable.shape_04a8fb_5_radius);
            view.setOnClickListener(new TermClickListener(this, term));
        } else {
            titleView.setText(str);
            titleView.setTextColor(Color.parseColor("#19b167"));
            titleView.setBackgroundResource(R.drawable.shape_bg_white_green_08810b_stroke);
            // Here the listener is set on the title view, whereas the other branches set it on the
            // whole tile view.
            titleView.setOnClickListener(new ShowTextClickListener(this, str));
        }
    }
}
