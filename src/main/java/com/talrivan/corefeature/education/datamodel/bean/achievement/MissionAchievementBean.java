/*
 * Models one mission's achievement goal and turns its progress list into a completion check, a
 * percentage and display text. Each KeyValueBean in progress holds a target as key and a current
 * amount as value, both numeric strings parsed with 0 or 1 as the fallback. The type code picks
 * how many entries are read and how. isFinish, progressNum and progressDesc all read the same
 * list, and updateProgressFinish writes into it, so later calls see the change.
 */
package com.talrivan.corefeature.education.datamodel.bean.achievement;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;

import java.io.Serializable;
import java.util.List;

public class MissionAchievementBean implements Serializable {

    /**
     * These codes are stored in type; isFinish, progressNum, progressDesc and buttonDesc branch on
     * them, and any other value takes their default path.
     */
    public static final int ACHIEVEMENT_TYPE_SCORE_COUNT = 1;
    public static final int ACHIEVEMENT_TYPE_SINGLE_SCORE = 2;
    public static final int ACHIEVEMENT_TYPE_CORRECT_RATE = 3;
    public static final int ACHIEVEMENT_TYPE_ADD_PLAN = 4;
    public static final int ACHIEVEMENT_TYPE_DAILY_CORRECT_RATE = 5;
    public static final int ACHIEVEMENT_TYPE_ACCEPT = 6;
    /**成就达成类型：
     * 1：计划得分数
     * 2：单次计划最高得分
     * 3：准确率
     * 4：添加计划
     * 5：每日准确率
     * 6：接受
     **/
    int type;
    /**任务完成的奖励**/
    int bonus;
    /**progress的Key表示需要达到的数值，value表示当前值**/
    List<KeyValueBean> progress;
    /**完成标志**/
    String finishKey;

    public MissionAchievementBean() {
    }

