/*
 * Runs a poem competition as a native game scene, while the numbers behind it are kept in Java.
 * start sends gid, unitid and level. onLoadNativeLibraries reads them back, loads the
 * PoemClearGameBean and CompetitionClearGameParam, fills levelBean through initData, generates the
 * question, loads the game library and registers this activity with AndroidNDKHelper. The native
 * side reaches the public JSONObject methods: onReady leads to start(), which pushes settings and
 * the question JSON. onMagicCountDownReady and onDamageValue change levelBean and send back magic
 * lists, speed ratios and life. Looping music plays between resume and pause.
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
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.AppContextHolder;
import com.selnedor.android.util.AudioUtil;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.easyndk.classes.AndroidNDKHelper;
import com.easyndk.classes.JNISelectScene;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.LevelBean;
import com.talrivan.corefeature.education.datamodel.bean.PoemClearGameBean;
import com.talrivan.corefeature.education.datamodel.bean.gameparam.CompetitionClearGameParam;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem_unit;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.game.bean.PoetryGameBean;
import com.talrivan.education.niuwa.libwh.function.main.EducationCocosActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CompetitionPoetryGameActivity extends EducationCocosActivity {


    /**
     * These are the values of the state field that onClickToggleMusic receives: 0 pauses the music
     * and 1 resumes it.
     */
    private final static int CLOSE_MUSIC_STATE = 0;
    private final static int OPEN_MUSIC_STATE = 1;

    private PoetryGameBean game_source;



    /**
     * The context is cast to Activity, so it must be one. Only the unit's gid and unitid travel in
     * the intent, and onLoadNativeLibraries looks the unit up again from them.
     */
    public static void start(Context context, Table_grade_poem_unit unit, int level, int requestCode) {
        Intent intent = new Intent(context, CompetitionPoetryGameActivity.class);
        intent.putExtra("gid", unit.getGid());
        intent.putExtra("unitid", unit.getUnitid());
        intent.putExtra("level", level);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    private ImageView img = null;

    /**
     * The fade ends at alpha 0 after 200ms, and setFillAfter holds it there. The image stays
     * attached but no longer shows. If createLaunchImage has not run, img is null and nothing
     * happens.
     */
    public void removeLaunchImage(JSONObject json) {
        if (img != null) {
            AlphaAnimation anima = new AlphaAnimation(1.0f, 0.0f);
            anima.setDuration(200);
            anima.setFillAfter(true);
            img.startAnimation(anima);
        }
    }

    protected ImageView createLaunchImage() {
        img = new ImageView(this);
        img.setBackgroundResource(R.drawable.starrysky_bg);
        return img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launch image is added over the existing content and fills the window until
        // removeLaunchImage fades it.
        addContentView(createLaunchImage(), new WindowManager.LayoutParams(

                WindowManager.LayoutParams.FILL_PARENT,

                WindowManager.LayoutParams.FILL_PARENT));

        try {
            // The asset is read as bytes and decoded as UTF-8. On an IOException, the trace is
            // printed and game_source stays null.
            String ss = new String(ActivityUtils.StreamUtil.readBytes(AppContextHolder.getContext().getAssets().open("poetry/data2.json")), "utf-8");
            game_source = JsonUtil.fromJson(ss, PoetryGameBean.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The song starts on every resume and onPause stops it, so the loop runs only while this
        // screen is in front.
        AudioUtil.getInstance().playFileLooping(LogFileWriter.getInstance().resolvePath("song/fighting_victory.m4a"), true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AudioUtil.getInstance().stop();
    }

    int mGid;
    int mUnitid;
    int level;

    PoemClearGameBean mUnit;
    CompetitionClearGameParam ccgParam;

    @Override
    protected void onLoadNativeLibraries() {
        // Missing extras default to 0 and are used as they are in the lookup below.
        mGid = getIntent().getIntExtra("gid", 0);
        mUnitid = getIntent().getIntExtra("unitid", 0);
        level = getIntent().getIntExtra("level", 0);

        //加载题库
        mUnit = StorageManager.getInstance().getPoemUnitStore().getPoem(mGid,mUnitid);
        ccgParam = UserDataManager.getInstance().getGlobalConfig().getCcgParam();
        // If either value is null, the method returns before the library is loaded, so none of the
        // native setup below runs.
        if(ccgParam==null||mUnit==null){
            ErrorDisplayUtils.show("参数出错");
            finish();
            return;
        }

        //初始化数据
        initData(mGid);
        //生成题目
        mUnit.generateQuestion();


        // Loading happens only after mUnit, ccgParam and levelBean are filled. Callbacks such as
        // onReady and onDamageValue read these fields.
        System.loadLibrary("game");
        JNISelectScene.selectScene(5);
        AndroidNDKHelper.SetNDKReceiver(this);

    }

    private void initData(int gid) {
        // The round time is the global default plus the character's competition time bonus.
        // start() sends this same sum again.
        levelBean.progressCycleTime = UserDataManager.getInstance().getGlobalConfig().getDefaultClearGameTime() + UserDataManager.getInstance().getUserInfo().characterData().getCompetitiontimeplus();
        levelBean.magicCountDownTime = getCountDown(gid);
        levelBean.life = UserDataManager.getInstance().getUserInfo().characterData().life();
        levelBean.defense = UserDataManager.getInstance().getUserInfo().characterData().defend();
        levelBean.magicList = getMagicList(mGid);
        caculateSpeedAndDamage(levelBean.magicList);
    }

    /**
     * The cooldown is looked up by gid as a string key, with the "-1" entry as fallback. For
     * example, gid 7 with no "7" key uses "-1". That fallback entry must exist, or unboxing null
     * throws NullPointerException.
     */
    private long getCountDown(int gid) {
        Long aLong = ccgParam.getCdDuration().get(gid + "");
        if (aLong != null) {
            return aLong.longValue();
        } else {
            return (long) ccgParam.getCdDuration().get("-1");
        }
    }

    private List getMagicList(int gid) {
        List list = new ArrayList();
        // Odd gids above 1 start with type "2", and all others start with "1". So gid 1 gives "1",
        // gid 3 gives "2" and gid 4 gives "1".
        list.add(gid > 1 && gid % 2 != 0 ? "2" : "1");
        return list;
    }


    /**
     * This is the shared round state. initData fills it, start() sends it, and
     * onMagicCountDownReady and onDamageValue change its list, maps and life.
     */
    LevelBean levelBean = new LevelBean();
    long mStart;

    /**
     * Both maps are rebuilt from scratch on every call. Each type starts at speed ratio 1 and its
     * base damage, then is stepped once per entry in arr, so duplicates compound. For example,
     * with base damage 10, a "1" damage ratio of 1.1 and arr ["1","1"], type "1" ends at 10 × 1.1
     * × 1.1 = 12.1, while "2" keeps its start value.
     */
    public void caculateSpeedAndDamage(List<String> arr) {
        /**
         * 计算魔法速度比例与伤害
         */
        Map<String, Object> magicSpeedRatios = new HashMap<>();

        magicSpeedRatios.put("2", 1.f);
        magicSpeedRatios.put("1", 1.0f);

        Map<String, Float> magicAndDamage = new HashMap<>();

        // Type "2" starts at the base damage scaled by the meteor ratio, and type "1" at the base
        // damage itself.
        magicAndDamage.put("2", getBaseDamage(mGid) * ccgParam.getMeteorBaseDamageRatio());
        magicAndDamage.put("1", getBaseDamage(mGid));

        List<String> clone = new ArrayList<>(arr);
        for (String type : clone) {
            nextLevelSpeed(type, magicSpeedRatios);
            nextLevelDamage(type, magicAndDamage);
        }
        // The maps in levelBean are replaced rather than updated, so the stored values follow the
        // list that was passed in.
        levelBean.speedRatiosMap = magicSpeedRatios;
        levelBean.typeAndDamageMap = magicAndDamage;

    }

    /**
     * This uses the same lookup as getCountDown: the gid key first, then "-1", which must be
     * present.
     */
    private float getBaseDamage(int gid) {
        Float aFloat = ccgParam.getBaseDamage().get(gid + "");
        if (aFloat != null) {
            return aFloat.floatValue();
        } else {
            return ccgParam.getBaseDamage().get("-1");
        }
    }

    /**
     * Math.min takes the smaller of the configured maxSpeed and the stepped ratio, so the result is
     * never above maxSpeed. All config values must be Floats, or the casts throw.
     */
    public void nextLevelSpeed(String type, Map<String, Object> currentSpeedRatio) {
        float speedRatio = (Float) currentSpeedRatio.get(type);
        float nextspeedRatio = speedRatio * (float) ccgParam.getNextLevelSpeedRatio().get(type);
        currentSpeedRatio.put(type, Math.min((float) ccgParam.getMaxSpeed().get(type), nextspeedRatio));
    }

    /**
     * The type's current damage is multiplied by its next-level ratio, with no cap, unlike
     * nextLevelSpeed. A missing ratio for the type throws on unboxing.
     */
    public void nextLevelDamage(String type, Map<String, Float> magicAndDamage) {
        float damage = (float) magicAndDamage.get(type);
        float nextDamage = damage * (float) ccgParam.getNextLevelDamageRatio().get(type);
        magicAndDamage.put(type, nextDamage);
    }


    /**
     * 准备完毕
     *
     * @param json
     */
    public void onReady(JSONObject json) {
        // The native scene calls this once it is ready. Everything start() sends depends on
        // onLoadNativeLibraries having filled mUnit and levelBean.
        start();
    }

    //======================send====================================

    private void start() {
        setProgressCycleTime(UserDataManager.getInstance().getGlobalConfig().getDefaultClearGameTime() + UserDataManager.getInstance().getUserInfo().characterData().getCompetitiontimeplus());
        setQuestionLayoutLineMaxSize(mUnit.maxPerRow());
        setMagicCountDownTime(levelBean.magicCountDownTime);
        setMagicArray(levelBean.magicList);
        setMagicSpeedRatio(levelBean.speedRatiosMap);
        // Formatting to one decimal and parsing back rounds the life value, so 3.46 becomes 3.5.
        // Locale.US keeps the decimal point a dot, because Float.valueOf cannot parse the comma
        // decimal that other locales would produce.
        setMaxLife(Float.valueOf(String.format(Locale.US, "%.1f", levelBean.life)));

        PoetryGameBean poetryGameBean1 = new PoetryGameBean();
        poetryGameBean1.setQuestions(mUnit.questionValue());
        // The regex "[|]" matches a literal pipe, whereas a bare "|" is an empty alternation and
        // would split between every character. For example, "a|b|c" gives a, b and c.
        poetryGameBean1.setAnswers(CommonUtil.arrayToList(mUnit.getAnswer().split("[|]")));
        setRowColumn(2, 6);
        setAnswerItemMaxWidth(80);

        Map<String, String> info = new HashMap<>();
        info.put("jsonSource", JsonUtil.serialize(poetryGameBean1));
        // The question and answers reach the native side as one JSON string under the jsonSource
        // key.
        AndroidNDKHelper.SendMessageWithParameters("loadSource", info);
        mStart = System.currentTimeMillis();
    }

    public void setProgressCycleTime(float time) {
        Map<String, Float> info = new HashMap<>();
        info.put("time", time);
        AndroidNDKHelper.SendMessageWithParameters("setProgressCycleTime", info);
    }

    public void setQuestionLayoutLineMaxSize(int size) {
        Map<String, Integer> info = new HashMap<>();
        info.put("size", size);
        AndroidNDKHelper.SendMessageWithParameters("setQuestionLayoutLineMaxSize", info);
    }

    public void setRowColumn(int row, int column) {
        Map<String, Integer> info = new HashMap<>();
        info.put("row", row);
        info.put("column", column);
        AndroidNDKHelper.SendMessageWithParameters("setRowColumn", info);
    }

    public void setAnswerItemMaxWidth(float max_width) {
        Map<String, Float> info = new HashMap<>();
        info.put("max_width", max_width);
        AndroidNDKHelper.SendMessageWithParameters("setAnswerItemMaxWidth", info);
    }

    public void setMagicCountDownTime(float time) {
        Map<String, Float> info = new HashMap<>();
        info.put("time", time);
        AndroidNDKHelper.SendMessageWithParameters("setMagicCountDownTime", info);
    }

    public void setMagicArray(List<String> magicArray) {
        // Unlike the other senders, the list here (and the map in setMagicSpeedRatio) is passed
        // directly instead of being wrapped in a keyed map.
        AndroidNDKHelper.SendMessageWithParameters("setMagicArray", magicArray);
    }

    public void setMagicSpeedRatio(Map<String, Object> map) {
        AndroidNDKHelper.SendMessageWithParameters("setMagicSpeedRatio", map);
    }

    public void setMaxLife(float life) {
        Map<String, Float> info = new HashMap<>();
        info.put("life", life);
        // This sends setMaxLifeFromJava, which is a different message from the setLifeFromJava
        // that setLife uses for the current value.
        AndroidNDKHelper.SendMessageWithParameters("setMaxLifeFromJava", info);
    }

    //======================recieve=========================

    /**
     * 魔法准备完毕
     *
     * @param json
     */
    public void onMagicCountDownReady(JSONObject json) {
        //获取一个新的魔法
        String s = mGid > 1 && mGid % 2 != 0 ? randomType() : "1";
        // Each new entry raises its type's speed and damage by one more step once the maps are
        // rebuilt. Only the list and speed ratios are sent, and the damage map stays in Java for
        // onDamageValue.
        levelBean.magicList.add(s);
        caculateSpeedAndDamage(levelBean.magicList);
        setMagicArray(levelBean.magicList);
        setMagicSpeedRatio(levelBean.speedRatiosMap);
    }

    private String randomType() {
        return ActivityUtils.RandomUtil.nextInt(1) == 0 ? "1" : "2";
    }


    /**
     * 计算本次伤血
     * @param json
     */
    public void onDamageValue(JSONObject json) {

        try {
            String type = json.getString("type");
            int typeCount = json.getInt("typeCount");
            // The type must be a key of typeAndDamageMap, so "1" or "2". Otherwise unboxing null
            // throws NullPointerException, which the JSONException catch does not handle.
            float damage = levelBean.typeAndDamageMap.get(type);
            // The damage is scaled by a random percentage from nextIntBetween(80, 120), which is
            // roughly 0.8 to 1.2 times the stored value.
            damage = damage * (ActivityUtils.RandomUtil.nextIntBetween(80,120))/100.f;
            // Defense is subtracted with a floor of 1. For example, damage 10 rolled at 110 gives
            // 11, and minus defend 4 that is 7. With defend 15, the result is 1.
            float trueDamage = Math.max((float) (damage - UserDataManager.getInstance().getUserInfo().characterData().defend()), 1.f);
            if (type.equals("1")) {

            } else if (type.equals("2")) {

            }
            // Life drops by the reduced amount and the new value is sent. The text shows taken
            // damage over rolled damage, such as "掉血7.0/11.0".
            levelBean.life -= trueDamage;
            setLife(levelBean.life);
            setDamageText("掉血" + String.format("%.1f", trueDamage) + "/" + String.format("%.1f", damage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setLife(float life) {
        Map<String, Float> info = new HashMap<>();
        info.put("life", life);
        AndroidNDKHelper.SendMessageWithParameters("setLifeFromJava", info);
    }

    public void setDamageText(String text) {
        Map<String, String> info = new HashMap<>();
        info.put("text", text);
        AndroidNDKHelper.SendMessageWithParameters("setDamageText", info);
    }

    /**
     * 开关音乐
     *
     * @param json
     */
    public void onClickToggleMusic(JSONObject json) {
        try {
            // Any state other than 0 or 1 leaves the music as it is.
            int type = json.getInt("state");
            if (type == CLOSE_MUSIC_STATE) {
                AudioUtil.getInstance().pause();
            } else if (type == OPEN_MUSIC_STATE) {
                AudioUtil.getInstance().resume();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 答题
     *
     * @param json
     */
    public void onAnswer(JSONObject json) {
        try {
            List<String> answerList = JsonUtil.fromJson(json.getString("answerList"), ArrayList.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 游戏结束
     *
     * @param json
     */
    public void onGameOver(JSONObject json) {
        try {
            List<String> answerList = JsonUtil.fromJson(json.getString("answerList"), ArrayList.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
