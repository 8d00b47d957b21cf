/*
 * Pages Chinese textbook rows out of the local database, filtered by chosen book identifiers and
 * by grade groups. The filter state is kept twice: requestPage reads the committed lists
 * selectedBooks and gradeGroups, while callers edit the two maps. syncSelections copies the lists
 * into the maps. applyFilters copies the maps back into the lists and logs them. resetFilters
 * empties both lists and then refills the maps from them, which leaves the maps empty too.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.service.handler.LoadMoreHandler;
import com.lorvavik.util.Callback;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.GradeGroup;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChineseBookListHandler extends LoadMoreHandler<Table_chinese_book> {

    /**
     * This is the editing copy, keyed by book identifier. Only the keys are read when filters are
     * applied, so an entry mapped to false still counts as selected.
     */
    Map<String, Boolean> selectedBookMap = new HashMap<String, Boolean>();
    /**
     * This is the editing copy, keyed by group name. A later group with the same name replaces an
     * earlier one.
     */
    Map<String, GradeGroup> gradeGroupMap = new HashMap<String, GradeGroup>();
    List<GradeGroup> gradeGroups;
    List<String> selectedBooks;

    public ChineseBookListHandler(final Callback<GeneralResponseData<List<Table_chinese_book>>> callback) {
        super(callback);
    }

    public void resetFilters() {
        selectedBooks = new ArrayList<String>();
        gradeGroups = new ArrayList<GradeGroup>();
        fillSelectedBookMap();
        fillGradeGroupMap();
    }


    public Map<String, Boolean> getSelectedBookMap() {
        return selectedBookMap;
    }

    public void syncSelections() {
        fillGradeGroupMap();
        fillSelectedBookMap();
    }

    public void applyFilters() {
        collectGradeGroups();
        collectSelectedBooks();
        TrackManager.getInstance().trackDeviceInfo("筛选=>年级"+ JsonUtil.toJson(gradeGroups) + " 教材:" + JsonUtil.toJson(selectedBooks));
    }

    private void fillSelectedBookMap() {
        selectedBookMap.clear();
        if (selectedBooks != null) {
            for(String b : selectedBooks) {
                selectedBookMap.put(b, true);
            }
        }
    }

    private void collectSelectedBooks() {
        selectedBooks = new ArrayList<String>(selectedBookMap.keySet());
    }

    private void fillGradeGroupMap() {
        gradeGroupMap.clear();
        if (gradeGroups != null) {
            for (GradeGroup g : gradeGroups) {
                gradeGroupMap.put(g.getName(), g);
            }
        }
    }

    private void collectGradeGroups() {
        gradeGroups = new ArrayList<GradeGroup>(gradeGroupMap.values());
    }

    public Map<String, GradeGroup> getGradeGroupMap() {
        return gradeGroupMap;
    }

    @Override
    protected Comparator<Table_chinese_book> getComparator() {
        return null;
    }

    @Override
    protected void requestPage(int page, Callback<List<Table_chinese_book>> callback) {
        // Grades from all groups are merged into a set, so a grade shared by two groups is sent
        // only once. With no groups, the grade list passed to the query is empty.
        Set<Integer> grades = new HashSet<Integer>();
        if (gradeGroups != null) {
            for(GradeGroup g : gradeGroups) {
                grades.addAll(g.getGrades());
            }
        }
        // pages of 20 books
        List<Table_chinese_book> items = StorageManager.getInstance().getChineseBookDao().queryBooks(selectedBooks, new ArrayList<Integer>(grades), page * 20, 20);
        // A full page of 20 is taken to mean more rows may follow, so exactly 20 remaining rows
        // leads to one further, empty page. For example, page 2 queries offset 40 with limit 20.
        if (items != null && items.size() >= 20) {
            setHasMore(true);
        } else {
            setHasMore(false);
        }
        callback.execute(items);
    }

}
