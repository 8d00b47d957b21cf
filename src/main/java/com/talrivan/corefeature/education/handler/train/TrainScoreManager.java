/*
 * Keeps in-memory training data: simple scores indexed twice (by unit key, and by book key then
 * unit key), corrections and question reviews keyed by uuid, math score records keyed by two ids,
 * and per-unit exam flags. loadHistory pulls math score records batch by batch, reusing
 * corrections and simple scores from an earlier TrainScoreCache when it has them and otherwise
 * calling loadScore. loadScore stores the correction, refreshes the score, splits it with
 * toSimpleScores and indexes each piece, and both paths fill a new cache. Readers such as
 * isCorrect, getScoresOfUnit, getBookScoreList and getBookStatics then query these maps.
 */
package com.talrivan.corefeature.education.handler.train;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.Transformer;
import com.talrivan.corefeature.education.datamodel.bean.Examable;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanUnitable;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScoreQuestion;
import com.talrivan.corefeature.education.datamodel.bean.tiku.PretrainCondition;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuReadCorrection;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.bean.train.TrainScoreCache;
import com.talrivan.corefeature.education.datamodel.database.Table_math_score;
import com.talrivan.corefeature.education.datamodel.database.Table_question_review;
import com.talrivan.corefeature.education.event.EventHub;
import com.talrivan.corefeature.education.exception.TypeNotExistException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 维护训练期间内存中的成绩、批改结果、数学成绩记录、错题复习记录和题目可训练状态。
 */
public class TrainScoreManager {

    /**
     * Unit key from TrainHelper.KeyBuilder.simpleScoreKey to that unit's scores, merged with a
     * uuid comparator by indexByUnit.
     */
    Map<String, List<SimpleScore>> scoresByUnitKey = new HashMap<>();
    /**
     * Score uuid to its correction; the correction readers take that uuid as pageUuid.
     */
    Map<String, TikuReadCorrection> correctionsByUuid = new HashMap<>();
    /**
     * Unit key to a map from a question's realUuid to whether it can be trained.
     */
    Map<String, Map<String, Boolean>> unitExamFlags = new HashMap<>();
    /**
     * Key is bookId + "|" + unitId, so ids 3 and 12 give "3|12".
     */
    Map<String, Table_math_score> mathScoresByKey = new HashMap<>();
    /**
     * Outer key from simpleScoreTypeKey, the key getBookScoreMap takes; inner key from
     * simpleScoreKey. Holds the same SimpleScore objects as scoresByUnitKey.
     */
    Map<String, Map<String, List<SimpleScore>>> scoresByBookAndUnit = new HashMap<>();
    /**
     * A later review with the same uuid replaces the earlier one.
     */
    Map<String, Table_question_review> questionReviewsByUuid = new HashMap<>();

    /**
     * 按两个编号缓存数学成绩记录，记录为空时不写入。
     */
    public void putMathScore(long bookId, long unitId, Table_math_score mathScore) {
        // Skipping null means a null record never replaces an existing entry for the same ids.
        if (mathScore != null) {
            mathScoresByKey.put(bookId + "|" + unitId, mathScore);
        }
    }

    /**
     * 读取缓存的数学成绩记录。
     */
    public Table_math_score getMathScore(long bookId, long unitId) {
        return mathScoresByKey.get(bookId + "|" + unitId);
    }

    /**
     * 记录每个题目是否可训练，并异步刷新涉及到的单元。
     */
    public void updateExamableFlags(List<Examable> items, PretrainCondition p) {
        // A set, so a unit with many items is refreshed once.
        Set<String> unitKeys = new HashSet<String>();
        for (int i = 0; i < items.size(); i++) {
            final Examable item = items.get(i);
            // Items that are not PlanUnitable get no flag and trigger no refresh.
            if (item instanceof PlanUnitable) {
                // Short-circuit: canExam(p) is only evaluated for items whose support() is true.
                boolean canExam = item.support() && item.canExam(p);
                setUnitExamFlag((PlanUnitable) item, canExam);
                unitKeys.add(((PlanUnitable) item).unitKey());
            }
        }
        // All flags are written before the task is dispatched; with no units touched, nothing is
        // dispatched.
        if (!CommonUtil.isEmptyObject(unitKeys)) {
            DispatchFacade.dispatch(new TrainCacheRefreshTask(this, unitKeys));
        }
    }

