/*
 * Shows each offered question count as a tag in the preview row's flow layout and highlights the
 * count saved for the user. Each tag gets a QuestionCountClickListener that carries its count and
 * this layout, so a tap can rebind the selector.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class QuestionCountAdapter extends FlowLayoutAdapter<Integer> {
    final GrammarPreviewRow owner;
    final FlowLayout layout;
    QuestionCountAdapter(GrammarPreviewRow row, Context context, List counts, int layoutId, FlowLayout layout) {
        super(context, counts, layoutId);
        this.owner = row;
        this.layout = layout;
    }

    @Override
    public void bindView(int position, Integer count, View view) {
        TextView textView = (TextView)view.findViewById(R.id.flow_item_text);
        textView.setText(count + "题");
        // The tag equal to the saved choice gets dark text and the green-stroke background. All
        // other tags get grey text and the grey-stroke background.
        if(count == UserDataManager.getInstance().getGrammarChoiceTrainNum()) {
            textView.setTextColor(Color.parseColor("#404040"));
            textView.setBackgroundResource(R.drawable.shape_round_rect_stroke_green_special);
        } else {
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setBackgroundResource(R.drawable.shape_round_rect_stroke_grey_dddddd);
        }

        // A new listener is created on each bind, so a recycled tag view carries its current
        // count.
        view.setOnClickListener(new QuestionCountClickListener(this, count));
    }
}
