/*
 * Holds in-memory copies of locally stored education data and passes Chinese and math requests to
 * the ChineseTikuCache and MathTikuCache sub-caches. The cached data covers English dictionary
 * books and their unit words, grammar vocabulary books and plans, grammar beans, download flags,
 * average answer times, user infos, portraits and treasures. Each loader reads storage into a new
 * local list or map and assigns the field only when that structure is complete. Most getters load
 * their data when the field is still null. The constructor passes a MemCacheManager listener to
 * EventHub, so reload events rerun the same loaders, and the two preload methods set the flags
 * that isPreloaded checks.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.lorvavik.util.TimeUtils;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.bean.PortraitBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.EnglishGrammarPlanBean;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit_download;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books_download;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.database.Table_taketime;
import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;
import com.talrivan.corefeature.education.event.EventHub;
import com.talrivan.corefeature.education.handler.b.ChineseTikuCache;
import com.talrivan.corefeature.education.handler.b.MathTikuCache;
import com.talrivan.corefeature.education.handler.b.TeachDetailHolder;
import com.talrivan.corefeature.education.handler.b.UserProgressCache;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.storage.EnglishWordDb;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.corefeature.education.storage.dict.EnglishGrammarBookStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户端本地数据的内存缓存 singleton, 数据从本地存储加载.
 */
public class MemCacheManager {

    /**
     * Created when the class loads. The constructor is public, so each extra instance hands its
     * own listener to EventHub as well.
     */
    static final MemCacheManager instance = new MemCacheManager();

    public static MemCacheManager getInstance() {
        return instance;
    }

    /**
     * Field initializers, including the two storage queries for the vocabulary lists, run before
     * this body, so the sub-caches already exist when the listener bound to this instance is
     * passed to EventHub.dispatch.
     */
    public MemCacheManager() {
        EventHub.getInstance().dispatch(new MemCacheEventListener(this));
    }

    UserProgressCache grammarCache = new UserProgressCache();
    ChineseTikuCache chineseCache = new ChineseTikuCache();
    TeachDetailHolder vocabCache = new TeachDetailHolder();
    MathTikuCache mathCache = new MathTikuCache();

    //英语电子课本数据表
    List<Table_dict_books> dictBooks;
    boolean englishPreloaded;
    boolean chinesePreloaded;
    /**
     * Queried once at construction and queried again by loadDictBooks. The vocabulary books are
     * split at display order 10 into this list and vocabularyFirstTen.
     */
    List<Table_english_grammar_vocabulary_book> vocabularyRest = StorageManager.getInstance().getEnglishGrammarStorage().findByDisplayOrderRange(10, Integer.MAX_VALUE);

    List<Table_english_grammar_vocabulary_book> vocabularyFirstTen = StorageManager.getInstance().getEnglishGrammarStorage().findByDisplayOrderRange(0, 10);

    /**
     * Stays null until loadDictBooks runs; getGrammarPlans uses that null to trigger a load.
     */
    List<EnglishGrammarPlanBean> grammarPlans = null;

    Map<String, Table_english_grammar_vocabulary_book> vocabularyByKey = new HashMap<>();
    //词库对应电子课本
    Map<String, Table_dict_books> dictBooksByKey;
    //词库对应课本课文
    Map<String, List<Table_dict_book_unit_words>> unitWordsByBook;

    //词库为课本下载标志
    Map<String, Table_dict_books_download> dictBooksDownloadByKey;

    //答题平均耗时
    Map<String, Long> averageTakeTimes;
    //语文课文下载标志
    Map<String, Table_chinese_unit_download> chineseUnitDownloads;
    //学生头像
    List<PortraitBean> portraits;
    /**
     * Stays null until loadUserInfos runs; getUserInfo loads it on first use.
     */
    Map<Long, Table_userinfo> userInfos;
    //英语语法单词数据表
    Map<String, List<EnglishGrammarBean>> grammarBeansByKey;

