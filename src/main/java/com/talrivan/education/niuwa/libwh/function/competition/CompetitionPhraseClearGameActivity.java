/*
 * Phrase-clearing competition game, using native scene 3. It loads the global ccg params and a
 * random set of phrases for the gid, and sends the phrases as JSON when the game starts. When a
 * native answer names a phrase, that phrase is marked as solved. At game over it builds, stores
 * and records a score and asks the server for fresh training data and records.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.easyndk.classes.AndroidNDKHelper;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.CompetitionBean;
import com.talrivan.corefeature.education.datamodel.bean.PhraseClearGameBean;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.score.CompetitionChineseClearGameScore;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CompetitionPhraseClearGameActivity extends CompetitionGameActivity {

    /**
     * Phrases for this game. Solved entries have their result set to their own N, and the whole
     * list goes into the final score.
     */
    private List<PhraseClearGameBean> game_source;


    /**
     * The context must be an Activity because of the cast. The base class's setResult(RESULT_OK)
     * in onGameOver reports back under requestCode.
     */
    public static void start(final Context context, int gid, CompetitionBean bean, int useInviteFriendChance, int requestCode) {
        final Intent addIntent = new Intent(context, CompetitionPhraseClearGameActivity.class);
        addIntent.putExtra("gid", gid);
        addIntent.putExtra("bean", bean);
        addIntent.putExtra("useInviteFriendChance", useInviteFriendChance);
        ((Activity) context).startActivityForResult(addIntent, requestCode);
    }

    @Override
    int gameId() {
        return 3;
    }

    @Override
    boolean onInitGameSourceWhenLoadNativeLibraries(int gid) {
        // The params must be set here, because the base class checks ccgParam for null right after
        // this returns.
        setGameParam(UserDataManager.getInstance().getGlobalConfig().getCcgParam());

        //拉取题目
        game_source = StorageManager.getInstance().getPhraseClearGameStore().pickRandomPhrases(gid);

        // An empty or missing phrase list returns true, which makes the base class show an error
        // and finish.
        return CommonUtil.isEmptyObject(game_source);
    }

    @Override
    void onGameStart() {
        Map<String, Object> data = new HashMap<>();
        // The whole phrase list is serialized, so the native side receives every phrase for the
        // round.
        data.put("jsonSource", JsonUtil.serialize(game_source));
        AndroidNDKHelper.SendMessageWithParameters("loadSource", data);
    }

    @Override
    void onGameAnswer(JSONObject jsonObject) {
        PhraseClearGameBean result;
        try {
            result = JsonUtil.parseAs(jsonObject.getString("answer"), PhraseClearGameBean.class);
            // The finally block still runs on this early return and on a JSON error, so every
            // answer message heals the player and shortens the magic queue.
            if (result == null || result.getN() == null) {
                return;
            }

            for (PhraseClearGameBean phraseClearGameBean : game_source) {
                if (result.getN().equals(phraseClearGameBean.getN())) {
                    // Marks the first phrase whose N matches by copying N into its result. Later
                    // duplicates stay unmarked.
                    phraseClearGameBean.setResult(phraseClearGameBean.getN());
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            fireSuccessAnswer();
        }
    }

    @Override
    Score onHandleGameOver(JSONObject jsonObject) {
        // One timestamp serves as both time fields of the score. The play time is measured from
        // the base class's mStart.
        final long curr = System.currentTimeMillis();

        // The unit key from the intent bean is split by TrainHelper.KeyBuilder into a sub-type and
        // a last part.
        CompetitionChineseClearGameScore score = new CompetitionChineseClearGameScore(UUID.randomUUID().toString(), curr, curr, TrainHelper.KeyBuilder.subTypeOf(mBean.getUnitKey()), TrainHelper.KeyBuilder.lastPartOf(mBean.getUnitKey()), null, System.currentTimeMillis() - mStart, game_source);
        StorageManager.getInstance().getScoreStore().saveScore(score);
        StorageManager.getInstance().getScoreStatisticsStore().saveScore(score);
        TrainStaticsManager.getInstance().recordScore(score);
        // Both requests are sent without callbacks, so nothing here waits for them before the
        // score is returned.
        EducationClient.getInstance().startTraining(null);
        EducationClient.getInstance().fetchRecords(null);
        return score;
    }
}
