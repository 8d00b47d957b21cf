/*
 * Turns stored score rows into line-chart series for a learning timeline. The three build methods
 * each query the score DAO and feed the rows to buildFromScores. That method walks the rows in the
 * order given and, per score kind, derives a grouping key, a point label and a time text.
 * Consecutive rows sharing a key form one series, which is sorted and turned into chart data by
 * createChartData. Each series is wrapped with its key, latest time and key object in a
 * LearnAxisAcitivityBean.
 */
package com.draralia.module.common.handler;

import com.selnedor.android.library.linechart.model.AxisValueRange;
import com.selnedor.android.library.linechart.model.LineChartData;
import com.selnedor.android.library.linechart.model.PointValue;
import com.selnedor.android.util.TimeFormatter;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.talrivan.corefeature.education.datamodel.bean.EnglishWordBean;
import com.talrivan.corefeature.education.datamodel.bean.EnglishWordScore;
import com.talrivan.corefeature.education.datamodel.bean.MathScore;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.datamodel.bean.score.ChineseScore;
import com.talrivan.corefeature.education.datamodel.bean.score.ChineseTikuScore;
import com.talrivan.corefeature.education.datamodel.bean.score.EnglishGrammarScore;
import com.talrivan.corefeature.education.datamodel.bean.score.MathTikuScore;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.database.Table_math_score;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionGroupType;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionType;
import com.talrivan.corefeature.education.exception.TypeNotExistException;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.model.bean.LearnAxisAcitivityBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LearnAxisHandler {

    public LearnAxisHandler() {
    }

    public List<LearnAxisAcitivityBean> buildFromIds(int[] scoreIds, int minScore, int maxScore, boolean after) {
        List<Table_math_score> scores = StorageManager.getInstance().getScoreDao().listBySubTypes(scoreIds, minScore, maxScore, after);
        return buildFromScores(scores, false);
    }

    public List<LearnAxisAcitivityBean> buildFromBook(int bookId, String course) {
        List<Table_math_score> scores = StorageManager.getInstance().getScoreDao().listByTypeAndSubType(bookId, course);
        return buildFromScores(scores, false);
    }

    /**
     * Plan statistics pass forAllInkey as true, so every matching score lands in one series
     * instead of being split by book or group.
     */
    public List<LearnAxisAcitivityBean> buildFromPlan(AbstractPlan<?, ?> planBookable, long bid, long eid) {
        List<Table_math_score> scores = StorageManager.getInstance().getScoreDao().listByWhere(planBookable.staticsWhereClauseSql(), bid, eid);
        return buildFromScores(scores, true);
    }


    /**
     * Only runs of consecutive rows are grouped. With keys A, A, B, A the result holds three
     * beans: A with two points, then B, then A with one. When forAllInkey is true, no split
     * happens before the loop ends, so at most one bean comes back, labelled with the last row's
     * key and key object. Rows that fail a lookup are skipped without ending the current series.
     * An empty list yields an empty result.
     */
    public List<LearnAxisAcitivityBean> buildFromScores(List<Table_math_score> scores, boolean forAllInkey) {
        List<LearnAxisAcitivityBean> scoreList = new ArrayList<LearnAxisAcitivityBean>();
        // Running x position within the current series; createChartData later renumbers the points
        // after sorting.
        int index = 0;

        String tempKey = null;
        Object keyObj = null;
        ArrayList<PointValue> chartValues = new ArrayList<PointValue>();

        // Latest create time in the current series, reset to 0 whenever a new series starts.
        long lastActivityTime = 0;

        for(Table_math_score tbl_math_score : scores){
            Score score = tbl_math_score.as();
            if(score instanceof MathScore){
                MathScore mathScore = (MathScore) score;
                Table_math_question question = null;
                try {
                    // Rows whose question type cannot be resolved are skipped.
                    question = MathQuestionType.from(mathScore.getQuestionType());
                } catch (TypeNotExistException e1) {
                    continue;
                }
                MathQuestionGroupType es = MathQuestionGroupType.from(question.getGroup());
                String subType = TrainHelper.KeyParts.mathGroupText(question);
                String groupKey = es.getValue().getId() + "";
                // The row's subType must equal the group text built from its question; other rows
                // are dropped.
                if(groupKey == null || mathScore.getSubType() == null || !mathScore.getSubType().equals(subType)){
                    continue;
                }

                // A changed key closes the current series before this row's point is added. At
                // that moment tempKey and keyObj still describe the previous series, so the bean
                // gets the right labels. They are only updated after the point is added.
                if(groupKey.equals(tempKey) ||  forAllInkey){

                }else {
                    if(chartValues.size() != 0){
                        LineChartData l = createChartData(chartValues);
                        if(l != null){
                            LearnAxisAcitivityBean learnAxisActivityBean = new LearnAxisAcitivityBean(l, tempKey, lastActivityTime, keyObj);
                            scoreList.add(learnAxisActivityBean);
                        }
                    }
                    index = 0;
                    lastActivityTime = 0;
                    chartValues = new ArrayList<PointValue>();
                }
                String plusText = TimeFormatter.formatTimeAgo(tbl_math_score.getCreatetime());
                // Each point holds its x index, the score as y, a label, a relative-time text, a
                // unit suffix and the score object itself.
                PointValue pointValue = new PointValue(index++, mathScore.getScore(), question.getName(), plusText, " 分", score);
                chartValues.add(pointValue);
                lastActivityTime = Math.max(tbl_math_score.getCreatetime(), lastActivityTime);
                tempKey = groupKey;
                keyObj = es;
            }else if(score instanceof EnglishWordScore){
                EnglishWordScore englishWordScore = (EnglishWordScore) score;
                // Only the first question decides the book; scores with no questions are skipped.
                if(CommonUtil.isEmptyObject(englishWordScore.getQuestions())){
                    continue;
                }
                EnglishWordBean wordBean = englishWordScore.getQuestions().get(0);
                Table_dict_books b = EducationDataQuery.getInstance().findDictBook(wordBean.getCourse(), wordBean.getBookid());
                if(b == null){
                    continue;
                }
                // English word scores are grouped by book: course text followed by book id.
                String key = b.course + b.bookid;
                if(key == null){
                    continue;
                }
                if(key.equals(tempKey) || forAllInkey){

                }else {
                    if(chartValues.size() != 0){
                        LineChartData l = createChartData(chartValues);
                        if(l != null){
                            LearnAxisAcitivityBean learnAxisActivityBean = new LearnAxisAcitivityBean(l, tempKey, lastActivityTime, keyObj);
                            scoreList.add(learnAxisActivityBean);
                        }
                    }
                    index = 0;
                    lastActivityTime = 0;
                    chartValues = new ArrayList<PointValue>();
                }
                String plusText = TimeFormatter.formatTimeAgo(tbl_math_score.getCreatetime());
                PointValue pointValue = new PointValue(index++, englishWordScore.getScore(), "Unit " + wordBean.getUnitid(), plusText, " 分", score);
                chartValues.add(pointValue);
                lastActivityTime = Math.max(tbl_math_score.getCreatetime(), lastActivityTime);
                tempKey = key;
                keyObj = b;
            }else if(score instanceof EnglishGrammarScore || score instanceof ChineseTikuScore || score instanceof MathTikuScore){
                if(CommonUtil.isEmptyObject(score.getQuestions())){
                    continue;
                }
                // The first question decides the book and unit; rows whose book comes back null
                // are skipped entirely.
                Tikuable tikuable = (Tikuable) score.getQuestions().get(0);
                PlanBookable tbl_dict_books = tikuable.toBook();
                if(tbl_dict_books != null){
                    String unitKey = tikuable.unitKey();
                    TrainHelper.KeyBuilder kb = null;
                    String groupKey = kb.fullKey(unitKey);
                    if(groupKey == null){
                        continue;
                    }
                    // The book name is tidied to one short word. A trailing " n/m" is removed
                    // first, then any parenthesised parts, and the last space-separated word is
                    // kept. For example, "Math (New) Grade3 1/2" becomes "Math (New) Grade3", then
                    // "Math  Grade3", giving "Grade3". An empty name gives "".
                    String bookname = CommonUtil.nullToEmpty(tikuable.toBookName()).replaceAll("\\s*[0-9]+/[0-9]+$", "");
                    bookname = bookname.replaceAll("\\(.*?\\)", "");
                    String[] names = bookname.split(" ");
                    String shortname = "";
                    if(names.length > 0){
                        shortname = names[names.length - 1] ;
                    }
                    String plusText = shortname + "\n" + GradeLabels.formatExamName(tikuable.getName());
                    // For unit types of 500 and up, the exam name goes on the first line and the
                    // short book name on the second.
                    if(tbl_dict_books.getUnitType() >= 500){
                        plusText = GradeLabels.formatExamName(tikuable.getName()) + "\n" + shortname;
                    }

                    // Scores whose subType starts with "custom:" get a bracketed marker in front
                    // of the label.
                    if(tbl_math_score.getSubType() != null && tbl_math_score.getSubType().startsWith("custom:") || tbl_math_score.getSubType() != null && tbl_math_score.getSubType().startsWith("custom:")){
                        plusText = "[选题]" + plusText;
                    }

                    if(groupKey.equals(tempKey) || forAllInkey){

                    }else {
                        if(chartValues.size() != 0){
                            LineChartData l = createChartData(chartValues);
                            if(l != null){
                                LearnAxisAcitivityBean learnAxisActivityBean = new LearnAxisAcitivityBean(l, tempKey, lastActivityTime, keyObj);
                                scoreList.add(learnAxisActivityBean);
                            }
                        }
                        index = 0;
                        lastActivityTime = 0;
                        chartValues = new ArrayList<PointValue>();
                    }
                    String timeText = TimeFormatter.formatTimeAgo(tbl_math_score.getCreatetime());

                    PointValue pointValue = new PointValue(index++, score.getScore(), plusText, timeText, " 分", score);
                    chartValues.add(pointValue);
                    lastActivityTime = Math.max(tbl_math_score.getCreatetime(), lastActivityTime);
                    tempKey = groupKey;
                    keyObj = tbl_dict_books;
                }
            }else if(score instanceof ChineseScore){
                ChineseScore tbl_chinese_score = (ChineseScore) score;
                // subType must hold at least two '|'-separated parts: course and book id, where an
                // unparsable id becomes -1. questionType holds the unit id, then an optional
                // '$'-separated type that defaults to 41. For example, subType "cn|12" with
                // questionType "u3$43" gives course "cn", book 12, unit "u3", type 43.
                String[] s = tbl_chinese_score.getSubType().split("[|]");
                String[] qs = tbl_chinese_score.getQuestionType().split("[$]");

                String course = s[0];
                int bookid = CommonUtil.parseIntOrDefault(s[1], -1);
                String unitid = qs[0];

                int type = 41;
                if (qs.length >= 2) {
                    type = CommonUtil.parseIntOrDefault(qs[1], 41);
                }
                Table_chinese_book b = EducationDataQuery.getInstance().findChineseBook(course, bookid);
                if(b == null){
                    continue;
                }
                String key = b.course + b.bookid;
                if(key == null){
                    continue;
                }
                Table_chinese_unit tbl_chinese_unit = EducationDataQuery.getInstance().findChineseUnit(course, bookid, unitid);
                // A missing unit skips the row, but the current series keeps running.
                if(tbl_chinese_unit != null){
                    String pad = GradeLabels.chineseUnitTitle(tbl_chinese_unit);

                    // Types 41 to 44 each append their own practice label to the unit title; any
                    // other value appends an unknown-type label.
                    switch (type){
                        case 41:
                            pad = pad + " 默写";
                            break;
                        case 42:
                            pad = pad + "听写";
                            break;
                        case 43:
                            pad = pad + " 词组训练";
                            break;
                        case 44:
                            pad = pad + " 成语闯关";
                            break;
                        default:
                            pad = pad + " 未知类型";
                            break;
                    }

                    if(key.equals(tempKey) || forAllInkey){

                    }else {
                        if(chartValues.size() != 0){
                            LineChartData l = createChartData(chartValues);
                            if(l != null){
                                LearnAxisAcitivityBean learnAxisActivityBean = new LearnAxisAcitivityBean(l, tempKey, lastActivityTime, keyObj);
                                scoreList.add(learnAxisActivityBean);
                            }
                        }
                        index = 0;
                        lastActivityTime = 0;
                        chartValues = new ArrayList<PointValue>();
                    }
                    String plusText = TimeFormatter.formatTimeAgo(tbl_math_score.getCreatetime());
                    PointValue pointValue = new PointValue(index++, tbl_math_score.getScore(), pad, plusText, " 分", score);
                    chartValues.add(pointValue);
                    lastActivityTime = Math.max(tbl_math_score.getCreatetime(), lastActivityTime);
                    tempKey = key;
                    keyObj = b;
                }
            }else {
                // Unrecognised score kinds are reported through FatalLog and contribute no point.
                FatalLog.logFatal(new Exception("unKnown type in LearnAxisHandler: type is " + score.getClass().getSimpleName()));
            }
        }


        // Flushes the last open series, since the loop only closes a series when a later row has a
        // different key.
        if(chartValues.size() != 0){
            LineChartData l = createChartData(chartValues);
            if(l != null){
                LearnAxisAcitivityBean learnAxisActivityBean = new LearnAxisAcitivityBean(l, tempKey, lastActivityTime, keyObj);
                scoreList.add(learnAxisActivityBean);
            }
        }

        return scoreList;
    }

    /**
     * Chart settings for an empty timeline. The x range is 0 to 1 so the axis still has width, and
     * y runs from -20 to 150. A target line marks 100, leaving room above and below the 0 to 100
     * score band. Styling matches createChartData.
     */
    public LineChartData createDefaultChartData(){
        LineChartData chartData = new LineChartData();
        chartData.setValues(new ArrayList<PointValue>());
        chartData.setPointRadius(8);
        chartData.setPointColor(0xff21c393);
        chartData.setPointSecondRadius(3);
        chartData.setPointSecondStrokeWidth(1);
        chartData.setPointSecondColor(0xffffffff);
        chartData.setLineColor(0xffa5f8e0);
        chartData.setLineStrokeWidth(2);
        chartData.setAreaTransparency(0xff);
        AxisValueRange range = new AxisValueRange();
        range.left = 0;
        range.right = 1;
        range.top = 150;
        range.bottom = -20;
        chartData.setAxisValueRange(range);

        chartData.setTargetValue(100);
        chartData.setTargetText(" 100分 ");
        chartData.setShowTarget(true);
        chartData.setTargetLineStrokeWidth(0.3f);
        chartData.setTargetColor(0xa300ba8b);
        chartData.setScrollToMoveChart(false);
        chartData.setShowTarget(true);

        return chartData;
    }

    /**
     * Returns null for null or empty input, so callers add no bean for an empty series.
     */
    private LineChartData createChartData(ArrayList<PointValue> chartValues) {
        if(chartValues == null || chartValues.size() == 0){
            return null;
        }
        // Sorts with ScoreTimeComparator, then renumbers x as 0..n-1 so the sorted order sets each
        // point's position, not the order the rows arrived in.
        Collections.sort(chartValues, new ScoreTimeComparator(this));
        for(int i=0;i<chartValues.size();i++){
            chartValues.get(i).setX(i);
        }

        LineChartData chartData = new LineChartData();
        chartData.setValues(chartValues);
        chartData.setPointRadius(8);
        chartData.setPointColor(0xff21c393);
        chartData.setPointSecondRadius(3);
        chartData.setPointSecondStrokeWidth(1);
        chartData.setPointSecondColor(0xffffffff);
        chartData.setLineColor(0xffa5f8e0);
        chartData.setLineStrokeWidth(2);
        chartData.setAreaTransparency(0xff);
        AxisValueRange range = new AxisValueRange();
        range.left = 0;
        // The x range runs one past the last index: 4 points sit at x 0 to 3 within a range of 0
        // to 4.
        range.right = chartValues.size();
        range.top = 150;
        range.bottom = -20;
        chartData.setAxisValueRange(range);

        chartData.setTargetValue(100);
        chartData.setTargetText(" 100分 ");
        chartData.setShowTarget(true);
        chartData.setTargetLineStrokeWidth(0.3f);
        chartData.setTargetColor(0xa300ba8b);
        chartData.setScrollToMoveChart(false);
        chartData.setShowTarget(true);
        return chartData;
    }

}
