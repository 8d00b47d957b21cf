/*
 * Holds in-memory copies of Chinese question-bank data read from StorageManager. The data covers
 * question-bank beans grouped by key, question-bank books, textbooks and the grade idiom list, two
 * plan lists, per-book cup totals, and two small caches of units. Each getter checks its field and
 * calls the matching loader when the field is null. loadBooks fills the book, idiom and plan
 * fields in one pass, so any of their getters loads all of them. loadBookUnitCounts reads the
 * books through getBooks and also empties both unit caches.
 */
package com.talrivan.corefeature.education.handler.b;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ChineseTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.ChineseTikuPlanBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.HistoryTikuPlanBean;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.corefeature.education.storage.dict.EnglishGrammarBookStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChineseTikuCache {
    List<Table_grade_chengyu> gradeChengyuList;
    Map<String,Integer> bookUnitCounts;
    /**
     * This map is keyed by chineseTikuTypeKey. getTikuBeans looks it up with chineseTikuBookKey
     * and getTikuBean with fullKey, so those must produce the same strings for a lookup to match.
     */
    Map<String,List<ChineseTikuBean>> tikuBeansByKey;
    /**
     * Keyed by course concatenated with bookid without a separator: course "X" with bookid 12
     * gives "X12". getBook, getUnitCount and getUnits use the same form.
     */
    Map<String, Table_chinese_book> bookMap;
    List<Table_chinese_book> bookList;
    /**
     * Both unit caches use insertion order and hold at most five entries. Reads do not reorder
     * them, so the entry inserted first is evicted first, even if it was read recently.
     */
    LinkedHashMap<String, List<Table_chinese_unit>> unitListCache = new LinkedHashMap<>();
    LinkedHashMap<String, Table_chinese_unit> unitCache = new LinkedHashMap<>();
    Map<String, Table_chinese_tiku_book> tikuBookMap = new HashMap<>();

    /**
     * Groups every unit bean from storage by its type key into a fresh map and then swaps that map
     * in whole.
     */
    public void loadTikuGroups(){
        List<ChineseTikuBean> chineseTikuBeans = StorageManager.getInstance().chineseTikuStorage().getAllUnitBeans();
        Map<String,List<ChineseTikuBean>> map = new HashMap<>();
        for(ChineseTikuBean chineseTikuBean:chineseTikuBeans) {
            String key = KeyBuilder.chineseTikuTypeKey(chineseTikuBean);
            List<ChineseTikuBean> books = map.get(key);
            if(books==null){
                books = new ArrayList<>();
                map.put(key,books);
            }
            books.add(chineseTikuBean);
        }
        this.tikuBeansByKey = map;
    }

    /**
     * Both plan lists are filled by loadBooks, not by a loader of their own.
     */
    List<ChineseTikuPlanBean> tikuPlans = null;
    List<HistoryTikuPlanBean> historyPlans = null;

    /**
     * Rebuilds the question-bank book map, the idiom list, the textbook list and map, and both
     * plan lists from storage. Each lazy getter for these fields ends up here.
     */
    public void loadBooks() {
        List<Table_chinese_tiku_book> books = StorageManager.getInstance().chineseTikuBookStorage().getAll();
        Map<String,Table_chinese_tiku_book> m = new HashMap<>();
        for(Table_chinese_tiku_book t:books){
            m.put(KeyBuilder.chineseTikuBookKey(t), t);
        }
        this.tikuBookMap = m;

        gradeChengyuList = StorageManager.getInstance().gradeChengyuStorage().getAll();
        // This local bookList hides the field until it is assigned below.
        List<Table_chinese_book> bookList = StorageManager.getInstance().chineseBookStorage().getAllBooks();
        Map<String,Table_chinese_book> mapBook = new HashMap<>();
        for(Table_chinese_book table_chinese_book:bookList){
            mapBook.put(table_chinese_book.getCourse()+table_chinese_book.getBookid(),table_chinese_book);
        }

        this.bookList = bookList;
        this.bookMap = mapBook;

        tikuPlans = StorageManager.getInstance().chineseTikuBookStorage().getChineseTikuPlans();
        historyPlans = StorageManager.getInstance().chineseTikuBookStorage().getHistoryTikuPlans();
    }

    /**
     * For each textbook, adds up allCups over its units. A book whose unit list comes back null
     * gets no entry, so getUnitCount reports 0 for it.
     */
    public void loadBookUnitCounts(){
        Map<String,Integer> unitCountMap = new HashMap<>();

        List<Table_chinese_book> bookList = this.getBooks();
        if(bookList!=null) {
            for (Table_chinese_book table_chinese_book : bookList) {
                String key = table_chinese_book.getCourse()+table_chinese_book.getBookid();
                List<Table_chinese_unit> table_chinese_units = StorageManager.getInstance().chineseUnitStorage().getUnits(table_chinese_book.getCourse(), table_chinese_book.getBookid());
                if (table_chinese_units != null) {
                    int allCups = 0;
                    for (Table_chinese_unit table_chinese_unit : table_chinese_units) {
                        allCups += table_chinese_unit.allCups();
                    }
                    unitCountMap.put(key,allCups);
                }
            }
        }

        // The unit caches are replaced with empty ones, so later getUnit and getUnits calls read
        // from storage again.
        unitCache = new LinkedHashMap<>();
        unitListCache = new LinkedHashMap<>();
        this.bookUnitCounts = unitCountMap;

    }
    public List<Table_grade_chengyu> getGradeChengyu() {
        if(gradeChengyuList==null){
            this.loadBooks();
        }
        return gradeChengyuList;
    }

    public Table_chinese_book getBook(String course, int bookId) {
        if(bookMap ==null){
            this.loadBooks();
        }
        return bookMap.get(course+bookId);
    }

    public List<Table_chinese_book> getBooks() {
        if(bookList ==null){
            this.loadBooks();
        }
        return bookList;
    }

    public int getUnitCount(String course,int bookId){
        if(bookUnitCounts ==null){
            loadBookUnitCounts();
        }
        // Books with no entry report 0 instead of null.
        Integer integer=bookUnitCounts.get(course+bookId);
        return integer==null?0:integer;

    }


    /**
     * Null or empty results are not cached, so the same book is read from storage again on every
     * call. Adding a sixth distinct book removes the book that was inserted first.
     */
    public List<Table_chinese_unit> getUnits(String course,int bookId){
        String key = course+bookId;
        List<Table_chinese_unit> rt = unitListCache.get(key);
        if(rt==null) {
            rt = StorageManager.getInstance().chineseUnitStorage().getUnits(course, bookId);
            if(!CommonUtil.isEmptyObject(rt)){
                unitListCache.put(key,rt);
                //只保留最近的5条缓存
                if(unitListCache.size()>5){
                    String firstKey = unitListCache.keySet().iterator().next();
                    unitListCache.remove(firstKey);
                }
            }

        }
        return rt;
    }

    /**
     * Drops the unit's own entry and its book's unit list, so the next getUnit or getUnits call
     * reloads them. The key formats must match the ones those methods build.
     */
    public void evictUnit(Table_chinese_unit t){
        if(unitCache !=null){
            String key = t.getCourse()+ t.getBookid()+ "_" + t.getUnitid();
            unitCache.remove(key);
        }
        if(unitListCache !=null){
            String key2 = t.getCourse()+ t.getBookid();
            unitListCache.remove(key2);
        }
    }

    /**
     * The key adds "_" and the unit id after course and bookid; course "X", bookid 12 and unit
     * "u3" give "X12_u3". A null result from storage is not cached.
     */
    public Table_chinese_unit getUnit(String course, int bookid, String unitid) {
        String key = course+bookid+ "_" +unitid;
        Table_chinese_unit rt = unitCache.get(key);
        if(rt==null){
            rt = StorageManager.getInstance().chineseUnitStorage().getUnit(course, bookid,unitid);
            if(rt!=null){
                unitCache.put(key,rt);
                if(unitCache.size()>5){
                    String firstKey = unitCache.keySet().iterator().next();
                    unitCache.remove(firstKey);
                }
            }

        }
        return rt;
    }

    public Table_chinese_tiku_book getTikuBook(String tikuBook) {
        // tikuBookMap starts as an empty map, so bookMap being null shows loadBooks has not run yet.
        if(tikuBookMap ==null || bookMap ==null){
            loadBooks();
        }
        // The map is rebuilt whole by loadBooks, so this returns null for an unknown key rather
        // than loading again.
        return tikuBookMap.get(tikuBook);
    }

    public List<ChineseTikuBean> getTikuBeans(Table_chinese_tiku_book book) {
        if(tikuBeansByKey==null){
            loadTikuGroups();
        }
        String key = KeyBuilder.chineseTikuBookKey(book);
        List<ChineseTikuBean> chineseTikuBeans = tikuBeansByKey.get(key);
        return chineseTikuBeans;
    }


    /**
     * Finds the group through fullKey(groupKey), then returns the first bean in it whose
     * chineseTikuKey equals groupKey. It returns null if groupKey is null, if there is no group,
     * or if nothing in the group matches.
     */
    public ChineseTikuBean getTikuBean(String groupKey) {
        if(tikuBeansByKey==null){
            loadTikuGroups();
        }
        String key = KeyBuilder.fullKey(groupKey);

        List<ChineseTikuBean> beans = tikuBeansByKey.get(key);
        if(beans !=null){
            for(ChineseTikuBean b:beans) {
                if(groupKey!=null && groupKey.equals(KeyBuilder.chineseTikuKey(b))) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Returns the plans as passed through EnglishGrammarBookStorage.sortPlans; getHistoryPlans
     * below works the same way.
     */
    public List<ChineseTikuPlanBean> getTikuPlans() {
        if(tikuPlans ==null){
            this.loadBooks();
        }
        return EnglishGrammarBookStorage.sortPlans(tikuPlans);
    }

    public List<HistoryTikuPlanBean> getHistoryPlans() {
        if(historyPlans ==null){
            this.loadBooks();
        }
        return EnglishGrammarBookStorage.sortPlans(historyPlans);

    }

}