    //宝藏
    Map<Long, TreasureBean> treasuresById = new HashMap<>();
    //头像
    Map<Integer, PortraitBean> portraitsById = new HashMap<>();



    public UserProgressCache getGrammarCache() {
        return grammarCache;
    }

    public ChineseTikuCache getChineseCache() { return chineseCache; }

    public TeachDetailHolder getVocabCache() { return vocabCache; }

    public MathTikuCache getMathCache() { return mathCache; }


    /**
     * A language holds up readiness only while its API is up to date and it has not been
     * preloaded. For example, if Chinese is not preloaded but its API is up to date, the result is
     * false. If its API is not up to date, Chinese is ignored.
     */
    public boolean isPreloaded() {

        return (chinesePreloaded || !EducationClient.getInstance().isChineseApiUpToDate()) &&
               (englishPreloaded || !EducationClient.getInstance().isEnglishApiUpToDate());
    }

    public void preloadEnglish() {

        long now = TimeUtils.now();
        // Books are loaded first, so loadUnitWords builds its map from the freshly read book list
        // instead of an older one.
        loadDictBooks();
        loadUnitWords();
        // The flag is set only after both loads finish, so isPreloaded cannot report English ready
        // early.
        englishPreloaded = true;
        TimeUtils.logElapsed("english model preload finish:", now);
    }

    public void preloadChinese() {

        long now = TimeUtils.now();
        chineseCache.loadBooks();
        chineseCache.loadBookUnitCounts();
        chineseCache.loadTikuGroups();
        chinesePreloaded = true;
        TimeUtils.logElapsed("chinese model preload finish:", now);
    }

    /**
     * Loads download flags, grammar beans, math data, take times, user infos and the grammar
     * progress cache. It does not load English or Chinese book data and sets neither preload flag.
     */
    public void preloadAll() {

        long now = TimeUtils.now();
        loadDictBookDownloads();
        loadChineseUnitDownloads();
        loadGrammarBeans();
        mathCache.loadAll();
        mathCache.loadTikuBeans();
        loadAverageTakeTimes();
        loadUserInfos();

        getGrammarCache().load();

        TimeUtils.logElapsed("MemCacheManager preload:", now);
    }



    /**
     * Books are keyed by course and book id joined as text: course "a" with bookid 12 gives "a12".
     * getDictBook and loadUnitWords build the same key. A duplicate key keeps the later row. All
     * fields are replaced together at the end.
     */
    public void loadDictBooks() {

        List<Table_dict_books> dictBooks = EnglishWordDb.getInstance().getUnitWordStorage().getAll();

        Map<String, Table_dict_books> dictBooksByKey = new HashMap<String, Table_dict_books>();
        for (Table_dict_books book : dictBooks) {
            dictBooksByKey.put(book.getCourse() + book.getBookid(), book);
        }

        List<Table_english_grammar_vocabulary_book> vocabularies = StorageManager.getInstance().getEnglishGrammarStorage().getAll();
        Map<String, Table_english_grammar_vocabulary_book> vocabularyByKey = new HashMap<>();
        for (Table_english_grammar_vocabulary_book vocabulary : vocabularies) {
            vocabularyByKey.put(KeyBuilder.englishVocabKey(vocabulary), vocabulary);
        }

        this.vocabularyByKey = vocabularyByKey;
        this.vocabularyRest = StorageManager.getInstance().getEnglishGrammarStorage().findByDisplayOrderRange(10, Integer.MAX_VALUE);
        this.vocabularyFirstTen = StorageManager.getInstance().getEnglishGrammarStorage().findByDisplayOrderRange(0,10);
        this.grammarPlans = StorageManager.getInstance().getEnglishGrammarStorage().findPlans();

        this.dictBooks = dictBooks;
        this.dictBooksByKey = dictBooksByKey;

    }

    /**
     * The list is filled at construction, so this load runs only if storage returned null. The
     * method returns whatever loadDictBooks then assigns.
     */
    public List<Table_english_grammar_vocabulary_book> getVocabularyRest() {

        if (vocabularyRest == null) {
            loadDictBooks();
        }
        return vocabularyRest;
    }

