/*
 * Opens a downloaded word-book database file by its path through the shared client, then builds
 * one unit-words DAO on that connection; callers reuse that DAO through getWordDao.
 */
package com.talrivan.corefeature.education.storage;

import com.lorvavik.client.context.ClientHolder;
import com.lorvavik.storage.StorageDatabase;
import com.talrivan.corefeature.education.storage.dictbookunitword.DictBookUnitWordsDao;

/**
 * 下载的单词书数据库（如解压后的 words.db），按文件路径打开，读出单元单词。
 */
public class WordDatabase {

    private final StorageDatabase database;

    /**
     * Built on the database opened above, so it is assigned only after that field is set.
     */
    private final DictBookUnitWordsDao wordDao;

    /**
     * @param path 数据库文件的完整路径
     */
    public WordDatabase(String path) {
        this.database = ClientHolder.getClient().openDatabase(path, 1);
        this.wordDao = new DictBookUnitWordsDao(database);
    }

    public DictBookUnitWordsDao getWordDao() {
        return wordDao;
    }
}