    /**
     * 按单元 key 和题目 uuid 记录可训练状态。
     */
    private void setUnitExamFlag(PlanUnitable item, boolean canExam) {
        String book = item.unitKey();
        String nodeUuid = item.realUuid();
        // Creates the per-unit map on first use; a repeated realUuid overwrites its earlier flag.
        Map<String, Boolean> list = unitExamFlags.get(book);
        if (list == null) {
            list = new HashMap<String, Boolean>();
            unitExamFlags.put(book, list);
        }
        list.put(nodeUuid, canExam);
    }

    /**
     * 查询题目的可训练状态，没有记录时默认可训练。
     */
    public boolean isUnitExamable(PlanUnitable n) {
        String book = n.unitKey();
        String nodeUuid = n.realUuid();
        final Map<String, Boolean> list = unitExamFlags.get(book);
        // Only a stored false blocks training; the null checks come first so a missing Boolean is
        // never unboxed.
        return list == null || list.get(nodeUuid) == null || list.get(nodeUuid);
    }

    /**
     * 返回按单元分组的成绩副本。
     */
    public Map<String, List<SimpleScore>> getUnitScoreMap() {
        // Shallow copy: callers can add or remove keys without touching the index, but the lists
        // inside are shared.
        return new HashMap<String, List<SimpleScore>>(scoresByUnitKey);
    }

    /**
     * 判断指定答案是否批改为正确，没有批改信息时视为正确。
     */
    public boolean isCorrect(String pageUuid, String answerValue) {
        TikuReadCorrection processTreeCorrection = correctionsByUuid.get(pageUuid);
        // The correction is only consulted when one exists for this uuid and the answer is not
        // null.
        return processTreeCorrection == null || answerValue == null || processTreeCorrection.correct(answerValue);
    }

    /**
     * 获取指定答案的批改结果，没有批改信息时返回 null。
     */
    public String getCorrectionResult(String pageUuid, String answerValue) {
        TikuReadCorrection correction = correctionsByUuid.get(pageUuid);
        return correction == null || answerValue == null ? null : correction.result(answerValue);
    }

    /**
     * 获取指定题号的批改时间，没有批改信息时返回 null。
     */
    public Long getCorrectionTime(String pageUuid, String answerValue) {
        TikuReadCorrection correction = correctionsByUuid.get(pageUuid);
        // answerValue is parsed as an int key; text that is not a number becomes -1.
        return correction == null || correction.getCorrectionTime() == null ? null : correction.getCorrectionTime().get(CommonUtil.parseIntOrDefault(answerValue, -1));
    }

    /**
     * 获取某本书下按单元分组的成绩。
     */
    public Map<String, List<SimpleScore>> getBookScoreMap(String bookKey) {
        // A null book key yields a fresh empty map; an unknown key goes through
        // CollectionUtils.orEmptyMap.
        return bookKey == null ? new HashMap<String, List<SimpleScore>>() : CollectionUtils.orEmptyMap(scoresByBookAndUnit.get(bookKey));
    }

    /**
     * 获取某本书下的全部成绩。
     */
    public List<SimpleScore> getBookScoreList(String bookKey) {
        Map<String, List<SimpleScore>> map = getBookScoreMap(bookKey);
        List<SimpleScore> result = new ArrayList<SimpleScore>();
        // Concatenates the unit lists in the map's iteration order, with no sorting or duplicate
        // removal across units.
        for (List<SimpleScore> list : map.values()) {
            result.addAll(list);
        }

        return result;
    }

