/*
 * Base class for the competition Cocos games. onLoadNativeLibraries reads gid, bean and the invite
 * flag from the intent and lets the subclass load its questions, which must include a call to
 * setGameParam. It then builds levelBean from those params and the character data, loads the
 * "game" library and selects the subclass's scene. After SetNDKReceiver(this), the methods taking
 * a JSONObject receive messages from the native game, and every reply goes back through
 * AndroidNDKHelper.SendMessageWithParameters. The magic queue in levelBean.magicList grows on each
 * countdown and shrinks on each correct answer, and every change recomputes speed and damage
 * before the queue is sent again.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.util.AudioUtil;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.util.ActivityUtils.RandomUtil;
import com.easyndk.classes.AndroidNDKHelper;
import com.easyndk.classes.JNISelectScene;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.CompetitionBean;
import com.talrivan.corefeature.education.datamodel.bean.LevelBean;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.TipBean;
import com.talrivan.corefeature.education.datamodel.bean.gameparam.CompetitionGameParam;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.view.TipPopupWindow;
import com.talrivan.education.niuwa.libwh.function.main.EducationCocosActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 竞技游戏的基类, 子类提供题目资源
 */
public abstract class CompetitionGameActivity extends EducationCocosActivity {
    /**
     * Values of the "state" field read in onClickToggleMusic.
     */
    private static final int CLOSE_MUSIC_STATE = 0;//0表示关闭音乐
    private static final int OPEN_MUSIC_STATE = 1;//1表示打开音乐
    /**
     * Magic type keys. They index the speed, damage and cap maps in ccgParam and are sent to the
     * native side as list entries.
     */
    private static final String FIREBALL_TYPE = "1";//火球
    private static final String METEOR_TYPE = "2";//流星

    /**
     * The "gid" extra, default 0. It acts as the level number for the countdown, damage and
     * magic-type lookups.
     */
    int mGid;
    /**
     * Set in start(). Subclasses subtract it from the current time to get the play duration.
     */
    long mStart;
    /**
     * Per-game state built in initData and mutated by answers, countdowns and hits.
     */
    LevelBean levelBean = new LevelBean();
    /**
     * Must be set by the subclass through setGameParam inside
     * onInitGameSourceWhenLoadNativeLibraries, or onLoadNativeLibraries finishes the activity.
     */
    CompetitionGameParam ccgParam;

    CompetitionBean mBean;
    /**
     * When it equals 1, onGameOver deletes an invite-chance record using the score's uuid.
     */
    int useInviteFriendChance;

    @Override
    protected int getPageID() {
        return 50;
    }

    abstract int gameId();

