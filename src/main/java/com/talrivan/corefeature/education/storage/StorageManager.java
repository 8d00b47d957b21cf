/*
 * Acts as a lazily created singleton over the education database. The constructor builds one
 * storage per shared table, while per-user storages are grouped in UserStores and reached through
 * user(), which checks the session uid on every call. Most public methods are aliases, so one
 * storage object is usually reachable under several names, and a write through any of them is seen
 * through all. onUpgrade turns a table name back into its model, trying shared models before
 * per-user ones, and upgrades at most one table per call.
 */
package com.talrivan.corefeature.education.storage;

import com.lorvavik.client.UserSession;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.lorvavik.datamodel.dbmodel.Table_user_data;
import com.lorvavik.storage.UserDataManager;
import com.lorvavik.storage.db.GlobalDataStorage;
import com.lorvavik.util.FatalLog;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_unit;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit_download;
import com.talrivan.corefeature.education.datamodel.database.Table_custom_tikuread;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_unit;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu_unit;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem_unit;
import com.talrivan.corefeature.education.datamodel.database.Table_invite_chance_use;
import com.talrivan.corefeature.education.datamodel.database.Table_key_value;
import com.talrivan.corefeature.education.datamodel.database.Table_local_homework;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.database.Table_math_score;
import com.talrivan.corefeature.education.datamodel.database.Table_math_tiku_book;
import com.talrivan.corefeature.education.datamodel.database.Table_math_tiku_unit;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.datamodel.database.Table_online_question_local_history;
import com.talrivan.corefeature.education.datamodel.database.Table_prize;
import com.talrivan.corefeature.education.datamodel.database.Table_question_review;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.datamodel.database.Table_ranking;
import com.talrivan.corefeature.education.datamodel.database.Table_recite_record;
import com.talrivan.corefeature.education.datamodel.database.Table_taketime;
import com.talrivan.corefeature.education.datamodel.database.Table_track;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.datamodel.database.Table_user_study_progress;
import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;
import com.talrivan.corefeature.education.storage.chinese.ChineseBookStorage;
import com.talrivan.corefeature.education.storage.chinese.ChineseTikuBookStorage;
import com.talrivan.corefeature.education.storage.chinese.ChineseTikuUnitStorage;
import com.talrivan.corefeature.education.storage.chinese.ChineseUnitDownloadStorage;
import com.talrivan.corefeature.education.storage.chinese.ChineseUnitStorage;
import com.talrivan.corefeature.education.storage.chinese.GradeChengyuStorage;
import com.talrivan.corefeature.education.storage.chinese.GradeChengyuUnitStorage;
import com.talrivan.corefeature.education.storage.chinese.GradePoemStorage;
import com.talrivan.corefeature.education.storage.chinese.GradePoemUnitStorage;
import com.talrivan.corefeature.education.storage.customtikuread.CustomTikuReadDao;
import com.talrivan.corefeature.education.storage.d.MathQuestionStorage;
import com.talrivan.corefeature.education.storage.d.MathTikuBookStorage;
import com.talrivan.corefeature.education.storage.d.MathTikuUnitStorage;
import com.talrivan.corefeature.education.storage.dict.EnglishGrammarBookStorage;
import com.talrivan.corefeature.education.storage.dict.EnglishGrammarUnitStorage;
import com.talrivan.corefeature.education.storage.e.HomeworkDailyStorage;
import com.talrivan.corefeature.education.storage.e.KeyValueStorage;
import com.talrivan.corefeature.education.storage.e.QuestionReviewStorage;
import com.talrivan.corefeature.education.storage.e.TrackStorage;
import com.talrivan.corefeature.education.storage.records.InviteChanceStorage;
import com.talrivan.corefeature.education.storage.records.MessageStorage;
import com.talrivan.corefeature.education.storage.records.PrizeStorage;
import com.talrivan.corefeature.education.storage.records.QuestionHistoryStorage;
import com.talrivan.corefeature.education.storage.records.RankingStorage;
import com.talrivan.corefeature.education.storage.records.StudyProgressStore;
import com.talrivan.corefeature.education.storage.records.TakeTimeStorage;
import com.talrivan.corefeature.education.storage.records.UserDataStorage;
import com.talrivan.corefeature.education.storage.records.UserInfoStorage;
import com.talrivan.corefeature.education.storage.records.UserReciteStore;

