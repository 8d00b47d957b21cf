/*
 * Runs the native poem-arranging game for one poem unit. onLoadNativeLibraries loads the poem by
 * the gid and unitid from the intent, calls generateQuestion and registers this activity with the
 * native helper. onReady then relies on that generated state to send the timer, line size, grid
 * shape, item width and a PoetryGameBean of questions and chaosAnswer answers. Each onAnswer
 * stores the player's answers, tells the native side which answer items to clear, and ends the
 * game itself once the poem is correct. onGameOver saves a one-item score and queues a
 * SubmitClearGameScoreTask.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.AppContextHolder;
import com.selnedor.android.util.AudioUtil;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.cache.LogFileWriter;
import com.easyndk.classes.AndroidNDKHelper;
import com.easyndk.classes.JNISelectScene;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.PoemClearGameBean;
import com.talrivan.corefeature.education.datamodel.bean.score.ChinesePoemClearGameScore;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem_unit;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.game.bean.PoetryGameBean;
import com.talrivan.education.niuwa.libwh.function.main.EducationCocosActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PoetryGameActivity extends EducationCocosActivity {

    /**
     * Root of the launch cover; removeLaunchImage fades it only once onCreate has built it.
     */
    private RelativeLayout relativeLayout = null;

    @Override
    protected int getPageID() {
        return 101;
    }

    /**
     * 生成启动遮罩图片
     */
    protected View createLaunchImage() {

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A white full-screen layout with bg_up pinned to the top edge and bg_down to the bottom,
        // each as wide as the parent.
        relativeLayout = new RelativeLayout(this);
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.setLayoutParams(layoutParams);

        ImageView imageView = new ImageView(this);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageView.setLayoutParams(layoutParams1);
        imageView.setBackgroundResource(R.drawable.bg_up);
        relativeLayout.addView(imageView);

        imageView = new ImageView(this);
        layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imageView.setLayoutParams(layoutParams1);
        imageView.setBackgroundResource(R.drawable.bg_down);
        relativeLayout.addView(imageView);

        return relativeLayout;
    }

    /**
     * Fades the whole cover over 200 ms and, through fillAfter, leaves it transparent but still
     * attached.
     */
    public void removeLaunchImage(JSONObject json) {
        if (relativeLayout != null) {
            AlphaAnimation mHideAnimation = new AlphaAnimation(1.0f, 0.0f);
            mHideAnimation.setDuration(200);
            mHideAnimation.setFillAfter(true);
            relativeLayout.startAnimation(mHideAnimation);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(createLaunchImage(), new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT));
        // Reads the asset as UTF-8 bytes and parses it into game_source; an IOException is only
        // logged and leaves game_source null.
        try {
            InputStream stream = AppContextHolder.getAppContext().getAssets().open("poetry/data2.json");
            byte[] bytes = ActivityUtils.StreamReader.readBytes(stream);
            String json = new String(bytes, "utf-8");
            game_source = com.lorvavik.util.JsonUtil.fromJson(json, PoetryGameBean.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the gid and unitid extras read in onLoadNativeLibraries; context must be an Activity
     * for the cast.
     */
    public static void start(Context context, Table_grade_poem_unit unit, int requestCode) {
        Intent intent = new Intent(context, PoetryGameActivity.class);
        intent.putExtra("gid", unit.getGid());
        intent.putExtra("unitid", unit.getUnitid());

        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AudioUtil.getInstance().playFileLooping(LogFileWriter.getInstance().resolvePath("song/music_clear.mp3"), true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AudioUtil.getInstance().stop();
    }


    /**
     * Both default to 0 without the extras and go into the score as strings.
     */
    int mGid, mUnitid;
    private PoetryGameBean game_source;
    /**
     * Holds the generated question, the player's result and the correctness state for the whole
     * game; it is the single entry in the final score.
     */
    PoemClearGameBean mUnit;

    @Override
    protected void onLoadNativeLibraries() {
        mGid = getIntent().getIntExtra("gid", 0);
        mUnitid = getIntent().getIntExtra("unitid", 0);

        mUnit = StorageManager.getInstance().poemUnits().getPoem(mGid, mUnitid);
        // An unknown poem finishes the activity before the library load and the receiver
        // registration.
        if (mUnit == null) {
            ErrorDisplayUtils.showMessage("参数错误");
            finish();
            return;
        }

        // Must come before onReady, which reads maxPerRow, questionValue, chaosAnswer, row and
        // column from this generated state.
        mUnit.generateQuestion();

        // Records the poem's title and author, joined by a slash, through the device-info tracker.
        TrackManager.getInstance().trackDeviceInfo("古诗：" + mUnit.getTitle() + "/" + mUnit.getAuthor());


        System.loadLibrary("game");
        JNISelectScene.selectScene(4);
        AndroidNDKHelper.SetNDKReceiver(this);
    }


    public void onReady(JSONObject params) {
        // The timer is the global default clear time plus the character's competition bonus, the
        // same sum PhraseClearGameActivity sends.
        setProgressCycleTime(UserDataManager.getInstance().getGlobalConfig().getDefaultClearGameTime() + UserDataManager.getInstance().getUserInfo().characterData().getCompetitiontimeplus());
        //问题分行最大值
        setQuestionLayoutLineMaxSize(mUnit.maxPerRow());

        // Built fresh from mUnit here; only questions and answers are set before serialization.
        final PoetryGameBean poetryGameBean = new PoetryGameBean();
        poetryGameBean.setQuestions(mUnit.questionValue());
        poetryGameBean.setAnswers(mUnit.chaosAnswer());

        //设置行列
        setRowColumn(mUnit.row(), mUnit.column());
        //设置答案项最大宽度
        setAnswerItemMaxWidth(DensityUtils.dpToPx(27) * 1.0f);

        // The source is sent after all layout settings, and mStart is taken only once it has been
        // sent.
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("jsonSource", JsonUtil.serialize(poetryGameBean));
        AndroidNDKHelper.SendMessageWithParameters("loadSource", parameters);
        mStart = System.currentTimeMillis();
    }

    public void setProgressCycleTime(float time) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("time", time);

        AndroidNDKHelper.SendMessageWithParameters("setProgressCycleTime", parameters);
    }

    //问题分行最大值
    public void setQuestionLayoutLineMaxSize(int size) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("size", size);

        AndroidNDKHelper.SendMessageWithParameters("setQuestionLayoutLineMaxSize", parameters);
    }

    public void setRowColumn(int row, int colum) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("row", row);
        parameters.put("column", colum);

        AndroidNDKHelper.SendMessageWithParameters("setRowColumn", parameters);
    }

    public void setAnswerItemMaxWidth(float width) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("max_width", width);

        AndroidNDKHelper.SendMessageWithParameters("setAnswerItemMaxWidth", parameters);
    }

    private static final int OPEN_MUSIC_STATE = 1;
    private static final int CLOSE_MUSIC_STATE = 0;

    /**
     * 0 pauses and 1 resumes; other states do nothing, and a missing key is only logged.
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

    /**
     * Both lists arrive as JSON strings inside params; indexList is parsed untyped and passed on
     * as a raw List.
     */
    public void onAnswer(JSONObject params) {
        try {
            String answerstr = params.getString("answerList");
            String indexstr = params.getString("indexList");
            ArrayList<String> answerList = JsonUtil.fromJson(answerstr, ArrayList.class);
            ArrayList<Double> indexList = JsonUtil.fromJson(indexstr, ArrayList.class);

            // Each call overwrites the stored result with the current answers joined by '|'; for
            // example, [A, B] becomes 'A|B'.
            mUnit.setResult(CommonUtil.joinWith(answerList, "|"));

            // Each returned index group is sent as its own clearAnswerItems message, so an empty
            // result clears nothing.
            List<List<Integer>> result = mUnit.judgeClearReturnChaoIndexArray(answerList, (List) indexList);
            for (List<Integer> items : result) {
                this.clearAnswerItems(items);
            }

            // Ends the game from the Java side as soon as the poem is correct; onGameOver ignores
            // its params, so null is passed.
            if (mUnit.correct()) {
                onGameOver(null);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void clearAnswerItems(List<Integer> items) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("items", JsonUtil.serialize(items));

        AndroidNDKHelper.SendMessageWithParameters("clearAnswerItems", parameters);
    }

    long mStart;

    /**
     * Called by onAnswer when the poem is correct, and each call saves a new score under a fresh
     * UUID. The duration counts from mStart set in onReady, and the single poem unit is wrapped
     * with Arrays.asList as the score's content.
     */
    public void onGameOver(JSONObject params) {
        long now = System.currentTimeMillis();
        final ChinesePoemClearGameScore score = new ChinesePoemClearGameScore(UUID.randomUUID().toString(), now, now, mGid + "", mUnitid + "", null, System.currentTimeMillis() - mStart, Arrays.asList(mUnit));
        // Saved to score storage and history and recorded in training statistics before the two
        // EducationClient calls with null callbacks.
        StorageManager.getInstance().scoreStorage().saveScore(score);
        StorageManager.getInstance().scoreHistory().saveScore(score);
        TrainStaticsManager.getInstance().recordScore(score);

        EducationClient.getInstance().startTraining(null);
        EducationClient.getInstance().fetchRecords(null);
        // Set before setResult and closeGame, so the submit task carries this score.
        setNextAction(new SubmitClearGameScoreTask(this, score));
        setResult(Activity.RESULT_OK);
        this.closeGame();
    }


}
