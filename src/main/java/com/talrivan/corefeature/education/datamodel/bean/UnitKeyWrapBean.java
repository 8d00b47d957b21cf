/*
 * Splits a typed unit key into type, sub type and question type through TrainHelper.KeyBuilder,
 * and reads a course and book id out of the sub type. toUnit maps the key to a PlanUnitable, and
 * toPlan goes on from there to a Plan. calculateMaster asynchronously combines stored progress,
 * recent accuracy and attempt count into a mastery number.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanUnitable;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionType;
import com.talrivan.corefeature.education.exception.TypeNotExistException;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UnitKeyWrapBean implements Serializable {

    String unitKey;
    int type;
    String subType;
    String questionType;

    String course;
    int bookid;


    public UnitKeyWrapBean(String unitKey) {
        this.unitKey = unitKey;
        this.type = TrainHelper.KeyBuilder.typeOfTypedKey(unitKey);
        this.subType = TrainHelper.KeyBuilder.subTypeOfTypedKey(unitKey);
        this.questionType = TrainHelper.KeyBuilder.lastPartOf(unitKey);
        if(subType != null){
            // The sub type is split on a literal vertical bar. With fewer than two parts, course
            // stays null and bookid stays 0. A second part that is not a number gives bookid the
            // -1 fallback passed to parseIntOrDefault.
            String[] items = subType.split("[|]");
            if(items.length >=2){
                course = items[0];
                bookid = CommonUtil.parseIntOrDefault(items[1], -1);
            }

        }
    }


    /**
     * Only type 1 is mapped, through MathQuestionType.from. An unknown question type or any other
     * type is logged through FatalLog, and the method returns null.
     */
    public PlanUnitable toUnit() {
        PlanUnitable unitable = null;
        switch (type) {
            case 1: {
                try{
                    unitable = MathQuestionType.from(questionType);
                }catch(TypeNotExistException e){
                    FatalLog.logFatal(e);
                }

                break;
            }
            default: {
                FatalLog.logFatal(new Exception("unKnown type: type is " + type));
                break;
            }
        }
        return unitable;
    }

    public Plan toPlan() {
        Plan plan = null;
        PlanUnitable unitable = toUnit();
        if (unitable != null) {
            plan = unitable.toPlan();
        }
        return plan;
    }

    public void calculateMaster(final Callback<Integer> callback) {
        // Runs once the stored progress arrives. Scores are sorted newest first in place; only the
        // latest three feed accuracy, but the full score count feeds the attempt term. Example:
        // progress 100 and three scores of 10 questions with 3 wrong in total give accuracy 0.9,
        // so 27 + 50 + 0.5625 × 20 = 88.25, truncated to 88.
        TrainStaticsManager.getInstance().getProgressAsync(unitKey, new Callback<Integer>() {
            @Override
            public void execute(Integer progress) {
                float mf = progress * 1.0f / 100;
                List<SimpleScore> scores = TrainStaticsManager.getInstance().getStatistics().getScoresOfUnit(unitKey);
                Collections.sort(scores, new Comparator<SimpleScore>() {
                    @Override
                    public int compare(SimpleScore o1, SimpleScore o2) {
                        return Long.valueOf(o2.getCreatetime()).compareTo(o1.getCreatetime());
                    }
                });
                //计算题目准确率
                int wrong = 0;
                int fulltotal = 0;
                for (int i = 0; i < Math.min(scores.size(), 3); i++) {
                    SimpleScore score = scores.get(i);
                    wrong += score.fullTotal() - score.fullCorrect();
                    fulltotal += score.fullTotal();
                }
                float qf;
                if (fulltotal != 0) {
                    qf = (fulltotal - wrong) * 1.0f / fulltotal;
                } else {
                    // With no counted questions, a finished unit gets 0.6 accuracy, which makes
                    // (0.4 + accuracy)^5 exactly 1 so the full progress weight applies.
                    if (progress == 100) {
                        qf = 0.6f;
                    } else {
                        qf = 0f;
                    }
                }

                //基本进度、准确率、做题次数分量
                double masterF = (qf * 30 + (mf * 50) * Math.min(1.0, Math.pow(0.4f + qf, 5)) + (double) (1 - 1f / (scores.size() + 1)) * (1 - 1f / (scores.size() + 1)) * 20);  //达成度系数
                int master = (int) masterF;
                if (callback != null) {
                    callback.execute(master);
                }
            }
        });
    }
}
