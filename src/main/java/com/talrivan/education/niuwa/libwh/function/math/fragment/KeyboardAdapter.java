/*
 * Binds each keyboard key in the flow layout and picks its click behaviour from the term. A delete
 * nature gets a backspace handler, a clear nature gets a clear handler, and a plain word gets an
 * append handler. A word in the "@@...@" form shows its inner text in green as a format hint. The
 * handlers act on the owner fragment's selectedView, so every key edits whichever answer box is
 * currently selected.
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

class KeyboardAdapter extends FlowLayoutAdapter<Term> {
    final MathTikuFragment owner;

    KeyboardAdapter(MathTikuFragment owner, Context context, List<Term> segments, int layoutId) {
        super(context, segments, layoutId);

        this.owner = owner;
    }

    @Override
    public void bindView(int position, Term segment, View convertView) {
        // Holds the inner text for a word such as "@@x@" and stays null for any other word, which
        // decides the branch taken below.
        final String format = CommonUtil.findFirstGroup(segment.word, "^@@(.*)@$");
        TextView textView = convertView.findViewById(R.id.tvTitle);
        // While no answer box is selected, no text or listener is bound to the key.
        if (owner.selectedView != null) {
            if (segment.nature == Nature.delete) {
                textView.setText(segment.word);
                textView.setBackgroundResource(R.drawable.shape_04a8fb_5_radius);
                convertView.setOnClickListener(new BackspaceClickListener(KeyboardAdapter.this));
            } else if (segment.nature == Nature.clear) {
                textView.setText(segment.word);
                textView.setBackgroundResource(R.drawable.shape_04a8fb_5_radius);
                convertView.setOnClickListener(new ClearClickListener(KeyboardAdapter.this));
            } else if (format == null) {
                textView.setText(segment.word);
                textView.setBackgroundResource(R.drawable.shape_04a8fb_5_radius);

                convertView.setOnClickListener(new KeyAppendClickListener(KeyboardAdapter.this, segment));
            } else {
                textView.setText(format);
                textView.setTextColor(Color.parseColor("#19b167"));
                textView.setBackgroundResource(R.drawable.shape_bg_white_green_08810b_stroke);

                textView.setOnClickListener(new FormatHintClickListener(KeyboardAdapter.this, format));
            }
        }

    }
}
