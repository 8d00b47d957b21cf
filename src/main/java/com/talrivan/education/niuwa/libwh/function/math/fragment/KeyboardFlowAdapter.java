/*
 * Renders each keyboard term as a key and gives it a click handler chosen by the term's kind. The
 * delete, clear and insert handlers write back into the host fragment's answer view.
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

class KeyboardFlowAdapter extends FlowLayoutAdapter<Term> {
    final MathInputFragment host;

    KeyboardFlowAdapter(MathInputFragment host, Context context, List<Term> list, int layoutId) {
        super(context, list, layoutId);
        this.host = host;
    }

    @Override
    public void bindView(int i, Term term, View view) {
        // A word of the form "@@text@" yields its inner text, so "@@a+b@" gives "a+b". Any other
        // word yields null and becomes an ordinary key.
        String format = CommonUtil.findFirstGroup(term.word, "^@@(.*)@$");
        TextView title = (TextView) view.findViewById(R.id.tvTitle);
        // The delete and clear natures are checked before the pattern, so those two keys keep
        // their own behaviour whatever their word is.
        if (term.nature == Nature.delete) {
            title.setText(term.word);
            title.setBackgroundResource(R.drawable.shape_04a8fb_5_radius);
            view.setOnClickListener(new DeleteKeyListener(this));
        } else if (term.nature == Nature.clear) {
            title.setText(term.word);
            title.setBackgroundResource(R.drawable.shape_04a8fb_5_radius);
            view.setOnClickListener(new ClearKeyListener(this));
        } else if (format == null) {
            title.setText(term.word);
            title.setBackgroundResource(R.drawable.shape_04a8fb_5_radius);
            view.setOnClickListener(new InsertKeyListener(this, term));
        } else {
            title.setText(format);
            title.setTextColor(Color.parseColor("#19b167"));
            title.setBackgroundResource(R.drawable.shape_bg_white_green_08810b_stroke);
            title.setOnClickListener(new SpeakClickListener(this, format));
        }
    }
}