    /**
     * 根据单元 key 获取成绩数据。
     */
    public List<SimpleScore> getScoresOfUnit(String unitKey) {
        return unitKey == null ? new ArrayList<SimpleScore>() : CollectionUtils.orEmptyList(scoresByUnitKey.get(unitKey));
    }

    /**
     * 转换简单成绩；自定义练习按题目所属单元拆分成多份成绩。
     */
    public List<SimpleScore> toSimpleScores(Score score) {
        List<SimpleScore> list = new ArrayList<>();
        // A null score or an empty subType yields an empty list.
        if (score != null && !CommonUtil.isEmptyObject((Object) score.getSubType())) {
            // Matches "custom" exactly or any subtype starting with "custom:", such as
            // "custom:42".
            if ("custom".equals(score.getSubType()) || (score.getSubType() != null && score.getSubType().startsWith("custom:"))) {
                //自定义
                List<Wrongable> tiList = (List<Wrongable>) score.getQuestions();
                Map<String, List<Wrongable>> typeMap = new HashMap<>();
                for (Wrongable q : tiList) {
                    String typeKey = null;
                    // Tikuable questions give their unit key directly; MathQuestions go through
                    // toMathQuestionType().
                    if (q instanceof Tikuable) {
                        typeKey = ((Tikuable) q).unitKey();
                    } else if (q instanceof MathQuestion) {

                        try {
                            typeKey = ((MathQuestion) q).toMathQuestionType().unitKey();
                        } catch (TypeNotExistException e) {
                            e.printStackTrace();
                        }
                    }
                    // Questions of other kinds, or with no key, end up in no split score.
                    if (typeKey != null) {
                        List<Wrongable> l = typeMap.get(typeKey);
                        if (l == null) {
                            l = new ArrayList<>();
                            typeMap.put(typeKey, l);
                        }
                        l.add(q);
                    }
                }
                // One new Score per unit: five questions spread over two units give two simple
                // scores. A null from customNewScore adds nothing.
                for (String typeGuid : typeMap.keySet()) {
                    Score s1 = score.customNewScore(typeMap.get(typeGuid), typeGuid);
                    if (s1 != null) {
                        list.add(s1.toSimpleScore());
                    }
                }
            } else {
                //非自定义
                list.add(score.toSimpleScore());
            }
        }
        return list;
    }

    /**
     * 加载一份成绩：读取批阅结果，转换为简单成绩并建立索引，同时写入缓存。
     */
    public void loadScore(Score score, TrainScoreCache trainScoreCache) {
        // A score with an empty subType gets no correction, no index entry and no cache entry.
        if (!CommonUtil.isEmptyObject((Object) score.getSubType())) {
            ///第一步，获取批阅
            final TikuReadBean pigai = score.findPigai();
            if (pigai != null) {
                final TikuReadCorrection newPigai = pigai.correction();
                if (newPigai != null) {
                    // The map is keyed by score uuid, but the cache by cacheKey(), which is how
                    // loadHistory reads it back.
                    correctionsByUuid.put(score.getUuid(), newPigai);
                    if (trainScoreCache != null) {
                        trainScoreCache.getCorrectCaches().put(score.cacheKey(), newPigai);
                    }
                }
                // Runs whenever a read bean exists, even with no correction, and before
                // toSimpleScores converts the score.
                score.refreshScoreAndWrongQuestions();
            }
            ///第二步，转换成simpleScore,完成
            final List<SimpleScore> scoreList = toSimpleScores(score);
            {
                for (Iterator<SimpleScore> it = scoreList.iterator(); it.hasNext(); ) {
                    SimpleScore simpleScore = it.next();
                    indexScore(simpleScore);
                }
            }
            if (trainScoreCache != null) {
                // The whole split list is cached under the score's cacheKey, even when it is
                // empty.
                trainScoreCache.getScoreCaches().put(score.cacheKey(), scoreList);
            }
        }
    }

