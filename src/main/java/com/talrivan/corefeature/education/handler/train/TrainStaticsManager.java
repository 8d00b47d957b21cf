/*
 * Keeps per-unit practice statistics on one shared instance, in three parts: a TrainScoreManager
 * holding the loaded scores, beanMap with a computed TrainStaticsBean per unit key, and
 * bookUnitKeys listing each book's units whose progress reached 100. reload rebuilds all three. It
 * restores score history from encrypted disk caches plus the math score storage, writes fresh
 * caches back, then preloads a bean for every unit that has scores or online cups. computeBean
 * fills beanMap and bookUnitKeys, and recordScore, preloading and ProgressTask all go through it.
 * getMathQuestionBean, getScoreBean and the other unit-type getters build beans on demand without
 * caching them, while getCupBeans, getPreloadCupNums and getProgress read only the cached maps.
 */
package com.talrivan.corefeature.education.handler.train;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.lorvavik.util.TimeUtils;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.datamodel.bean.Examable;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.bean.train.TrainScoreCache;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu_unit;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem_unit;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.event.EventHub;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.corefeature.education.storage.EnglishWordDb;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 练习统计管理器
 */
public class TrainStaticsManager {
    static final TrainStaticsManager instance = new TrainStaticsManager();
    /**
     * Set only when preloadUnitKeyProgress finishes a pass on the current beanMap and cleared by
     * reload; getCupBeans and getProgressAsync branch on it.
     */
    boolean ready;

    public static TrainStaticsManager getInstance() {
        return instance;
    }

    /**
     * 成绩缓存
     */
    TrainScoreManager statistics = new TrainScoreManager();

    /**
     * Cleared at the start of every reload and set again only by the reload whose token is still
     * current when it finishes.
     */
    boolean loaded = false;

    public boolean isLoaded() {
        return loaded;
    }

    // 加载训练历史
    String reloadToken = UUID.randomUUID().toString();
    /**
     * Held only by reload, so two reloads run one after the other; the other methods read the
     * fields without it.
     */
    ReentrantLock lock = new ReentrantLock();
    /**
     * Cached bean per unit key. reload replaces the whole map instead of clearing it, and
     * preloadUnitKeyProgress relies on that identity change to notice a reload.
     */
    Map<String, TrainStaticsBean> beanMap = new HashMap<>();

