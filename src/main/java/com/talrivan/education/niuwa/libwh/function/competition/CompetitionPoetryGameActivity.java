/*
 * Runs a poem-clearing competition round on top of CompetitionGameActivity, driving native code
 * through named AndroidNDKHelper messages. When native libraries load, a random poem is picked and
 * questions are generated from it; onGameStart then sends layout settings followed by the
 * serialized questions and answers. Each answer message is judged against the poem, and matched
 * item groups are cleared until the poem reports correct. Game over turns the poem into a stored
 * score. The game_source field carries the poem between these steps.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selnedor.android.library.row.DensityUtils;
import com.easyndk.classes.AndroidNDKHelper;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.CompetitionBean;
import com.talrivan.corefeature.education.datamodel.bean.PoemClearGameBean;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.TipBean;
import com.talrivan.corefeature.education.datamodel.bean.gameparam.CompetitionGameParam;
import com.talrivan.corefeature.education.datamodel.bean.gameparam.CompetitionPoemGameParam;
import com.talrivan.corefeature.education.datamodel.bean.score.CompetitionChinesePoemClearGameScore;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.game.bean.PoetryGameBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CompetitionPoetryGameActivity extends CompetitionGameActivity {

    @Override
    protected int getPageID(){
        return 102;
    }

    @Override
    int gameId() {
        return 5;
    }

    /**
     * Poem for this round, set by onInitGameSourceWhenLoadNativeLibraries and read by tipBean,
     * onGameStart, onGameAnswer and onHandleGameOver.
     */
    private PoemClearGameBean game_source;
    /**
     * Returns true only when storage gives no usable poem. The pool level is capped at 6, so level
     * 9 draws from the level-6 pool, while each param map is still looked up with the level as a
     * string, e.g. key "9".
     */
    @Override
    boolean onInitGameSourceWhenLoadNativeLibraries(int level) {
        boolean result = false;
        CompetitionPoemGameParam param = UserDataManager.getInstance().getGlobalConfig().getPoemCgParam();
        // Handed to the base class before the pick, so it is set even when no poem is found.
        setGameParam(param);
        game_source = StorageManager.getInstance().getPoemClearGameStorage().pickRandomPoem(Math.min(6, level));
        if (CommonUtil.isEmptyObject(game_source)) {
            result = true;
        } else {
            game_source.generateQuestion(param.getIsGenerateTitleMap().get("" + level),
                    param.getIsGenerateAuthorMap().get("" + level),
                    param.getIsGenerateDynastyMap().get("" + level),
                    3,
                    param.getFillBlankRatioMap().get("" + level));
            TrackManager.getInstance().trackDeviceInfo("古诗：" + game_source.getTitle() + "/" + game_source.getAuthor());
        }
        return result;
    }

    @Override
    protected TipBean tipBean(CompetitionGameParam param) {
        // Keyed by mGid as a string, not by level; only the value 1 turns the poem's remarks into
        // the tip, anything else falls back to the base tip.
        if (((CompetitionPoemGameParam)param).getIsShowExplainMap().get("" + mGid) == 1) {
            return new TipBean(game_source.getRemarks());
        } else {
            return super.tipBean(param);
        }
    }

    @Override
    void onGameStart() {
        // Layout messages go out first: row line size, grid size and a fixed item width, with
        // loadSource last.
        setQuestionLayoutLineMaxSize(game_source.maxPerRow());
        PoetryGameBean poetry = new PoetryGameBean();
        poetry.setQuestions(game_source.questionValue());
        poetry.setAnswers(game_source.chaosAnswer());
        setRowColumn(game_source.row(),game_source.column());
        // 9*3 dp is 27 dp, converted to pixels for the screen density.
        float max_width = DensityUtils.dpToPx(9*3);
        setAnswerItemMaxWidth(max_width);
        Map<String, Object> map = new HashMap<>();
        map.put("jsonSource",JsonUtil.serialize(poetry));
        AndroidNDKHelper.SendMessageWithParameters("loadSource", map);
    }

    public void setQuestionLayoutLineMaxSize(int max){
        Map<String,Object> map = new HashMap<>();
        map.put("size",max);
        AndroidNDKHelper.SendMessageWithParameters("setQuestionLayoutLineMaxSize",map);
    }

    /**
     * If either JSON key is missing, the exception is printed and nothing is recorded, because
     * setResult runs only after both reads. Answers are stored joined by |, e.g. [a, b] becomes
     * a|b. Each matched group fires one success and one clear message, and onGameOver gets null
     * only once the poem reports correct.
     */
    @Override
    void onGameAnswer(JSONObject data) {
        try {
            String ans = data.getString("answerList");
            String idxs = data.getString("indexList");
            ArrayList<String> arrayAns = JsonUtil.fromJson(ans,ArrayList.class);
            ArrayList<Integer> indexs = JsonUtil.fromJson(idxs,ArrayList.class);
            game_source.setResult(CommonUtil.joinWith(arrayAns,"|"));
            List<List<Integer>> matchedPairs = game_source.judgeClearReturnChaoIndexArray(arrayAns,(List) indexs);
            for (List<Integer> matchedPair : matchedPairs) {
                fireSuccessAnswer();
                clearAnswerItems(matchedPair);
            }
            //判断游戏是否结束
            if (game_source.correct()) {
                onGameOver(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setRowColumn(int row,int column){
        Map<String,Object> map = new HashMap<>();
        map.put("row",row);
        map.put("column",column);
        AndroidNDKHelper.SendMessageWithParameters("setRowColumn",map);
    }
    public void setAnswerItemMaxWidth(float max_width){
        Map<String,Object> map = new HashMap<>();
        map.put("max_width",max_width);
        AndroidNDKHelper.SendMessageWithParameters("setAnswerItemMaxWidth",map);
    }
    public void clearAnswerItems(List<Integer> item){
        Map<String,Object> map = new HashMap<>();
        map.put("items",JsonUtil.serialize(item));
        AndroidNDKHelper.SendMessageWithParameters("clearAnswerItems",map);
    }

    /**
     * Ignores data. Both timestamp fields share one clock read, while duration uses a later read
     * minus mStart, e.g. mStart 1000 and a read of 61000 give 60000 ms. The score is saved to two
     * storages and the training statistics before training start and record fetch are requested
     * with no listener.
     */
    @Override
    Score onHandleGameOver(JSONObject data) {
        long timestamps = System.currentTimeMillis();
        CompetitionChinesePoemClearGameScore score = new CompetitionChinesePoemClearGameScore(
                UUID.randomUUID().toString(),
                timestamps,
                timestamps,
                TrainHelper.KeyBuilder.subTypeOf(mBean.getUnitKey()),
                TrainHelper.KeyBuilder.lastPartOf(mBean.getUnitKey()),
                null,
                System.currentTimeMillis() - mStart,
                Arrays.asList(game_source));
        StorageManager.getInstance().getScoreStorage().saveScore(score);
        StorageManager.getInstance().getScoreLogStorage().saveScore(score);
        TrainStaticsManager.getInstance().recordScore(score);

        EducationClient.getInstance().startTraining(null);
        EducationClient.getInstance().fetchRecords(null);
        return score;
    }

    
  

  /**
   * Opens this activity for a result with gid, bean and useInviteFriendChance as extras; context
   * must be an Activity or the cast throws ClassCastException.
   */
  public static void start(Context context, int gid, CompetitionBean bean, int useInviteFriendChance, int requestCode) {
    Intent intent = new Intent(context, CompetitionPoetryGameActivity.class);
    intent.putExtra("gid", gid);
    intent.putExtra("bean", bean);
    intent.putExtra("useInviteFriendChance", useInviteFriendChance);
    ((Activity) context).startActivityForResult(intent, requestCode);
  }


    
  
}
