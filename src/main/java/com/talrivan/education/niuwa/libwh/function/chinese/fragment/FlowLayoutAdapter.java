/*
 * Binds candidate terms to square key views in the keyboard flow layout. A term whose word matches
 * "@@...@" shows its inner text in a green style, and tapping it shows that text in a message.
 * Other terms are plain keys whose tap appends the word to the input.
 * PingyinTrainFragment.showCandidates filters wrapped terms out before building this adapter, so
 * on that path only the plain branch runs.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.AppContextHolder;
import com.selnedor.android.util.LayoutHelper;
import com.hankcs.hanlp.seg.common.Term;
import com.lorvavik.util.CommonUtil;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.zxing.util.DisplayUtil;

import java.util.List;

class FlowLayoutAdapter extends com.selnedor.android.library.flowlayout.FlowLayoutAdapter<Term> {
    final PingyinTrainFragment fragment;

    FlowLayoutAdapter(PingyinTrainFragment pingyinTrainFragment, Context context,
                      List list, int i) {
        super(context, list, i);
        this.fragment = pingyinTrainFragment;
    }

    @Override
    public void bindView(int position, final Term data,  View convertView) {
        // For a word such as "@@ab@", the pattern's group is "ab", which sends binding to the else
        // branch. A plain word takes the branch where w is null.
        String w = CommonUtil.findFirstGroup(data.word, "^@@(.*)@$");
        TextView titleView = (TextView) convertView.findViewById(R.id.tvTitle);
        int d10 = DensityUtils.dp2px(10);
        LayoutHelper.getInstance().setMargins(titleView, d10, d10, d10, d10);
        // Four cards per row: the screen width minus 40dp, minus the 20dp of horizontal margin on
        // each of the four cards, divided by 4. For example, at 1080px and 3x density: (1080 - 120
        // - 240) / 4 = 180px square.
        int cardWidth = (DisplayUtil.getScreenWidth(AppContextHolder.getAppContext()) - DensityUtils.dp2px(40) - (d10 * 2) * 4) / 4;
        LayoutHelper.getInstance().setSize(titleView, cardWidth, cardWidth);
        if (w == null) {
            titleView.setText(data.word);
            titleView.setBackgroundResource(R.drawable.shape_4edd9a_5_radius);

            // Plain keys react to a tap anywhere on the item view, while wrapped terms listen only
            // on the title view.
            convertView.setOnClickListener(new CandidateClickListener( this, data));

        } else {
            titleView.setText(w);
            titleView.setTextColor(Color.parseColor("#19b167"));
            titleView.setBackgroundResource(R.drawable.shape_bg_white_green_08810b_stroke);
            titleView.setOnClickListener(new WordSpeakClickListener(this, w));

        }
    }
}