    /**
     * Keeps the caller's list itself, so edits made by either side, including by
     * updateProgressFinish, are shared; finishKey stays null.
     */
    public MissionAchievementBean(int type, int bonus, List<KeyValueBean> progress) {
        this.type = type;
        this.bonus = bonus;
        this.progress = progress;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public List<KeyValueBean> getProgress() {
        return progress;
    }

    public void setProgress(List<KeyValueBean> progress) {
        this.progress = progress;
    }

    /**
     * A null or empty list counts as finished. For most types every entry needs value >= key: key
     * 10 value 12 then key 80 value 75 passes the first entry and returns false on the second.
     */
    public boolean isFinish(){
        if(progress == null){
            return true;
        }
        for (KeyValueBean kv : progress){
            int value = CommonUtil.parseIntOrDefault(kv.getValue(), 0);
            int key = CommonUtil.parseIntOrDefault(kv.getKey(), 0);
            // For the daily-rate type the first entry decides: value >= key returns true here,
            // otherwise the check below returns false, so later entries are never read.
            if(getType() == ACHIEVEMENT_TYPE_DAILY_CORRECT_RATE){
                if(value >= key){
                    return true;
                }
            }
            if(value < key){
                return false;
            }
        }
        return true;
    }

    /**
     * Copies each key into its value, so every parsed value equals its target and isFinish returns
     * true afterwards.
     */
    public void updateProgressFinish(){
        if(progress != null){
            for (KeyValueBean kv : progress){
                kv.setValue(kv.getKey());
            }
        }
    }

    /**
     * Gives a 0–100 percentage from the first entry with integer division and a cap: value 30 of
     * key 50 gives 3000 / 50 = 60, value 70 of 50 gives 100. An unreadable key falls back to 1; a
     * key of 0 or less gives 0.
     */
    public int progressNum(){
        if(CommonUtil.isEmptyObject(getProgress())){
            return 0;
        }
        int value = CommonUtil.parseIntOrDefault(getProgress().get(0).getValue(), 0);
        int key = CommonUtil.parseIntOrDefault(getProgress().get(0).getKey(), 1);
        switch (getType()){
            // Once the first target is met the percentage follows the second entry, so this type
            // needs at least two entries.
            case MissionAchievementBean.ACHIEVEMENT_TYPE_CORRECT_RATE:
                if(value >= key){
                    value = CommonUtil.parseIntOrDefault(getProgress().get(1).getValue(), 0);
                    key = CommonUtil.parseIntOrDefault(getProgress().get(1).getKey(), 1);
                }
                break;
        }
        return  key > 0 ? Math.min(100, value * 100 / key) : 0;
    }

    /**
     * The returned key is the headline, such as "3 / 5", and the value is an optional detail
     * string with HTML font and br tags. Empty progress or an unknown type gives "未知" with a null
     * detail.
     */
    public KeyValueBean progressDesc(){
        KeyValueBean kv;
        if(CommonUtil.isEmptyObject(getProgress())){
            kv = new KeyValueBean("未知", null);
        }else{
            int value = CommonUtil.parseIntOrDefault(getProgress().get(0).getValue(), 0);
            int key = CommonUtil.parseIntOrDefault(getProgress().get(0).getKey(), 1);
            switch (type){
                case MissionAchievementBean.ACHIEVEMENT_TYPE_SINGLE_SCORE:
                    kv = new KeyValueBean(isFinish() ? "1 / 1" : "0 / 1"
                            , "您的最高得分："+value+"分"
                            +(isFinish() ? " √" :"<font color='red'>（未达标）</font>"));
                    break;
                // Entry 0 is questions done against questions required, entry 1 the recent
                // accuracy percent against the required percent.
                case MissionAchievementBean.ACHIEVEMENT_TYPE_CORRECT_RATE:
                    //准确率需要2个数值
                    int rate = CommonUtil.parseIntOrDefault(getProgress().get(1).getValue(), 0);
                    int needRate = CommonUtil.parseIntOrDefault(getProgress().get(1).getKey(), 0);
                    String halfDesc1 = "已累计做题："+value+""
                            +(value >= key?" √":"<font color='red'>（还差："+(key-value)+"题）</font>");
                    String halfDesc2 = "最近"+key+"题准确率："+rate+"%"
                            +(rate >= needRate?" √":"<font color='red'>（未达标）</font>");
                    kv = new KeyValueBean(isFinish() ? "1 / 1" : "0 / 1"
                            ,halfDesc1+"<br/>"+halfDesc2);
                    break;
                case MissionAchievementBean.ACHIEVEMENT_TYPE_SCORE_COUNT:
                    kv = new KeyValueBean(value+" / "+key, null);
                    break;
                // Needs three entries: entry 0 gives the headline, entries 1 and 2 today's
                // question count and accuracy against their targets; done 8 of 10 shows a
                // shortfall of 2.
                case MissionAchievementBean.ACHIEVEMENT_TYPE_DAILY_CORRECT_RATE:
                    //准确率需要2个数值
                    int dNeed = CommonUtil.parseIntOrDefault(getProgress().get(1).getKey(), 0);
                    int dDone = CommonUtil.parseIntOrDefault(getProgress().get(1).getValue(), 0);
                    int dRateNeed = CommonUtil.parseIntOrDefault(getProgress().get(2).getKey(), 0);
                    int dRateDone = CommonUtil.parseIntOrDefault(getProgress().get(2).getValue(), 0);
                    halfDesc1 = "今日已做题: "+ dDone+ CommonUtil.ideographicSpace()
                            +(dDone>=dNeed ?" √":"<font color='red'>（还差："+(dNeed-dDone)+"题）</font>");
                    halfDesc2 = "今日准确率: " + dRateDone+"% "
                            +(dRateDone>=dRateNeed ?" √":"<font color='red'>（未达标）</font>");
                    kv = new KeyValueBean(value+" / "+key
                            ,halfDesc1+"<br/>"+halfDesc2);
                    break;
                case MissionAchievementBean.ACHIEVEMENT_TYPE_ADD_PLAN:
                    kv = new KeyValueBean(value+" / "+key, null);
                    break;
                default:
                    kv = new KeyValueBean("未知",null);
                    break;
            }
        }
        return kv;
    }

    public String getFinishKey() {
        return finishKey;
    }

    public void setFinishKey(String finishKey) {
        this.finishKey = finishKey;
    }

    /**
     * Only the add-plan type gets its own label; every other code, unknown ones included, gets the
     * training label.
     */
    public String buttonDesc(){
        if(getType() == MissionAchievementBean.ACHIEVEMENT_TYPE_ADD_PLAN){
            return "添加计划";
        }
        return "前往训练";
    }
}
