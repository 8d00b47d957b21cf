/*
 * Finish screen for fast games that keeps all treasure-button behavior of
 * TrainFinishActivityWithTreasure and only swaps the result fragment for FastGameScoreFragment.
 * The launcher needs an Activity context because it starts the screen for a result.
 */
package com.talrivan.education.niuwa.libwh.function.finish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.draralia.module.common.scorestatics.FastGameScoreFragment;

public class GameTrainFinishActivity extends TrainFinishActivityWithTreasure {
	@Override
	protected int setupActionButton() {
		return 35;
	}

	public static void startGameTrainFinish(Score score, Context context, int requestCode) {
		Intent intent = new Intent(context, GameTrainFinishActivity.class);
		intent.putExtra("score", score);
		((Activity)context).startActivityForResult(intent, requestCode);
	}

	@Override
	protected Fragment createFragment() {
        return FastGameScoreFragment.newInstance(score,true);
    }
}
