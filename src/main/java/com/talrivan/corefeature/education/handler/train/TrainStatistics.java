/*
 * Turns a list of training scores into a TrainStaticsBean holding progress from 0 to 100, the
 * number of scores, a latest creation time and an optional cup. buildStatistics picks a branch
 * from the simple class name of the first score, so the whole list is handled as that one kind.
 * Most branches walk the scores oldest first after sorting them with ScoreCreateTimeComparator.
 * Game-style branches keep the best score and the best cup. Word and question-bank branches load
 * every item of the unit, give each item a master status, and grant the cup on the first score
 * after which every item has been answered correctly.
 */
package com.talrivan.corefeature.education.handler.train;

import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.datamodel.bean.EnglishWordScore;
import com.talrivan.corefeature.education.datamodel.bean.FastGameMathScore;
import com.talrivan.corefeature.education.datamodel.bean.MathScore;
import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;
import com.talrivan.corefeature.education.datamodel.bean.score.ChineseClearGameScore;
import com.talrivan.corefeature.education.datamodel.bean.score.ChinesePoemClearGameScore;
import com.talrivan.corefeature.education.datamodel.bean.score.ChineseScore;
import com.talrivan.corefeature.education.datamodel.bean.score.ChineseTikuScore;
import com.talrivan.corefeature.education.datamodel.bean.score.CompetitionChineseClearGameScore;
import com.talrivan.corefeature.education.datamodel.bean.score.CompetitionChinesePoemClearGameScore;
import com.talrivan.corefeature.education.datamodel.bean.score.EnglishGrammarScore;
import com.talrivan.corefeature.education.datamodel.bean.score.MathTikuScore;
import com.talrivan.corefeature.education.datamodel.bean.score.ReciteReadScore;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScoreQuestion;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.storage.EnglishWordDb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainStatistics {

    /**
     * Only the first element's class name is checked, so a mixed list is handled by whatever
     * branch its first score selects. An empty list, as judged by CommonUtil.isEmptyObject, gives
     * an all-zero bean with no cup. ignoreWordShow only reaches the question-bank and Chinese
     * branches.
     */
    public static TrainStaticsBean buildStatistics(List<SimpleScore> scores, boolean ignoreWordShow) {
        TrainStaticsBean re;
        if(CommonUtil.isEmptyObject(scores)){
            re=new TrainStaticsBean(0, 0,0,null);
        }else if (MathScore.class.getSimpleName().equals(scores.get(0).getClassSimpleName())) {
            re = mathStatistics(scores);
        } else if (EnglishWordScore.class.getSimpleName().equals(scores.get(0).getClassSimpleName())) {
            re=englishWordStatistics(scores);
        }
        else if (EnglishGrammarScore.class.getSimpleName().equals(scores.get(0).getClassSimpleName())) {
            // English grammar, Chinese question-bank and math question-bank scores share
            // tikuStatistics, which then picks its item loader from the score's numeric type.
            re = tikuStatistics(scores, ignoreWordShow);
        } else if (ChineseTikuScore.class.getSimpleName().equals(scores.get(0).getClassSimpleName())) {
            re = tikuStatistics(scores, ignoreWordShow);
        } else if (MathTikuScore.class.getSimpleName().equals(scores.get(0).getClassSimpleName())) {
            re = tikuStatistics(scores, ignoreWordShow);
        } else  if (FastGameMathScore.class.getSimpleName().equals(scores.get(0).getClassSimpleName())) {
            re = fastGameMathStatistics(scores);
        }
        else  if (ChineseScore.class.getSimpleName().equals(scores.get(0).getClassSimpleName())) {
            re = chineseStatistics(scores, ignoreWordShow);
        }
        else  if (ChineseClearGameScore.class.getSimpleName().equals(scores.get(0).getClassSimpleName())) {
            re = chineseClearGameStatistics(scores);
        }else  if (ChinesePoemClearGameScore.class.getSimpleName().equals(scores.get(0).getClassSimpleName())) {
            re = chinesePoemClearGameStatistics(scores);
        }else  if (CompetitionChineseClearGameScore.class.getSimpleName().equals(scores.get(0).getClassSimpleName())) {
            re = competitionChineseClearGameStatistics(scores);
        }else  if (CompetitionChinesePoemClearGameScore.class.getSimpleName().equals(scores.get(0).getClassSimpleName())) {
            re = competitionChinesePoemClearGameStatistics(scores);
        }
        else if (ReciteReadScore.class.getSimpleName().equals(scores.get(0).getClassSimpleName())) {
            // Recite-and-read scores get no statistics here and always receive the all-zero bean.
            re = new TrainStaticsBean(0, 0, 0, null);
        }else{
            // An unrecognised type is logged as fatal but not thrown, so callers still get the
            // all-zero bean.
            FatalLog.logFatal(new Exception("unHandled score in Statics: type is "+ scores.get(0).getClassSimpleName()));
            re = new TrainStaticsBean(0, 0, 0, null);
        }
        return  re;
    }

    /**
     * Convenience overload that passes ignoreWordShow as true.
     */
    public static TrainStaticsBean buildStatistics(List<SimpleScore> scores) {
        return buildStatistics(scores, true);
    }

    /**
     * Sorts in place, ascending by creation time; callers hand it a copy, except tikuStatistics,
     * which sorts the caller's own list.
     */
    private static void sortByCreateTime(List<SimpleScore> scores) {
        Collections.sort(scores, new ScoreCreateTimeComparator());
    }

    /**
     * Progress accumulates over attempts, oldest first, each adding points by score tier scaled by
     * question count, and the cup is fixed at the first attempt where progress reaches 100.
     * Example: two attempts scoring 90 with 10 questions each add 50 + 50, so the cup comes from
     * the second; with 5 questions each they add only 25 apiece.
     */
    private static TrainStaticsBean mathStatistics(List<SimpleScore> scores) {
        TrainStaticsBean re;
        if (scores == null) {
            re = new TrainStaticsBean(0, 0, 0, null);
        } else {
            // Copy so that sorting does not reorder the caller's list.
            List<SimpleScore> scoresLocal = new ArrayList(scores);
            sortByCreateTime(scoresLocal);
            CupBean cup = null;
            long lastCreatetime = 0;
            long t = 0;
            int w = 0;
            int i = 0;
            for (SimpleScore sc : scoresLocal) {
                lastCreatetime = Math.max(lastCreatetime, sc.getCreatetime());
                int c = sc.getQuestionCount();
                // time and wrong answers only count until the progress reaches 100
                if (i < 100) {
                    // Null question lists count as empty; time here is the sum of per-question
                    // take times, not the score's own take time.
                    for (SimpleScoreQuestion sq : CollectionUtils.orEmptyList(sc.getQuestions())) {
                        t += sq.getTaketime();
                    }
                    w += sc.getWrongQuestionCount();
                }
                // progress gained is scaled down for scores with fewer than 10 questions
                if (sc.getScore() == 100) {
                    i += 100.0F * Math.min(1.0F, c / 10.0F);
                } else if (sc.getScore() >= 90) {
                    i += 50.0F * Math.min(1.0F, c / 10.0F);
                } else if (sc.getScore() >= 80) {
                    // Compound assignment truncates the float sum back to int at each step: a
                    // score of 80 with 7 questions adds 35 × 0.7 = 24.5, taking i from 0 to 24, so
                    // fractions never carry over.
                    i += 35.0F * Math.min(1.0F, c / 10.0F);
                } else if (sc.getScore() >= 70) {
                    i += 20.0F * Math.min(1.0F, c / 10.0F);
                } else {
                    i += 5.0F * Math.min(1.0F, c / 10.0F);
                }

                // cup == null keeps only the first crossing, and later attempts never replace it.
                // Because t and w were added before this check, they include the attempt that
                // crossed 100. getCups receives the uncapped i, which can exceed 100.
                if (cup == null && i >= 100) {
                    cup = new CupBean(sc.getCups(i), t, w);
                }
            }
            // Progress is capped at 100 even when i runs past it.
            re = new TrainStaticsBean(Math.min(i, 100), scoresLocal.size(), lastCreatetime, cup);
        }
        return re;
    }

    /**
     * Progress is the best single score, capped at 100. The cup is taken from the attempt with the
     * highest positive cup count. Ties go to a strictly shorter take time, so among equal counts
     * and times the earliest attempt is kept.
     */
    private static TrainStaticsBean fastGameMathStatistics(List<SimpleScore> scores) {
        TrainStaticsBean re;
        long lastCreatetime = 0;
        CupBean cup = null;
        int i = 0;
        if (scores == null) {
            re = new TrainStaticsBean(0, 0, 0, null);
        } else {
            List<SimpleScore> scoresLocal = new ArrayList(scores);
            sortByCreateTime(scoresLocal);
            for (SimpleScore sc : scoresLocal) {
                lastCreatetime = Math.max(lastCreatetime, sc.getCreatetime());
                int score = sc.getScore();
                int cupCount = sc.getCups(score);
                // Attempts earning zero cups never create or replace the cup.
                if (cupCount > 0 && (cup == null || cupCount > cup.getCount() || (cupCount==cup.getCount() && sc.getTakeTime() < cup.getTotalTakeTime()))) {
                    cup = new CupBean(cupCount, sc.getTakeTime(), sc.getWrongQuestionCount());
                }
                i = Math.max(i, score);
            }
            re = new TrainStaticsBean(Math.min(i, 100), scoresLocal.size(), lastCreatetime, cup);
        }
        return re;
    }

    /**
     * Same best-score and best-cup rule as fastGameMathStatistics; buildStatistics routes
     * ChineseClearGameScore lists here.
     */
    private static TrainStaticsBean chineseClearGameStatistics(List<SimpleScore> scores) {
        TrainStaticsBean re;
        long lastCreatetime = 0;
        CupBean cup = null;
        int i = 0;
        if (scores == null) {
            re = new TrainStaticsBean(0, 0, 0, null);
        } else {
            List<SimpleScore> scoresLocal = new ArrayList(scores);
            sortByCreateTime(scoresLocal);
            for (SimpleScore sc : scoresLocal) {
                lastCreatetime = Math.max(lastCreatetime, sc.getCreatetime());
                int score = sc.getScore();
                int cupCount = sc.getCups(score);
                if (cupCount > 0 && (cup == null || cupCount > cup.getCount() || (cupCount==cup.getCount() && sc.getTakeTime() < cup.getTotalTakeTime()))) {
                    cup = new CupBean(cupCount, sc.getTakeTime(), sc.getWrongQuestionCount());
                }
                i = Math.max(i, score);
            }
            re = new TrainStaticsBean(Math.min(i, 100), scoresLocal.size(), lastCreatetime, cup);
        }
        return re;
    }

    /**
     * Same best-score and best-cup rule as fastGameMathStatistics; buildStatistics routes
     * ChinesePoemClearGameScore lists here.
     */
    private static TrainStaticsBean chinesePoemClearGameStatistics(List<SimpleScore> scores) {
        TrainStaticsBean re;
        long lastCreatetime = 0;
        CupBean cup = null;
        int i = 0;
        if (scores == null) {
            re = new TrainStaticsBean(0, 0, 0, null);
        } else {
            List<SimpleScore> scoresLocal = new ArrayList(scores);
            sortByCreateTime(scoresLocal);
            for (SimpleScore sc : scoresLocal) {
                lastCreatetime = Math.max(lastCreatetime, sc.getCreatetime());
                int score = sc.getScore();
                int cupCount = sc.getCups(score);
                if (cupCount > 0 && (cup == null || cupCount > cup.getCount() || (cupCount==cup.getCount() && sc.getTakeTime() < cup.getTotalTakeTime()))) {
                    cup = new CupBean(cupCount, sc.getTakeTime(), sc.getWrongQuestionCount());
                }
                i = Math.max(i, score);
            }
            re = new TrainStaticsBean(Math.min(i, 100), scoresLocal.size(), lastCreatetime, cup);
        }
        return re;
    }

    /**
     * Same best-score and best-cup rule as fastGameMathStatistics; buildStatistics routes
     * CompetitionChineseClearGameScore lists here.
     */
    private static TrainStaticsBean competitionChineseClearGameStatistics(List<SimpleScore> scores) {
        TrainStaticsBean re;
        long lastCreatetime = 0;
        CupBean cup = null;
        int i = 0;
        if (scores == null) {
            re = new TrainStaticsBean(0, 0, 0, null);
        } else {
            List<SimpleScore> scoresLocal = new ArrayList(scores);
            sortByCreateTime(scoresLocal);
            for (SimpleScore sc : scoresLocal) {
                lastCreatetime = Math.max(lastCreatetime, sc.getCreatetime());
                int score = sc.getScore();
                int cupCount = sc.getCups(score);
                if (cupCount > 0 && (cup == null || cupCount > cup.getCount() || (cupCount==cup.getCount() && sc.getTakeTime() < cup.getTotalTakeTime()))) {
                    cup = new CupBean(cupCount, sc.getTakeTime(), sc.getWrongQuestionCount());
                }
                i = Math.max(i, score);
            }
            re = new TrainStaticsBean(Math.min(i, 100), scoresLocal.size(), lastCreatetime, cup);
        }
        return re;
    }

    /**
     * Same best-score and best-cup rule as fastGameMathStatistics; buildStatistics routes
     * CompetitionChinesePoemClearGameScore lists here.
     */
    private static TrainStaticsBean competitionChinesePoemClearGameStatistics(List<SimpleScore> scores) {
        TrainStaticsBean re;
        long lastCreatetime = 0;
        CupBean cup = null;
        int i = 0;
        if (scores == null) {
            re = new TrainStaticsBean(0, 0, 0, null);
        } else {
            List<SimpleScore> scoresLocal = new ArrayList(scores);
            sortByCreateTime(scoresLocal);
            for (SimpleScore sc : scoresLocal) {
                lastCreatetime = Math.max(lastCreatetime, sc.getCreatetime());
                int score = sc.getScore();
                int cupCount = sc.getCups(score);
                if (cupCount > 0 && (cup == null || cupCount > cup.getCount() || (cupCount==cup.getCount() && sc.getTakeTime() < cup.getTotalTakeTime()))) {
                    cup = new CupBean(cupCount, sc.getTakeTime(), sc.getWrongQuestionCount());
                }
                i = Math.max(i, score);
            }
            re = new TrainStaticsBean(Math.min(i, 100), scoresLocal.size(), lastCreatetime, cup);
        }
        return re;
    }

    /**
     * Progress is the share of the unit's words whose latest attempt was correct, while the cup is
     * granted on the first attempt after which every word has been correct at least once. Returns
     * the all-zero bean when the first score has no questions or the unit has no words.
     */
    public static TrainStaticsBean englishWordStatistics(List<SimpleScore> scores) {
        TrainStaticsBean re;
        // The first caller-supplied score must carry questions, since the unit is read from its
        // first question below.
        if(scores==null||scores.size()==0||CommonUtil.isEmptyObject(scores.get(0).getQuestions())){
            re=new TrainStaticsBean(0, 0, 0, null);
        }else{
            List<SimpleScore> scoresLocal=new ArrayList(scores);
            sortByCreateTime(scoresLocal);
            CupBean cup = null;
            long levelCreateTime = 0;
            int wrong = 0;
            // questiones keeps the latest attempt per key, because later scores in sorted order
            // overwrite earlier ones. questioness keeps every key ever answered correctly and does
            // not drop a key after a later wrong answer.
            Map<String, SimpleScoreQuestion> questiones = new HashMap<>();
            Map<String, SimpleScoreQuestion> questioness = new HashMap<>();
            long lastCreatetime = 0;
            // The unit is taken from the first question of the caller's first score; all scores
            // are assumed to belong to that unit.
            SimpleScoreQuestion sq = scores.get(0).getQuestions().get(0);
            // The unit's full word list comes from the book storage, keyed by that question's
            // course, book and unit.
            List<Table_dict_book_unit_words> allWords = EnglishWordDb.getInstance().getBookStorage().getWordsByUnit(sq.getCourse(), sq.getBookid(), sq.getUnitid());
            // An empty word list returns early, which also keeps wn from being zero in the
            // division below.
            if(CommonUtil.isEmptyObject(allWords)){
                re=new TrainStaticsBean(0, 0, 0, null);
            }else {
                int i = 0;
                int wn = allWords.size();


                for (SimpleScore sc : scoresLocal) {
                    // The max is taken with 0, not with the running value, so this ends as the
                    // newest score's time after sorting, or 0 if that is negative.
                    lastCreatetime = Math.max(0,sc.getCreatetime());
                    if (sc.getQuestions() != null) {
                        for (SimpleScoreQuestion q : sc.getQuestions()) {
                            questiones.put(q.getKey(), q);
                            if (q.isCorrect()) {
                                questioness.put(q.getKey(), q);
                            } else {
                                // wrong counts every incorrect answer across all attempts,
                                // including repeats of the same word.
                                wrong++;
                            }
                        }
                    }
                    // Take time accumulates over attempts, so the cup records the total spent up
                    // to the attempt that completed the unit.
                    levelCreateTime += sc.getTakeTime();
                    // Compares distinct correct keys with the unit size, so 20 words need 20
                    // distinct correctly answered keys; the cup is set once and uses that
                    // attempt's allCups.
                    if (wn == questioness.size()) {
                        if (cup == null) {
                            cup = new CupBean(sc.allCups(), levelCreateTime, wrong);
                        }
                    }
                }

                // master status: 0 = not done, 1 = correct, 2 = wrong
                for (Table_dict_book_unit_words w : allWords) {
                    // Questions are matched to words by the word text, so a question key must
                    // equal the word field for the word to be marked.
                    SimpleScoreQuestion q = questiones.get(w.word);
                    if (q == null) {
                        w.valueMasterStatus(0);
                    } else {
                        if (q.isCorrect()) {
                            w.valueMasterStatus(1);
                            i++;
                        } else {
                            // Wrong words carry the latest attempt's take time and result.
                            w.setTaketime(q.getTaketime());
                            w.setResult(q.getResult());
                            w.valueMasterStatus(2);
                        }
                    }
                }

                // Integer division truncates: 7 correct of 20 words gives 35, and 1 of 3 gives 33.
                re = new TrainStaticsBean(i * 100 / wn, scoresLocal.size(), lastCreatetime, cup);
                re.setAllWords(allWords);
            }

        }
        return re;
    }


    /**
     * Each item's status comes from its whole answer history in a QuestionStaticsBean. An item
     * counts as mastered once one score answered every occurrence of it correctly. Progress is the
     * best score of type 3 or 4 questions when positive, otherwise the share of mastered items.
     */
    public static TrainStaticsBean tikuStatistics(List<SimpleScore> scores, boolean ignoreWordShow) {
        // Unlike the other branches, this sorts the caller's list in place before copying it.
        if(scores!=null)
        sortByCreateTime(scores);
        TrainStaticsBean re;
        if (scores == null || scores.size() == 0 || CommonUtil.isEmptyObject(scores.get(0).getQuestions())) {
            re = new TrainStaticsBean(0, 0, 0, null);
        } else {
            List<SimpleScore> scoresLocal= new ArrayList(scores);
            CupBean cup = null;
            // After sorting, the oldest score decides both the item loader and the unit.
            SimpleScore simpleScore = scores.get(0);
            SimpleScoreQuestion sq = simpleScore.getQuestions().get(0);
            List<Tikuable> allWords=new ArrayList<>();
            // Types 7, 17 and 18 select the grammar, Chinese and math loaders. Any other type is
            // logged and leaves allWords empty, which yields the all-zero bean below.
            if (simpleScore.getType() == 7) {
                allWords = new ArrayList<Tikuable>(EducationDataQuery.getInstance().loadEnglishGrammarBeans(sq.getCourse(), sq.getBookid(), sq.getUnitid(),ignoreWordShow));
            }else if (simpleScore.getType() == 17) {
                allWords = new ArrayList<Tikuable>(EducationDataQuery.getInstance().loadChineseTikuBeans(sq.getCourse(), sq.getBookid(), sq.getUnitid(),ignoreWordShow));
            }else if (simpleScore.getType() == 18) {
                allWords = new ArrayList<Tikuable>(EducationDataQuery.getInstance().loadMathTikuBeans(sq.getCourse(), sq.getBookid(), sq.getUnitid(),ignoreWordShow));
            }else{
                FatalLog.logFatal(new Exception("unKnown tikuable score type:" + simpleScore.getType()));
            }
            if (CommonUtil.isEmptyObject(allWords)) {
                re = new TrainStaticsBean(0, 0, 0, null);
            } else {
                // questioness holds keys mastered in at least one score and never loses a key;
                // ques collects every attempt per key across all scores.
                Map<String, Boolean> questioness = new HashMap<>();
                Map<String, QuestionStaticsBean> ques = new HashMap<>();
                long lastCreatetime = 0;
                int wn = allWords.size();
                // Cleared for each score so mastery is judged within a single score: a key
                // answered wrong and then right in the same score stays false for that score.
                Map<String,Boolean> lastAnswerOfQuestion = new HashMap<>();
                long levelCreateTime = 0;
                int wrong = 0;
                int score = 0;
                for (SimpleScore sc : scoresLocal) {
                    lastCreatetime = Math.max(0,sc.getCreatetime());
                    lastAnswerOfQuestion.clear();

                    if (!CommonUtil.isEmptyObject(sc.getQuestions())) {
                        // The question type is read from the score's first question only.
                        int type = sc.getQuestions().get(0).getType();
                        // for question types 3 and 4 the best score is used directly
                        if(type==3||type==4){
                            score = Math.max(sc.getScore(), score);
                        }
                        for (SimpleScoreQuestion q : sc.getQuestions()) {
                            QuestionStaticsBean qs = ques.get(q.getKey());
                            if (qs == null) {
                                qs = new QuestionStaticsBean();
                                ques.put(q.getKey(), qs);
                            }
                            // Every attempt is recorded, wrong ones included, so the loop over
                            // allWords can read each item's history.
                            qs.addQuestion(q);
                            Boolean b = lastAnswerOfQuestion.get(q.getKey());
                            if(b==null){
                                b=true;
                            }
                            if (q.isCorrect()) {
                                b = b && true;
                            } else {
                                b = false;
                                // wrong counts every incorrect answer across all scores.
                                wrong++;
                            }
                            lastAnswerOfQuestion.put(q.getKey(), b);
                        }
                        // Only keys fully correct in this score are added; a key that is false
                        // here keeps any mastery from earlier scores.
                        for(String a:lastAnswerOfQuestion.keySet()){
                            if(lastAnswerOfQuestion.get(a)){
                                questioness.put(a,true);
                            }
                        }
                    }
                    levelCreateTime += sc.getTakeTime();
                    // The cup is set once, on the first score after which the mastered-key count
                    // equals the item count, using the running take time and wrong count.
                    if(wn==questioness.size()){
                        if(cup==null){
                            cup=new CupBean(sc.allCups(),levelCreateTime,wrong);
                        }
                    }
                }

                // master status: 0 = not done, 1 = correct, 2 = wrong
                for (Tikuable w : allWords) {
                    // Items are matched by realUuid, so question keys must equal it for an item to
                    // be marked.
                    QuestionStaticsBean q = ques.get(w.realUuid());
                    if (q == null) {
                        w.valueMasterStatus(0);
                    } else {
                        // Status comes from QuestionStaticsBean.isCorrectForLastTime rather than
                        // from the questioness set that drives progress and the cup.
                        if (q.isCorrectForLastTime()) {
                            w.valueMasterStatus(1);
                            w.valueLastExamDoneTime(q.getLastCreateTime());
                            w.valuePigaiCorrectionTime(q.toPigaiCorrectionTime());
                        } else {
                            w.valueMasterStatus(2);
                            if(q!=null) {
                                w.valueLastExamDoneTime(q.getLastCreateTime());
                                w.valueWrongHard(q.isHardWrong());
                                w.valuePigaiCorrectionTime(q.toPigaiCorrectionTime());
                            }
                        }
                    }
                }

                // A positive best score from type 3 or 4 questions wins. Otherwise progress is
                // mastered keys × 100 / item count, so 12 of 40 gives 30.
                re = new TrainStaticsBean(score>0?score:questioness.size() * 100 / wn, scoresLocal.size(), lastCreatetime, cup);
                re.setAllWords(allWords);
            }
        }
        return re;
    }


    /**
     * Reads the course and unit from the first score's subtype, and the question type plus an
     * optional word count from its question type. It then loads that unit's words and marks each
     * word from its latest attempt. Progress is the share of words whose latest attempt was
     * correct.
     */
    public static TrainStaticsBean chineseStatistics(List<SimpleScore> scores, boolean ignoreWordShow) {
        TrainStaticsBean re;
        if (scores == null || scores.size() == 0) {
            re = new TrainStaticsBean(0, 0, 0, null);
        } else {
            List<SimpleScore> scoresLocal= new ArrayList(scores);
            // The subtype must contain '|', because sst[1] is read: "A|12" gives course "A" and
            // unit 12, and a non-numeric unit becomes -1.
            String[] sst = scores.get(0).getSubType().split("[|]");
            // The question type may append a count after '$', as in "Q$20"; without it, or if it
            // does not parse, the count is 41.
            String[] qt = scores.get(0).getQuestionType().split("[$]");
            String c = sst[0];
            int unitId=CommonUtil.parseIntOrDefault(sst[1],-1);
            String qType = qt[0];
            int wordsRandomCount=41;
            if(qt.length>=2) {
                wordsRandomCount = CommonUtil.parseIntOrDefault(qt[1], 41);
            }
            // No matching unit returns the all-zero bean.
            Table_chinese_unit cu = EducationDataQuery.getInstance().findChineseUnit(c, unitId, qType);
            if (cu == null) {
                re = new TrainStaticsBean(0, 0, 0, null);
            } else {
                // The word list depends on wordsRandomCount and ignoreWordShow, which are passed
                // straight to the unit.
                List<ChineseWord> allWords=cu.words(wordsRandomCount, ignoreWordShow);
                if(CommonUtil.isEmptyObject(allWords)){
                    re=new TrainStaticsBean(0, 0, 0, null);
                }else {
                    int wn = allWords.size();
                    // Sorting happens only once a unit with words is found, so the earlier returns
                    // skip it.
                    sortByCreateTime(scoresLocal);
                    CupBean cup = null;
                    int i = 0;
                    long e = 0;
                    // Same maps as in englishWordStatistics: the latest attempt per key, and every
                    // key ever answered correctly.
                    Map<String, SimpleScoreQuestion> questiones = new HashMap<>();
                    Map<String, SimpleScoreQuestion> questioness = new HashMap<>();
                    long lastCreatetime = 0;
                    int wrong = 0;

                    for (SimpleScore sc : scoresLocal) {
                        // Ends as the newest score's time after sorting, or 0 if that is negative.
                        lastCreatetime = Math.max(0,sc.getCreatetime());
                        if (sc.getQuestions() != null) {
                            for (SimpleScoreQuestion q : sc.getQuestions()) {
                                questiones.put(q.getKey(), q);
                                if (q.isCorrect()) {
                                    questioness.put(q.getKey(), q);
                                } else {
                                    wrong++;
                                }
                            }
                        }
                        // e is the running take time that the cup records.
                        e += sc.getTakeTime();
                        if (wn == questioness.size()) {
                            if (cup == null) {
                                cup = new CupBean(sc.allCups(), e, wrong);
                            }
                        }
                    }

                    // master status: 0 = not done, 1 = correct, 2 = wrong
                    List<ChineseWord> re_allWords = new ArrayList<>();
                    for (ChineseWord w : allWords) {
                        // Matched by getN, so a question key must equal the word's getN value.
                        SimpleScoreQuestion q = questiones.get(w.getN());
                        if (q == null) {
                            w.valueMasterStatus(0);
                        } else {
                            if (q.isCorrect()) {
                                w.valueMasterStatus(1);
                                i++;

                                // Both branches copy the result, picture path and take time from
                                // the latest attempt; only the status and the progress count
                                // differ.
                                w.setResult(q.getResult());
                                w.setPicPath(q.getPicPath());
                                w.setTaketime(q.getTaketime());

                            } else {
                                w.valueMasterStatus(2);

                                w.setResult(q.getResult());
                                w.setPicPath(q.getPicPath());
                                w.setTaketime(q.getTaketime());

                            }
                        }
                        // Every word is added whatever its status, so re_allWords holds the same
                        // objects as allWords, in the same order.
                        re_allWords.add(w);
                    }

                    // Example: 9 of 12 words correct on their latest attempt gives 75.
                    re = new TrainStaticsBean(i * 100 / wn, scoresLocal.size(), lastCreatetime, cup);
                    re.setAllWords(re_allWords);
                }
            }
        }
        return re;
    }

}
