/*
 * Wraps a typed book key and resolves it to a PlanBookable through EducationDataQuery, choosing
 * the lookup by the type read from the key. The constructor splits the key once into type,
 * subtype, course and bookid. toBook, toPlan and allUnits repeat the lookup on every call.
 * calculateMaster combines training progress from TrainStaticsManager with recent scores into an
 * integer mastery value and passes it to the callback.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanUnitable;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BookKeyWrapBean implements Serializable {
    String bookKey;
    int type;
    String subType;
    int bookid;
    String course;


    public BookKeyWrapBean(String bookKey) {
        this.bookKey = bookKey;
        type= ((TrainHelper.KeyBuilder)null).typeOfTypedKey(bookKey);
        subType= ((TrainHelper.KeyBuilder)null).subTypeOfTypedKey(bookKey);
        if(subType!=null){
            // The bracket makes the split match a literal '|' rather than regex alternation. A
            // subtype "en|5" gives course "en" and bookid 5. With fewer than two parts, course
            // stays null and bookid stays 0. A non-numeric second part gives bookid -1.
            String[] ss = subType.split("[|]");
            if(ss.length>=2) {
                course = ss[0];
                bookid= CommonUtil.parseIntOrDefault(ss[1], -1);
            }
        }
    }

    public PlanBookable toBook(){
        PlanBookable bookable =null;
        // Only types 7, 17 and 18 resolve to a book. Any other type is logged as fatal and null is
        // returned, which toPlan turns into null and allUnits into an empty list.
        switch (type){

            case 7:{
                bookable= EducationDataQuery.getInstance().findGrammarBook(bookKey);
            }
            break;
            case 17:{
                bookable= EducationDataQuery.getInstance().findMathTikuBook(bookKey);
            }
            break;
            case 18:{
                bookable= EducationDataQuery.getInstance().findChineseTikuBook(bookKey);
            }
            break;
            default:{
                FatalLog.logFatal(new Exception("unKnown book: type is "+type));
            }
            break;
        }
        return bookable;
    }
    public Plan toPlan(){
        PlanBookable book = toBook();
        return book!=null?book.toPlan():null;
    }

    public List<PlanUnitable> allUnits(){
        PlanBookable book = toBook();
        return book!=null?book.allDistinctUnits():new ArrayList<PlanUnitable>();
    }

    public void calculateMaster(final Callback<Integer> callback){
        TrainStaticsManager.getInstance().loadBeans(bookKey, new Callback<List<TrainStaticsBean>>() {
            @Override
            public void execute(List<TrainStaticsBean> trainStaticsBeans) {
                // Full progress is 100 points per unit plus 200. A 3-unit book has 500, so a
                // summed progress of 250 gives a face rate of 0.5. A missing book or zero units
                // gives a face rate of 0.
                int progressRate = 0;
                for (TrainStaticsBean v : trainStaticsBeans) {
                    progressRate = progressRate + v.getProgress();
                }
                PlanBookable book = toBook();
                int fullProgress = book!=null&&book.getUnits()!=0?100*(2+book.getUnits()):0;
                float faceProgressRate = fullProgress!=0?1.0f*progressRate/fullProgress:0f;
                float fullCorrectRate = 0f;
                List<SimpleScore> scores = TrainStaticsManager.getInstance().getStatistics().getBookScoreList(bookKey);
                // newest scores first
                Collections.sort(scores, new Comparator<SimpleScore>() {
                    @Override
                    public int compare(SimpleScore o1, SimpleScore o2) {
                        return Long.valueOf(o2.getCreatetime()).compareTo(o1.getCreatetime());
                    }
                });
                // Uses only the ten newest scores. fullCount adds up wrong answers, so the rate is
                // (total − wrong) / total. If nothing was answered, any training beans give 0.6;
                // otherwise the rate stays 0.
                int fullTotal = 0;
                int fullCount = 0;
                for(int i=0;i<Math.min(scores.size(),10);i++){
                    SimpleScore s = scores.get(i);
                    fullCount += (s.fullTotal()-s.fullCorrect());
                    fullTotal += s.fullTotal();
                }

                if(fullTotal!=0) {
                    float correctRate = (float)(fullTotal-fullCount)/(float)fullTotal;
                    fullCorrectRate = correctRate;
                }else{
                    if(trainStaticsBeans.size()>00){
                        fullCorrectRate = 0.6f;
                    }
                }

                double rate = 1.0f-1.0f/(scores.size()+1);
                double favCountRate = rate*rate;
                float progressBaseRate = 0.4f;
                // Example with face rate 0.5, correct rate 0.8 and 3 scores: 50*0.5*min(1, 1.2^5)
                // = 25, plus 30*0.8 = 24, plus 20*0.75² = 11.25, which truncates to 60. The last
                // term counts all scores, not only ten.
                int m = (int)(50.0f*faceProgressRate*Math.min(1.0f,Math.pow(progressBaseRate+fullCorrectRate,5))+30.0f*fullCorrectRate+20.0*favCountRate);
                if(callback!=null){
                    callback.execute(m);
                }
            }
        });
    }
}