    public List<Table_english_grammar_vocabulary_book> getVocabularyFirstTen() {

        if (vocabularyFirstTen == null) {
            loadDictBooks();
        }
        return vocabularyFirstTen;
    }

    /**
     * The field starts as an empty map, not null. Lookups therefore return null until
     * loadDictBooks has run, either through preloadEnglish or through another getter that found
     * its own field null.
     */
    public Table_english_grammar_vocabulary_book getVocabularyByKey(String key) {

        if (vocabularyByKey == null) {
            loadDictBooks();
        }
        return vocabularyByKey.get(key);
    }

    public List<Table_dict_books> getDictBooks() {

        if (dictBooks == null) {
            loadDictBooks();
        }
        return dictBooks;
    }

    public Table_dict_books getDictBook(String course, int bookid) {

        if (dictBooksByKey == null) {
            loadDictBooks();
        }
        return dictBooksByKey.get(course + bookid);
    }

    /**
     * Returns the cached plans as passed through EnglishGrammarBookStorage.sortPlans on every
     * call.
     */
    public List<EnglishGrammarPlanBean> getGrammarPlans() {
        if (grammarPlans == null) {
            loadDictBooks();
        }
        return EnglishGrammarBookStorage.sortPlans(grammarPlans);
    }

    /**
     * For a book with no entry, returns a new empty list that is not stored in the cache. Adding
     * to that list does not change the cache.
     */
    public List<Table_dict_book_unit_words> getUnitWords(String course, int bookid) {

        if (unitWordsByBook == null) {
            loadUnitWords();
        }

        String key = course + bookid;
        List<Table_dict_book_unit_words> unitWords = unitWordsByBook.get(key);
        if (unitWords == null) {
            unitWords = new ArrayList<>();
        }
        return unitWords;
    }

    /**
     * Scans the book's units in order and returns the first one with a matching unitid, or null if
     * none matches.
     */
    public Table_dict_book_unit_words getUnitWord(String course, int bookid, int unitid) {

        for (Table_dict_book_unit_words unit : getUnitWords(course, bookid)) {
            if (unit.getUnitid() == unitid) {
                return unit;
            }
        }

        return null;
    }

    /**
     * getDictBooks loads the books first if needed. A book whose word list is null gets no entry,
     * so getUnitWords returns an empty list for it.
     */
    public void loadUnitWords() {

        Map<String, List<Table_dict_book_unit_words>> unitWordsByBook = new HashMap<>();

        List<Table_dict_books> books = getDictBooks();
        if (books != null) {
            for (Table_dict_books book : books) {
                String key = book.getCourse() + book.getBookid();

                List<Table_dict_book_unit_words> unitWords = EnglishWordDb.getInstance().getBookStorage().getWordsByBook(book.getCourse(), book.getBookid());
                if (unitWords != null) {
                    unitWordsByBook.put(key, unitWords);
                }
            }
        }

        this.unitWordsByBook = unitWordsByBook;
    }

    public Table_dict_books_download getDictBookDownload(String key) {
        if (dictBooksDownloadByKey == null) {
            loadDictBookDownloads();
        }
        return dictBooksDownloadByKey.get(key);
    }

    /**
     * Keyed by each row's getKey_(); if two rows share a key, the later row wins.
     */
    final void loadDictBookDownloads() {

        List<Table_dict_books_download> downloads = EnglishWordDb.getInstance().getWordStorage().getAll();

        Map<String, Table_dict_books_download> dictBooksDownloadByKey = new HashMap();
        for (Table_dict_books_download download : downloads) {

            dictBooksDownloadByKey.put(download.getKey_(), download);
        }

        this.dictBooksDownloadByKey = dictBooksDownloadByKey;
    }


    /**
     * The math methods delegate directly to mathCache and add no caching of their own.
     */
    public void setMathQuestion(Table_math_question question, boolean isRight) {
        mathCache.setTypeFlag(question, isRight);
    }

