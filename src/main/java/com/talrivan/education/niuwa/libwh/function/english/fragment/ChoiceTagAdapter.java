/*
 * Binds one choice option per tag in a flow layout and colors it from the owning fragment's state.
 * Each bound view carries its option as a tag so TagClickListener can read it back. The fragment's
 * interactive flag decides whether highlighting follows the correct answer or the user's current
 * selection.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class ChoiceTagAdapter extends FlowLayoutAdapter<ChoiceTiku> {
    final EnglishVOAMultiChoiceTrainFragment outer;

    ChoiceTagAdapter(EnglishVOAMultiChoiceTrainFragment outer, Context context, List list, int layoutResId) {
        super(context, list, layoutResId);
        this.outer = outer;
    }

    @Override
    public void bindView(int position, ChoiceTiku option, View convertView) {
        boolean isCorrect;
        TextView tv = (TextView) convertView.findViewById(R.id.tvTitle);
        // With no question text the tag shows only the answer letter; otherwise it reads like "A.
        // text".
        if (CommonUtil.isEmptyObject(option.getQuestion())) {
            tv.setText(option.getAnwser());
        } else {
            tv.setText(option.getAnwser() + ". " + option.getQuestion());
        }
        // TagClickListener casts this tag back to ChoiceTiku, so it must stay the option object.
        tv.setTag(option);
        // A tag is highlighted with the green shape in two cases: when reviewing and this option
        // is correct, or when answering and this option is selected. Every other tag gets the
        // other shape, and the text stays white either way.
        boolean isCorrectAnswer = this.outer.isCorrectAnswer(option.getAnwser()) && !this.outer.interactive;
        if (!isCorrectAnswer) {
            isCorrect = this.outer.isAnswerSelected(option.getAnwser()) && this.outer.interactive;
        } else {
            isCorrect = true;
        }
        if (isCorrect) {
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundResource(R.drawable.shape_00b954_5_radius);
        } else {
            tv.setBackgroundResource(R.drawable.shape_2b6d85_5_radius);
            tv.setTextColor(Color.WHITE);
        }
        // Tags respond to clicks only while answering; in review the listener is cleared so a
        // recycled view keeps no stale handler.
        tv.setOnClickListener(this.outer.interactive ? new TagClickListener(this) : null);
    }
}
