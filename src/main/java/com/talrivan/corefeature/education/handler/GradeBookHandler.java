/*
 * Pages dictionary books from local storage, filtered by the selected grade names and by the grade
 * ids of the current grade groups. Two pairs of views hold the same state: a names list with a
 * selection map, and a groups list with a name-keyed group map. syncForward fills the maps from
 * the lists, and syncBackward rebuilds the lists from the maps. requestPage reads only the lists,
 * so edits made through the maps take effect only after syncBackward.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.service.handler.LoadMoreHandler;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.GradeGroup;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.storage.EnglishWordDb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Manages grade/book selection state and pages dictionary books by the selected names and grades.
 *   Forward:  buildGroupMap()         → fill group map from grade groups
 *   Backward: collectGroupsFromMap()   → collect group map back into grade groups
 */
public class GradeBookHandler extends LoadMoreHandler<Table_dict_books> {
    /**
     * Grade selection map: grade name -> enabled
     */
    Map<String, Boolean> gradeSelection = new HashMap();
    /**
     * Groups keyed by group name; buildGroupMap fills it, and getGradeGroupMap exposes it live.
     */
    Map<String, GradeGroup> gradeGroupMap = new HashMap();
    List<GradeGroup> gradeGroups;
    List<String> gradeNames;

    public GradeBookHandler(Callback<GeneralResponseData<List<Table_dict_books>>> callback) {
        super(callback);
    }

    @Override
    protected Comparator<Table_dict_books> getComparator() {
        return null;
    }

    /**
     * Empties both lists and, through them, both maps.
     */
    public void reset() {
        this.gradeNames = new ArrayList();
        this.gradeGroups = new ArrayList();
        this.setSelectionFromNames();
        this.buildGroupMap();
    }

    public Map<String, Boolean> getGradeSelection() {
        return this.gradeSelection;
    }

    /**
     * Forward sync: populate gradeGroupMap from gradeGroups.
     */
    public void syncForward() {
        this.buildGroupMap();
        this.setSelectionFromNames();
    }

    /**
     * Backward sync: collect gradeGroupMap values back into gradeGroups.
     */
    public void syncBackward() {
        this.collectGroupsFromMap();
        this.collectNamesFromSelection();
    }

    /**
     * Set selection map from gradeNames list.
     */
    private void setSelectionFromNames() {
        this.gradeSelection.clear();
        if (this.gradeNames != null) {
            for (String name : this.gradeNames) {
                this.gradeSelection.put(name, true);
            }
        }
    }

    private void collectNamesFromSelection() {
        this.gradeNames = new ArrayList();
        for (Map.Entry<String, Boolean> entry : this.gradeSelection.entrySet()) {
            // Entries set to false or null are left out of the rebuilt names.
            if (Boolean.TRUE.equals(entry.getValue())) {
                this.gradeNames.add(entry.getKey());
            }
        }
    }

    /**
     * Build gradeGroupMap from gradeGroups.
     */
    private void buildGroupMap() {
        this.gradeGroupMap.clear();
        if (this.gradeGroups != null) {
            for (GradeGroup group : this.gradeGroups) {
                // Groups sharing a name collapse to one entry, the last one in list order.
                this.gradeGroupMap.put(group.getName(), group);
            }
        }
    }

    /**
     * Collect gradeGroupMap values into gradeGroups.
     */
    private void collectGroupsFromMap() {
        // The new list follows HashMap iteration order, not the earlier list order.
        this.gradeGroups = new ArrayList(this.gradeGroupMap.values());
    }

    public Map<String, GradeGroup> getGradeGroupMap() {
        return this.gradeGroupMap;
    }

    public void setGradeGroups(List<GradeGroup> list) {
        this.gradeGroups = list;
    }

    public void setGradeName(String gradeName) {
        // Arrays.asList gives a fixed-size one-element list that replaces any earlier names.
        this.gradeNames = Arrays.asList(gradeName);
    }

    @Override
    protected void requestPage(int pageIndex, Callback<List<Table_dict_books>> callback) {
        // A set, so a grade id shared by several groups is sent once.
        Set<Integer> gradeIds = new HashSet();
        if (this.gradeGroups != null) {
            for (GradeGroup group : this.gradeGroups) {
                gradeIds.addAll(group.getGrades());
            }
        }
        // The offset is pageIndex times 20, so page 2 reads rows 40 to 59.
        List<Table_dict_books> items = EnglishWordDb.getInstance().getUnitWordStorage().getBooksFiltered(this.gradeNames, new ArrayList(gradeIds), pageIndex * 20, 20);
        // A full page of 20 sets has-more, so when exactly 20 rows remain, has-more stays true for
        // one more request.
        if (items != null && items.size() >= 20) {
            this.setHasMore(true);
        } else {
            this.setHasMore(false);
        }
        callback.execute(items);
    }
}