    /**
     * Returns true on failure, for example when no questions are found. That makes
     * onLoadNativeLibraries show an error and finish.
     */
    abstract boolean onInitGameSourceWhenLoadNativeLibraries(final int gid);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds a full-window starry-sky image over the game view. It stays until removeLaunchImage
        // fades it out.
        addContentView(createLaunchImage(), new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLoadNativeLibraries() {
        useInviteFriendChance = getIntent().getIntExtra("useInviteFriendChance", 0);
        mGid = getIntent().getIntExtra("gid", 0);
        mBean = (CompetitionBean) getIntent().getSerializableExtra("bean");

        //初始化游戏题目资源
        if (onInitGameSourceWhenLoadNativeLibraries(mGid)) {
            ErrorDisplayUtils.show("参数错误");
            finish();
            return;
        }

        if (ccgParam == null) {
            ErrorDisplayUtils.show("参数出错");
            finish();
            return;
        }

        // 任何跟魔法阵相关的数据都在这个方法里去设置
        initData(mGid);

        //载入游戏
        System.loadLibrary("game");

        //选中游戏
        JNISelectScene.selectScene(gameId());
        // Registers this activity to receive the native game's messages. It happens only after the
        // library is loaded and the scene is selected.
        AndroidNDKHelper.SetNDKReceiver(this);
    }

    public void setGameParam(CompetitionGameParam ccgParam) {
        this.ccgParam = ccgParam;
    }

    abstract void onGameStart();

    abstract void onGameAnswer(JSONObject jsonObject);

    abstract Score onHandleGameOver(JSONObject jsonObject);

    /**
     * Returns fireball when RandomUtil.randomInt(1) yields 0, otherwise meteor.
     */
    private String randomType() {
        if (RandomUtil.randomInt(1) == 0) {
            return FIREBALL_TYPE;
        } else {
            return METEOR_TYPE;
        }
    }

    /**
     * Looks up the level as a string key and falls back to the "-1" entry. For example, level 7
     * with no "7" key uses "-1". If neither key exists, unboxing the null result throws
     * NullPointerException.
     */
    private long getCountDown(int levelNum) {
        Long countDown = ccgParam.getCdDuration().get("" + levelNum);
        if (countDown != null) {
            return countDown;
        } else {
            return ccgParam.getCdDuration().get("-1");
        }
    }

    /**
     * Same lookup as getCountDown: the level key first, then the "-1" default.
     */
    private float getBaseDamage(int levelNum) {
        Float baseDamage = ccgParam.getBaseDamage().get("" + levelNum);
        if (baseDamage != null) {
            return baseDamage;
        } else {
            return ccgParam.getBaseDamage().get("-1");
        }
    }

    /**
     * Builds a one-element mutable list. Levels up to 1 and even levels get fireball ("1"), and
     * odd levels from 3 get meteor. For example, level 4 gives ["1"] and level 5 gives ["2"].
     */
    private List getMagicList(int levelNum) {
        List<String> list = new ArrayList<>();

        String s = METEOR_TYPE;
        if (levelNum <= 1 || levelNum % 2 == 0) {
            s = "1";
        }
        list.add(s);

        return list;
    }

    /**
     * progressCycleTime is the global default clear time plus the character's competition time
     * bonus. Life and defense come straight from the character data.
     */
    private void initData(int levelNum) {
        levelBean.progressCycleTime = UserDataManager.getInstance().getGlobalConfig().getDefaultClearGameTime() + UserDataManager.getInstance().getUserInfo().characterData().getCompetitiontimeplus();
        levelBean.magicCountDownTime = getCountDown(levelNum);

        levelBean.life = UserDataManager.getInstance().getUserInfo().characterData().life();
        levelBean.defense = UserDataManager.getInstance().getUserInfo().characterData().defend();

        //初始化魔法数据
        levelBean.magicList = getMagicList(mGid);
        caculateSpeedAndDamage(levelBean.magicList);
    }

    /**
     * Starts both types at speed ratio 1 and at base damage, with meteor also multiplied by the
     * meteor damage ratio. Each list entry then compounds its own type's next-level speed and
     * damage once. For example, with ["1","1"], a base of 10 and a fireball damage ratio of 1.1,
     * fireball damage becomes 10 × 1.1 × 1.1 = 12.1, while meteor stays at its starting value.
     */
    public void caculateSpeedAndDamage(List<String> magicList) {
            /*魔法速度系数*/
        Map<String, Object> speedRatiosMap = new HashMap<>();
        speedRatiosMap.put(METEOR_TYPE, 1f);
        speedRatiosMap.put(FIREBALL_TYPE, 1f);

            /*魔法伤害*/
        Map<String, Float> typeAndDamageMap = new HashMap<>();
        typeAndDamageMap.put(METEOR_TYPE, getBaseDamage(mGid) * ccgParam.getMeteorBaseDamageRatio());
        typeAndDamageMap.put(FIREBALL_TYPE, getBaseDamage(mGid));

        //计算下一关
        ArrayList<String> magicListCopy = new ArrayList<>(magicList);
        for (String magicType : magicListCopy) {
            nextLevelSpeed(magicType, speedRatiosMap);
            nextLevelDamage(magicType, typeAndDamageMap);
        }

        levelBean.speedRatiosMap = speedRatiosMap;
        levelBean.typeAndDamageMap = typeAndDamageMap;
    }

    public void nextLevelSpeed(String magicType, Map<String, Object> speedRatiosMap) {
        // The map holds Object so it can be sent to the native side as is. Every value put into it
        // is a Float, so the cast holds.
        float nextSpeedRatio = (Float) speedRatiosMap.get(magicType) * ccgParam.getNextLevelSpeedRatio().get(magicType);
        // Takes the smaller of the configured max and the scaled ratio, so the value never rises
        // above getMaxSpeed.
        float speedRatio = Math.min(ccgParam.getMaxSpeed().get(magicType), nextSpeedRatio);

        speedRatiosMap.put(magicType, speedRatio);
    }

    public void nextLevelDamage(String magicType, Map<String, Float> typeAndDamageMap) {
        // Unboxing requires the type to be present in the map. Only "1" and "2" are put there.
        float damage = typeAndDamageMap.get(magicType);

        float nextDamage = ccgParam.getNextLevelDamageRatio().get(magicType) * damage;
        typeAndDamageMap.put(magicType, nextDamage);
    }

    private ImageView img = null;

    /**
     * Fades the launch image to alpha 0 over 200 ms. setFillAfter keeps it invisible after the
     * animation ends, though it stays in the view tree.
     */
    public void removeLaunchImage(JSONObject jsonObject) {
        if (img != null) {
            AlphaAnimation anim = new AlphaAnimation(1.0f, 0f);
            anim.setDuration(200);
            anim.setFillAfter(true);
            img.startAnimation(anim);
        }
    }

    protected ImageView createLaunchImage() {
        img = new ImageView(this);
        img.setBackgroundResource(R.drawable.starrysky_bg);
        return img;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fighting_victory track loops while the game is in front, and onPause stops it.
        AudioUtil.getInstance().playFileLooping(LogFileWriter.getInstance().getPath("song/fighting_victory.m4a"), true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AudioUtil.getInstance().stop();
    }

    /**
     * With a configured tip, start() is deferred to StartClickListener on the popup's confirm
     * button. Otherwise the level starts at once.
     */
    public void onReady(JSONObject jsonObject) {
        final TipBean tipBean = tipBean(ccgParam);
        if (tipBean == null) {
            //开始
            start();
        } else {
            TipPopupWindow tipPopupWindow = new TipPopupWindow(this, tipBean);
            tipPopupWindow.setConfirmListener(new StartClickListener(this));
            tipPopupWindow.show(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Returns null when the tip list is empty, and onReady then skips the popup.
     */
    protected TipBean tipBean(CompetitionGameParam param) {
        if (CommonUtil.isEmptyObject(param.getTips())) {
            return null;
        }

        return ccgParam.getTips().get(CommonUtil.randomIndex(ccgParam.getTips().size() - 1));
    }

    /**
     * Sends all level settings to the native side before onGameStart, so the subclass loads its
     * questions into an already configured scene. mStart is taken last.
     */
    final void start() {
        setProgressCycleTime(levelBean.progressCycleTime);//设置进度条时间
        setMagicCountDownTime(levelBean.magicCountDownTime);//魔法倒计时时间

        setMagicArray(levelBean.magicList);//魔法数组
        setMagicSpeedRatio(levelBean.speedRatiosMap);

        // Rounds life to one decimal. Locale.US makes the decimal separator '.', which
        // Float.valueOf can parse, so 37.46 becomes "37.5" and then 37.5.
        setMaxLife(Float.valueOf(String.format(Locale.US, "%.1f", levelBean.life)));
        onGameStart();

        mStart = System.currentTimeMillis();
    }

    // 设置魔法进度条的时间 (记住,这行是设置进度条的时间,不是魔法倒计时召唤的时间)
    public void setProgressCycleTime(float time) {
        Map<String, Object> data = new HashMap<>();
        data.put("time", time);
        AndroidNDKHelper.SendMessageWithParameters("setProgressCycleTime", data);
    }

    // 设置最大生命值
    public void setMaxLife(float life) {
        Map<String, Object> data = new HashMap<>();
        data.put("life", life);
        AndroidNDKHelper.SendMessageWithParameters("setMaxLifeFromJava", data);
    }

    //设置当前生命值
    public void setLife(float life) {
        Map<String, Object> data = new HashMap<>();
        data.put("life", life);
        AndroidNDKHelper.SendMessageWithParameters("setLifeFromJava", data);
    }

    public void onAnswer(JSONObject jsonObject) {
        onGameAnswer(jsonObject);
    }

    /**
     * Called by subclasses after an answer. The last magic is removed only while more than one
     * remains, so the queue is never emptied.
     */
    protected void fireSuccessAnswer() {
        //消灭最后一个magic
        if (levelBean.magicList.size() > 1) {
            levelBean.magicList.remove(levelBean.magicList.size() - 1);
            //召唤下1个魔法使用到的数值
            caculateSpeedAndDamage(levelBean.magicList);
            //召唤下一个魔法
            setMagicArray(levelBean.magicList);
            setMagicSpeedRatio(levelBean.speedRatiosMap);
        }


        //当前生命值 + 角色基础生命20% 但不能超过基础生命上限
        levelBean.life = levelBean.life + 0.2f * UserDataManager.getInstance().getUserInfo().characterData().life();
        // Caps healing at the base life. For example, with a base of 50 and a current value of 45,
        // 45 + 10 = 55 is capped to 50.
        levelBean.life = Math.min(levelBean.life, UserDataManager.getInstance().getUserInfo().characterData().life());
        setLife(levelBean.life);
    }

    /**
     * The subclass builds and stores the score first, because the invite-chance deletion and the
     * submit callback both use it.
     */
    public void onGameOver(JSONObject jsonObject) {
        //5:处理数据
        Score score = onHandleGameOver(jsonObject);

        //扣除道具
        if (useInviteFriendChance == 1) {
            StorageManager.getInstance().getInviteChanceStore().deleteByUuid(score.getUuid());
        }

        //6:弹出结果, 提交数据
        setNextAction(new ScoreSubmitCallback(this, score));

        //7:清理游戏
        setResult(RESULT_OK);
        closeGame();
    }

    public void setMagicCountDownTime(float time) {
        Map<String, Object> data = new HashMap<>();
        data.put("time", time);
        AndroidNDKHelper.SendMessageWithParameters("setMagicCountDownTime", data);
    }

    public void setMagicArray(List<String> magicList) {
        AndroidNDKHelper.SendMessageWithParameters("setMagicArray", magicList);
    }

    public void setMagicSpeedRatio(Map<String, Object> speedRatiosMap) {
        AndroidNDKHelper.SendMessageWithParameters("setMagicSpeedRatio", speedRatiosMap);
    }

    // 魔法倒计时到时,召唤下一个魔法
    public void onMagicCountDownReady(JSONObject jsonObject) {
        String s;
        if (mGid <= 1 || mGid % 2 == 0) {
            s = FIREBALL_TYPE;
        } else {
            s = randomType();
        }

        levelBean.magicList.add(s);

        //召唤下1个魔法使用到的数值
        caculateSpeedAndDamage(levelBean.magicList);

        setMagicArray(levelBean.magicList);
        setMagicSpeedRatio(levelBean.speedRatiosMap);
    }

    //角色受到的伤害
    public void onDamageValue(JSONObject jsonObject) {
        try {
            String type = jsonObject.getString("type");
            /*一击命中的数量*/
            jsonObject.getInt("typeCount");
            // The type from the native side must be "1" or "2", or unboxing a missing entry
            // throws.
            float baseDamage = levelBean.typeAndDamageMap.get(type);
            /*基础伤害 * 随机80%-120%*/
            float realDamage = baseDamage * RandomUtil.randomBetween(80, 120) / 100;
            /*扣除角色防御值, 最少1点*/
            float damage = Math.max((float) (realDamage - UserDataManager.getInstance().getUserInfo().characterData().defend()), 1f);

            if (type.equals(FIREBALL_TYPE)) {
            } else {
                if (type.equals(METEOR_TYPE)) {
                }
            }

            // Life is not clamped at zero here.
            levelBean.life -= damage;
            setLife(levelBean.life);

            // Shows the damage after defense and the randomized damage before defense, each to one
            // decimal, formatted in the default locale.
            String damageText = "掉血" + String.format("%.1f", damage) + "/" + String.format("%.1f", realDamage);
            setDamageText(damageText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setDamageText(String damageText) {
        Map<String, Object> data = new HashMap<>();
        data.put("text", damageText);
        AndroidNDKHelper.SendMessageWithParameters("setDamageText", data);
    }

    //执行方法开启/关闭背景音乐
    public void onClickToggleMusic(JSONObject jsonObject) {
        try {
            // 0 pauses the music, 1 resumes it, and any other value does nothing.
            int state = jsonObject.getInt("state");
            if (state == CLOSE_MUSIC_STATE) {//关闭音乐
                AudioUtil.getInstance().pause();
            } else if (state == OPEN_MUSIC_STATE) {//打开音乐
                AudioUtil.getInstance().resume();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
