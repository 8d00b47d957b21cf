/*
 * Competition variant of the game finish screen. It reuses the treasure-aware parent setup, then
 * removes the treasure button, recolors the detail and finish labels, and picks the result
 * fragment by cup count.
 */
package com.talrivan.education.niuwa.libwh.function.finish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.handler.CupCalculator;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.finish.ranking.RankingFragment;
import com.draralia.module.common.scorestatics.ScoreStaticsFragment;

public class CompetitionFinishActivity extends GameTrainFinishActivity {
    @Override
    protected int setupActionButton() {
        return 51;
    }

    /**
     * The context must be an Activity, since the result is requested through
     * startActivityForResult; any other context fails the cast.
     */
    public static void startCompetitionFinish(Score score, Context context, int requestCode) {
        Intent intent = new Intent(context, CompetitionFinishActivity.class);
        intent.putExtra("score", score);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, which has already moved the action button into the root
        // layout and set it up. Hiding and detaching it here keeps the treasure box off this
        // screen.
        getActionButton().setVisibility(View.GONE);
        getRootLayout().removeView(getActionButton());
        TextView tvDetail = (TextView) findView(R.id.tvDetail);
        tvDetail.setTextColor(Color.WHITE);
        tvDetail.setBackgroundColor(getResources().getColor(R.color.brown_competition_finish));
        TextView tvFinish = (TextView) findView(R.id.tvFinish);
        tvFinish.setTextColor(Color.WHITE);
        tvFinish.setBackgroundColor( getResources().getColor(R.color.yellow_competition_finish));
        findViewById(R.id.bottomLine).setVisibility(View.GONE);
    }

    @Override
    protected Fragment createFragment() {
        Fragment result;
        // Ranking is shown only when cups were earned
        if(CupCalculator.getInstance().calculateCupCount(score)>0){
            // Each branch records its outcome through TrackManager before building the fragment; a
            // cup count of zero or lower falls to the score statistics fragment.
            TrackManager.getInstance().trackDeviceInfo("成功");
            result = RankingFragment.newInstance(score);
        }else {
            TrackManager.getInstance().trackDeviceInfo("失败");
            result = ScoreStaticsFragment.newInstance(score,true);
        }

        return result;
    }
}
