/*
 * Binds each keyboard term to a chip view. A term written as "@@text@" becomes a chip with green
 * text on the green-stroke background showing only text, and a tap shows that text through
 * SpeakWordClickListener. Any other term shows its word on the shape_04a8fb_5_radius background,
 * and a tap inserts into the answer through InsertWordClickListener, which reads the fragment via
 * host.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.hankcs.hanlp.seg.common.Term;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.handler.ImageHelper;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class WordFlowAdapter extends FlowLayoutAdapter<Term> {
    final MathGrammarFillTrainFragment host;

    WordFlowAdapter(MathGrammarFillTrainFragment host, Context context, List datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
        this.host = host;
    }

    @Override
    public void bindView(int position, Term data, View item) {
        // A null group selects the plain-word branch; any non-null group, even an empty one, goes
        // to the format branch.
        String formatStr = CommonUtil.findFirstGroup(data.word, "^@@(.*)@$");
        TextView titleView = (TextView) item.findViewById(R.id.tvTitle);
        if (formatStr == null) {
            titleView.setText(data.word);
            // Chinese text or a question that is not an EnglishGrammarBean keeps the default
            // typeface; otherwise size 20 and the getTnrFont typeface match the question text's
            // English styling.
            if (CommonUtil.containsChinese(data.word) ||
                    !(host.question instanceof EnglishGrammarBean)) {

                titleView.setTypeface(null);
            } else {
                titleView.setTextSize(20);
                titleView.setTypeface(ImageHelper.getInstance().getTnrFont());
            }
            titleView.setBackgroundResource(R.drawable.shape_04a8fb_5_radius);
            // Plain words listen on the whole item, while format chips listen only on the title
            // view.
            item.setOnClickListener(new InsertWordClickListener(this, data));
        } else {
            titleView.setText(formatStr);
            titleView.setTextColor(Color.parseColor("#19b167"));
            titleView.setBackgroundResource(R.drawable.shape_bg_white_green_08810b_stroke);
            final String formatStr1 = formatStr;
            titleView.setOnClickListener(new SpeakWordClickListener(this, formatStr1));
        }
    }
}
