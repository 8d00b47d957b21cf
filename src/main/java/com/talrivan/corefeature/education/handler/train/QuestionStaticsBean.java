/*
 * Keeps a set of answer records and derives answer statistics from them. addQuestion appends each
 * record, notes the newest create time, also files records whose result is a result URI for the
 * correction-time lookup, and drops the cached grouping. Each statistics query first calls
 * sortAndGroupByTime, which sorts the records newest first and splits them into groups of equal
 * create time, then walks those groups from newest to oldest. A group counts as correct only when
 * all its records are correct, and most queries stop at the first group that breaks their
 * condition.
 */
package com.talrivan.corefeature.education.handler.train;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.UriBean;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScoreQuestion;
import com.talrivan.corefeature.education.handler.HandlerUtils;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuestionStaticsBean implements Serializable {
    /**
     * Number of newest groups that must each contain a wrong answer for isHardWrong; it is public
     * and not final, so changing it affects every instance.
     */
    public static int HARD_WRONG_NUM = 2;
    /**
     * Cached grouping built by sortAndGroupByTime: groups of records sharing one create time,
     * newest group first. Null until first built, and reset to null by addQuestion so the next
     * query rebuilds it.
     */
    List<List<SimpleScoreQuestion>> mStatics;
    /**
     * All records in add order until the first grouping sorts this list in place, newest first.
     */
    List<SimpleScoreQuestion> questions = new ArrayList<>();
    /**
     * Subset of records whose result TikuQuestionHelper accepts as a result URI; kept in add order
     * and never sorted.
     */
    List<SimpleScoreQuestion> pigaiList = new ArrayList<>();
    /**
     * Largest create time passed to addQuestion; stays 0 before any record is added.
     */
    long lastCreateTime;

    public long getLastCreateTime() {
        return lastCreateTime;
    }

    public void addQuestion(SimpleScoreQuestion q) {
        questions.add(q);
        if (TikuQuestionHelper.getInstance().isResultUri(q.getResult())) {
            pigaiList.add(q);
        }
        this.lastCreateTime = Math.max(lastCreateTime, q.getCreatetime());
        // Dropping the cache is what lets a later query see this record; without it the old
        // grouping would be reused.
        mStatics = null;
    }

    /**
     * Scans the URI-result records in add order and returns the first usable correction time: one
     * from the last 7 days, or 0. Records older than 30 days or with another URI path are skipped;
     * null means none qualified.
     */
    public Long toPigaiCorrectionTime() {
        List<SimpleScoreQuestion> pigais = CommonUtil.isEmptyObject(pigaiList) ? null : pigaiList;
        if (!CommonUtil.isEmptyObject(pigais)) {
            for (SimpleScoreQuestion sq : pigais) {
                // 30L forces long arithmetic: 30 days is 2,592,000,000 ms, which would overflow
                // int.
                if ((sq.getCreatetime() + 30L * 24 * 3600 * 1000) >= System.currentTimeMillis()) {
                    UriBean ub = HandlerUtils.parseUri(sq.getResult());
                    if (ub != null && ("/tiku_voa_read".equals(ub.getPath()) || "/pigai".equals(ub.getPath()))) {
                        String scoreUUID = ub.getQueries().get("scoreUUID");
                        String index = ub.getQueries().get("index");
                        // Looks up the correction by the scoreUUID and index query parameters of
                        // the result URI.
                        Long pigaiTime = TrainStaticsManager.getInstance().getStatistics().getCorrectionTime(scoreUUID, index);
                        if (pigaiTime != null) {
                            // 7 days is 604,800,000 ms, which fits in int before being added to
                            // the long time. A recent correction is returned at once, ahead of
                            // later records.
                            if (pigaiTime + 7 * 24 * 3600 * 1000 > System.currentTimeMillis()) {
                                return pigaiTime;
                            }
                            // A zero time fails the 7-day check for any present-day clock, so it
                            // is caught here and also ends the scan.
                            if (pigaiTime == 0) {
                                return 0L;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Runs only when the cache is empty and there are records, so with no records mStatics stays
     * null. The sort is stable, so records sharing a create time keep their add order and sit next
     * to each other; e.g. times 300, 200, 300 sort to 300, 300, 200 and group as [[300, 300],
     * [200]].
     */
    private void sortAndGroupByTime() {
        if (mStatics == null && !CommonUtil.isEmptyObject(questions)) {
            Collections.sort(questions, new QuestionTimeComparator(this));
            List<SimpleScoreQuestion> newList = new ArrayList<>(questions);
            List<List<SimpleScoreQuestion>> groups = new ArrayList<>();
            List<SimpleScoreQuestion> currentGroup = new ArrayList<>();
            // The first group starts empty and receives the first record, so every finished group
            // holds at least one record.
            groups.add(currentGroup);
            for (SimpleScoreQuestion q : newList) {
                currentGroup = groups.get(groups.size() - 1);
                // Compares against the group's first record; a new group starts only when the time
                // changes.
                if (!CommonUtil.isEmptyObject(currentGroup) && currentGroup.get(0).getCreatetime() != q.getCreatetime()) {
                    currentGroup = new ArrayList<>();
                    groups.add(currentGroup);
                }
                currentGroup.add(q);
            }
            mStatics = groups;
        }
    }

    /**
     * A null or empty group counts as correct; otherwise every record must be correct.
     */
    private boolean isGroupCorrect(List<SimpleScoreQuestion> currentGroup) {
        boolean rst = true;
        if (currentGroup != null) {
            for (SimpleScoreQuestion q : currentGroup) {
                rst &= q.isCorrect();
            }
        }

        return rst;
    }

    /**
     * Fraction of wrong answers among the newest topNum records, counted across group boundaries;
     * e.g. topNum 3 with groups [[wrong], [correct, wrong], [wrong]] counts three records, two
     * wrong, giving about 0.667. With fewer records than topNum all are used; topNum of 0 or less,
     * or no records, gives 0.
     */
    public float wrongRatio(int topNum) {
        if (topNum <= 0)
            return 0F;

        sortAndGroupByTime();
        List<List<SimpleScoreQuestion>> groups = mStatics == null || mStatics.isEmpty() == true ? null : new ArrayList<List<SimpleScoreQuestion>>(mStatics);
        if (!CommonUtil.isEmptyObject(groups)) {
            int count = 0;
            int wrong = 0;
            for (List<SimpleScoreQuestion> group : groups) {
                for (SimpleScoreQuestion sss : group) {
                    if (!sss.isCorrect()) {
                        wrong++;
                    }
                    count++;
                    if (count >= topNum) {
                        break;
                    }
                }

                if (count >= topNum) {
                    break;
                }
            }

            // count is at least 1 here because every group holds a record.
            return wrong * 1.0F / count;
        }

        return 0F;
    }

    /**
     * True when every record in the newest group is correct; false with no records.
     */
    public boolean isCorrectForLastTime() {
        sortAndGroupByTime();
        return CommonUtil.isEmptyObject(mStatics) ? false : isGroupCorrect(mStatics.get(0));
    }

    /**
     * True when the newest HARD_WRONG_NUM groups each contain a wrong answer. With the value 2,
     * groups [wrong, wrong, correct] give true while [wrong, correct, wrong] give false, because
     * the first correct group ends the scan.
     */
    public boolean isHardWrong() {
        sortAndGroupByTime();
        List<List<SimpleScoreQuestion>> groups = mStatics == null || mStatics.isEmpty() == true ? null : new ArrayList<List<SimpleScoreQuestion>>(mStatics);
        if (CommonUtil.isEmptyObject(groups) || groups.size() < HARD_WRONG_NUM) {
            return false;
        } else {
            int count = 0;
            for (List<SimpleScoreQuestion> group : groups) {
                if (!isGroupCorrect(group)) {
                    count++;
                    if (count == HARD_WRONG_NUM) {
                        return true;
                    }
                } else {
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * True when the newest masterCount groups are all fully correct; a wrong group before that
     * count, fewer groups than masterCount, or masterCount of 0 or less gives false.
     */
    public boolean isMaster(int masterCount) {
        sortAndGroupByTime();
        List<List<SimpleScoreQuestion>> groups = mStatics == null || mStatics.isEmpty() == true ? null : new ArrayList<List<SimpleScoreQuestion>>(mStatics);
        if (CommonUtil.isEmptyObject(groups) == true) {
            return false;
        } else {
            int count = 0;
            for (List<SimpleScoreQuestion> group : groups) {
                if (isGroupCorrect(group)) {
                    count++;
                    if (count == masterCount) {
                        return true;
                    }
                } else {
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * True only when every group is fully correct; false with no records.
     */
    public boolean isAllCorrect() {
        sortAndGroupByTime();
        if (mStatics != null && !mStatics.isEmpty()) {
            for (List<SimpleScoreQuestion> qs : new ArrayList<>(mStatics)) {
                if (!isGroupCorrect(qs)) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Walks the leading run of fully correct groups newest first, gathering distinct non-null
     * jsIndex values, and returns true as soon as their number equals jsQuestionCount. A value of
     * 1 returns true without looking at any record. E.g. with 2, correct groups holding indexes A
     * then B give true at the second group; a wrong group first gives false.
     */
    public boolean isAllJSDoneForLastCorrect(int jsQuestionCount) {
        if (jsQuestionCount == 1) {
            return true;
        } else {
            sortAndGroupByTime();
            if (!CommonUtil.isEmptyObject(mStatics)) {
                List<List<SimpleScoreQuestion>> groups = new ArrayList<>(mStatics);
                Set<Object> jsABs = new HashSet<>();
                for (List<SimpleScoreQuestion> ssss : groups) {
                    if (!isGroupCorrect(ssss)) {
                        return false;
                    }

                    for (SimpleScoreQuestion ssq : ssss) {
                        if (ssq.getJsIndex() != null) {
                            jsABs.add(ssq.getJsIndex());
                        }
                    }

                    if (jsABs.size() == jsQuestionCount) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * False when the leading run of correct groups holds any record whose trainType is null or not
     * 1, and also when there are no records; otherwise true, which includes a newest group that is
     * not fully correct.
     */
    public boolean isAllCustomTrainTypeForLastCorrect() {
        sortAndGroupByTime();
        if (!CommonUtil.isEmptyObject(mStatics)) {
            List<List<SimpleScoreQuestion>> groups = new ArrayList<>(mStatics);
            for (List<SimpleScoreQuestion> ssss : groups) {
                // only the most recent run of fully correct groups is checked
                if (!isGroupCorrect(ssss)) {
                    break;
                }

                for (SimpleScoreQuestion ssq : ssss) {
                    if (ssq.getTrainType() != null && ssq.getTrainType() == 1) {
                        continue;
                    } else {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Counts correct records from the newest until the first wrong one, ignoring group boundaries;
     * e.g. groups [[correct, correct], [wrong, correct]] give 2. No records gives 0.
     */
    public int lastCorrectCounts() {
        sortAndGroupByTime();
        if (!CommonUtil.isEmptyObject(mStatics)) {
            int cc = 0;
            List<List<SimpleScoreQuestion>> groups = new ArrayList<>(mStatics);
            for (List<SimpleScoreQuestion> ssss : groups) {

                for (SimpleScoreQuestion ssq : ssss) {
                    if (ssq.isCorrect()) {
                        cc++;
                    } else {
                        return cc;
                    }
                }
            }
            return cc;
        }
        return 0;
    }

}