    public Boolean getMathResult(Table_math_question question) {
        return mathCache.getTypeFlag(question);
    }

    public Map<String, Table_math_question> getMathQuestions() {
        return mathCache.getQuestionsByKey();
    }

    public Map<Integer, List<Table_math_question>> getMathQuestionsByGrade() {
        return mathCache.getQuestionsByGroup();
    }


    /**
     * The average is the total take time divided by the count, using integer division. A total of
     * 1000 with a count of 3 is stored as 333. Rows with a count of 0 are skipped to avoid
     * dividing by zero, so they have no entry.
     */
    public void loadAverageTakeTimes() {

        Map<String, Long> averageTakeTimes = new HashMap<>();

        List<Table_taketime> taketimes = StorageManager.getInstance().getTakeTimeStorage().getAll();
        for (Table_taketime taketime : taketimes) {
            if (taketime.getCount() != 0) {
                long averageTakeTime = taketime.getTaketime() / taketime.getCount();
                averageTakeTimes.put(taketime.getKey(), averageTakeTime);
            }
        }

        this.averageTakeTimes = averageTakeTimes;
    }

    public Map<String, Long> getAverageTakeTimes() {
        if (averageTakeTimes == null) {
            loadAverageTakeTimes();
        }
        return averageTakeTimes;
    }

    /**
     * Linear scan over the sub-cache list comparing gid with grade; returns null when nothing
     * matches.
     */
    public Table_grade_chengyu getGradeChengyu(int grade) {
        for (Table_grade_chengyu chengyu : getGradeChengyus()) {
            if (chengyu.getGid() == grade) {
                return chengyu;
            }
        }

        return null;
    }

    public List<Table_grade_chengyu> getGradeChengyus() {
        return chineseCache.getGradeChengyu();
    }

    public Table_chinese_book getChineseBook(String course, int bookid) {
        return chineseCache.getBook(course, bookid);
    }

    public List<Table_chinese_book> getChineseBooks() {
        return chineseCache.getBooks();
    }

    public int getChineseUnitCount(String course, int bookid) {
        return chineseCache.getUnitCount(course, bookid);
    }

    public List<Table_chinese_unit> getChineseUnits(String course, int bookid) {
        return chineseCache.getUnits(course, bookid);
    }

    /**
     * Only calls chineseCache.evictUnit; this method writes nothing to storage.
     */
    public void saveChineseUnit(Table_chinese_unit unit) {
        chineseCache.evictUnit(unit);
    }

    public Table_chinese_unit getChineseUnit(String course, int bookid, String unitName) {
        return chineseCache.getUnit(course, bookid, unitName);
    }

    /**
     * Run by preloadAll, by the matching reload event, and lazily by getChineseUnitDownload.
     */
    final void loadChineseUnitDownloads() {

        List<Table_chinese_unit_download> downloads = StorageManager.getInstance().getChineseUnitDownloadStorage().getAll();

        Map<String, Table_chinese_unit_download> chineseUnitDownloads = new HashMap();
        for (Table_chinese_unit_download download : downloads) {

            // Key joins course, book id and unit id as text, with "_" before the unit id;
            // getChineseUnitDownload has to join them in the same order.
            chineseUnitDownloads.put(download.getCourse() + download.getBookid() + "_" + download.getUnitid(), download);
        }

        this.chineseUnitDownloads = chineseUnitDownloads;
    }

    public Table_chinese_unit_download getChineseUnitDownload(String course, int bookid, String unitid) {
        if (chineseUnitDownloads == null) {
            loadChineseUnitDownloads();
        }

        return chineseUnitDownloads.get(course + bookid + "_" + unitid);
    }

    public List<PortraitBean> getPortraits() {
        return portraits;
    }

    /**
     * clean() is called on each stored portrait before its deep copy is made, so the originals are
     * changed as well. Returns an empty list when no portraits have been set.
     */
    public List<PortraitBean> getPortraitsCopy() {
        List<PortraitBean> portraits = new ArrayList<>();
        if (this.portraits != null) {
            for (PortraitBean p : this.portraits) {
                p.clean();
                portraits.add(JsonUtil.deepCopy(p));
            }
        }
        return portraits;
    }

