package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.ChineseTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.bean.Examable;
import com.talrivan.corefeature.education.datamodel.bean.GradeGroup;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestionGroupTypeBean;
import com.talrivan.corefeature.education.datamodel.bean.MathTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.PretrainWordsBean;
import com.talrivan.corefeature.education.datamodel.bean.SimilarWord;
import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanUnitable;
import com.talrivan.corefeature.education.datamodel.bean.tiku.PretrainCondition;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit_download;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books_download;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.database.Table_math_tiku_book;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionGroupType;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionType;
import com.talrivan.corefeature.education.exception.MathIllegalParamException;
import com.talrivan.corefeature.education.exception.MathQuestionGeneratorException;
import com.talrivan.corefeature.education.exception.TypeNotExistException;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.storage.EnglishWordDb;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class EducationDataQuery {

    /**
     * Eagerly created shared instance; the class has no other fields, so every caller reaches the
     * same caches and storage through it.
     */
    static final EducationDataQuery instance = new EducationDataQuery();
    public static EducationDataQuery getInstance() {
        return instance;
    }

    /**
     * Passes the cached dict books through CollectionUtils.unionSorted into a new ArrayList with
     * the course comparator, then sorts that result in place by display order, so the display
     * order decides the final sequence.
     */
    public List<Table_dict_books> listDictBooks() {
        List<Table_dict_books> books = CollectionUtils.unionSorted(new ArrayList<>(), MemCacheManager.getInstance().getDictBooks(), new DictBookCourseComparator(this));
        Collections.sort(books, new DictBookDisplayOrderComparator(this));
        return books;
    }

    /**
     * Groups dict books by name, ordering the groups by where each name first appears in plan
     * order. Pass one buckets books by name in cache order, skipping null names; pass two walks a
     * plan-ordered copy and, on the first book of each name, sorts that name's bucket with
     * DictBookOrderComparator and inserts it. Example: books A1, B1, A2 where plan order puts B1
     * first give keys B then A, with A's list holding A1 and A2 in book order.
     */
    public Map<String, List<Table_dict_books>> groupDictBooksByName() {
        List<Table_dict_books> books = MemCacheManager.getInstance().getDictBooks();
        Map<String, List<Table_dict_books>> map = new LinkedHashMap<>();
        for (Table_dict_books o : books) {
            if (o.getName() != null) {
                List<Table_dict_books> booksPerName = map.get(o.getName());
                if (booksPerName == null) {
                    booksPerName = new ArrayList<>();
                    map.put(o.getName(), booksPerName);
                }
                booksPerName.add(o);
            }
        }
        List<Table_dict_books> sortedBooks = CollectionUtils.unionSorted(new ArrayList<>(), books, new DictBookPlanOrderComparator(this));
        Map<String, List<Table_dict_books>> resultBooks = new LinkedHashMap<>();
        for (Table_dict_books o : sortedBooks) {
            if (o.getName() != null) {
                // Later books with an already placed name add nothing, and the LinkedHashMap keeps
                // the order in which names were first placed.
                if (resultBooks.get(o.getName()) == null) {
                    List<Table_dict_books> booksPerName = map.get(o.getName());
                    if (booksPerName != null) {
                        Collections.sort(booksPerName, new DictBookOrderComparator(this));
                        resultBooks.put(o.getName(), booksPerName);
                    }
                }
            }
        }
        return resultBooks;
    }

    /**
     * Keeps the first grammar book seen for each distinct periodName() value, in storage order,
     * and stamps that value into the book's period field before returning it; later books of the
     * same period are dropped. The HashMap accepts a null key, so books whose periodName() is null
     * also collapse into one entry.
     */
    public List<Table_english_grammar_vocabulary_book> listGrammarBooksByPeriod() {
        List<Table_english_grammar_vocabulary_book> books = StorageManager.getInstance().getGrammarBookStorage().getAll();
        Map<String, Boolean> map = new HashMap<>();
        List<Table_english_grammar_vocabulary_book> resultBooks = new ArrayList<>();
        for (Table_english_grammar_vocabulary_book o : books) {
            String periodNameStr = o.periodName();
            if (map.get(periodNameStr) == null) {
                o.setPeriod(periodNameStr);
                resultBooks.add(o);
                map.put(periodNameStr, true);
            }
        }
        return resultBooks;
    }

    /**
     * Cached Chinese books passed through CollectionUtils.unionSorted into a new list with the
     * course comparator; unlike listDictBooks, no second sort follows.
     */
    public List<Table_chinese_book> listChineseBooks() {
        return CollectionUtils.unionSorted(new ArrayList<>(), MemCacheManager.getInstance().getChineseBooks(), new ChineseBookCourseComparator(this));
    }

    /**
     * Returns an empty list rather than null when the cache holds no words for this course and
     * book.
     */
    public List<Table_dict_book_unit_words> listDictUnitWords(String course, int bookId) {
        return CollectionUtils.orEmptyList(MemCacheManager.getInstance().getUnitWords(course, bookId));
    }

    /**
     * Same empty-list guarantee for the Chinese units of a book.
     */
    public List<Table_chinese_unit> listChineseUnits(String course, int bookId) {
        return CollectionUtils.orEmptyList(MemCacheManager.getInstance().getChineseUnits(course, bookId));
    }

    /**
     * Items that are neither trial nor free tests take the book's permission and permission group;
     * trial and free items keep their own values. The setters act on the beans the cache returned,
     * so callers see the book's permission on every paid item.
     */
    public List<ChineseTikuBean> listChineseTikuBeans(Table_chinese_tiku_book book) {
        List<ChineseTikuBean> tikuBeans = CollectionUtils.orEmptyList(MemCacheManager.getInstance().getChineseCache().getTikuBeans(book));
        for (ChineseTikuBean chineseTikuBean : tikuBeans) {
            if (!chineseTikuBean.tryTest() && !chineseTikuBean.freeTest()) {
                chineseTikuBean.setPermission(book.getPermission());
                chineseTikuBean.setPermissiongroup(book.getPermissiongroup());
            }
        }
        return tikuBeans;
    }

    /**
     * Reads straight from storage and, unlike listChineseTikuBeans, does not copy the book's
     * permission onto the items.
     */
    public List<ChineseTikuBean> listStoredChineseTikuBeans(Table_chinese_tiku_book book) {
        return CollectionUtils.orEmptyList(StorageManager.getInstance().getChineseTikuStorage().getBeansByBook(book));
    }

    /**
     * Same permission rule as listChineseTikuBeans, applied to math items from the math cache.
     */
    public List<MathTikuBean> listMathTikuBeans(Table_math_tiku_book book) {
        List<MathTikuBean> tikuBeans = CollectionUtils.orEmptyList(MemCacheManager.getInstance().getMathCache().getTikuBeans(book));
        for (MathTikuBean chineseTikuBean : tikuBeans) {
            if (!chineseTikuBean.tryTest() && !chineseTikuBean.freeTest()) {
                chineseTikuBean.setPermission(book.getPermission());
                chineseTikuBean.setPermissiongroup(book.getPermissiongroup());
            }
        }
        return tikuBeans;
    }

    /**
     * Storage-backed counterpart of listMathTikuBeans, with no permission copying.
     */
    public List<MathTikuBean> listStoredMathTikuBeans(Table_math_tiku_book book) {
        return CollectionUtils.orEmptyList(StorageManager.getInstance().getMathTikuStorage().getBookUnits(book));
    }

    /**
     * Same permission rule for grammar items, read from the cache by grammar book.
     */
    public List<EnglishGrammarBean> listEnglishGrammarBeans(Table_english_grammar_vocabulary_book book) {
        List<EnglishGrammarBean> tikuBeans = CollectionUtils.orEmptyList(MemCacheManager.getInstance().getGrammarBeans(book));
        for (EnglishGrammarBean chineseTikuBean : tikuBeans) {
            if (!chineseTikuBean.tryTest() && !chineseTikuBean.freeTest()) {
                chineseTikuBean.setPermission(book.getPermission());
                chineseTikuBean.setPermissiongroup(book.getPermissiongroup());
            }
        }
        return tikuBeans;
    }

    /**
     * Storage-backed counterpart of listEnglishGrammarBeans, with no permission copying.
     */
    public List<EnglishGrammarBean> listStoredEnglishGrammarBeans(Table_english_grammar_vocabulary_book book) {
        return CollectionUtils.orEmptyList(StorageManager.getInstance().getGrammarStorage().findBookGrammars(book));
    }

    /**
     * The single-item lookups from here down pass the cache result through unchanged, with no
     * empty-list or default substitution.
     */
    public Table_chinese_unit findChineseUnit(String course, int bookId, String unitid) {
        return MemCacheManager.getInstance().getChineseUnit(course, bookId, unitid);
    }

    public EnglishGrammarBean findEnglishGrammarBean(String planKey) {
        return MemCacheManager.getInstance().getGrammarBean(planKey);
    }

    public ChineseTikuBean findChineseTikuBean(String planKey) {
        return MemCacheManager.getInstance().getChineseCache().getTikuBean(planKey);
    }

    public MathTikuBean findMathTikuBean(String planKey) {
        return MemCacheManager.getInstance().getMathCache().getTikuBean(planKey);
    }

    public Table_dict_books findDictBook(String course, int bookId) {
        return MemCacheManager.getInstance().getDictBook(course, bookId);
    }

    public Table_english_grammar_vocabulary_book findGrammarBook(String planKey) {
        return MemCacheManager.getInstance().getVocabularyByKey(planKey);
    }

    public Table_chinese_book findChineseBook(String course, int bookId) {
        return MemCacheManager.getInstance().getChineseBook(course, bookId);
    }

    public Table_chinese_tiku_book findChineseTikuBook(String planKey) {
        return MemCacheManager.getInstance().getChineseCache().getTikuBook(planKey);
    }

    public Table_math_tiku_book findMathTikuBook(String planKey) {
        return MemCacheManager.getInstance().getMathCache().getTikuBook(planKey);
    }

    public Table_dict_books_download findDictBookDownload(String course) {
        return MemCacheManager.getInstance().getDictBookDownload(course);
    }

    /**
     * Requires a non-null unit, since its course, book id and unit id are read to build the
     * lookup.
     */
    public Table_chinese_unit_download findChineseUnitDownload(Table_chinese_unit o) {
        return MemCacheManager.getInstance().getChineseUnitDownload(o.getCourse(), o.getBookid(), o.getUnitid());
    }

    /**
     * Fixed grade groups used by listGradeGroupsInUse to bind grade codes to labels: -1 stands
     * alone, the next six groups cover two consecutive codes each from 1 to 12, and the last three
     * cover 13 to 18, 19 to 24 and 25 to 28. Arrays.asList gives a fixed-size list, so callers
     * cannot add or remove groups; new objects are built on every call.
     */
    public List<GradeGroup> listAllGradeGroups() {
        return Arrays.asList(new GradeGroup("幼升小", Arrays.asList(-1)),
                new GradeGroup("一年级", Arrays.asList(1, 2)),
                new GradeGroup("二年级", Arrays.asList(3,4)),
                new GradeGroup("三年级", Arrays.asList(5,6)),
                new GradeGroup("四年级", Arrays.asList(7,8)),
                new GradeGroup("五年级", Arrays.asList(9, 10)),
                new GradeGroup("六年级", Arrays.asList(11,12)),
                new GradeGroup("初中", Arrays.asList(13,14,15,16,17,18)),
                new GradeGroup("高中", Arrays.asList(19,20,21,22,23,24)),
                new GradeGroup("大学", Arrays.asList(25,26,27,28))
                );
    }

    /**
     * Keeps only groups whose every grade code has a non-null value in gradeMap, so a code mapped
     * to false still counts as present. The groups come from listSchoolGradeGroups with the -1
     * group put first, copied into an ArrayList because the Arrays.asList result is fixed-size and
     * would reject add and remove. Example: a map with keys 1, 2 and 3 keeps only the group for
     * codes 1 and 2, since the next group also needs 4.
     */
    public List<GradeGroup> listAvailableGradeGroups(Map<Integer, Boolean> gradeMap) {
        List<GradeGroup> gradeGroups = new ArrayList<>(listSchoolGradeGroups());
        gradeGroups.add(0, new GradeGroup("幼升小", Arrays.asList(-1)));
        // Walks backwards so removing index i never shifts a group not yet checked; the break
        // stops checking a group once it has been removed.
        for (int i = gradeGroups.size() - 1 ; i >= 0; i--) {
            GradeGroup gradeGroup = gradeGroups.get(i);
            for (Integer grade : gradeGroup.getGrades()) {
                if (gradeMap.get(grade) == null) {
                    gradeGroups.remove(i);
                    break;
                }
            }
        }

        return gradeGroups;
    }

    /**
     * Finer split than listAllGradeGroups: codes 13 to 24 are grouped two per school year instead
     * of six per stage, 25 to 28 stay one group, and there is no -1 group here.
     */
    public List<GradeGroup> listSchoolGradeGroups() {
        return Arrays.asList(
                new GradeGroup("一年级", Arrays.asList(1,2)),
                new GradeGroup("二年级", Arrays.asList(3,4)),
                new GradeGroup("三年级", Arrays.asList(5,6)),
                new GradeGroup("四年级", Arrays.asList(7,8)),
                new GradeGroup("五年级", Arrays.asList(9,10)),
                new GradeGroup("六年级(预备)", Arrays.asList(11,12)),
                new GradeGroup("初一", Arrays.asList(13,14)),
                new GradeGroup("初二", Arrays.asList(15,16)),
                new GradeGroup("初三", Arrays.asList(17,18)),
                new GradeGroup("高一", Arrays.asList(19,20)),
                new GradeGroup("高二", Arrays.asList(21,22)),
                new GradeGroup("高三", Arrays.asList(23,24)),
                new GradeGroup("大学", Arrays.asList(25,26,27,28))
        );
    }

    /**
     * Picks a practice batch for a question-bank unit. A positive pretrianCount is used unchanged,
     * otherwise the count comes from the unit's type code: 10 for 1, 8 for 2, 1 for 3, 4, 7 and 8,
     * 5 for 5, and 20 for any other code. Progress is read from the train-count storage under
     * unitKey(), the candidates are all items of the unit's statistics bean, and needInit is
     * handed to TrainStaticsManager. Example: count 0 on a type 5 unit selects up to 5.
     */
    public PretrainWordsBean<Tikuable, Tikuable> buildPretrainWords(Tikuable tikuable, int pretrianCount, boolean needInit, PretrainCondition condition) {
        TrainStaticsBean trainStaticsBean = TrainStaticsManager.getInstance().getTikuableBean(tikuable, needInit);
        int havingCount = StorageManager.getInstance().getTrainCountStorage().getProgress(tikuable.unitKey());
        List<Tikuable> exams = trainStaticsBean.getAllWords();
        if (pretrianCount > 0) {
            return selectPretrainWords(tikuable, exams, havingCount, pretrianCount, condition);
        }
        // default pretrain count depends on the tiku type
        if (tikuable.getType() == 1) {
            pretrianCount = 10;
            return selectPretrainWords(tikuable, exams, havingCount, pretrianCount, condition);
        } else if (tikuable.getType() == 2) {
            pretrianCount = 8;
            return selectPretrainWords(tikuable, exams, havingCount, pretrianCount, condition);
        } else if (tikuable.getType() == 3 ||
                tikuable.getType() == 7 ||
                tikuable.getType() == 8) {
            pretrianCount = 1;
            return selectPretrainWords(tikuable, exams, havingCount, pretrianCount, condition);
        } else if (tikuable.getType() == 4) {
            pretrianCount = 1;
            return selectPretrainWords(tikuable, exams, havingCount, pretrianCount, condition);
        } else if (tikuable.getType() == 5) {
            pretrianCount = 5;
            return selectPretrainWords(tikuable, exams, havingCount, pretrianCount, condition);
        }
        // Fallback for a zero or negative count on a type code not listed above.
        pretrianCount = 20;
        return selectPretrainWords(tikuable, exams, havingCount, pretrianCount, condition);
    }

    /**
     * Dict variant: progress comes from the user word storage keyed by course, book id and unit
     * id, the batch size is fixed at 10, and no PretrainCondition is applied.
     */
    public PretrainWordsBean<Table_dict_book_unit_words, Table_dict_book_unit_words> buildDictPretrainWords(Table_dict_book_unit_words o) {
        TrainStaticsBean trainStaticsBean = TrainStaticsManager.getInstance().getBookUnitWordsBean(o);
        int havingCount = EnglishWordDb.getInstance().getUserStorage().getProgress(o.course, o.bookid, o.unitid);
        List<Table_dict_book_unit_words> exams = trainStaticsBean.getAllWords();
        final int pretrianCount = 10;
        return selectPretrainWords(o, exams, havingCount, pretrianCount, null);
    }

    public PretrainWordsBean<Table_chinese_unit, ChineseWord> buildChinesePretrainWords(Table_chinese_unit o, int limit, boolean needInit) {
        // The progress key is built from both the unit and the limit, and the same limit goes to
        // the statistics lookup below.
        String planKey = ((TrainHelper.KeyBuilder) null).chineseUnitKey(o, limit);
        TrainStaticsBean<ChineseWord> trainStaticsBean = TrainStaticsManager.getInstance().getChineseUnitBean(o, limit, needInit);
        int havingCount = StorageManager.getInstance().getTrainCountStorage().getProgress(planKey);
        List<ChineseWord> exams = trainStaticsBean.getAllWords();
        final int pretrianCount = 10;
        return selectPretrainWords(o, exams, havingCount, pretrianCount, null);
    }

    /**
     * Chooses which items to practise and returns them with the advanced progress value. Every
     * item's exam flag is cleared first, then passes add items by priority until
     * TikuQuestionHelper.countQuestions on the chosen set reaches the limit: status 0 items early
     * in the list, then status 2 items from havingCount modulo the list size, then a general
     * sweep, then two wider sweeps used only when nothing was chosen. The LinkedHashSet keeps
     * first-chosen order and ignores an item reached again when a sweep wraps.
     */
    private <UNIT, WORD extends Examable> PretrainWordsBean<UNIT, WORD> selectPretrainWords(UNIT unit, List<WORD> allWords, int havingCount, final int pretrainCount, PretrainCondition condition) {
        // Counts sweep positions visited while the set was under the limit; it is added to
        // havingCount to form the progress in the result, and each fallback pass resets it.
        int forceIndex = 0;
        PretrainWordsBean pretrainWordsBean = null;
        // An empty list returns the items with nothing chosen and progress 0; this branch also
        // keeps the modulo below from dividing by zero.
        if (CommonUtil.isEmptyObject(allWords)) {
            pretrainWordsBean = new PretrainWordsBean<UNIT, WORD>(unit, allWords, new ArrayList<WORD>(), 0);
        } else {
            // Runs before any canExam check and with the same condition those checks use.
            TrainStaticsManager.getInstance().getStatistics().updateExamableFlags(new ArrayList<Examable>(allWords), condition);
            boolean isFull = false;
            int limitCount = pretrainCount;
            // counts above 256 carry the limit in the high bits and extend the scan over the list twice
            if (limitCount > 0x1 << 8) {
                // Example: 0x305 (773) gives a limit of 3 and sets isFull; 200 stays 200 with
                // isFull false; exactly 256 is not above the threshold and stays 256.
                limitCount = limitCount >> 8;
                isFull = true;
            }
            Set<WORD> exams = new LinkedHashSet<>();
            Set<WORD> rawExams = new LinkedHashSet<>();
            // Start position for the wrapping sweeps; example: havingCount 23 over 10 items starts
            // at index 3, and havingCount 0 starts at 0.
            final int randomIndex = havingCount % allWords.size();
            int startIndex = randomIndex;
            // Clears flags left from an earlier selection so only items chosen in this call end up
            // marked.
            for (int i = 0; i < allWords.size(); i++) {
                allWords.get(i).valueExam(false);
            }
            // First pass: status 0 items at positions below havingCount, or across the whole list
            // when havingCount exceeds its size. The limit check comes before support and canExam,
            // and continue keeps the loop running without adding, so a full set simply stops
            // growing.
            for (int i = 0; i < Math.min(allWords.size(), havingCount); i++) {
                WORD word = allWords.get(i);
                if (word.masterStatus() == 0) {
                    if (TikuQuestionHelper.getInstance().countQuestions(exams) >= limitCount) {
                        continue;
                    }
                    if (word.support()) {
                        if (word.canExam(condition)) {
                            word.valueExam(true);
                            exams.add(word);
                        }
                    }
                }
            }
            // Second pass runs from startIndex to twice the size with wrap-around, so every index
            // is visited at least once; it takes status 2 items not excluded by the three
            // TikuQuestionHelper checks and also records them in rawExams, which gates the next
            // pass.
            for (int i = startIndex; i < allWords.size() * 2; i++) {
                WORD word = allWords.get(i % allWords.size());
                if (word.masterStatus() == 2 && !TikuQuestionHelper.getInstance().isMasteredAndDoneRecently(word) && !TikuQuestionHelper.getInstance().isHardWrong(word) && !TikuQuestionHelper.getInstance().hasPigaiCorrection(word)) {
                    if (word.support()) {
                        if (word.canExam(condition)) {
                            if (TikuQuestionHelper.getInstance().countQuestions(exams) >= limitCount) {
                                continue;
                            }
                            word.valueExam(true);
                            exams.add(word);
                            rawExams.add(word);
                        }
                    }
                }
            }

            // The general sweep covers one lap from startIndex, or two when the count came in the
            // high-bit form. Example: 10 items and startIndex 3 visit only indices 3 to 9 without
            // isFull, and 3 to 9 then 0 to 9 with it.
            int limit = isFull ? allWords.size() * 2 : allWords.size();
            // Skipped only when the sweep would start at 0 with positive progress and the second
            // pass already chose something; then forceIndex stays 0 and the returned progress
            // equals havingCount. Example: havingCount 20 over 10 items gives startIndex 0, so a
            // non-empty second pass skips this sweep.
            if (startIndex != 0 || havingCount <= 0 || rawExams.size() <= 0) {
                for (int i = startIndex; i < limit; i++) {
                    WORD word = allWords.get(i % allWords.size());
                    if (TikuQuestionHelper.getInstance().countQuestions(exams) >= limitCount) {
                        continue;
                    }
                    // Counted for every position visited while under the limit, taken or not, so
                    // progress also moves past skipped items. Example: with limit 2, taking index
                    // 3, rejecting index 4 and taking index 5 ends with forceIndex 3.
                    forceIndex++;
                    if (word.support()) {
                        if (word.canExam(condition)) {
                            if (TikuQuestionHelper.getInstance().isMasteredAndDoneRecently(word) || TikuQuestionHelper.getInstance().isHardWrong(word) || TikuQuestionHelper.getInstance().hasPigaiCorrection(word)) {
                                continue;
                            }
                            word.valueExam(true);
                            exams.add(word);
                        }
                    }
                }
            }

            // First fallback, only when nothing was chosen: the same filters as the general sweep
            // but always two laps, with forceIndex restarted so progress reflects this sweep
            // alone.
            if (CommonUtil.isEmptyObject(exams)) {
                forceIndex = 0;
                for (int i = startIndex; i < allWords.size() * 2; i++) {
                    WORD word = allWords.get(i % allWords.size());
                    int countQuestions = TikuQuestionHelper.getInstance().countQuestions(exams);
                    if (countQuestions >= limitCount) {
                        continue;
                    }
                    forceIndex++;
                    if (word.support()) {
                        if (word.canExam(condition)) {
                            if (TikuQuestionHelper.getInstance().isMasteredAndDoneRecently(word) || TikuQuestionHelper.getInstance().isHardWrong(word) || TikuQuestionHelper.getInstance().hasPigaiCorrection(word)) {
                                continue;
                            }
                            word.valueExam(true);
                            exams.add(word);
                        }
                    }
                }
            }

            // Last fallback drops the recently-mastered, hard-wrong and correction exclusions and
            // keeps only support and canExam, so any supported item passing the condition can be
            // chosen.
            if (CommonUtil.isEmptyObject(exams)) {
                forceIndex = 0;
                for (int i = startIndex; i < allWords.size() * 2; i++) {
                    WORD word = allWords.get(i % allWords.size());
                    int countQuestions = TikuQuestionHelper.getInstance().countQuestions(exams);
                    if (countQuestions >= limitCount) {
                        continue;
                    }
                    forceIndex++;
                    if (word.support()) {
                        if (word.canExam(condition)) {
                            word.valueExam(true);
                            exams.add(word);
                        }
                    }
                }
            }


            ArrayList<WORD> words = new ArrayList<>(exams);
            // Progress given to the caller is havingCount plus the positions counted by the last
            // counting sweep that ran; chosen items keep the exam flag set above.
            pretrainWordsBean = new PretrainWordsBean<UNIT, WORD>(unit, allWords, words, havingCount + forceIndex);

        }
        return pretrainWordsBean;
    }

    /**
     * Returns an empty list when the cache has no entry for this type code.
     */
    public List<Table_math_question> listMathQuestionsByType(int type) {
        return CollectionUtils.orEmptyList(MemCacheManager.getInstance().getMathQuestionsByGrade().get(type));
    }

    public Table_math_question findMathQuestion(String key) {
        return MemCacheManager.getInstance().getMathQuestions().get(key);
    }

    /**
     * Validity is cached per question: on a cache miss the type code must resolve and a question
     * must generate from it with a null second argument, and the outcome is stored for next time.
     * Both checks run even if the first fails, a later error message replaces an earlier one, and
     * only a null message counts as valid. A null question returns false without touching the
     * cache; exceptions other than the three caught types are not caught here and leave nothing
     * cached.
     */
    public boolean isMathQuestionValid(Table_math_question o) {
        boolean result = false;
        if (o != null) {
            Boolean r = MemCacheManager.getInstance().getMathResult(o);
            if (r != null) {
                result = r;
            } else {
                String error = null;
                try {
                    MathQuestionType.from(o.getType());
                } catch (TypeNotExistException e) {
                    error = e.getMessage();
                }
                try {
                    MathQuestionType.generateQuestion(o, null);
                } catch (MathQuestionGeneratorException e) {
                    error = e.getMessage();
                } catch (MathIllegalParamException e) {
                    error = e.getMessage();
                }
                MemCacheManager.getInstance().setMathQuestion(o, error == null);
                result = error == null;
            }
        }
        return result;
    }

    /**
     * Builds a fill-in-the-blank question by hiding one character of the word and offering it
     * among similar characters. The character at a random index becomes the answer and an
     * underscore takes its place: for word ABC and index 1 the question is A_C and the answer B.
     * Needs a non-empty word and both similar-character maps, otherwise returns false.
     */
    public boolean buildSimilarWordQuestion(ChineseWord o) {
        boolean result = true;
        if (o != null && !CommonUtil.isEmpty(o.getN()) && o.getYintong() != null && o.getXingtong() != null) {
            String correctAnswer = new String();
            String question;
            int hasExamIndex = CommonUtil.randomIndex(o.getN().length() - 1);
            StringBuilder textSb = new StringBuilder();
            for (int i = 0; i < o.getN().length(); i++) {
                String curChar = String.valueOf(o.getN().charAt(i));
                if (i == hasExamIndex) {
                    textSb.append("_");
                    correctAnswer = curChar;
                } else {
                    textSb.append(curChar);
                }
            }
            question = textSb.toString();

            // Both lookups for the answer character are merged in a TreeSet, so entries the name
            // comparator finds equal count once even when both lists hold them.
            Set<SimilarWord> similarWordSet = new TreeSet<SimilarWord>(new SimilarWordNComparator(this));
            similarWordSet.addAll(o.getYintong().get(correctAnswer));
            similarWordSet.addAll(o.getXingtong().get(correctAnswer));

            List<SimilarWord> similarWordList = new ArrayList<SimilarWord>(similarWordSet);
            // Ordered by similarity so the first two names become the distractors.
            Collections.sort(similarWordList, new SimilarWordSimilarComparator(this));

            List<String> similarStr = new ArrayList<String>();
            for (int i = 0; i < similarWordList.size(); i++) {
                similarStr.add(similarWordList.get(i).getN());
                if (similarStr.size() >= 2) {
                    break;
                }
            }

            // With fewer than two distinct distractors no question is built and the method
            // returns false, leaving the word as it was.
            if (similarStr.size() < 2) {
                result = false;
            } else {
                // Inserts the answer at the index CommonUtil.randomIndex(2) returns, among the two
                // distractors, giving three choices.
                similarStr.add(CommonUtil.randomIndex(2), correctAnswer);
                // The similar-character maps are cleared only after a successful build; a word
                // that fails keeps them.
                o.setYintong(null);
                o.setXingtong(null);
                o.setQuestionStr(question);
                o.setCorrectAnswer(correctAnswer);
                o.setChoices(similarStr);
            }

        } else {
            result = false;
        }
        return result;
    }

    /**
     * Builds a four-choice question for a Chinese word. Kinds 1 to 5 are offered only when the
     * word has the matching data (synonyms, antonyms, an example sentence containing the word, an
     * origin text, an explanation), and one is drawn at random; with none available the pinyin is
     * used instead, and with no pinyin the method returns false. Wrong choices are drawn from the
     * unit through randomCizu.
     */
    public boolean buildChineseWordQuestion(Table_chinese_unit unit, ChineseWord o, List<Table_chinese_unit> units) {

        List<Integer> splits = new ArrayList<Integer>();
        // 同义词
        if (!CommonUtil.isEmptyObject(o.getTongyi())) {
            splits.add(1);
        }
        // 反义词
        if (!CommonUtil.isEmptyObject(o.getFanyi())) {
            splits.add(2);
        }
        // 造句
        if (CommonUtil.isValid(o.getZaoju()) && o.getZaoju().contains(o.getN())) {
            splits.add(3);
        }
        // 词源出处
        if (CommonUtil.isValid(o.getHistory())) {
            splits.add(4);
        }
        // 词语解释
        if (CommonUtil.isValid(o.getMeans())) {
            splits.add(5);
        }

        Set<String> ansSet = new HashSet<String>();
        String question;

        if (splits.size() == 0) {
            if (CommonUtil.isValid(o.getP())) {
                question = "拼音 " + o.getP() + " 对应的词是？";
                o.setQuestionStr(question);
                o.setCorrectAnswer(o.getN());
            } else {
                return false;
            }
        } else {
            // The drawn code, not its position in splits, drives the switch, so a word offering
            // only kinds 2 and 5 can yield only those two.
            int splitIndex = splits.get(CommonUtil.randomIndex(splits.size() - 1));
            switch (splitIndex) {
                case 1:
                    question = "请选择\"" + o.getN() + "\"的同义词?";
                    o.setQuestionStr(question);
                    o.setCorrectAnswer(o.getTongyi().get(CommonUtil.randomIndex(o.getTongyi().size() - 1)));
                    break;
                case 2:
                    question = "请选择\"" + o.getN() + "\"的反义词?";
                    o.setQuestionStr(question);
                    o.setCorrectAnswer(o.getFanyi().get(CommonUtil.randomIndex(o.getFanyi().size() - 1)));
                    break;
                case 3:
                    // The word is blanked out of the example sentence with replaceAll; kind 3 is
                    // offered only when the sentence contains the word.
                    question = "请在以下横线处填写正确的词。<br/><br/>" + o.getZaoju().replaceAll(o.getN(), "____");
                    o.setQuestionStr(question);
                    o.setCorrectAnswer(o.getN());
                    break;
                case 4:
                    question = "以下为该词的出处，请选择对应的词。<br/><br/>" + o.getHistory();
                    o.setQuestionStr(question);
                    o.setCorrectAnswer(o.getN());
                    break;
                case 5:
                    // Occurrences of the word inside the explanation are replaced by a tilde so
                    // the text does not show the answer.
                    question = "以下为该词的解释，请选择对应的词。<br/><br/>解释:<br/>"
                            + o.getMeans().replaceAll(o.getN(), "~");
                    o.setQuestionStr(question);
                    o.setCorrectAnswer(o.getN());
                    break;
            }
        }
        // The answer is added first so a random pick equal to it cannot take a wrong-choice slot.
        ansSet.add(o.getCorrectAnswer());

        boolean result = true;
        int randomCount = 0;
        // Draws up to 100 times from randomCizu, adding distinct names until four answers exist;
        // null draws and repeats still use up attempts. Running out returns false after the
        // question text and answer are already set on the word, but no choices are set. Choices
        // come from a HashSet, so their order follows hashing rather than the order they were
        // drawn.
        while (true) {
            randomCount++;
            if (randomCount > 100) {
                result = false;
                break;
            }
            ChineseWord cizu = unit.randomCizu(o, units);
            if (cizu != null) {
                ansSet.add(cizu.getN());
            }
            if (ansSet.size() >= 4) {
                List<String> ansList = new ArrayList<>(ansSet);
                o.setChoices(ansList);
                break;
            }
        }
        return result;
    }

    /**
     * Empty list instead of null when no chengyu entries are cached.
     */
    public List<Table_grade_chengyu> listChengyu() {
        return CollectionUtils.orEmptyList(MemCacheManager.getInstance().getGradeChengyus());
    }

    public List<Table_grade_poem> listPoems() {
        return CollectionUtils.orEmptyList(StorageManager.getInstance().getPoemStorage().getAll());
    }

    public Table_grade_poem findPoem(int poemId) {
        return StorageManager.getInstance().getPoemStorage().getByGid(poemId);
    }

    /**
     * Resolves a Chinese book only for keys of type code 4, whose sub-type holds course and book
     * id separated by a pipe; the pipe sits in a character class because a bare | is regex
     * alternation. Example: sub-type c|12 looks up course c, book 12; an unparseable id becomes
     * -1, and any other type code or a sub-type without a pipe returns null.
     */
    public Table_chinese_book findChineseBookByKey(String planKey) {
        Table_chinese_book result = null;
        int type = ((TrainHelper.KeyBuilder) null).typeOfTypedKey(planKey);
        String courseAndBookid = ((TrainHelper.KeyBuilder) null).subTypeOfTypedKey(planKey);
        switch (type) {
            case 4:
                if (courseAndBookid != null) {
                    String[] parts = courseAndBookid.split("[|]");
                    if (parts.length >= 2) {
                        String course = parts[0];
                        int bookId = CommonUtil.parseIntOrDefault(parts[1], -1);
                        result = MemCacheManager.getInstance().getChineseBook(course, bookId);
                    }
                }
                break;
        }
        return result;

    }

    /**
     * Builds a book-level title from a typed plan key, keeping the default title when the type
     * code is unknown or a lookup fails. Type 1 parses the sub-type as a math group type (1 if
     * unparseable) and adds its grade label; 2 and 4 split course and book id on the pipe; 6
     * formats a ranking range; 7, 17 and 18 look the book up by the whole key and turn newlines in
     * its name into spaces.
     */
    public String describeTitle(String planKey) {
        String result = "火星课程";
        int type = ((TrainHelper.KeyBuilder) null).typeOfTypedKey(planKey);
        String courseAndBookid = ((TrainHelper.KeyBuilder) null).subTypeOfTypedKey(planKey);
        switch (type) {
            case 1:
                if (courseAndBookid != null) {
                    int mathType = CommonUtil.parseIntOrDefault(courseAndBookid, 1);
                    MathQuestionGroupTypeBean value = MathQuestionGroupType.from(mathType).getValue();
                    if (value != null) {
                        result = value.getName() + " " + GradeLabels.gradeDisplayName(value.getGrade() + "");
                    }
                }
                break;
            case 2:
            case 4:
                if (courseAndBookid != null) {
                    String[] parts = courseAndBookid.split("[|]");
                    if (parts.length >= 2) {
                        String course = parts[0];
                        int bookId = CommonUtil.parseIntOrDefault(parts[1], -1);
                        if (type == 4) {
                            Table_chinese_book book = MemCacheManager.getInstance().getChineseBook(course, bookId);
                            if (book != null) {
                                result = GradeLabels.chineseBookLabel(book);
                            }
                        } else if (type == 2) {
                            Table_dict_books book = MemCacheManager.getInstance().getDictBook(course, bookId);
                            if (book != null && book != null) {
                                result = GradeLabels.dictBookLabel(book);
                            }
                        }
                    }
                }
                break;
            case 6:
                if (courseAndBookid != null) {
                    // Underscores become slashes before splitting on $, so sub-type a_b$c_d gives
                    // a two-line title whose second line is a/b~c/d.
                    String[] parts = courseAndBookid.replaceAll("_", "/").split("[$]");
                    if (parts.length >= 2) {
                        String month = parts[0];
                        result = "竞技场排名\n" + parts[0] + "~" + parts[1];
                    }
                }
                break;
            case 7:
                Table_english_grammar_vocabulary_book grammarBook = MemCacheManager.getInstance().getVocabularyByKey(planKey);
                if (grammarBook != null) {
                    // nullToEmpty covers a book with no name, which then gives an empty title
                    // rather than the default.
                    result = CommonUtil.nullToEmpty(grammarBook.getName()).replaceAll("\\n", " ");
                }
                break;
            case 17:
                Table_chinese_tiku_book tikuBook = findChineseTikuBook(planKey);
                if (tikuBook != null) {
                    result = CommonUtil.nullToEmpty(tikuBook.getName()).replaceAll("\\n", " ");
                }
                break;
            case 18:
                Table_math_tiku_book mathTikuBook = findMathTikuBook(planKey);
                if (mathTikuBook != null) {
                    result = CommonUtil.nullToEmpty(mathTikuBook.getName()).replaceAll("\\n", " ");
                }
                break;
        }
        return result;
    }

    /**
     * Builds an item-level title from a plan key split into type, sub-type and last part with the
     * untyped KeyBuilder accessors. Each case needs both sub-type and last part and keeps the
     * default title when a lookup fails; types 7, 17 and 18 first build the book title with
     * describeTitle and then prefix the item name, or the raw last part when the item is not
     * found.
     */
    public String describeTitleWithDetail(String planKey) {
        String result = "火星课程";
        int type = ((TrainHelper.KeyBuilder) null).typeOf(planKey);
        String courseAndBookid = ((TrainHelper.KeyBuilder) null).subTypeOf(planKey);
        String partKey = ((TrainHelper.KeyBuilder) null).lastPartOf(planKey);
        switch (type) {
            case 1:
                if (courseAndBookid != null && partKey != null) {
                    Table_math_question question = findMathQuestion(partKey);
                    int mathType = CommonUtil.parseIntOrDefault(courseAndBookid, 1);
                    MathQuestionGroupTypeBean value = MathQuestionGroupType.from(mathType).getValue();
                    if (question != null && value != null) {
                        result = question.getName() + " " + value.getName() + " " + GradeLabels.gradeDisplayName(value.getGrade() + "");
                    }
                }
                break;
            case 2:
            case 4:
                if (courseAndBookid != null && partKey != null) {
                    String[] parts = courseAndBookid.split("[|]");
                    if (parts.length >= 2) {
                        String course = parts[0];
                        int bookId = CommonUtil.parseIntOrDefault(parts[1], -1);
                        if (type == 4) {
                            // For Chinese units the last part is unitId$mode, with mode 41 when
                            // unparseable; the book gives the base title and the unit title is put
                            // in front only if the unit exists. Example: u1$x gives unit u1 and
                            // mode 41.
                            parts = partKey.split("[$]");
                            if (parts.length >= 2) {
                                String unitId = parts[0];
                                int practiceMode = CommonUtil.parseIntOrDefault(parts[1], 41);
                                Table_chinese_book book = MemCacheManager.getInstance().getChineseBook(course, bookId);
                                Table_chinese_unit unit = MemCacheManager.getInstance().getChineseUnit(course, bookId, unitId);
                                if (book != null) {
                                    result = GradeLabels.practiceModeName(practiceMode) + " " + book.school_version + " " + GradeLabels.gradeDisplayName(book.grade);
                                    if (unit != null) {
                                        result = GradeLabels.chineseUnitTitle(unit) + " " + result;
                                    }
                                }
                            }
                        } else if (type == 2) {
                            Table_dict_books book = MemCacheManager.getInstance().getDictBook(course, bookId);
                            // For dict books the last part is the numeric unit id, -1 when
                            // unparseable, so an unknown unit still gives the book label without
                            // the Unit prefix.
                            Table_dict_book_unit_words unitWord = MemCacheManager.getInstance().getUnitWord(course, bookId, CommonUtil.parseIntOrDefault(partKey, -1));
                            if (book != null) {
                                if (unitWord != null) {
                                    result = "Unit " + unitWord.getUnitid() + " " + GradeLabels.dictBookLabel(book);
                                } else {
                                    result = GradeLabels.dictBookLabel(book);
                                }
                            }
                        }
                    }
                }
                break;
            case 3:
                if (courseAndBookid != null && partKey != null) {
                    Table_math_question tableMathQuestion = findMathQuestion(partKey);
                    if (tableMathQuestion != null) {
                        result = "速算" + tableMathQuestion.getTypeGroupName() + " " + tableMathQuestion.getName();
                    }
                }
                break;
            case 5:
                if (courseAndBookid != null && partKey != null) {
                    // The sub-type is the chengyu grade id and the last part is inserted verbatim
                    // as the stage number.
                    Table_grade_chengyu grade_chengyu = MemCacheManager.getInstance().getGradeChengyu(CommonUtil.parseIntOrDefault(courseAndBookid, -1));
                    if (grade_chengyu != null) {
                        result = "成语闯关 " + grade_chengyu.getName() + " 第" + partKey + "关";
                    }
                }
                break;
            case 6:
            case 9:
                if (courseAndBookid != null && partKey != null) {
                    // Unlike describeTitle, the sub-type is split on $ before underscores are
                    // replaced and only the first part is shown; the level text comes from
                    // UserDataManager for the whole key.
                    String[] parts = courseAndBookid.split("[$]");
                    if (parts.length >= 2) {
                        String month = parts[0];
                        String daoxueStr = "";
                        if (type == 6) {
                            daoxueStr = "(成)";
                        } else if (type == 9) {
                            daoxueStr = "(诗)";
                        }
                        String daoxue = UserDataManager.getInstance().findLevelByUnitKey(planKey);
                        result = daoxueStr + daoxue + " " + month.replaceAll("_", "/");
                    }
                }
                break;
            case 8:
                if (courseAndBookid != null && partKey != null) {
                    Table_grade_poem grade_poem = EducationDataQuery.getInstance().findPoem(CommonUtil.parseIntOrDefault(courseAndBookid, -1));
                    if (grade_poem != null) {
                        result = "古诗闯关 " + grade_poem.getName() + " 第" + partKey + "关";
                    }
                }
                break;
            case 102:
                result = "每日单词朗读";
                break;
            case 7:
            case 17:
            case 18:
                // The book title is built from fullKey(planKey), while the item itself is looked
                // up with the original key.
                String tikuPlanKey = ((TrainHelper.KeyBuilder) null).fullKey(planKey);
                Tikuable tikuable = null;
                String tikuResult = describeTitle(tikuPlanKey);
                if (type == 7) {
                    tikuable = findEnglishGrammarBean(planKey);
                } else if (type == 17) {
                    tikuable = findChineseTikuBean(planKey);
                } else if (type == 18) {
                    tikuable = findMathTikuBean(planKey);
                }
                // Comparing with the literal default detects a failed book lookup, so this literal
                // must stay identical to the default in describeTitle.
                if (!"火星课程".equals(tikuResult)) {
                    if (tikuable != null) {
                        result = tikuable.getName() + " " + tikuResult;
                    } else {
                        result = partKey + " " + tikuResult;
                    }
                }
                break;
        }
        return result;
    }

    /**
     * Maps a key's type code to a one-character subject label; codes other than the six listed
     * give an empty string.
     */
    public String subjectInitial(String title) {
        String result = "";
        int type = ((TrainHelper.KeyBuilder) null).typeOf(title);
        switch (type) {
            case 4:
                result = "语";
                break;
            case 2:
                result = "英";
                break;
            case 1:
                result = "数";
                break;
            case 5:
                result = "成";
                break;
            case 6:
                result = "竞";
                break;
            case 3:
                result = "速";
                break;
        }
        return result;
    }

    /**
     * Lists the grade groups that at least one cached Chinese book belongs to, in the order
     * IntegerComparator gives the grades. Book grades parse to 0 when absent or unparseable and 0
     * is skipped; each grade code is bound to its group from listAllGradeGroups, and the
     * LinkedHashSet keeps each group once at its first-seen grade. Example: grades 1 and 2 both
     * map to the same group object, which appears once; a code in no group, such as 29, is
     * ignored.
     */
    public List<GradeGroup> listGradeGroupsInUse() {
        Set<Integer> usedGrades = new TreeSet<>(new IntegerComparator(this));
        List<Table_chinese_book> books = MemCacheManager.getInstance().getChineseBooks();
        for (Table_chinese_book o : books) {
            int grade = CommonUtil.parseIntOrDefault(o.getGrade(), 0);
            if (grade != 0) {
                usedGrades.add(grade);
            }
        }
        Set<GradeGroup> resultGroups = new LinkedHashSet<>();
        Map<Integer, GradeGroup> groupBindMap = new HashMap<>();
        for(GradeGroup groups: listAllGradeGroups()) {
            if (groups.getGrades() != null) {
                for(Integer grade: groups.getGrades()) {
                    groupBindMap.put(grade, groups);
                }
            }
        }
        for (Integer i: new ArrayList<>(usedGrades)) {
            if (groupBindMap.get(i) != null) {
                resultGroups.add(groupBindMap.get(i));
            }
        }
        return new ArrayList<>(resultGroups);
    }

    public List<Table_chinese_book> listChineseBooksByGroup(GradeGroup gradeGroup) {
        // Queries storage by the group's grade codes with a null first argument and the bounds 0
        // and 99990, then orders the result with ChineseBookCourseIdComparator through
        // CollectionUtils.unionSorted.
        List<Table_chinese_book> chineseBooks = StorageManager.getInstance().getChineseBookStorage().queryBooks(null, gradeGroup.getGrades(), 0, 99990);
        return CollectionUtils.unionSorted(new ArrayList<>(), chineseBooks, new ChineseBookCourseIdComparator(this));
    }

    /**
     * Returns a new list holding every grammar item of the unit, empty when storage has none; when
     * onlyOne is true, generationQuestionStr is called on each item first, otherwise items are
     * returned as stored.
     */
    public List<EnglishGrammarBean> loadEnglishGrammarBeans(String course, int bookId, String unitId, boolean onlyOne) {
        List<EnglishGrammarBean> grammars  = StorageManager.getInstance().getGrammarStorage().findUnitGrammars(course, bookId, unitId);
        List<EnglishGrammarBean> rGrammars = new ArrayList<>();
        if (!CommonUtil.isEmptyObject(grammars)) {
            for (int i = 0; i < grammars.size(); i++) {
                if (onlyOne) {
                    grammars.get(i).generationQuestionStr();
                }
            }
            rGrammars.addAll(grammars);
        }
        return rGrammars;
    }

    /**
     * Same pattern as loadEnglishGrammarBeans for Chinese question-bank items of a unit.
     */
    public List<ChineseTikuBean> loadChineseTikuBeans(String course, int bookId, String unitId, boolean onlyOne) {
        List<ChineseTikuBean> tikuBeans  = StorageManager.getInstance().getChineseTikuStorage().getBeansByUnit(course, bookId, unitId);
        List<ChineseTikuBean> rtikuBeans = new ArrayList<>();
        if (!CommonUtil.isEmptyObject(tikuBeans)) {
            for (int i = 0; i < tikuBeans.size(); i++) {
                if (onlyOne) {
                    tikuBeans.get(i).generationQuestionStr();
                }
            }
            rtikuBeans.addAll(tikuBeans);
        }
        return rtikuBeans;
    }

    /**
     * Same pattern for math question-bank items of a unit.
     */
    public List<MathTikuBean> loadMathTikuBeans(String course, int bookId, String unitId, boolean onlyOne) {
        List<MathTikuBean> tikuBeans  = StorageManager.getInstance().getMathTikuStorage().getUnitsInUnit(course, bookId, unitId);
        List<MathTikuBean> rtikuBeans = new ArrayList<>();
        if (!CommonUtil.isEmptyObject(tikuBeans)) {
            for (int i = 0; i < tikuBeans.size(); i++) {
                if (onlyOne) {
                    tikuBeans.get(i).generationQuestionStr();
                }
            }
            rtikuBeans.addAll(tikuBeans);
        }
        return rtikuBeans;
    }

    /**
     * Lists the units of a plan, returning an empty list for a null key. For types 17, 18 and 7
     * the sub-type is split into course and book id, units load only when the book itself is
     * found, and non-trial, non-free units then take the book's permission. Type 1 loads math
     * questions by the raw sub-type with no permission copy; any other type gives an empty list.
     */
    public List<? extends PlanUnitable> listPlanUnits(String planKey) {
        List<? extends PlanUnitable> planUnits = null;
        if (planKey == null) {
            planUnits = new ArrayList<>();
        } else {
            planUnits = new ArrayList<>();
            int type = ((TrainHelper.KeyBuilder) null).typeOfTypedKey(planKey);
            String typeKey = ((TrainHelper.KeyBuilder) null).subTypeOfTypedKey(planKey);

            String courseStr = null;
            int bookIdInt = 0;
            String[] parts = typeKey.split("[|]");
            // A sub-type without a pipe leaves course null and book id 0; an unparseable id gives
            // -1.
            if (parts.length >= 2) {
                courseStr = parts[0];
                bookIdInt = CommonUtil.parseIntOrDefault(parts[1], -1);
            }

            PlanBookable planBookable = null;
            switch (type) {
                case 1:
                    planUnits = StorageManager.getInstance().getMathQuestionStorage().findByGrade(typeKey);
                    break;
                case 17:
                    planBookable = MemCacheManager.getInstance().getChineseCache().getTikuBook(planKey);
                    if (planBookable != null) {
                        planUnits = StorageManager.getInstance().getChineseTikuStorage().getBeansByBookAndCourse(courseStr, bookIdInt);
                    }
                    break;
                case 18:
                    planBookable = MemCacheManager.getInstance().getMathCache().getTikuBook(planKey);
                    if (planBookable != null) {
                        planUnits = StorageManager.getInstance().getMathTikuStorage().getSortedBookUnits(courseStr, bookIdInt);
                    }
                    break;
                case 7:
                    planBookable = MemCacheManager.getInstance().getVocabularyByKey(planKey);
                    if (planBookable != null) {
                        planUnits = StorageManager.getInstance().getGrammarStorage().findCourseBookGrammars(courseStr, bookIdInt);
                    }
                    break;
            }
            // planBookable stays null for type 1, for unknown types and when the book lookup
            // fails, so only found books pass their permission on.
            if (planBookable != null) {
                for(PlanUnitable planUnitable: planUnits) {
                    if (planUnitable instanceof Tikuable) {
                        if (!((Tikuable)planUnitable).tryTest() && !((Tikuable)planUnitable).freeTest()) {
                            planUnitable.setPermission(planBookable.getPermission());
                            planUnitable.setPermissiongroup(planBookable.getPermissiongroup());
                        }
                    }
                }
            }
        }
        return planUnits;
    }

    /**
     * Resolves the book object for types 17, 18 and 7 with the same lookups listPlanUnits uses; a
     * null key or any other type returns null.
     */
    public PlanBookable findPlanBookable(String planKey) {
        PlanBookable result = null;
        if (planKey != null) {
            int type = ((TrainHelper.KeyBuilder) null).typeOfTypedKey(planKey);
            switch (type) {
                case 17:
                    result = MemCacheManager.getInstance().getChineseCache().getTikuBook(planKey);
                    break;
                case 18:
                    result = MemCacheManager.getInstance().getMathCache().getTikuBook(planKey);
                    break;
                case 7:
                    result = MemCacheManager.getInstance().getVocabularyByKey(planKey);
                    break;
            }
        }
        return result;
    }
}