    /**
     * Clears the local type JSON on every question of a score created more than seven days
     * (604,800,000 ms) ago and returns the same object; null passes through.
     */
    public SimpleScore clearStaleQuestionTypes(SimpleScore score) {
        //清理超过1周的数据
        if (score != null) {
            // Example: now = 1,000,000,000,000 ms gives a cutoff of 999,395,200,000; a score
            // created before that is trimmed.
            if (score.getCreatetime() < System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000) {
                for (Iterator<SimpleScoreQuestion> it = CollectionUtils.orEmptyList(score.getQuestions()).iterator(); it.hasNext(); ) {
                    SimpleScoreQuestion q = it.next();
                    q.setLocalTypeJSON(null);
                }
            }
        }
        return score;
    }

    private void indexScore(SimpleScore simpleScore) {
        // Trimming runs before indexing, so both indexes hold the trimmed object.
        simpleScore = clearStaleQuestionTypes(simpleScore);
        indexByUnit(simpleScore);
        indexByBookAndUnit(simpleScore);
    }

    /**
     * 分批加载历史成绩，优先使用旧缓存中的批改和成绩，返回新的缓存。
     * 每批读取时传入的是已处理的记录数。
     */
    public TrainScoreCache loadHistory(Transformer<List<Table_math_score>, Integer> transformer, long total, TrainScoreCache cache1) {
        // The new cache only gets entries reused or recomputed in this run, so keys of cache1 that
        // no record matches are left out.
        final TrainScoreCache newCache = new TrainScoreCache();
        // Counts every record handled, failed ones included, and is passed as the offset of the
        // next batch: after two batches of 50, execute(100) is called.
        int index = 0;
        List<Table_math_score> scores = null;
        // Loading stops at the first batch that CommonUtil.isEmptyObject reports empty.
        while (!CommonUtil.isEmptyObject((Object) (scores = transformer.execute(index)))) {

            for (Iterator<Table_math_score> it = scores.iterator(); it.hasNext(); ) {
                Table_math_score bean = it.next();
                try {
                    if (cache1 != null) {
                        // Cache entries are keyed by cacheKey() and the correction map by
                        // getUuid(), as in loadScore.
                        String realUuid = bean.cacheKey();
                        //校正信息获取缓存，不做实时运算
                        TikuReadCorrection newPigai = cache1.getCorrectCaches().get(realUuid);
                        if (newPigai != null) {

                            correctionsByUuid.put(bean.getUuid(), newPigai);
                            newCache.getCorrectCaches().put(realUuid, newPigai);
                        }
                        //成绩获取缓存，不做实时运算
                        List<SimpleScore> simps = cache1.getScoreCaches().get(realUuid);
                        if (!CommonUtil.isEmptyObject((Object) simps)) {
                            for (Iterator<SimpleScore> it1 = simps.iterator(); it1.hasNext(); ) {
                                SimpleScore simpleScore = it1.next();
                                indexScore(simpleScore);
                            }
                            newCache.getScoreCaches().put(realUuid, simps);
                            // Cached simple scores skip loadScore, so the score is not refreshed
                            // again; a cached correction without cached scores still falls through
                            // to loadScore.
                            continue;
                        }
                    }

                    loadScore(bean.as(), newCache);
                } catch (Exception e) {
                    // A failing record is logged and the loop moves on to the next one.
                    FatalLog.logFatal(e);
                } finally {
                    // Progress is shown only when this manager is the one TrainStaticsManager
                    // returns; finally also runs on continue, so cached records are counted too.
                    if (TrainStaticsManager.getInstance().getStatistics() == this) {
                        EventHub.getInstance().onRemarks("正在加载历史做题数据：" + (index + 1) + "/" + total);
                    }
                    index++;
                }
            }
        }
        System.out.println("dev total when initTrain=" + index);
        return newCache;
    }


