/*
 * Builds the competition level picker. It shows the weekly remaining challenge count, then
 * inflates one row per CompetitionBean supplied by the subclass. Levels whose previous unit is not
 * passed are greyed and locked. Each row gets a CompetitionLevelClickListener that calls back into
 * startPractice or startChallenge; subclasses implement both, along with getCompetitions.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.CompetitionBean;
import com.talrivan.corefeature.education.datamodel.bean.CompetitionChanceStaticsBean;
import com.talrivan.corefeature.education.handler.CompetitionChanceHelper;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.dialog.BaseDialogFragment;

import java.util.List;

/**
 * 比赛关卡选择
 */

public abstract class CompetitionLevelDialog extends BaseDialogFragment {
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_competition_select_level);

        TextView tvTrainCount = (TextView) findContentView(R.id.tvTrainCount);

        List<CompetitionBean> competitions = getCompetitions();
        // An empty list returns here, before the count text is set and before any row is added.
        if (CommonUtil.isEmptyObject(competitions))
        {
            return ;
        }

        CompetitionChanceStaticsBean chanceStatics = CompetitionChanceHelper.getInstance().buildChanceStatics();

        // The count is padded with spaces, and the same padded string is passed as the part to
        // highlight, so it must match the text inside the full label exactly. For example, 3
        // chances left gives " 3 ".
        String amount = " " + chanceStatics.leftChanceThisWeek() + " ";
        tvTrainCount.setText(ActivityUtils.TextViewUtil.buildHighlightText(amount,
                CompetitionChanceHelper.getInstance().getCompetitionSubTypeLabel()+"\n本周剩余挑战"+amount+"次",
                2.0F, true, Integer.valueOf(Color.YELLOW)));
        TrackManager.getInstance().trackDeviceInfo("剩余" + amount + "次");
        for (int i = 0; i < competitions.size(); i++) {
            // Rows are inflated without a parent and appended to the content view, which must
            // therefore be a ViewGroup.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_competition_dialog, null);
            ((ViewGroup) getContentView()).addView(v);
            TextView tvLevel = (TextView) v.findViewById(R.id.tvTitle);
            ImageView ivLock = (ImageView) v.findViewById(R.id.ivLock);

            CompetitionBean competitionBean = competitions.get(i);

            boolean pass = false;
            // A level with no previous unit key is always unlocked. Otherwise it is unlocked only
            // when chanceStatics reports that unit as passed.
            if (competitionBean.getPreviousUnitKey() != null){
                if (chanceStatics.isPass(competitionBean.getPreviousUnitKey())){
                    pass = true;
                }
            }
            else {
                pass= true;
            }

            // The level index is the last part of the unit key parsed as an integer, or 0 when it
            // does not parse.
            int levelIndex = CommonUtil.parseIntOrDefault(((TrainHelper.KeyBuilder) null).lastPartOf(competitionBean.getUnitKey()),0);
            if ( pass) {
                ivLock.setVisibility(View.GONE);
                tvLevel.setTextColor(Color.WHITE);
            } else {
                ivLock.setVisibility(View.VISIBLE);
                tvLevel.setTextColor(Color.parseColor("#999999"));
            }

            tvLevel.setText(competitionBean.getLevelStr());
            tvLevel.setOnClickListener(new CompetitionLevelClickListener(this,competitionBean, chanceStatics,levelIndex,pass));
        }
    }

    abstract List<CompetitionBean> getCompetitions();

    abstract void startPractice(int levelIndex);

    abstract void startChallenge(CompetitionBean competitionBean,int levelIndex,int times);
}
