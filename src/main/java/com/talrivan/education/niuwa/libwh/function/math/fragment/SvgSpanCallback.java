/*
 * Turns each matched SVG block into an image span: the Sharp library parses the markup into a
 * drawable whose intrinsic size is treated as dp, so a 24 by 24 image becomes dpToPx(24) pixels
 * square. The span covers the match's start and end offsets in the text and is appended to the
 * span list shared with renderQuestion.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.ThreeArgCallback;

import java.util.List;

class SvgSpanCallback implements ThreeArgCallback {

    final MathGrammarFillTrainFragment host;
    final List spans;

    SvgSpanCallback(MathGrammarFillTrainFragment host, List spans) {
        this.host = host;
        this.spans = spans;
    }

    @Override
    public void execute(Object svg, Object start, Object end) {
        addSvgSpan((String) svg, (Integer) start, (Integer) end);
    }
    
        public  void addSvgSpan(String svg, Integer start, Integer end) {
            com.pixplicity.sharp.SharpDrawable drawable = com.pixplicity.sharp.Sharp.loadString(svg).getDrawable();

            drawable.setBounds(0, 0, DensityUtils.dpToPx(drawable.getIntrinsicWidth()),
                    DensityUtils.dpToPx(drawable.getIntrinsicHeight()));
            spans.add(new SpannableBean(drawable, start, end, 0,
                    null, null));
        }

}