import java.util.regex.Matcher;

/**
 * 教育数据库管理类：打开 "education.db"，升级各表，并提供各个存储器。
 * Tables shared by all users are built once with the database; tables that carry the user id are
 * built for the session's uid and built again when the uid changes.
 */
public class StorageManager extends UserDataManager<UserDataStorage> {

    /**
     * Created on the first getInstance call; the private constructor leaves getInstance as the
     * only way to obtain one from outside.
     */
    private static StorageManager instance;

    /**
     * The shared storages are final and built once in the constructor, so they stay the same
     * object when the session user changes.
     */
    private final ChineseBookStorage chineseBookStorage;
    private final ChineseTikuBookStorage chineseTikuBookStorage;
    private final ChineseTikuUnitStorage chineseTikuUnitStorage;
    private final ChineseUnitStorage chineseUnitStorage;
    private final ChineseUnitDownloadStorage chineseUnitDownloadStorage;
    private final GradeChengyuStorage gradeChengyuStorage;
    private final GradeChengyuUnitStorage gradeChengyuUnitStorage;
    private final GradePoemStorage gradePoemStorage;
    private final GradePoemUnitStorage gradePoemUnitStorage;
    private final MathQuestionStorage mathQuestionStorage;
    private final MathTikuBookStorage mathTikuBookStorage;
    private final MathTikuUnitStorage mathTikuUnitStorage;
    private final EnglishGrammarBookStorage englishGrammarBookStorage;
    private final EnglishGrammarUnitStorage englishGrammarUnitStorage;
    private final QuestionHistoryStorage questionHistoryStorage;
    private final TakeTimeStorage takeTimeStorage;
    private final UserInfoStorage userInfoStorage;
    private final TrackStorage trackStorage;
    /**
     * Backs every settings-style getter below, from getFontStore to getMarkStorage; being shared,
     * a value written while one user is signed in is read back for any other user.
     */
    private final KeyValueStorage keyValueStorage;

    /**
     * Storages of the user whose uid they were built for.
     */
    private UserStores userStores;

    private StorageManager() {
        super("education.db", 1);
        // The storages are built after super() so that the inherited database field is already set.
        chineseBookStorage = new ChineseBookStorage(database);
        chineseTikuBookStorage = new ChineseTikuBookStorage(database);
        chineseTikuUnitStorage = new ChineseTikuUnitStorage(database);
        chineseUnitStorage = new ChineseUnitStorage(database);
        chineseUnitDownloadStorage = new ChineseUnitDownloadStorage(database);
        gradeChengyuStorage = new GradeChengyuStorage(database);
        gradeChengyuUnitStorage = new GradeChengyuUnitStorage(database);
        gradePoemStorage = new GradePoemStorage(database);
        gradePoemUnitStorage = new GradePoemUnitStorage(database);
        mathQuestionStorage = new MathQuestionStorage(database);
        mathTikuBookStorage = new MathTikuBookStorage(database);
        mathTikuUnitStorage = new MathTikuUnitStorage(database);
        englishGrammarBookStorage = new EnglishGrammarBookStorage(database);
        englishGrammarUnitStorage = new EnglishGrammarUnitStorage(database);
        questionHistoryStorage = new QuestionHistoryStorage(database);
        takeTimeStorage = new TakeTimeStorage(database);
        userInfoStorage = new UserInfoStorage(database);
        trackStorage = new TrackStorage(database);
        keyValueStorage = new KeyValueStorage(database, new Table_key_value());
    }