    private void indexByUnit(SimpleScore tmp1) {
        // The score is merged into its unit list with unionSorted and a uuid comparator; a missing
        // list starts empty, and the result replaces the stored list.
        String uniqueKey = TrainHelper.KeyBuilder.simpleScoreKey(tmp1);
        List<SimpleScore> tmp = scoresByUnitKey.get(uniqueKey);
        if (tmp == null) {
            tmp = new ArrayList<>();
        }
        tmp = CollectionUtils.unionSorted(new ArrayList<>(Arrays.asList(tmp1)), tmp, new SimpleScoreUuidComparator(this));
        scoresByUnitKey.put(uniqueKey, tmp);
    }

    private void indexByBookAndUnit(SimpleScore score) {
        String bookKey = TrainHelper.KeyBuilder.simpleScoreTypeKey(score);
        String unitKey = TrainHelper.KeyBuilder.simpleScoreKey(score);

        // The same merge as indexByUnit, but the list lives inside the book's map, which is
        // created on first use.
        Map<String, List<SimpleScore>> unitScoreMap = scoresByBookAndUnit.get(bookKey);
        if (unitScoreMap == null) {
            unitScoreMap = new HashMap<>();
            scoresByBookAndUnit.put(bookKey, unitScoreMap);
        }
        List<SimpleScore> scoreList1 = unitScoreMap.get(unitKey);
        if (scoreList1 == null) {
            scoreList1 = new ArrayList<>();
        }
        scoreList1 = CollectionUtils.unionSorted(new ArrayList<>(Arrays.asList(score)), scoreList1, new SimpleScoreUuidOrderComparator(this));
        unitScoreMap.put(unitKey, scoreList1);

    }

    /**
     * 按 uuid 缓存错题复习记录，没有 uuid 的记录忽略。
     */
    public void putQuestionReviews(List<Table_question_review> reviews) {
        if (reviews != null) {
            for (Table_question_review review : reviews) {
                // A null list does nothing; reviews with no uuid are skipped.
                if (review.getUuid() != null) {
                    questionReviewsByUuid.put(review.getUuid(), review);
                }
            }
        }
    }

    /**
     * 按 uuid 缓存单条错题复习记录，没有 uuid 时忽略。
     */
    public void putQuestionReview(Table_question_review review) {
        if (review.getUuid() != null) {
            questionReviewsByUuid.put(review.getUuid(), review);
        }
    }

    /**
     * 获取某单元在指定日期的复习统计，按创建时间倒序。
     */
    public List<KeyValueBean> getUnitStatics(long startOfDay, String unitKey) {
        List<KeyValueBean> result = new ArrayList<>();
        // Sorts a copy of all reviews newest first, so the result comes out in descending creation
        // time.
        List<Table_question_review> reviewList = new ArrayList<>(questionReviewsByUuid.values());
        Collections.sort(reviewList, new QuestionReviewCreateTimeComparator(this));
        for (Table_question_review review : reviewList) {
            // Keeps reviews of this unit whose creation day equals startOfDay, which must be in
            // the form CommonUtil.startOfDay returns; a null unitKey yields an empty list.
            if (unitKey != null && unitKey.equals(review.unitKey()) && startOfDay == CommonUtil.startOfDay(review.getCreatetime())) {
                result.add(review.staticsBean());
            }
        }

        return result;
    }

    /**
     * 获取某本书在指定日期的复习统计，按创建时间倒序。
     */
    public List<KeyValueBean> getBookStatics(long startOfDay, String bookKey) {
        List<KeyValueBean> result = new ArrayList<>();
        List<Table_question_review> reviewList = new ArrayList<>(questionReviewsByUuid.values());
        Collections.sort(reviewList, new QuestionReviewBookTimeComparator(this));
        for (Table_question_review review : reviewList) {
            // The same day filter as getUnitStatics, but matched on bookKey().
            if (bookKey != null && bookKey.equals(review.bookKey()) && startOfDay == CommonUtil.startOfDay(review.getCreatetime())) {
                result.add(review.staticsBean());
            }
        }

        return result;
    }
}