    public Map<Integer, PortraitBean> getPortraitsById() {
        return portraitsById;
    }

    /**
     * The list and the pid index are both replaced, using PortraitKeyGetter to take each
     * portrait's pid.
     */
    public void setPortraits(List<PortraitBean> portraits) {
        this.portraits = portraits;
        this.portraitsById = CommonUtil.indexByKey(portraits, new PortraitKeyGetter(this));
    }

    /**
     * A null list is ignored and the previous map is kept. Otherwise the map is rebuilt keyed by
     * tid, and a duplicate tid keeps the later treasure.
     */
    public void setTreasures(List<TreasureBean> treasures) {
        if (treasures != null) {
            Map<Long, TreasureBean> kvTreasure = new HashMap<>();
            for (TreasureBean treasure : treasures) {
                kvTreasure.put(treasure.getTid(), treasure);
            }
            this.treasuresById = kvTreasure;
        }
    }

    /**
     * A null token gives null without a lookup.
     */
    TreasureBean getTreasure(SimpleTreasureBean unabradeToken) {
        return unabradeToken == null ? null : treasuresById.get(unabradeToken.getTid());
    }

    TreasureBean getTreasureById(long treasureId) {
        return treasuresById.get(treasureId);
    }

    final void loadUserInfos() {

        Map<Long, Table_userinfo> userInfos = new HashMap();
        List<Table_userinfo> infos = StorageManager.getInstance().getUserInfoStorage().getAll();
        for (Table_userinfo info : infos) {
            userInfos.put(info.getUid(), info);
        }
        this.userInfos = userInfos;
    }


    public Table_userinfo getUserInfo(long uid) {

        if (userInfos == null) {
            loadUserInfos();
        }

        Table_userinfo info = userInfos.get(uid);
        return info;
    }

    /**
     * Groups beans by KeyBuilder.englishGrammarTypeKey, creating each list on first use. Within a
     * list, beans keep the order storage returned.
     */
    public void loadGrammarBeans() {

        List<EnglishGrammarBean> vocabBeans = StorageManager.getInstance().getGrammarVocabStorage().findAllGrammars();
        Map<String, List<EnglishGrammarBean>> gramBeansMap = new HashMap<>();
        for (EnglishGrammarBean bean : vocabBeans) {
            String key = KeyBuilder.englishGrammarTypeKey(bean);
            List<EnglishGrammarBean> gramList = gramBeansMap.get(key);
            if (gramList == null) {
                gramList = new ArrayList<>();
                gramBeansMap.put(key, gramList);
            }
            gramList.add(bean);
        }
        this.grammarBeansByKey = gramBeansMap;
    }

    /**
     * Finds beans only when KeyBuilder.englishVocabKey(vocab) equals a type key that
     * loadGrammarBeans grouped under. Returns null when no group matches.
     */
    public List<EnglishGrammarBean> getGrammarBeans(Table_english_grammar_vocabulary_book vocab) {
        if (grammarBeansByKey == null) {
            loadGrammarBeans();
        }

        String key = KeyBuilder.englishVocabKey(vocab);
        return this.grammarBeansByKey.get(key);
    }

    /**
     * Two steps: KeyBuilder.fullKey(key) selects the group, then a linear scan returns the bean
     * whose englishGrammarKey equals key. A null key matches no bean in the scan.
     */
    public EnglishGrammarBean getGrammarBean(String key) {
        if (grammarBeansByKey == null) {
            loadGrammarBeans();
        }
        List<EnglishGrammarBean> gramBeanList = this.grammarBeansByKey.get(KeyBuilder.fullKey(key));
        if (gramBeanList != null) {
            for (EnglishGrammarBean grammarBean : gramBeanList) {
                if (key != null && key.equals(KeyBuilder.englishGrammarKey(grammarBean)) ) {return grammarBean;}
            }
        }
        return null;
    }
}