    /**
     * Synchronized, so two threads calling this at once cannot both see null and each build a
     * manager.
     */
    public static synchronized StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager();
        }
        return instance;
    }

    /**
     * Wraps the given user-data model and this manager's database in a new UserDataStorage on
     * every call; nothing here caches it.
     */
    @Override
    protected UserDataStorage createUserStorage(Table_user_data model) {
        return new UserDataStorage(getDatabase(), model);
    }

    /**
     * Returns the same 1 the constructor passes to the base class; the two stay in step only if
     * both are edited together.
     */
    @Override
    protected int getTargetVersion() {
        return 1;
    }

    /**
     * 按表名升级表。The table name is matched by the model's pattern; for a per-user table the
     * uid is read from the name so that the model names the same table.
     */
    @Override
    protected void onUpgrade(String tableName, int oldVersion, int newVersion) {
        // A fresh array per call; each model serves only for its name pattern and, on a match, for
        // its upgrade. Shared models are tried first and in this order, so if a name fitted two
        // patterns the earlier model would be upgraded.
        DBModel[] sharedModels = {new Table_chinese_book(), new Table_chinese_tiku_book(), new Table_chinese_tiku_unit(),
                new Table_chinese_unit(), new Table_chinese_unit_download(), new Table_grade_chengyu(),
                new Table_grade_chengyu_unit(), new Table_grade_poem(), new Table_grade_poem_unit(),
                new Table_math_question(), new Table_math_tiku_book(), new Table_math_tiku_unit(),
                new Table_english_grammar_vocabulary_book(), new Table_english_grammar_vocabulary_unit(),
                new Table_online_question_local_history(), new Table_taketime(), new Table_userinfo(),
                new Table_track(), new Table_key_value()};
        for (DBModel model : sharedModels) {
            // matches() needs the whole table name to fit the pattern, not just a part of it.
            if (model.tableNamePattern().matcher(tableName).matches()) {
                upgradeTable(model, oldVersion, newVersion);
                // Returning here means one call upgrades at most one table; a name that fits
                // nothing in either list is left alone and nothing is logged.
                return;
            }
        }
        // Built with a null uid only to read their patterns; the model actually upgraded is
        // rebuilt below with the uid taken from the name, at the same index i.
        DBModel[] patterns = userModels(null);
        for (int i = 0; i < patterns.length; i++) {
            Matcher matcher = patterns[i].tableNamePattern().matcher(tableName);
            if (matcher.matches()) {
                // A pattern without groups yields a null uid, the same as the pattern models; with
                // groups, group 1 is taken as the uid. For example, a name fitting the third
                // pattern with group 1 equal to "42" upgrades new Table_recite_record("42").
                String uid = matcher.groupCount() > 0 ? matcher.group(1) : null;
                // Both calls to userModels use the same fixed order, so index i picks the same
                // table type in each array.
                upgradeTable(userModels(uid)[i], oldVersion, newVersion);
                return;
            }
        }
    }

    /**
     * A new per-user table needs an entry here for onUpgrade to find it, and a matching field in
     * UserStores for the getters to reach it.
     */
    private DBModel[] userModels(String uid) {
        return new DBModel[]{new Table_math_score(uid), new Table_question_wrong(uid), new Table_recite_record(uid),
                new Table_question_review(uid), new Table_local_homework(uid), new Table_custom_tikuread(uid),
                new Table_message(uid), new Table_invite_chance_use(uid), new Table_user_study_progress(uid),
                new Table_prize(uid), new Table_user_recite(uid), new Table_ranking(uid)};
    }

    /**
     * Only ClassNotFoundException is caught; any other exception from model.upgrade goes up to the
     * caller of onUpgrade.
     */
    private void upgradeTable(DBModel model, int oldVersion, int newVersion) {
        try {
            model.upgrade(getDatabase(), oldVersion, newVersion);
        } catch (ClassNotFoundException ex) {
            // A failed upgrade of one table does not stop the other tables.
            FatalLog.logFatal(ex);
        }
    }

    /**
     * 当前用户的存储器，用户切换后重新创建。
     */
    private synchronized UserStores user() {
        // The uid is turned into a string, so the check below compares it with equals rather than
        // by identity.
        String uid = String.valueOf(UserSession.getInstance().getUid());
        // Null on first use, so per-user storages are built only when the first per-user getter
        // runs. The method is synchronized, so this check and replacement happen as one step and
        // concurrent callers get the same group. Example: while the uid stays "100" every call
        // returns the same object; after it becomes "200" the next call builds a group for "200",
        // while storages a caller kept from before still belong to "100".
        if (userStores == null || !userStores.uid.equals(uid)) {
            userStores = new UserStores(uid);
        }
        return userStores;
    }

    /**
     * 当前用户的用户数据。
     */
    public UserDataStorage getUserStorage() {
        // Delegates to the base class; it does not go through user() or UserStores.
        return getUserData();
    }


    /**
     * chineseBookStorage(), getChineseBookStorage(), getChineseBookDao() and getBookDao() all
     * return this one shared object.
     */
    public ChineseBookStorage chineseBookStorage() {
        return chineseBookStorage;
    }

    public ChineseBookStorage getChineseBookStorage() {
        return chineseBookStorage;
    }

    public ChineseBookStorage getChineseBookDao() {
        return chineseBookStorage;
    }

    /**
     * Returns the shared Chinese tiku book storage, the same object as chineseTikuBookStorage().
     */
    public ChineseTikuBookStorage getAllChineseCourseStorage() {
        return chineseTikuBookStorage;
    }

    public ChineseBookStorage getBookDao() {
        return chineseBookStorage;
    }

    public ChineseTikuBookStorage chineseTikuBookStorage() {
        return chineseTikuBookStorage;
    }

    /**
     * chineseTikuStorage(), getChineseTikuStorage() and getChineseTikuUnitStorage() share the
     * unit-level tiku storage, not the book-level one above.
     */
    public ChineseTikuUnitStorage chineseTikuStorage() {
        return chineseTikuUnitStorage;
    }

    public ChineseTikuUnitStorage getChineseTikuStorage() {
        return chineseTikuUnitStorage;
    }

    public ChineseTikuUnitStorage getChineseTikuUnitStorage() {
        return chineseTikuUnitStorage;
    }

    /**
     * chineseUnitStorage(), getChineseUnitStorage(), getUnitStore() and getChineseResultStore()
     * return the same shared unit storage.
     */
    public ChineseUnitStorage chineseUnitStorage() {
        return chineseUnitStorage;
    }

    public ChineseUnitStorage getChineseUnitStorage() {
        return chineseUnitStorage;
    }

    public ChineseUnitStorage getUnitStore() {
        return chineseUnitStorage;
    }

    /**
     * Per-user: calls user() each time, so the result follows the current session uid.
     * getWordStore and many later getters return this same StudyProgressStore.
     */
    public StudyProgressStore getCustomListenStore() {
        return user().studyProgressStore;
    }

    public StudyProgressStore getWordStore() {
        return user().studyProgressStore;
    }

    /**
     * The only getter for the unit-download storage.
     */
    public ChineseUnitDownloadStorage getChineseUnitDownloadStorage() {
        return chineseUnitDownloadStorage;
    }

    /**
     * Returns chineseUnitStorage, not a separate result table.
     */
    public ChineseUnitStorage getChineseResultStore() {
        return chineseUnitStorage;
    }

    /**
     * gradeChengyuStorage() and getGradeChengyuStorage() are the two getters for the chengyu book
     * storage.
     */
    public GradeChengyuStorage gradeChengyuStorage() {
        return gradeChengyuStorage;
    }

    public GradeChengyuStorage getGradeChengyuStorage() {
        return gradeChengyuStorage;
    }

    /**
     * chengyuUnits, getChengyuUnitStore, getGradeChengyuUnitStorage and getPhraseClearGameStore
     * are four names for one shared chengyu unit storage.
     */
    public GradeChengyuUnitStorage chengyuUnits() {
        return gradeChengyuUnitStorage;
    }

    public GradeChengyuUnitStorage getChengyuUnitStore() {
        return gradeChengyuUnitStorage;
    }

    public GradeChengyuUnitStorage getGradeChengyuUnitStorage() {
        return gradeChengyuUnitStorage;
    }

    public GradeChengyuUnitStorage getPhraseClearGameStore() {
        return gradeChengyuUnitStorage;
    }

    /**
     * gradePoemStore, getGradePoemStorage and getPoemStorage return the one shared poem storage.
     */
    public GradePoemStorage gradePoemStore() {
        return gradePoemStorage;
    }

    public GradePoemStorage getGradePoemStorage() {
        return gradePoemStorage;
    }

    public GradePoemStorage getPoemStorage() {
        return gradePoemStorage;
    }

    /**
     * poemUnits, getPoemUnitStore, getGradePoemUnitStorage and getPoemClearGameStorage share one
     * poem unit storage.
     */
    public GradePoemUnitStorage poemUnits() {
        return gradePoemUnitStorage;
    }

    public GradePoemUnitStorage getPoemUnitStore() {
        return gradePoemUnitStorage;
    }

    public GradePoemUnitStorage getGradePoemUnitStorage() {
        return gradePoemUnitStorage;
    }

    public GradePoemUnitStorage getPoemClearGameStorage() {
        return gradePoemUnitStorage;
    }

    /**
     * Three getters for the math question storage; it is shared, not per user.
     */
    public MathQuestionStorage mathQuestionStorage() {
        return mathQuestionStorage;
    }

    public MathQuestionStorage getMathQuestionStorage() {
        return mathQuestionStorage;
    }

    public MathQuestionStorage getMathQuestionStore() {
        return mathQuestionStorage;
    }

    /**
     * Returns the math tiku book storage, the same object as mathTikuBookStorage().
     */
    public MathTikuBookStorage getMathQuestionVersionStorage() {
        return mathTikuBookStorage;
    }

    public MathTikuBookStorage mathTikuBookStorage() {
        return mathTikuBookStorage;
    }

    /**
     * mathTikuStorage and getMathTikuStorage both give the unit-level math tiku storage.
     */
    public MathTikuUnitStorage mathTikuStorage() {
        return mathTikuUnitStorage;
    }

    public MathTikuUnitStorage getMathTikuStorage() {
        return mathTikuUnitStorage;
    }

    /**
     * Six getters, down to getEnglishUnitStorage, return the grammar book storage; the grammar
     * unit storage has its own getters below.
     */
    public EnglishGrammarBookStorage englishGrammar() {
        return englishGrammarBookStorage;
    }

    public EnglishGrammarBookStorage getGrammarBookStorage() {
        return englishGrammarBookStorage;
    }

    public EnglishGrammarBookStorage getGrammarVocabularyBookStore() {
        return englishGrammarBookStorage;
    }

    public EnglishGrammarBookStorage getEnglishGrammarStorage() {
        return englishGrammarBookStorage;
    }

    public EnglishGrammarBookStorage getVocabularyDao() {
        return englishGrammarBookStorage;
    }

    public EnglishGrammarBookStorage getEnglishUnitStorage() {
        return englishGrammarBookStorage;
    }

    /**
     * getGrammarStorage, getGrammarUnitStorage and getGrammarVocabStorage give the grammar unit
     * storage, not the book one.
     */
    public EnglishGrammarUnitStorage getGrammarStorage() {
        return englishGrammarUnitStorage;
    }

    public EnglishGrammarUnitStorage getGrammarUnitStorage() {
        return englishGrammarUnitStorage;
    }

    public EnglishGrammarUnitStorage getGrammarVocabStorage() {
        return englishGrammarUnitStorage;
    }

    /**
     * Four names for the one shared question history storage. It is built once for all users,
     * unlike the wrong-question and score storages.
     */
    public QuestionHistoryStorage getAnswerStore() {
        return questionHistoryStorage;
    }

    public QuestionHistoryStorage getAnswerCache() {
        return questionHistoryStorage;
    }

    public QuestionHistoryStorage getDraftStore() {
        return questionHistoryStorage;
    }

    public QuestionHistoryStorage getGrammarDraftStore() {
        return questionHistoryStorage;
    }

    /**
     * getTakeTimeStorage, getTimeStorage and getTimeStore return one shared take-time storage.
     */
    public TakeTimeStorage getTakeTimeStorage() {
        return takeTimeStorage;
    }

    public TakeTimeStorage getTimeStorage() {
        return takeTimeStorage;
    }

    public TakeTimeStorage getTimeStore() {
        return takeTimeStorage;
    }

    /**
     * Four getters, getFriendUserInfoStorage included, return the one shared user-info storage.
     */
    public UserInfoStorage userInfoDao() {
        return userInfoStorage;
    }

    public UserInfoStorage getUserInfoDao() {
        return userInfoStorage;
    }

    public UserInfoStorage getUserInfoStorage() {
        return userInfoStorage;
    }

    public UserInfoStorage getFriendUserInfoStorage() {
        return userInfoStorage;
    }

    /**
     * getTrackDao and getTrackStore give the shared TrackStorage, while getTrackHandler below
     * returns the per-user StudyProgressStore.
     */
    public TrackStorage getTrackDao() {
        return trackStorage;
    }

    public TrackStorage getTrackStore() {
        return trackStorage;
    }

    public StudyProgressStore getTrackHandler() {
        return user().studyProgressStore;
    }

    /**
     * Every MathScoreStorage getter from here reads user() on each call, so a caller that holds
     * the result past a uid change keeps the earlier user's storage.
     */
    public MathScoreStorage mathScoreStorage() {
        return user().mathScoreStorage;
    }

    public MathScoreStorage getMathScoreStorage() {
        return user().mathScoreStorage;
    }

    public MathScoreStorage getMathScoreDao() {
        return user().mathScoreStorage;
    }

    public MathScoreStorage getMathScoreTable() {
        return user().mathScoreStorage;
    }

    public MathScoreStorage getMathStorage() {
        return user().mathScoreStorage;
    }

    public MathScoreStorage mathScoreDao() {
        return user().mathScoreStorage;
    }

    public MathScoreStorage getScoreDao() {
        return user().mathScoreStorage;
    }

    /**
     * Returns the per-user WrongQuestionStorage, not MathScoreStorage.
     */
    public WrongQuestionStorage getChineseScoreDao() {
        return user().wrongQuestionStorage;
    }

    public MathScoreStorage getScoreStore() {
        return user().mathScoreStorage;
    }

    public MathScoreStorage getScoreStorage() {
        return user().mathScoreStorage;
    }

    public MathScoreStorage scoreStorage() {
        return user().mathScoreStorage;
    }

    /**
     * getScoreLogStorage, getScoreQueue, getScoreStatisticsStore, getSummaryDao, scoreHistory and
     * getRecordStore all return the per-user WrongQuestionStorage.
     */
    public WrongQuestionStorage getScoreLogStorage() {
        return user().wrongQuestionStorage;
    }

    public WrongQuestionStorage getScoreQueue() {
        return user().wrongQuestionStorage;
    }

    public WrongQuestionStorage getScoreStatisticsStore() {
        return user().wrongQuestionStorage;
    }

    public WrongQuestionStorage getSummaryDao() {
        return user().wrongQuestionStorage;
    }

    /**
     * Returns MathScoreStorage, unlike getSummaryDao just above.
     */
    public MathScoreStorage getScoreSummaryDao() {
        return user().mathScoreStorage;
    }

    public WrongQuestionStorage scoreHistory() {
        return user().wrongQuestionStorage;
    }

    public WrongQuestionStorage getRecordStore() {
        return user().wrongQuestionStorage;
    }

    /**
     * getTrainCountStorage, getTrainStorage and getTrainRecordStorage give StudyProgressStore,
     * while getTrainRecordDao and getTrainRecords give MathScoreStorage.
     */
    public StudyProgressStore getTrainCountStorage() {
        return user().studyProgressStore;
    }

    public MathScoreStorage getTrainRecordDao() {
        return user().mathScoreStorage;
    }

    public MathScoreStorage getTrainRecords() {
        return user().mathScoreStorage;
    }

    /**
     * Per-user MathScoreStorage; the shared answer history is reached through getAnswerStore
     * instead.
     */
    public MathScoreStorage getAnswerStorage() {
        return user().mathScoreStorage;
    }

    public StudyProgressStore getTrainStorage() {
        return user().studyProgressStore;
    }

    public StudyProgressStore getTrainRecordStorage() {
        return user().studyProgressStore;
    }

    /**
     * Ten getters, down to getStore, give the same WrongQuestionStorage of the current uid.
     */
    public WrongQuestionStorage getWrongDao() {
        return user().wrongQuestionStorage;
    }

    public WrongQuestionStorage getWrongQuestionDao() {
        return user().wrongQuestionStorage;
    }

    public WrongQuestionStorage getQuestionWrongDao() {
        return user().wrongQuestionStorage;
    }

    public WrongQuestionStorage getWrongQuestionStore() {
        return user().wrongQuestionStorage;
    }

    public WrongQuestionStorage getWrongQuestions() {
        return user().wrongQuestionStorage;
    }

    public WrongQuestionStorage getWrongStorage() {
        return user().wrongQuestionStorage;
    }

    public WrongQuestionStorage getWrongStore() {
        return user().wrongQuestionStorage;
    }

    public WrongQuestionStorage getWrongListStorage() {
        return user().wrongQuestionStorage;
    }

    public WrongQuestionStorage questionWrongStorage() {
        return user().wrongQuestionStorage;
    }

    public WrongQuestionStorage getStore() {
        return user().wrongQuestionStorage;
    }

    /**
     * getAnswerRecordDao, getRecordDao, getReviewDao, getReviewStorage and getHistoryDao all
     * return the per-user QuestionReviewStorage.
     */
    public QuestionReviewStorage getAnswerRecordDao() {
        return user().questionReviewStorage;
    }

    /**
     * Four getters for the per-user ReciteStaticsStorage, which is built on the recite record
     * table.
     */
    public ReciteStaticsStorage getReciteStaticsDao() {
        return user().reciteStaticsStorage;
    }

    public ReciteStaticsStorage getReciteStaticsHandler() {
        return user().reciteStaticsStorage;
    }

    public ReciteStaticsStorage getReciteStaticsStorage() {
        return user().reciteStaticsStorage;
    }

    public ReciteStaticsStorage getReciteStaticsStore() {
        return user().reciteStaticsStorage;
    }

    public QuestionReviewStorage getRecordDao() {
        return user().questionReviewStorage;
    }

    public QuestionReviewStorage getReviewDao() {
        return user().questionReviewStorage;
    }

    public QuestionReviewStorage getReviewStorage() {
        return user().questionReviewStorage;
    }

    /**
     * The only getter for the per-user homework storage, which is built on the local homework
     * table.
     */
    public HomeworkDailyStorage getHomeworkDailyStorage() {
        return user().homeworkDailyStorage;
    }

    public QuestionReviewStorage getHistoryDao() {
        return user().questionReviewStorage;
    }

    /**
     * customTikuReadStorage and getCustomTikuReadDao return the per-user CustomTikuReadDao.
     */
    public CustomTikuReadDao customTikuReadStorage() {
        return user().customTikuReadDao;
    }

    public CustomTikuReadDao getCustomTikuReadDao() {
        return user().customTikuReadDao;
    }

    /**
     * Another alias of the per-user StudyProgressStore.
     */
    public StudyProgressStore unitReadStorage() {
        return user().studyProgressStore;
    }

    /**
     * 设备级设置（不分用户），存在本库的全局数据表中。
     */
    public GlobalDataStorage getSettingsStorage() {
        // Comes from the base class, not from keyValueStorage or user().
        return getVersionStorage();
    }

    /**
     * Nine getters, down to getMarkStorage, return the shared keyValueStorage, so none of them
     * changes when the user does.
     */
    public KeyValueStorage getFontStore() {
        return keyValueStorage;
    }

    public KeyValueStorage getSettings() {
        return keyValueStorage;
    }

    public KeyValueStorage trainPreferences() {
        return keyValueStorage;
    }

    public KeyValueStorage getPretrainConditionStore() {
        return keyValueStorage;
    }

    public KeyValueStorage getTrainSettingDao() {
        return keyValueStorage;
    }

    public KeyValueStorage getTrainSettingStore() {
        return keyValueStorage;
    }

    public KeyValueStorage trainSettingStore() {
        return keyValueStorage;
    }

    public KeyValueStorage getSettingStore() {
        return keyValueStorage;
    }

    public KeyValueStorage getMarkStorage() {
        return keyValueStorage;
    }

    /**
     * getUnitCacheDao and getStatDao, like unitReadStorage, resolve to the per-user
     * StudyProgressStore.
     */
    public StudyProgressStore getUnitCacheDao() {
        return user().studyProgressStore;
    }

    public StudyProgressStore getStatDao() {
        return user().studyProgressStore;
    }

    /**
     * Six getters return the per-user MessageStorage of the current uid.
     */
    public MessageStorage getMessageStorage() {
        return user().messageStorage;
    }

    public MessageStorage getMessageDao() {
        return user().messageStorage;
    }

    public MessageStorage getMessageTable() {
        return user().messageStorage;
    }

    public MessageStorage messageDao() {
        return user().messageStorage;
    }

    public MessageStorage messageStorage() {
        return user().messageStorage;
    }

    public MessageStorage messageStore() {
        return user().messageStorage;
    }

    /**
     * inviteChanceDao, inviteChanceUseDao and getInviteChanceStore share one per-user
     * InviteChanceStorage.
     */
    public InviteChanceStorage inviteChanceDao() {
        return user().inviteChanceStorage;
    }

    public InviteChanceStorage inviteChanceUseDao() {
        return user().inviteChanceStorage;
    }

    public InviteChanceStorage getInviteChanceStore() {
        return user().inviteChanceStorage;
    }

    /**
     * Seven getters, down to commentCursorDao, return the per-user StudyProgressStore, the same
     * object as getWordStore and getTrainStorage.
     */
    public StudyProgressStore studyProgressStorage() {
        return user().studyProgressStore;
    }

    public StudyProgressStore getQuestionStore() {
        return user().studyProgressStore;
    }

    public StudyProgressStore getProgressDao() {
        return user().studyProgressStore;
    }

    public StudyProgressStore getProgressStore() {
        return user().studyProgressStore;
    }

    public StudyProgressStore getCommentStorage() {
        return user().studyProgressStore;
    }

    public StudyProgressStore getCommentTable() {
        return user().studyProgressStore;
    }

    public StudyProgressStore commentCursorDao() {
        return user().studyProgressStore;
    }

    /**
     * The only getter for the per-user PrizeStorage.
     */
    public PrizeStorage getPrizeStore() {
        return user().prizeStorage;
    }

    /**
     * Nine getters, down to userReciteStorage, give the per-user UserReciteStore.
     */
    public UserReciteStore getReciteDao() {
        return user().userReciteStore;
    }

    public UserReciteStore getUserReciteDao() {
        return user().userReciteStore;
    }

    public UserReciteStore getUserReciteStore() {
        return user().userReciteStore;
    }

    public UserReciteStore getUserReciteStorage() {
        return user().userReciteStore;
    }

    public UserReciteStore getUserReciteHandler() {
        return user().userReciteStore;
    }

    public UserReciteStore getReciteStorage() {
        return user().userReciteStore;
    }

    public UserReciteStore getReciteStore() {
        return user().userReciteStore;
    }

    public UserReciteStore userReciteDao() {
        return user().userReciteStore;
    }

    public UserReciteStore userReciteStorage() {
        return user().userReciteStore;
    }

    /**
     * getRankingCache and getRankingTable return the per-user RankingStorage.
     */
    public RankingStorage getRankingCache() {
        return user().rankingStorage;
    }

    public RankingStorage getRankingTable() {
        return user().rankingStorage;
    }

    /**
     * The per-user storages of one uid.
     */
    private class UserStores {
        /**
         * Compared with the session uid string in user() to decide whether this group is still
         * current.
         */
        final String uid;
        /**
         * The storage fields are final, so a group never swaps its storages; a different uid
         * always means a new UserStores.
         */
        final MathScoreStorage mathScoreStorage;
        final WrongQuestionStorage wrongQuestionStorage;
        final ReciteStaticsStorage reciteStaticsStorage;
        final QuestionReviewStorage questionReviewStorage;
        final HomeworkDailyStorage homeworkDailyStorage;
        final CustomTikuReadDao customTikuReadDao;
        final MessageStorage messageStorage;
        final InviteChanceStorage inviteChanceStorage;
        final StudyProgressStore studyProgressStore;
        final PrizeStorage prizeStorage;
        final UserReciteStore userReciteStore;
        final RankingStorage rankingStorage;

        /**
         * Builds all twelve storages at once, so switching users creates every per-user storage
         * even if only one getter is then used. As an inner class it reads the manager's database
         * field.
         */
        UserStores(String uid) {
            this.uid = uid;
            // The first six storages take a table model made for this uid; the same model types
            // appear in userModels.
            mathScoreStorage = new MathScoreStorage(database, new Table_math_score(uid));
            wrongQuestionStorage = new WrongQuestionStorage(database, new Table_question_wrong(uid));
            reciteStaticsStorage = new ReciteStaticsStorage(database, new Table_recite_record(uid));
            questionReviewStorage = new QuestionReviewStorage(database, new Table_question_review(uid));
            homeworkDailyStorage = new HomeworkDailyStorage(database, new Table_local_homework(uid));
            customTikuReadDao = new CustomTikuReadDao(database, new Table_custom_tikuread(uid));
            // The last six receive the uid string itself instead of a model.
            messageStorage = new MessageStorage(database, uid);
            inviteChanceStorage = new InviteChanceStorage(database, uid);
            studyProgressStore = new StudyProgressStore(database, uid);
            prizeStorage = new PrizeStorage(database, uid);
            userReciteStore = new UserReciteStore(database, uid);
            rankingStorage = new RankingStorage(database, uid);
        }
    }
}
