/*
 * Keeps one shared handle to the englishword.db user database and hands out storages built on it.
 * Three dictionary storages are created once in the constructor, and word progress storages are
 * created on demand and cached by the session uid. Schema upgrades are sent by table name to the
 * matching dictionary table model, and user data storages are built on the same database.
 */
package com.talrivan.corefeature.education.storage;

import com.lorvavik.client.UserSession;
import com.lorvavik.datamodel.dbmodel.Table_user_data;
import com.lorvavik.storage.UserDataManager;
import com.lorvavik.storage.db.UserDataStorage;
import com.lorvavik.util.FatalLog;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.storage.dict.DictBookUnitWordsStorage;
import com.talrivan.corefeature.education.storage.dict.DictBooksDownloadStorage;
import com.talrivan.corefeature.education.storage.dict.DictBooksStorage;
import com.talrivan.corefeature.education.storage.dict.UserEnglishWordProgressStorage;

import java.util.HashMap;
import java.util.Map;

/**
 * 英语单词数据库管理类。
 *
 */
public class EnglishWordDb extends UserDataManager {

    /**
     * Created eagerly when the class loads, so every getInstance call returns this one object and
     * the storages it owns.
     */
    private static final EnglishWordDb INSTANCE = new EnglishWordDb();

    /**
     * Cache of progress storages keyed by the uid as a string; getUserStorage adds entries and
     * nothing in this class removes them.
     */
    Map<String, UserEnglishWordProgressStorage> userStorages2 = new HashMap<>();

    final DictBookUnitWordsStorage bookStorage;
    final DictBooksStorage unitWordStorage;

    final DictBooksDownloadStorage wordStorage;

    private EnglishWordDb() {
        super("englishword.db", 6);
        // Built after super returns because each one wraps the database field set up there;
        // bookStorage holds the unit-words storage and unitWordStorage the books storage.
        bookStorage = new DictBookUnitWordsStorage(database);
        unitWordStorage = new DictBooksStorage(database);
        wordStorage = new DictBooksDownloadStorage(database);
    }


    public static EnglishWordDb getInstance() {
        return INSTANCE;
    }

    @Override
    protected UserDataStorage createUserStorage(Table_user_data model) {
        return new UserDataStorage(getDatabase(), model);
    }

    @Override
    protected int getTargetVersion() {
        return 13;
    }

    /**
     * 按表名升级词典相关的表。
     */
    @Override
    protected void onUpgrade(String tableName, int oldVersion, int newVersion) {
        // Each table model's name pattern is checked with find, so a partial match is enough;
        // books are checked first, and a table matching neither pattern is left unchanged.
        if (new Table_dict_books().tableNamePattern().matcher(tableName).find()) {
            try {
                new Table_dict_books().upgrade(getDatabase(), oldVersion, newVersion);
            } catch (ClassNotFoundException ex) {
                // A missing class is logged as fatal and swallowed, so the exception does not
                // leave onUpgrade.
                FatalLog.logFatal(ex);
            }
        } else if (new Table_dict_book_unit_words().tableNamePattern().matcher(tableName).find()) {
            try {
                new Table_dict_book_unit_words().upgrade(getDatabase(), oldVersion, newVersion);
            } catch (ClassNotFoundException ex) {
                FatalLog.logFatal(ex);
            }
        }
    }

    public DictBookUnitWordsStorage getBookStorage() {
        return bookStorage;
    }

    public DictBooksStorage getUnitWordStorage() {
        return unitWordStorage;
    }

    /**
     * 获取当前用户的存储器，按用户id缓存。
     */
    public UserEnglishWordProgressStorage getUserStorage() {
        // The lookup uses the current session uid on every call, so a change of user yields a
        // different storage; the first call for a uid builds one and caches it.
        UserEnglishWordProgressStorage userStorage2 = userStorages2.get(String.valueOf(UserSession.getInstance().getUid()));
        if (userStorage2 == null) {
            userStorage2 = new UserEnglishWordProgressStorage(database, UserSession.getInstance().getUid());
            userStorages2.put(String.valueOf(UserSession.getInstance().getUid()), userStorage2);
        }
        return userStorage2;
    }

    public DictBooksDownloadStorage getWordStorage() {
        return wordStorage;
    }
}