    /**
     * Book key, from TrainHelper.KeyBuilder.fullKey of a unit key, mapped to that book's unit keys
     * whose computed progress reached 100; the sets only grow until reload replaces the map.
     */
    Map<String, Set<String>> bookUnitKeys = new HashMap<>();
    public void reload() {
        loaded = false;
        // The token is taken before waiting on the lock, so a reload queued behind this one
        // overwrites reloadToken, and this run later skips marking loaded and preloading.
        String token = reloadToken = UUID.randomUUID().toString();
        lock.lock();
        try {
        System.out.println("robin train reload");
        // New objects rather than cleared ones, so a preload pass still holding the old beanMap
        // can detect the swap.
        statistics = new TrainScoreManager();

        beanMap = new HashMap<>();
        bookUnitKeys = new HashMap<>();
        ready = false;


        long now = TimeUtils.now();
        statistics.putQuestionReviews(
                StorageManager.getInstance().getReviewStorage().getRecentReviews());
        EventHub.getInstance().onRemarks("begin loading history datas ...");
        // Cache names are this string plus a .correctcache or .scorecache suffix; score caches add
        // a numeric index, such as .scorecache.0 and .scorecache.1.
        String basePath = ClientContext.getInstance().getClock().getAppVersion();
        String correctFilePath = basePath + ".correctcache";
        String scoreFilePath = basePath + ".scorecache";

        TrainScoreCache correctCache = new TrainScoreCache();
        // A null correct-cache map from parsing becomes an empty map, so the merges below never
        // start from null.
        correctCache.setCorrectCaches(
                CollectionUtils.orEmptyMap(TrainScoreCache.parseByPath(correctFilePath).getCorrectCaches())
        );
        EventHub.getInstance().onRemarks("loading correctCache datas success!"
        );
        // Reads numbered score caches from index 0 upward and stops at the first missing index;
        // with .0 and .1 present and .2 absent, two are merged and i ends at 2.
        int i = 0;
        while (true) {
            String filePath = scoreFilePath + "." + i;
            if (CommonUtil.fileExists(filePath)) {
                TrainScoreCache cache = TrainScoreCache.parseByPath(filePath);
                correctCache.addToScoreCache(cache);
                EventHub.getInstance().onRemarks("loading scoreCache datas success!index=" + i
                );
                i++;
            } else {
                break;
            }
        }
        EventHub.getInstance().onRemarks("load disk cache finish!");

        // The count2 value is passed to loadHistory as lastTime together with the merged disk
        // cache, and ScoreLoader is the row reader it is given.
        long lastTime = StorageManager.getInstance().getMathStorage().count2();
        TrainScoreCache newScoreCache = statistics.loadHistory(new ScoreLoader(this), lastTime, correctCache);
        EventHub.getInstance().onRemarks("saving new disk cache!begin"
        );
        try {
            // Everything written back is JSON encrypted with CryptoHelper and stored through
            // putPreference under the same names that were read.
            String text = JsonUtil.toJson(newScoreCache.newCorrectCache());
            String encryptData = CryptoHelper.encryptText(text);
            ClientContext.getInstance().getClock().putPreference(correctFilePath, encryptData);
            EventHub.getInstance().onRemarks("saving correctCache success!"
            );

            // The new score cache is written as numbered parts .0 to .n-1, overwriting earlier
            // parts with the same index.
            List<TrainScoreCache> caches = newScoreCache.splitScoreCaches();

            for (int ii = 0; ii < caches.size(); ii++) {
                String filePath = scoreFilePath + "." + ii;
                text = JsonUtil.toJson(caches.get(ii));
                encryptData = CryptoHelper.encryptText(text);
                ClientContext.getInstance().getClock().putPreference(filePath, encryptData);
                EventHub.getInstance().onRemarks("saving split disk cache success!index=" + ii
                );
                i = ii;
            }
            // Removes leftover parts from an earlier, longer split: if three parts were written
            // and .3 and .4 exist from before, both are deleted and the scan stops at .5.
            while (true) {
                String filePath = scoreFilePath + "." + ++i;
                if (CommonUtil.fileExists(filePath)) {
                    CommonUtil.deleteFile(filePath);
                    EventHub.getInstance().onRemarks("delete expired split scorecache!index=" + i

                    );
                    System.out.println("robin delete expired split scorecache!index=" + i);
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            // A save failure is only reported; the in-memory statistics stay in place and the
            // steps below still run.
            EventHub.getInstance().onRemarks("saving new disk cache!error=" + e.getMessage());
        }
        TimeUtils.logElapsed("TrainStatics->reload->step getallscores: thread is " + Thread.currentThread().getName(), now);
        // Only the newest reload publishes: it sets loaded, fires onAllCupsCalculated and preloads
        // beans while still holding the lock.
        if (token.equals(reloadToken)) {
            loaded = true;
            EventHub.getInstance().onAllCupsCalculated();
            preloadUnitKeyProgress();
            TimeUtils.logElapsed("TrainStatics->reload->step preloadUnitKeyProgress", now);
        }
        // The unlock is in a finally block, so an exception thrown outside the save try block
        // still releases the lock.
        } finally {
            lock.unlock();
        }
    }

    /**
     * 返回所有计算完的 成绩统计数据
     */
    public TrainScoreManager getStatistics() {
        return this.statistics;
    }


    /**
     * Builds the list for loadBeans: cached beans for units of the book that have scores, plus a
     * placeholder for each online cup unit of the book that has none.
     */
    private List<TrainStaticsBean> getBeansForBook(String bookKey) {
        List<TrainStaticsBean> tsbeans = new ArrayList();
        Map<String, List<SimpleScore>> map = this.statistics.getBookScoreMap(bookKey);
        for (String unitKey : map.keySet()) {
            // Units whose bean has not been computed yet are left out rather than computed here,
            // and setUnitKey writes onto the cached bean itself.
            TrainStaticsBean bean = getBean(unitKey);
            if (bean != null) {
                bean.setUnitKey(unitKey);
                tsbeans.add(bean);
            }
        }

        // 计算在线获取的杯子
        for (String unitKey : UserDataManager.getInstance().listCupKeysByGroup(bookKey)) {
            if (map.get(unitKey) == null) {
                // Placeholder with progress 100, train count 1, last time 0 and an empty CupBean,
                // so an online-only cup reports full progress.
                TrainStaticsBean bean = new TrainStaticsBean(100, 1, 0L, new CupBean());
                bean.setUnitKey(unitKey);
                tsbeans.add(bean);
            }
        }
        return tsbeans;
    }

    /**
     * 缓存最新的成绩
     */
    public void recordScore(Score score) {
        // Adds the score to the statistics first, then recomputes each unit it touches: its own
        // scoreKey unit plus the unit of each Tikuable question, deduplicated by the set.
        statistics.loadScore(score, null);
        Set<String> changedUnits = new HashSet<>();
        changedUnits.add(TrainHelper.KeyBuilder.scoreKey(score));
        if (!CommonUtil.isEmptyObject(score.getQuestions())) {
            for (Object problem : score.getQuestions()) {
                if (problem instanceof Tikuable) {
                    changedUnits.add(((Tikuable) problem).unitKey());
                }
            }
        }
        for (String unitKey : changedUnits) {
            computeBean(unitKey);
        }
    }

    /**
     * Like the other unit-type getters below, builds a bean from the unit's current scores and
     * online cups without storing it in beanMap.
     */
    public TrainStaticsBean getMathQuestionBean(Table_math_question problem, int maxRstCount) {
        String unitKey = TrainHelper.KeyBuilder.mathKey(problem, maxRstCount);
        List<SimpleScore> scores = statistics.getScoresOfUnit(unitKey);
        return applyOnlineCups(TrainStatistics.buildStatistics(scores), unitKey);
    }


    /**
     * 获取成绩所属单元的练习统计
     */
    public TrainStaticsBean getScoreBean(Score score) {
        String fullKey = TrainHelper.KeyBuilder.scoreKey(score);
        List<SimpleScore> scores = statistics.getScoresOfUnit(fullKey);
        TrainStaticsBean tsQue = applyOnlineCups(TrainStatistics.buildStatistics(scores, false), fullKey);
        return tsQue;
    }

    /**
     * 获取{@link Tikuable }所属单元的练习统计
     */
    public TrainStaticsBean getTikuableBean(Tikuable tiku, boolean withEp) {
        List<SimpleScore> scores = statistics.getScoresOfUnit(tiku.unitKey());
        TrainStaticsBean bean = applyOnlineCups(TrainStatistics.buildStatistics(scores, withEp), tiku.unitKey());
        // Falls back to the tiku's own question list when the scores yield no words, so the bean
        // lists the unit's questions even before any practice.
        if (CollectionUtils.isNullOrEmpty(bean.getAllWords())) {
            bean.setAllWords(tiku.allUnitQuestions(withEp));
        }
        return bean;
    }

    public TrainStaticsBean getBookUnitWordsBean(Table_dict_book_unit_words words) {
        List<SimpleScore> scores = statistics.getScoresOfUnit(TrainHelper.KeyBuilder.dictUnitWordKey(words));
        TrainStaticsBean bean = applyOnlineCups(TrainStatistics.buildStatistics(scores), TrainHelper.KeyBuilder.dictUnitWordKey(words));
        if (CollectionUtils.isNullOrEmpty(bean.getAllWords())) {
            // Without scores, the word list comes from the English word book storage for the
            // unit's course and book id, with the unit id passed as a string.
            bean.setAllWords(EnglishWordDb.getInstance().getBookStorage().getWordsByUnit(words.course, words.bookid, "" + words.unitid));
        }
        return bean;
    }

    /**
     * 获取成语排序表的练习情况单元 统计
     */
    public TrainStaticsBean getChengyuUnitBean(Table_grade_chengyu_unit unit) {
        String unitKey = TrainHelper.KeyBuilder.chengyuUnitKey(unit);
        List<SimpleScore> scores = statistics.getScoresOfUnit(unitKey);
        return applyOnlineCups(TrainStatistics.buildStatistics(scores), unitKey);
    }

    /**
     * 获取诗词排序表的练习情况单元 统计
     */
    public TrainStaticsBean getPoemUnitBean(Table_grade_poem_unit unit) {
        String unitKey = TrainHelper.KeyBuilder.poemUnitKey(unit);
        List<SimpleScore> scores = statistics.getScoresOfUnit(unitKey);
        return applyOnlineCups(TrainStatistics.buildStatistics(scores), unitKey);
    }

    /**
     * 获取语文单元的练习统计
     */
    public TrainStaticsBean getChineseUnitBean(Table_chinese_unit unit, int wordIndex, boolean withEp) {
        String fullKey = TrainHelper.KeyBuilder.chineseUnitKey(unit, wordIndex);
        List<SimpleScore> scores = statistics.getScoresOfUnit(fullKey);
        TrainStaticsBean bean = applyOnlineCups(TrainStatistics.buildStatistics(scores, withEp), fullKey);
        if (CollectionUtils.isNullOrEmpty(bean.getAllWords())) {
            bean.setAllWords(unit.words(wordIndex, withEp));
        }
        return bean;
    }

    /**
     * Merges the user's online cup for the unit into the bean, and a unit with a cup gets a train
     * count of at least 1: 0 becomes 1, while 4 stays 4.
     */
    private TrainStaticsBean applyOnlineCups(TrainStaticsBean bean, String unitKey) {
        if (UserDataManager.getInstance().hasCup(unitKey)) {
            bean.compareOnlineCups(UserDataManager.getInstance().getCups().get(unitKey), unitKey);
            bean.setTrainCount(Math.max(1, bean.getTrainCount()));
        }
        return bean;
    }

    /**
     * Set to 1 when a preload is requested while one is running, so the running pass starts again
     * once it finishes.
     */
    int preloadRestarts = 0;
    boolean preloading = false;

    /**
     * A call made during a pass only flags a restart. If reload swaps beanMap mid-pass, the loop
     * stops and a new pass runs over the new data, and ready is set only after a pass completes on
     * an unchanged map.
     */
    private void preloadUnitKeyProgress() {
        if (preloading) {
            preloadRestarts = 1;
            return;
        }
        preloadRestarts = 0;
        preloading = true;
        // 准备缓存
        Map<String, TrainStaticsBean> cacheMap = this.beanMap;
        for (String key : CollectionUtils.union(statistics.getUnitScoreMap().keySet(), UserDataManager.getInstance().getCups().keySet())) {
            computeBean(key);
            // Compared by identity, because reload always assigns a new HashMap.
            if (cacheMap != this.beanMap) {
                System.out.println("robin break when preloadUnitKeyProgress");
                break;
            }
        }
        preloading = false;
        if (cacheMap == this.beanMap) {
            this.ready = true;
            if (preloadRestarts > 0) {
                System.out.println("robin preloadUnitKeyProgress restart");
                preloadUnitKeyProgress();
            }
        } else {
            System.out.println("robin preloadUnitKeyProgress change, restart");
            preloadUnitKeyProgress();
        }
    }

    /**
     * Reports an empty map until ready. After that it copies beanMap so the scan works on a
     * snapshot, keeping only units whose bean has a CupBean.
     */
    public void getCupBeans(Callback<Map<String, CupBean>> callback) {
        if (!ready) {
            callback.execute(new HashMap<>());
        } else {
            Map<String, TrainStaticsBean> cacheMap = new HashMap<>(this.beanMap);
            Map<String, CupBean> cacheCups = new HashMap<>();
            for (String key : cacheMap.keySet()) {
                TrainStaticsBean bean = cacheMap.get(key);
                if (bean.getCupBean() != null) {
                    cacheCups.put(key, bean.getCupBean());
                }
            }
            callback.execute(cacheCups);
        }
    }

    /**
     * The lookup key is a book key as computeBean produces it with fullKey. The list holds that
     * book's units at progress 100 or more, or is empty when none are recorded; it is a copy of
     * the cached set.
     */
    public void getPreloadCupNums(String unitKey, Callback<List<String>> callback) {
        Set<String> set = bookUnitKeys.get(unitKey);
        if (set != null) {
            callback.execute(new ArrayList<>(set));
        } else {
            System.out.println("robin getPreloadCupNum cache not ready bookKey=" + unitKey);
            callback.execute(new ArrayList<>());
        }
    }

    /**
     * 完成单元数的回调
     */
    public interface StaticsResult {
        void result(int count);
    }

    /**
     * Reports only how many units of the book are finished.
     */
    public void getPreloadCupNums(String unitKey, final StaticsResult callback) {
        getPreloadCupNums(unitKey, new Callback<List<String>>() {
            @Override
            public void execute(List<String> keys) {
                callback.result(keys.size());
            }
        });
    }

    /**
     * Sorts the finished units of the book by the cups of their cached bean: one cup (or no cup
     * recorded) counts as red, two as silver, three or more as gold.
     */
    public void getPreloadCupNums(String unitKey, StaticsCallback<com.talrivan.corefeature.education.handler.train.StaticsResult> callback) {
        int red = 0;
        int silver = 0;
        int gold = 0;
        Set<String> set = bookUnitKeys.get(unitKey);
        if (set != null) {
            // Iterates a copy of the set. For example, beans with 3 cups, 2 cups and no cup bean
            // give gold 1, silver 1, red 1.
            for (String key : new ArrayList<>(set)) {
                TrainStaticsBean bean = beanMap.get(key);
                int cups = bean != null && bean.getCupBean() != null ? bean.getCupBean().getCount() : 1;
                if (cups >= 3) {
                    gold++;
                } else if (cups == 2) {
                    silver++;
                } else {
                    red++;
                }
            }
        }
        callback.onResult(new com.talrivan.corefeature.education.handler.train.StaticsResult(red, silver, gold));
    }

    public void loadBeans(String bookKey, Callback<List<TrainStaticsBean>> callback) {
        callback.execute(getBeansForBook(bookKey));
    }

    public TrainStaticsBean getBean(String unitKey) {
        return beanMap.get(unitKey);
    }

    public void refreshBean(String unitKey) {
        beanMap.put(unitKey, computeBean(unitKey));
    }


    /**
     * Returns 0 for any unit without a cached bean, whether or not it has scores.
     */
    public int getProgress(String unitKey) {
        int progress = 0;
        TrainStaticsBean bean = beanMap.get(unitKey);
        if (bean != null) {
            progress = bean.getProgress();
        }
        return progress;
    }

    /**
     * A cached bean answers at once. Before preloading finishes, a dispatched ProgressTask
     * computes the bean and posts the result back. Once ready, a missing key reports 0, since
     * preloading computed every key that had scores or cups.
     */
    public void getProgressAsync(String unitKey, Callback<Integer> callback) {
        TrainStaticsBean bean = beanMap.get(unitKey);
        if (bean != null) {
            callback.execute(bean.getProgress());
        } else if (!ready) {
            DispatchFacade.dispatch(new ProgressTask(this, unitKey, callback));
        } else {
            callback.execute(0);
        }
    }

    /**
     * Builds the bean from the unit's scores, without ep words, plus online cups, and scans its
     * questions for pending work. It then stores a trimmed copy in beanMap and, at progress 100 or
     * more, records the unit under its book, so callers refresh both caches as a side effect.
     */
    public TrainStaticsBean computeBean(String unitKey) {
        List<SimpleScore> scores = statistics.getScoresOfUnit(unitKey);
        TrainStaticsBean bean = applyOnlineCups(TrainStatistics.buildStatistics(scores, false), unitKey);
        // 是否有待做的题
        boolean hasUnDodAndUnDo = false;
        boolean hasUnDo = false;
        for (Object problem : bean.getAllWords()) {
            if (problem instanceof Tikuable) {
                Tikuable tiku = (Tikuable) problem;
                // A question counts when its masterStatus is 0, or is 2 and TikuQuestionHelper
                // reports it as none of mastered-and-done-recently, hard-wrong or having a pigai
                // correction; the unit must also be examable.
                if ((tiku.masterStatus() == 2 && !TikuQuestionHelper.getInstance().isMasteredAndDoneRecently((Examable) tiku)
                        && !TikuQuestionHelper.getInstance().isHardWrong((Examable) tiku) && !TikuQuestionHelper.getInstance().hasPigaiCorrection((Examable) tiku))
                        || tiku.masterStatus() == 0) {
                    if (getStatistics().isUnitExamable(tiku)) {
                        // Any counting question sets hasUnDo, and one with status 2 also sets
                        // hasUnDodAndUnDo and ends the scan. Statuses 0 then 2, both counting,
                        // leave both flags true; status-0 questions alone leave hasUnDodAndUnDo
                        // false.
                        if (tiku.masterStatus() == 2) {
                            hasUnDodAndUnDo = true;
                        }
                        if (hasUnDodAndUnDo) {
                            hasUnDo = true;
                            break;
                        } else {
                            hasUnDo = true;
                        }
                    }
                }
            }
        }

        // Only progress, train count, last doing time, the cup bean and the two flags go into the
        // cached bean; the question list is not passed to it.
        TrainStaticsBean bean1 = new TrainStaticsBean(bean.getProgress(), bean.getTrainCount(), bean.getLastDoingTime(), bean.getCupBean());
        bean1.setHasUnDoOrWrongNeitherTodayNorHard(hasUnDo);
        bean1.setHasWrongNeitherTodayNorHard(hasUnDodAndUnDo);
        beanMap.put(unitKey, bean1);
        // A unit at progress 100 is added to its book's set and one at 99 is not; an entry already
        // present stays if progress later drops.
        String key = TrainHelper.KeyBuilder.fullKey(unitKey);
        Set<String> keys = bookUnitKeys.get(key);

        if (bean1.getProgress() >= 100) {
            if (keys == null) {
                keys = new HashSet<>();
                bookUnitKeys.put(key, keys);
            }
            keys.add(unitKey);
        }
        return bean1;
    }
}
