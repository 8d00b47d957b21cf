/*
 * Runs the native phrase-clearing game for one grade unit. start packs gid and unitid into the
 * intent. onLoadNativeLibraries reads them back, draws a random set of distinct phrases from the
 * unit into game_source and registers this activity with the native helper. onReady relies on that
 * game_source to send the timer, reward ratio, life and serialized phrases. onAnswer marks
 * answered phrases, and onGameOver turns game_source plus the time elapsed since onReady into a
 * stored score, sets RESULT_OK and queues a ClearGameFinishAction.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.util.AudioUtil;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.easyndk.classes.AndroidNDKHelper;
import com.easyndk.classes.JNISelectScene;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.PhraseClearGameBean;
import com.talrivan.corefeature.education.datamodel.bean.score.ChineseClearGameScore;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu_unit;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.EducationCocosActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PhraseClearGameActivity extends EducationCocosActivity {

    /**
     * Set by createLaunchImage in onCreate; while it is still null, removeLaunchImage does
     * nothing.
     */
    private ImageView img = null;

    @Override
    protected int getPageID() {
        return 25;
    }

    /**
     * 生成启动遮罩图片
     */
    protected ImageView createLaunchImage() {
        img = new ImageView(this);
        img.setBackgroundResource(R.drawable.phrase_clear_game_bg);
        return img;
    }

    /**
     * Fades the cover to transparent over 200 ms; fillAfter keeps it at zero alpha, and the view
     * stays in the layout rather than being detached.
     */
    public void removeLaunchImage(JSONObject json) {
        if (img != null) {
            AlphaAnimation mHideAnimation = new AlphaAnimation(1.0f, 0.0f);
            mHideAnimation.setDuration(200);
            mHideAnimation.setFillAfter(true);
            img.startAnimation(mHideAnimation);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cover is added on top of the existing content after super.onCreate and fills the
        // window until it is faded out.
        addContentView(createLaunchImage(), new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT));
    }

    /**
     * Puts exactly the two extras onLoadNativeLibraries reads; context must be an Activity,
     * because it is cast for startActivityForResult.
     */
    public static void start(Context context, Table_grade_chengyu_unit unit, int requestCode) {
        Intent intent = new Intent(context, PhraseClearGameActivity.class);
        intent.putExtra("gid", unit.getGid());
        intent.putExtra("unitid", unit.getUnitid());

        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarted on every resume and stopped in onPause, so the loop plays only while the
        // activity is in the foreground.
        AudioUtil.getInstance().playFileLooping(LogFileWriter.getInstance().resolvePath("song/music_clear.mp3"), true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AudioUtil.getInstance().stop();
    }


    /**
     * Both default to 0 when the intent lacks the extras, and both are copied into the score as
     * strings.
     */
    int mGid, mUnitid;
    /**
     * Phrases chosen for this round; onAnswer fills in their results, and the whole list becomes
     * the score's content.
     */
    private ArrayList<PhraseClearGameBean> game_source;

    @Override
    protected void onLoadNativeLibraries() {
        mGid = getIntent().getIntExtra("gid", 0);
        mUnitid = getIntent().getIntExtra("unitid", 0);

        List<Table_grade_chengyu_unit> datas = StorageManager.getInstance().chengyuUnits().getUnits(mGid, mUnitid);
        // An unknown unit ends the activity before the native library loads or the receiver is
        // registered.
        if (CommonUtil.isEmptyObject(datas)) {
            ErrorDisplayUtils.showMessage("参数错误");
            finish();
            return;
        }

        Map<String, PhraseClearGameBean> datas_ttt = new HashMap<String, PhraseClearGameBean>();

        // The question count grows with the grade id: gid 3 gives 4 questions, gid 8 is raised to
        // 10 and gid 9 to 12.
        int question_num = mGid + 1;
        if (mGid == 8) {
            question_num = 10;
        } else if (mGid == 9) {
            question_num = 12;
        }
        Set<String> distinct = new HashSet<String>();
        for (Table_grade_chengyu_unit u : datas) {
            distinct.add(u.getN());
        }
        // Capped by distinct phrase texts, not by rows: gid 9 with 15 rows but only 7 different
        // texts yields 7 questions.
        question_num = Math.min(question_num, distinct.size());

        // Drawing repeats until enough distinct phrase texts are picked. question_num is capped
        // at the unit's distinct phrase count, so this loop can always finish.
        while (datas_ttt.size() < question_num) {
            int x = CommonUtil.randomIndex(datas.size() - 1);
            Table_grade_chengyu_unit tmp = datas.get(x);
            // Keyed by phrase text, so a repeat draw or a second row with the same text is
            // skipped, and the first drawn row's meaning and source are kept.
            if (datas_ttt.get(tmp.getN()) == null) {
                datas_ttt.put(tmp.getN(), new PhraseClearGameBean(tmp.getN(), tmp.getMeans(), tmp.getHistory()));
            }
        }

        // Order follows HashMap iteration, so it is unrelated to the draw order.
        game_source = new ArrayList<PhraseClearGameBean>(datas_ttt.values());

        System.loadLibrary("game");
        JNISelectScene.selectScene(2);
        AndroidNDKHelper.SetNDKReceiver(this);
    }


    /**
     * The timer is the global default plus the character's competition bonus; for example, 60 + 5
     * sends 65. Ratio and life are sent before the phrases, and the start time is taken right
     * after loadSource.
     */
    public void onReady(JSONObject params) {
        setProgressCycleTime(UserDataManager.getInstance().getGlobalConfig().getDefaultClearGameTime() + UserDataManager.getInstance().getUserInfo().characterData().getCompetitiontimeplus());
        //奖励
        setRatio(10);
        //初始总生命
        setLife(2000);

        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("jsonSource", JsonUtil.serialize(game_source));
        AndroidNDKHelper.SendMessageWithParameters("loadSource", parameters);
        mStart = System.currentTimeMillis();
    }

    public void setProgressCycleTime(float time) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("time", time);

        AndroidNDKHelper.SendMessageWithParameters("setProgressCycleTime", parameters);
    }

    public void setLife(float life) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("life", life);

        AndroidNDKHelper.SendMessageWithParameters("setLifeFromJava", parameters);
    }

    public void setRatio(float ratio) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("ratio", ratio);

        AndroidNDKHelper.SendMessageWithParameters("setRatioFromJava", parameters);
    }

    /**
     * Parses a phrase bean from the answer key and marks the first game_source entry with the same
     * text by setting its result to its own text. An unknown or null text changes nothing, and a
     * missing key is only logged.
     */
    public void onAnswer(JSONObject params) {
        try {
            String answer = params.getString("answer");
            PhraseClearGameBean bean = JsonUtil.parseAs(answer, PhraseClearGameBean.class);
            if (bean != null && bean.getN() != null) {
                for (PhraseClearGameBean g : game_source) {
                    if (bean.getN().equals(g.getN())) {
                        g.setResult(g.getN());
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    long mStart;

    public void onGameOver(JSONObject params) {
        long now = System.currentTimeMillis();
        // Both time fields get the same now, and the duration counts from mStart, which is set in
        // onReady.
        final ChineseClearGameScore score = new ChineseClearGameScore(UUID.randomUUID().toString(), now, now, mGid + "", mUnitid + "", null, System.currentTimeMillis() - mStart, game_source);
        // Saved to both score storage and score history, then recorded in training statistics
        // before the two EducationClient calls with null callbacks.
        StorageManager.getInstance().scoreStorage().saveScore(score);
        StorageManager.getInstance().scoreHistory().saveScore(score);
        TrainStaticsManager.getInstance().recordScore(score);
        EducationClient.getInstance().startTraining(null);
        EducationClient.getInstance().fetchRecords(null);
        // Queued before setResult and closeGame; it carries this score to reviewScore.
        setNextAction(new ClearGameFinishAction(this, score));
        setResult(Activity.RESULT_OK);
        this.closeGame();
    }

    private static final int OPEN_MUSIC_STATE = 1;
    private static final int CLOSE_MUSIC_STATE = 0;

    /**
     * State 0 pauses and 1 resumes the music; any other value is ignored, and a missing state key
     * is only logged.
     */
    public void onClickToggleMusic(JSONObject params) {
        try {
            int state = params.getInt("state");
            if (state == CLOSE_MUSIC_STATE) {
                // 关闭音效
                AudioUtil.getInstance().pause();
            } else if (state == OPEN_MUSIC_STATE) {
                //打开音效
                AudioUtil.getInstance().resume();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
