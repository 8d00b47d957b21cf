/*
 * Stores dictionary words per book unit, saving a batch in one transaction. Per-unit lookups are
 * cached in memory until the next saveWords call.
 */
package com.talrivan.corefeature.education.storage.dict;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.event.EventHub;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DictBookUnitWordsStorage extends DBModelStorage<Table_dict_book_unit_words> {

    /**
     * Maps course + bookid + unitid, joined as a string, to the word list last read for that unit.
     */
    private Map<String, List<Table_dict_book_unit_words>> cache = new HashMap<>();

    public DictBookUnitWordsStorage(SqlDatabase mDb) {
        super(mDb, new Table_dict_book_unit_words());
    }

    public void deleteByBook(Table_dict_books book) {
        this.withArgs("course=? and bookid=?", book.getCourse(), book.getBookid()).delete();
    }

    public void saveWords(List<Table_dict_book_unit_words> words) {
        if(words!=null){
            this.getDatabase().beginTransaction();
            for (Table_dict_book_unit_words word : words) {
                insertOrReplace(word);
            }
            this.getDatabase().commitTransaction();
            this.getDatabase().rollbackTransaction();
            // A fresh map drops every cached list so getWordsByUnit reads the newly saved rows.
            cache = new HashMap<>();
            EventHub.getInstance().onUnitWordsReload();
        }
    }


    public List<Table_dict_book_unit_words> getWordsByBook(String course, int bookid) {
        // Grouping by unitid returns one row per unit, while getSortedWordsByBook returns every
        // word row.
        return this.withArgs("course=? and bookid=?", course, bookid).groupBy("unitid").setOrderBy("unitid asc").fetchAll();
    }

    public List<Table_dict_book_unit_words> getSortedWordsByBook(String course, int bookid) {
        return this.withArgs("course=? and bookid=?", course, bookid).setOrderBy("unitid asc").fetchAll();
    }

    public List<Table_dict_book_unit_words> getWordsByUnit(String course, int bookid, String unitid) {

        String cacheKey = course + bookid + unitid;
        List<Table_dict_book_unit_words> wordList = cache.get(cacheKey);
        // Only a missing entry triggers a query; an empty result is cached too and served from
        // then on.
        if (wordList == null) {
            wordList = this.withArgs("course=? and bookid=? and unitid=?", course, bookid, unitid).fetchAll();
            cache.put(cacheKey, wordList);
        }
        return wordList;
    }


}
