/*
 * Models one homework item with a type code, a completion (report) style, a weekly schedule and
 * optional plan unit selections, and turns it into keys, display labels, edit options and a Plan.
 * The type and reportType codes drive each decision. uniqueKey builds the identity used to match
 * items across days. toTypeDesc and the two option builders pick labels and choices per type.
 * toPlan asks HomeworkPlanManager or a unit/book key wrapper for a plan, then copies the unit
 * selections onto it. Getters and setters are plain except getPlanSetting, which creates a setting
 * on first read.
 */
package com.talrivan.corefeature.education.datamodel.bean.homework;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.JsonUtil;
import com.lorvavik.util.Transformer;
import com.talrivan.corefeature.education.datamodel.bean.BookKeyWrapBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.UnitKeyWrapBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BaseHomeworkItemBean implements Serializable {

    public static final int REPORT_TYPE_CONFIRM = 0;
    public static final int REPORT_TYPE_PHOTO_AUDIO = 1;
    public static final int REPORT_TYPE_IN_APP_FOR_ENGLISH_GRAMMAR = 2;
    public static final int REPORT_TYPE_IN_APP_FOR_MATH = 3;
    public static final int REPORT_TYPE_IN_APP_FOR_SINGLE_UNITKEY = 4;
    public static final int REPORT_TYPE_IN_APP_FOR_SINGLE_BOOKKEY = 5;
    public static final int REPORT_TYPE_IN_APP_FOR_CHINESE_TIKU = 6;
    public static final int REPORT_TYPE_IN_APP_FOR_RECITE = 7;
    public static final int REPORT_TYPE_READ_AUDIO = 8;
    public static final int REPORT_TYPE_IN_APP_FOR_MATH_TIKU = 9;
    public static final int REPORT_TYPE_IN_APP_FOR_RECITE_READ = 10;
    public static final int REPORT_TYPE_IN_APP_FOR_HISTORY_TIKU = 11;
    public static final int REPORT_TYPE_IN_APP_FOR_PHYSICS_TIKU = 12;


    public static final int TYPE_CHINESE = 1;
    public static final int TYPE_MATH = 2;
    public static final int TYPE_ENGLISH = 3;
    public static final int TYPE_TRAIN = 4;
    public static final int TYPE_NIUWAFABAO = 6;

    public static final int TYPE_NIUWAFABAO_PLAN = 7;
    public static final int TYPE_NIUWAFABAO_RECITE = 8;


    public static final int TYPE_OTHER = 100;


    /**
     * Holds one of the TYPE_ codes. It stays 0 after the no-argument constructor; uniqueKey
     * returns null for 0, and niuwafabaoPlan logs 0 as unknown.
     */
    int type;
    String name;
    int reportType;


    long addTime;

    /**
     * Holds the day-of-week numbers on which the item is due, matched against
     * CommonUtil.getDayOfWeek in HomeworkDailyBean.validItems. scheduleDesc sorts this list in
     * place.
     */
    List<Integer> schedule;
    /**
     * timesDesc compares this with the schedule size; when the two are equal, the item counts on
     * every scheduled day.
     */
    int times;
    String planUnitKey;
    TrainSettingBean planSetting;

    String originalPlanUnitKey;

    String remarks;

    public BaseHomeworkItemBean(int type, int reportType, String name, List<Integer> schedule, int times, TrainSettingBean trainSettingBean, long addTime, String planUnitKey, String originalPlanUnitKey) {
        this.type = type;
        this.reportType = reportType;
        this.name = name;
        this.schedule = schedule;
        this.times = times;
        this.planSetting = trainSettingBean;
        this.addTime = addTime;
        this.planUnitKey = planUnitKey;
        this.originalPlanUnitKey = originalPlanUnitKey;
    }

    public BaseHomeworkItemBean() {
    }


    /**
     * Delegates the check to the caller's transformer. A null transformer or a null result both
     * count as false.
     */
    public boolean testPlan(Transformer<Boolean, BaseHomeworkItemBean> testPlanTransformer) {
        if (testPlanTransformer != null) {
            Boolean t = testPlanTransformer.execute(this);
            if (t != null) {
                return t;
            }
        }
        return false;
    }

    /**
     * Returns true only for TYPE_NIUWAFABAO_PLAN and TYPE_NIUWAFABAO_RECITE. Any code outside the
     * switch, including 0, is logged through FatalLog and treated as false.
     */
    public boolean niuwafabaoPlan() {
        switch (getType()) {
            case TYPE_CHINESE:
            case TYPE_MATH:
            case TYPE_ENGLISH:
            case TYPE_TRAIN:
            case TYPE_NIUWAFABAO:
            case TYPE_OTHER:
                return false;
            case TYPE_NIUWAFABAO_PLAN:
            case TYPE_NIUWAFABAO_RECITE:
                return true;
            default:
                FatalLog.logFatal(new Exception("unknown type in niuwafabaoPlan, type=" + getType()));
                break;
        }
        return false;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Holds the units chosen for a plan. uniqueKey folds them into the key for single-unit and
     * single-book plans, and toPlan copies both lists onto the built plan.
     */
    List<KeyValueBean> selectedUnits;

    List<KeyValueBean> unSelectedUnits;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public List<Integer> getSchedule() {
        return schedule;
    }

    public void setSchedule(List<Integer> schedule) {
        this.schedule = schedule;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getOriginalPlanUnitKey() {
        return originalPlanUnitKey;
    }

    public void setOriginalPlanUnitKey(String originalPlanUnitKey) {
        this.originalPlanUnitKey = originalPlanUnitKey;
    }

    public String getPlanUnitKey() {
        return planUnitKey;
    }

    public void setPlanUnitKey(String planUnitKey) {
        this.planUnitKey = planUnitKey;
    }

    public List<KeyValueBean> getSelectedUnits() {
        return selectedUnits;
    }

    /**
     * Stores a new TrainSettingBean when none is set, so this never returns null, and the first
     * read changes the bean's state.
     */
    public TrainSettingBean getPlanSetting() {
        if (this.planSetting == null) {
            this.planSetting = new TrainSettingBean();
        }
        return planSetting;
    }

    public void setPlanSetting(TrainSettingBean planSetting) {
        this.planSetting = planSetting;
    }

    public void setSelectedUnits(List<KeyValueBean> selectedUnits) {
        this.selectedUnits = selectedUnits;
    }

    public List<KeyValueBean> getUnSelectedUnits() {
        return unSelectedUnits;
    }

    public void setUnSelectedUnits(List<KeyValueBean> unSelectedUnits) {
        this.unSelectedUnits = unSelectedUnits;
    }

    public String getUniqueKey() {
        return uniqueKey();
    }

    /**
     * Builds "type|reportType|suffix", or returns null when type is 0 or name is empty;
     * HomeworkDailyBean.syncTo matches items by this value. The suffix is the name for ordinary
     * types and the fixed word default for recite items. For plan items it is the CryptoHelper
     * encoding of planUnitKey, extended with the sorted unit list for single-unit and single-book
     * reports. For example, a type 1 item named A with reportType 0 gives "1|0|A", while any two
     * recite items with the same reportType get the same key.
     */
    public String uniqueKey() {
        String key = null;
        if (type != 0 && !CommonUtil.isEmptyObject(name)) {
            if (type == TYPE_NIUWAFABAO_PLAN) {
                if (selectedUnits != null && (reportType == REPORT_TYPE_IN_APP_FOR_SINGLE_BOOKKEY || reportType == REPORT_TYPE_IN_APP_FOR_SINGLE_UNITKEY)) {
                    // Each entry is the number followed by the key. Sorting makes the key
                    // independent of the order in which units were selected.
                    List<String> unitKeys = new ArrayList<>();
                    for (KeyValueBean keyValueBean : selectedUnits) {
                        unitKeys.add(keyValueBean.getNumber() + keyValueBean.getKey());
                    }
                    Collections.sort(unitKeys);
                    // planUnitKey and the JSON list are joined before encoding, so a change to
                    // either the plan key or the selected units gives a different key.
                    key = type + "|" + reportType + "|" + CryptoHelper.encodeBytes(CommonUtil.nullToEmpty(planUnitKey + JsonUtil.toJson(unitKeys)).getBytes());
                } else {
                    key = type + "|" + reportType + "|" + CryptoHelper.encodeBytes(CommonUtil.nullToEmpty(planUnitKey).getBytes());
                }
            } else if (type == TYPE_NIUWAFABAO_RECITE) {
                key = type + "|" + reportType + "|" + "default";
            } else {
                key = type + "|" + reportType + "|" + name;
            }
        }
        return key;
    }

    /**
     * Returns the every-day label when the schedule has exactly times entries, otherwise the
     * any-N-days label with times inserted. For example, schedule [1,3,5] with times 2 gives the
     * label for any 2 days. Returns null when the schedule is null or empty.
     */
    public String timesDesc() {
        if (!CommonUtil.isEmptyObject(getSchedule())) {
            if (getSchedule().size() == times) {
                return "每天";
            } else {
                return "任意" + times + "天";
            }
        }
        return null;
    }

    /**
     * Sorts the schedule list itself. With 7 entries it returns a fixed full-week label; otherwise
     * it converts each day with CommonUtil.toChineseDigit, joins them by commas and strips the
     * leading comma. For example, [5,1,3] becomes the digits for 1,3,5. Returns null for a null or
     * empty schedule.
     */
    public String scheduleDesc() {
        String scheduleDesc = null;
        if (!CommonUtil.isEmptyObject(getSchedule())) {
            Collections.sort(getSchedule());
            if (getSchedule().size() == 7) {
                scheduleDesc = "一～日";
            } else {
                String tmp = "";
                for (int i : getSchedule()) {
                    tmp = tmp + "," + CommonUtil.toChineseDigit(i);
                }
                scheduleDesc = CommonUtil.stripPrefix(tmp, ",");
            }
        }
        return scheduleDesc;
    }


    /**
     * Static, so callers can label a type and report type pair without an item. Plan items get one
     * of two labels depending on whether reportType is single-unit or single-book; recite items
     * get one of two labels depending on whether reportType is REPORT_TYPE_IN_APP_FOR_RECITE_READ.
     * Unknown codes fall back to the same label as TYPE_OTHER.
     */
    public static String toTypeDesc(int type, int reportType) {
        String typeDesc = null;
        switch (type) {
            case TYPE_CHINESE:
                typeDesc = "语文";
                break;
            case TYPE_MATH:
                typeDesc = "数学";
                break;
            case TYPE_ENGLISH:
                typeDesc = "英语";
                break;
            case TYPE_TRAIN:
                typeDesc = "课外培训";
                break;
            case TYPE_NIUWAFABAO:
                typeDesc = "牛娃法宝";
                break;
            case TYPE_NIUWAFABAO_PLAN:
                if ((reportType == REPORT_TYPE_IN_APP_FOR_SINGLE_UNITKEY || reportType == REPORT_TYPE_IN_APP_FOR_SINGLE_BOOKKEY)) {
                    typeDesc = "单项训练";
                } else {
                    typeDesc = "习题库";
                }
                break;
            case TYPE_NIUWAFABAO_RECITE:
                typeDesc = reportType == BaseHomeworkItemBean.REPORT_TYPE_IN_APP_FOR_RECITE_READ ? "单词朗读" : "极速背单词";
                break;
            case TYPE_OTHER:
                typeDesc = "其它";
                break;
            default:
                typeDesc = "其它";
                break;
        }

        return typeDesc;
    }

    public String typeDesc() {
        return toTypeDesc(type, reportType);
    }


    /**
     * Lists the type codes an item may be switched to while editing. Every ordinary type,
     * including TYPE_TRAIN and TYPE_NIUWAFABAO, offers chinese, math, english and other. Plan and
     * recite items may only keep their own type, and unknown codes are logged and get an empty
     * list.
     */
    public List<Integer> toTypeArray() {
        List<Integer> items = new ArrayList<>();
        switch (type) {
            case TYPE_CHINESE:
            case TYPE_MATH:
            case TYPE_ENGLISH:
            case TYPE_TRAIN:
            case TYPE_NIUWAFABAO:
            case TYPE_OTHER:
                items.add(TYPE_CHINESE);
                items.add(TYPE_MATH);
                items.add(TYPE_ENGLISH);
                items.add(TYPE_OTHER);
                break;
            case TYPE_NIUWAFABAO_PLAN:
                items.add(TYPE_NIUWAFABAO_PLAN);
                break;
            case TYPE_NIUWAFABAO_RECITE:
                items.add(TYPE_NIUWAFABAO_RECITE);
                break;
            default:
                FatalLog.logFatal(new Exception("未定义编辑时edithomeworkrow,可选择类型"));
                break;
        }
        return items;
    }

    /**
     * Builds the completion styles offered while editing. Ordinary types get three fixed options.
     * Recite and plan items get one option carrying the item's current reportType, so that value
     * cannot be changed. Lists from Arrays.asList have a fixed size, while the unknown-type
     * fallback is a mutable empty ArrayList.
     */
    public List<KeyValueBean> toReportTypeArray() {
        List<KeyValueBean> option = null;
        switch (type) {
            case TYPE_CHINESE:
            case TYPE_MATH:
            case TYPE_ENGLISH:
            case TYPE_TRAIN:
            case TYPE_NIUWAFABAO:
            case TYPE_OTHER:
                option = Arrays.asList(new KeyValueBean("打卡类", null, REPORT_TYPE_CONFIRM),
                        new KeyValueBean("拍照类", "default", REPORT_TYPE_PHOTO_AUDIO),
                        new KeyValueBean("朗读/背诵类", null, REPORT_TYPE_READ_AUDIO));
                break;
            case TYPE_NIUWAFABAO_RECITE:
                option = Arrays.asList(new KeyValueBean("极速背单词通关", "default", reportType));
                break;
            case TYPE_NIUWAFABAO_PLAN:
                option = Arrays.asList(new KeyValueBean("应用内做题", "default", reportType));
                break;
            default:
                FatalLog.logFatal(new Exception("未定义编辑时edithomeworkrow,可选择完成方式"));
                option = new ArrayList<>();
                break;
        }
        return option;
    }

    public Plan toPlan() {
        // First builds the manager's plan from uniqueKey. For single-unit and single-book plan
        // items, that plan is replaced by one built directly from planUnitKey.
        Plan plan = HomeworkPlanManager.getInstance().createPlanFromKey(uniqueKey());
        if (type == TYPE_NIUWAFABAO_PLAN) {
            switch (reportType) {
                case REPORT_TYPE_IN_APP_FOR_SINGLE_UNITKEY:
                    plan = new UnitKeyWrapBean(planUnitKey).toPlan();
                    break;
                case REPORT_TYPE_IN_APP_FOR_SINGLE_BOOKKEY:
                    plan = new BookKeyWrapBean(planUnitKey).toPlan();
                    break;
            }
        }
        // Copies the unit selections onto whichever plan was built; a null plan is returned as
        // null.
        if (plan != null) {
            plan.setSelectedUnits(getSelectedUnits());
            plan.setUnSelectedUnits(getUnSelectedUnits());
        } else {
            plan = null;
        }
        return plan;
    }

    public int getPlanType() {
        TrainHelper.KeyBuilder keyBuilder = null;
        return keyBuilder.typeOf(planUnitKey);
    }

}
