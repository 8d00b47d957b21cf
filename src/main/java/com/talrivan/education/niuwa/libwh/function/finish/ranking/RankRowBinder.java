/*
 * Styles the section header row above the friend ranking entries: holder creation sets dark
 * divider lines, a flag icon and yellow title text and hides the arrow, while binding only sets
 * the fixed title.
 */
package com.talrivan.education.niuwa.libwh.function.finish.ranking;

import android.graphics.Color;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.row.SectionRow;

class RankRowBinder implements SectionRow.SectionRowListener {
    final RankingFragment fragment;

    RankRowBinder(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreateHolder(SectionRow.SectionRowHolder holder) {
        holder.firstLine.setVisibility(View.VISIBLE);
        holder.firstLine.setBackgroundColor(Color.parseColor("#222222"));

        holder.secondLine.setVisibility(View.VISIBLE);
        holder.secondLine.setBackgroundColor(Color.parseColor("#222222"));

        holder.iconView.setImageResource(R.drawable.icon_competition_finish_flag);
        // The icon size is given in dp and converted to pixels, 13 wide by 16 high.
        LayoutHelper.getInstance().setSize(holder.iconView, DensityUtils.dpToPx(13), DensityUtils.dpToPx(16));

        holder.titleText.setTextColor(fragment.getResources().getColor(R.color.yellow_competition_finish));
        // setTextSize with a bare number is in sp, so the title is 16sp.
        holder.titleText.setTextSize(16);

        holder.arrowIcon.setVisibility(View.GONE);
    }

    @Override
    public void onBindItem(int position, SectionRow.SectionRowHolder holder) {
        holder.titleText.setText("好友排行榜");
    }
}
