/*
 * Holds one homework entry's local state (a completion flag or count, attached pictures and one
 * audio clip, plan and recitation statistics) and decides whether the entry counts as finished for
 * a given day. The op* mutators change a value and stamp updateTime with the current time.
 * readyForUpload and illegalCheck look only at attachments whose url is still empty. finished,
 * underDoing and planStatics choose their rule by type or report type, and the statistics path
 * writes done, correctRatio, planResults and the wrong-review or recite results back into this
 * object, so those fields reflect a day only after planStatics has run for that date.
 */
package com.talrivan.corefeature.education.datamodel.bean.homework;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.MathScore;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;
import com.talrivan.corefeature.education.datamodel.bean.ReciteStaticsBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanStaticsBean;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScoreQuestion;
import com.talrivan.corefeature.education.datamodel.bean.score.TikuableScore;
import com.talrivan.corefeature.education.datamodel.database.Table_math_score;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeworkItemBean extends BaseHomeworkItemBean {

    /**
     * 更新时间
     */
    long updateTime;

    /**
     * 1表示已完成; 计划类作业中为当天完成的题数
     */
    int done;
    /**
     * Percentage text written by the statistics methods, e.g. "77%"; a plan-type run with no
     * full-score total leaves the previous value in place.
     */
    String correctRatio;

    boolean isClose;
    /**
     * Starts as an empty list and setPicPath ignores null, so callers here iterate it without a
     * null check.
     */
    List<PathUrlBean> picPath=new ArrayList<>();
    PathUrlBean audioPath;
    List<KeyValueBean> planResults;//每道题的统计结果

    /**
     * Wrong-question review entries for the requested day, taken from the plan by
     * generatePlanTypePlanStatics.
     */
    List<KeyValueBean> planWrongReviewResults;

    /**
     * Replaced on every recite statistics call with the stored statistics for that date.
     */
    ReciteStaticsBean reciteResult;

    int index;

    public HomeworkItemBean() {
    }

    public HomeworkItemBean(int type,
                            int reportType,
                            String subject,
                            List<Integer> visibleInfo,
                            int done,
                            TrainSettingBean setting,
                            long updateTime,
                            String uuid,
                            String subjects){
        super(type, reportType, subject,visibleInfo, done, setting, updateTime, uuid, subjects);
    }


    /**
     * Each op* method pairs a setter with a fresh updateTime, so use these rather than the bare
     * setters when the change should count as an edit.
     */
    public void opDone(int t) {
        setDone(t);
        setUpdateTime(System.currentTimeMillis());
    }

    public void opClose(boolean c) {
        setClose(c);
        setUpdateTime(System.currentTimeMillis());
    }

    /**
     * Also called with the list it already holds after in-place edits, only to refresh updateTime.
     */
    public void opPicPath(List<PathUrlBean> list) {
        setPicPath(list);
        setUpdateTime(System.currentTimeMillis());
    }

    public void opAudioPath(PathUrlBean path) {
        setAudioPath(path);
        setUpdateTime(System.currentTimeMillis());
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public List<KeyValueBean> getPlanWrongReviewResults() {
        return planWrongReviewResults;
    }

    public void setPlanWrongReviewResults(List<KeyValueBean> planWrongReviewResults) {
        this.planWrongReviewResults = planWrongReviewResults;
    }

    public ReciteStaticsBean getReciteResult() {
        return reciteResult;
    }

    public void setReciteResult(ReciteStaticsBean reciteResult) {
        this.reciteResult = reciteResult;
    }

    public String getCorrectRatio() {
        return correctRatio;
    }

    public void setCorrectRatio(String correctRatio) {
        this.correctRatio = correctRatio;
    }

    public int getDone() {
        return done;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public List<PathUrlBean> getPicPath() {
        return picPath;
    }

    public void setPicPath(List<PathUrlBean> picPath) {
        if (picPath != null) {
            this.picPath = picPath;
        }
    }

    public void setAudioPath(PathUrlBean audioPath) {
        this.audioPath = audioPath;
    }

    public PathUrlBean getAudioPath() {
        return audioPath;
    }

    public List<KeyValueBean> getPlanResults() {
        return planResults;
    }

    public void setPlanResults(List<KeyValueBean> staticsItems) {
        this.planResults = staticsItems;
    }

    public void addPicPath(String path, String url, int duration, int width) {
        // Caps attachments at 15 pictures; at the limit the new picture is dropped and the list
        // and updateTime stay unchanged.
        if (getPicPath().size() < 15) {
            getPicPath().add(new PathUrlBean(path, url, duration, width));
            opPicPath(getPicPath());
        } else {
            ClientContext.getInstance().getClock().removeKey("最多添加15张图");
        }

    }

    /**
     * Removes the bean from the picture list and, if the same object instance is the audio clip,
     * clears that too; updateTime is stamped even when nothing was found.
     */
    public void removePathUrlBean(PathUrlBean audioPath) {
        if (audioPath != null) {
            getPicPath().remove(audioPath);
            opPicPath(getPicPath());
            // Identity comparison: only the exact audio object is cleared, not an equal copy.
            if(this.audioPath == audioPath){
                opAudioPath(null);
            }
        }
    }

    /**
     * 执行上传任务前准备
     *
     * @return 需要上传的文件
     */
    public List<PathUrlBean> readyForUpload() {
        // Only attachments without a url are returned, and each gets its own power-of-two mask in
        // list order, pictures first and audio last. Example: pictures A (uploaded), B and C
        // (pending) plus pending audio give B=2, C=4, audio=8; A consumes no bit.
        List<PathUrlBean> list = new ArrayList<>();
        int mask = 1;
        for (PathUrlBean bean : getPicPath()) {
            if (CommonUtil.isEmptyObject(bean.getUrl())) {//url为空才需要上传
                mask *= 2;
                bean.setMask(mask);
                list.add(bean);
            }
        }
        // The audio clip also needs a local path before it is queued; pictures are queued on the
        // url alone.
        if (audioPath != null && audioPath.getPath() != null && CommonUtil.isEmptyObject(audioPath.getUrl()) ) {//url为空才需要上传
            mask *= 2;
            audioPath.setMask(mask);
            list.add(audioPath);
        }
        return list;
    }

    /**
     *
     * @return 返回是否非法结果
     */
    public String illegalCheck() {
        // Returns null when the entry is closed or every attachment has a url; otherwise it
        // returns a message, checking the audio clip before any picture.
        String illegal=null;
        if (!isClose) {
            if (audioPath != null && CommonUtil.isEmptyObject(audioPath.getUrl())) {//url为空才需要上传
                illegal = "有录音未保存, 请点击'上传作业'重新保存";
            } else {
                for (PathUrlBean bean : getPicPath()) {
                    if (CommonUtil.isEmptyObject(bean.getUrl())) {//url为空才需要上传
                        illegal = "有图片未保存, 请点击'上传作业'重新保存";
                        break;
                    }
                }
            }
        }
        return illegal;
    }

    /**
     * Same result as finished, but the unsaved-attachment messages have their "please save again"
     * wording replaced with a save-failed, check-network wording.
     */
    public String finishedInSave(long date) {
        String finishedInfo=finished(date);
        if(finishedInfo!=null){
            finishedInfo=finishedInfo.replaceAll("未保存, 请重新保存","保存失败，请检查网络");
        }
        return finishedInfo;
    }
    /**
     * For the attachment-style types the result is true exactly when finished(date) returns null;
     * for plan types 7 and 8 it is true when at least one question was counted that day; unknown
     * types are logged and give false.
     */
    public boolean underDoing(long date) {
        boolean underDoing = true;
        switch (getType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 100: {
                String finishInfo = finished(date);
                underDoing = finishInfo == null ? true : false;
                break;
            }
            case 7:
            case 8: {
                PlanStaticsBean planStaticsBean = planStatics(date);
                underDoing = planStaticsBean.getTotal() <= 0 ? false : true;
                break;
            }
            default:
                FatalLog.logFatal(new Exception("unknown type in underdoing type is " + getType()));
                underDoing = false;
                break;
        }
        return underDoing;
    }

    /**
     * @return null已完成; 否则为未完成的提示
     */
    public String finished(long date) {
        // A closed entry is always treated as finished (null).
        String finishInfo = null;
        if (!isClose) {
            switch (getReportType()) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 9:
                case 10:
                case 11:
                case 12: {
                    // Plan-style report types compare the day's counted questions with the plan
                    // target. Example: total 3, target 5 gives "3/5"; total 5, target 5 gives
                    // null. A target of 0 is never finished.
                    PlanStaticsBean planStaticsBean =planStatics(date);
                    finishInfo = null;
                    if (planStaticsBean.getTotal() < getPlanSetting().getNum() || getPlanSetting().getNum() == 0) {
                        finishInfo = planStaticsBean.getTotal() + "/" + getPlanSetting().getNum();
                    }
                    break;
                }
                case 0:
                case 1:
                case 8:{
                    // done == 1 means finished outright; otherwise the entry starts as unfinished
                    // and only its attachments can clear that.
                    if (done != 1) {
                        finishInfo = "未完成";

                        if (audioPath != null) {
                            if (CommonUtil.isEmptyObject(audioPath.getUrl())) {//url为空才需要上传
                                finishInfo = "有录音未保存, 请重新保存";
                                // This break leaves the switch, so an unsaved recording wins over
                                // any picture state.
                                break;
                            } else {
                                finishInfo = null;
                            }
                        }

                        // Each picture with a url resets the result to null and the first one
                        // without a url stops the loop with the picture message; with no audio and
                        // no pictures the entry stays unfinished.
                        for (PathUrlBean bean : getPicPath()) {
                            if (CommonUtil.isEmptyObject(bean.getUrl())) {//url为空才需要上传
                                finishInfo = "有图片未保存, 请重新保存";
                                break;
                            } else {
                                finishInfo = null;
                            }
                        }
                    }
                    break;
                }
                default:
                    FatalLog.logFatal(new Exception("REPORT TYPE UN HANDLED"));
                    finishInfo = "未完成";
                    break;
            }
        }
        return finishInfo;
    }

    /**
     * Type 8 with report type 10 and type 7 use plan-score statistics, other type 8 entries use
     * recite statistics, and any other type gets an empty bean.
     */
    public PlanStaticsBean planStatics(long date) {
        PlanStaticsBean planStaticsBean = new PlanStaticsBean();
        if (getType() == 8) {
            if(reportType == 10){
                planStaticsBean = generatePlanTypePlanStatics(date);
            }else{
                planStaticsBean = generateRecitePlanStatics(date);
            }
        } else if (getType() == 7) {
            planStaticsBean = generatePlanTypePlanStatics(date);
        }
        return planStaticsBean;
    }

    /**
     * Side effects: overwrites reciteResult and correctRatio; the returned total is the recite
     * done count for the date.
     */
    private PlanStaticsBean generateRecitePlanStatics(long date) {
        reciteResult = StorageManager.getInstance().getReciteStaticsStorage().getStatics(date);

        this.correctRatio = reciteResult.correctRatio();

        PlanStaticsBean statics = new PlanStaticsBean();
        statics.setTotal(reciteResult.getDone());
        return statics;
    }

    private PlanStaticsBean generatePlanTypePlanStatics(long date) {
        PlanStaticsBean statics = new PlanStaticsBean();
        List<KeyValueBean> correntResults = new ArrayList<>();
        int total = 0;
        int totalRight = 0;
        int totalFullScore = 0;
        try {
            int planType = getPlanType();
            // Plan type 0 returns an empty result, but the finally block still runs, so done
            // becomes 0 and planResults an empty list.
            if (planType == 0) {
                return statics;
            }
            List<SimpleScore> scores;
            // Type 102 reads scores from the training statistics sorted newest first; every other
            // type reads the plan's scores and also records its wrong reviews for the date.
            if (planType != 102) {
                Plan plan = toPlan();
                if (plan == null) {
                    return statics;
                }
                // 错题巩固
                planWrongReviewResults = plan.allWrongReviews(date);
                if (planWrongReviewResults != null) {
                    statics.setTotalWrongReview(planWrongReviewResults.size());
                }
                scores = plan.allScores();
            } else {

                scores = new ArrayList<>();
                List<SimpleScore> tmp = TrainStaticsManager.getInstance().getStatistics().getScoresOfUnit(((TrainHelper.KeyBuilder) null).recitReadKey());
                if (tmp != null) {
                    scores.addAll(tmp);
                }
                //按时间倒序
                Collections.sort(scores, new Comparator<SimpleScore>() {
                    @Override
                    public int compare(SimpleScore o1, SimpleScore o2) {
                        return Long.valueOf(o2.getCreatetime()).compareTo(o1.getCreatetime());
                    }
                });
            }

            if (CommonUtil.isEmptyObject(scores)) {
                return statics;
            }

            //start get statics
            // 缺少类型信息的记录用数据库中的成绩替换

            for (int i = 0 ;i < scores.size() ;i++) {
                // Scores count for the day only when createtime lies in [startOfDay, endOfDay) of
                // the given date.
                SimpleScore ss = scores.get(i);
                if (ss.getCreatetime() >= CommonUtil.startOfDay(date) && ss.getCreatetime() < CommonUtil.endOfDay(date)) {
                    // If the first question of such a score has no local type JSON, the score is
                    // rebuilt from the stored math score record, looked up first in the statistics
                    // cache and then in storage, with the storage result put back into the cache.
                    if (!CommonUtil.isEmptyObject(ss.getQuestions()) && ss.getQuestions().get(0).getLocalTypeJSON() == null) {
                        Table_math_score t_ms = TrainStaticsManager.getInstance().getStatistics().getMathScore(ss.getCreatetime(), ss.getTakeTime());
                        if (t_ms == null) {
                            t_ms = StorageManager.getInstance().getMathScoreStorage().getByCreateTimeAndTakeTime(ss.getCreatetime(),ss.getTakeTime());
                            TrainStaticsManager.getInstance().getStatistics().putMathScore(ss.getCreatetime(), ss.getTakeTime(), t_ms);
                        }

                        if (t_ms != null) {
                            List<SimpleScore> scoreList = TrainStaticsManager.getInstance().getStatistics().toSimpleScores(t_ms.as());
                            for (SimpleScore ss1 : scoreList){
                                if (ss.getUuid() != null && ss.getUuid().equals(ss1.getUuid())) {
                                    // Swaps in the rebuilt score with the same uuid at the same
                                    // position, so list order and size stay unchanged.
                                    scores.remove(i);
                                    scores.add(i,ss1);
                                }
                            }
                        }
                    }
                }
            }
            for (SimpleScore score : scores) {
                if (score.getCreatetime() >= CommonUtil.startOfDay(date) && score.getCreatetime() < CommonUtil.endOfDay(date)) {
                    for (SimpleScoreQuestion ssq : score.getQuestions()) {
                        if (ssq.getNum() > 0) {
                            //一条记录可能包含多道题
                            total += ssq.getNum();
                        } else {
                            // A question with num > 0 stands for that many questions; otherwise it
                            // counts as one. Right answers use fullCorrect when present, else the
                            // isCorrect flag, and the full score uses fullTotal, else 1.
                            total += 1;
                        }

                        // 计算每道题是否正确
                        if (ssq.getFullCorrect() != null) {
                            totalRight += ssq.getFullCorrect();
                        } else {
                            if (ssq.isCorrect()) {
                                totalRight += 1;
                            }
                        }
                        // 计算每道题满分
                        if (ssq.getFullTotal() != null) {
                            totalFullScore += ssq.getFullTotal();
                        } else {
                            totalFullScore += 1;
                        }

                        KeyValueBean planStaticsBean;
                        // Plan types 201 and 1 are converted with MathScore, every other type with
                        // TikuableScore, giving one result entry per question.
                        if (planType == 201 || planType == 1) {
                            planStaticsBean = MathScore.toPlanStatics(ssq);
                        } else {
                            planStaticsBean = TikuableScore.toPlanStatics(ssq);
                        }
                        correntResults.add(planStaticsBean);
                    }
                }
            }
            statics.setTotal(total);
        } finally {
            this.planResults = correntResults;
            this.done = total;
            if (totalFullScore != 0) {
                // Integer division truncates. Example: 7 right out of a full score of 9 gives 700
                // / 9 = 77, stored as "77%".
                correctRatio = (totalRight * 100) / totalFullScore + "%";
            }
        }

        return statics;
    }

    public int index() {
        return index;
    }
    public void valueIndex(int n){
        index=n;
    }

    /**
     * Converts by a JSON round trip, so only fields that survive serialization reach the module
     * item.
     */
    public HomeworkModuleItemBean toModule() {
        return JsonUtil.parseAs(JsonUtil.serialize(this), HomeworkModuleItemBean.class);
    }
}
