/*
 * Runs the native giraffe quiz over the chengyu of one Chinese unit, one question at a time. start
 * stores course, bookid and unitid. onLoadNativeLibraries looks the unit up, loads its word list
 * (which getData hands to the base class) and registers this activity with the native helper.
 * onReady calls the inherited showNext, each onQuestionBegin sends one word's question, choices
 * and answer, and onAnswer passes the player's choice to the inherited next. onQuestionFinish
 * stores display text, time and result on each word, and onQuizFinish saves the whole list as a
 * ChineseScore and queues a GiraffeGameFinishAction.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.selnedor.android.util.AudioUtil;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.cache.LogFileWriter;
import com.easyndk.classes.AndroidNDKHelper;
import com.easyndk.classes.JNISelectScene;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.bean.GiraffeGameBean;
import com.talrivan.corefeature.education.datamodel.bean.score.ChineseScore;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyParts;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.BaseCocosTrainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PhraseGiraffeGameActivity extends BaseCocosTrainActivity<ChineseWord> {




    private int time = 10;


    /**
     * Launch cover built in onCreate; removeLaunchImage skips it while it is still null.
     */
    private ImageView img = null;




    @Override
    protected int getPageID() {
        return 24;
    }

    /**
     * 生成启动遮罩图片
     */
    protected ImageView createLaunchImage() {
        img = new ImageView(this);
        img.setBackgroundResource(R.drawable.giraffe_game_bg);
        return img;
    }

    /**
     * Fades the cover out over 200 ms and, through fillAfter, leaves it attached at zero alpha.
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
        addContentView(createLaunchImage(), new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AudioUtil.getInstance().playFileLooping(LogFileWriter.getInstance().resolvePath("song/music_giraff.mp3"), true);
    }

    @Override
    protected void onUpdateTitle(String title) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("title", title);

        AndroidNDKHelper.SendMessageWithParameters("changeTitle", parameters);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AudioUtil.getInstance().stop();
    }


    /**
     * Set only when the lookup succeeds; onQuizFinish derives all of the score's keys and its
     * label from it.
     */
    private Table_chinese_unit mUnit;
    /**
     * Shared with the base class through getData; each word receives its result and display text
     * as its question finishes, so the same list becomes the score's content.
     */
    List<ChineseWord> allWords;

    @Override
    protected void onLoadNativeLibraries() {
        String course = getIntent().getStringExtra("course");
        int bookid = getIntent().getIntExtra("bookid", 0);
        String unitid = getIntent().getStringExtra("unitid");

        // A null unit finishes the activity before the native library loads or the receiver is
        // set.
        mUnit = EducationDataQuery.getInstance().findChineseUnit(course, bookid,unitid);
        if (mUnit == null) {
            ErrorDisplayUtils.showMessage("课程不存在");
            finish();
            return;
        }

        allWords = mUnit.allChengyu(true);

        System.loadLibrary("game");
        JNISelectScene.selectScene(1);
        AndroidNDKHelper.SetNDKReceiver(this);
    }


    @Override
    protected List<ChineseWord> getData() {
        return allWords;
    }


    /**
     * Writes the three extras that onLoadNativeLibraries reads back; context must be an Activity,
     * because it is cast for startActivityForResult.
     */
    public static void start(final Table_chinese_unit unit, final Context context, int requestCode) {
        Intent intent = new Intent(context, PhraseGiraffeGameActivity.class);
        intent.putExtra("course", unit.getCourse());
        intent.putExtra("bookid", unit.getBookid());
        intent.putExtra("unitid", unit.getUnitid());


        ((Activity) context).startActivityForResult(intent, 152);
    }


    public void onReady(JSONObject params) {
        showNext();
    }


    /**
     * Each question sets a progress cycle of 2 and sends the question text, choices and correct
     * answer as one JSON source.
     */
    @Override
    protected void onQuestionBegin(ChineseWord word) {
        setProgressCycleTime(2);
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("jsonSource", JsonUtil.toJson(new GiraffeGameBean(word.getQuestionStr(), word.getChoices(), word.getCorrectAnswer())));
        AndroidNDKHelper.SendMessageWithParameters("loadSource", parameters);
    }

    /**
     * A null params object is ignored; otherwise the parsed user choice is handed to next, and a
     * missing answer key is only logged.
     */
    public void onAnswer(JSONObject params) {
        if (params != null) {
            try {
                String result = params.getString("answer");
                GiraffeGameBean bean = JsonUtil.fromJson(result, GiraffeGameBean.class);
                next(bean.getUserChoice());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected boolean onQuestionFinish(ChineseWord word, String result, long useTime, boolean hasNext) {
        String display = "<br/><br/>" + word.getQuestionStr() + "<br/>";
        //显示选项
        int i=1;
        for (String c : word.getChoices()) {
            display+="<br/>选项"+i+":  "+c;
            i++;
        }
        display+="<br/><br/><strong>" + word.getN()+"</strong><br/><br/>解释:<br/>" + word.getMeans() + "<br/><br/>出处:<br/>" + word.getHistory() + "<br/><br/>";
        word.setDisplayQuestion(display);
        word.setTaketime(useTime);
        word.setResult(result);
        return false;
    }

    @Override
    protected void onQuizFinish(long taketime) {
        // Both time fields get the same now, taketime comes from the base class, and the unit-id
        // key is built with 44.
        long now = System.currentTimeMillis();
        //总分
        final ChineseScore score = new ChineseScore(UUID.randomUUID().toString(), now, now, KeyParts.chineseUnitCourseBook(mUnit), KeyParts.chineseUnitIdWithIndex(mUnit, 44), GradeLabels.chineseUnitLabel(mUnit), taketime, getData());
        StorageManager.getInstance().scoreHistory().saveScore(score);
        StorageManager.getInstance().scoreStorage().saveScore(score);
        TrainStaticsManager.getInstance().recordScore(score);

        EducationClient.getInstance().startTraining(null);
        EducationClient.getInstance().fetchRecords(null);
        // Set before setResult and closeGame, so the review action carries this score.
        setNextAction(new GiraffeGameFinishAction(this, score));
        setResult(Activity.RESULT_OK);
        this.closeGame();
    }


    public void setProgressCycleTime(float time) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("time", time);

        AndroidNDKHelper.SendMessageWithParameters("setProgressCycleTime", parameters);
    }




}
