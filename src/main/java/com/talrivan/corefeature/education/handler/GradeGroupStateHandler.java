package com.talrivan.corefeature.education.handler;

import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.service.handler.LoadMoreHandler;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.GradeGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Abstract handler for grade/group state management.
 * <p>
 * Source fields (gradeGroups, filters, selections) are the working copy.
 * Saved fields (gradeGroupMap, savedFilters, savedSelections) hold a copy that
 * saveState() fills and restoreState() writes back.
 */
public abstract class GradeGroupStateHandler<T> extends LoadMoreHandler<T> {
    protected List<GradeGroup> gradeGroups = new ArrayList();
    protected Map<String, Object> filters = new HashMap();
    protected Map<String, Object> selections = new HashMap();
    Map<String, Object> savedFilters = new HashMap();
    Map<String, Object> savedSelections = new HashMap();
    Map<String, GradeGroup> gradeGroupMap = new HashMap();

    public GradeGroupStateHandler(Callback<GeneralResponseData<List<T>>> callback) {
        super(callback);
    }

    /**
     * Working state is emptied, and the saved maps are replaced with that empty state.
     */
    public void reset() {
        this.filters = new HashMap();
        this.selections = new HashMap();
        this.gradeGroups = new ArrayList();
        this.copyFiltersToSaved();
        this.buildGroupMap();
        this.copySelectionsToSaved();
    }

    /**
     * Save current source state → saved state.
     */
    public void saveState() {
        // Saving replaces the contents of the saved maps with the working copy.
        this.buildGroupMap();
        this.copyFiltersToSaved();
        this.copySelectionsToSaved();
    }

    /**
     * Copy selections from source → saved.
     */
    private void copySelectionsToSaved() {
        this.savedSelections.clear();
        if (this.selections != null) {
            for (String key : this.selections.keySet()) {
                this.savedSelections.put(key, this.selections.get(key));
            }
        }
    }

    /**
     * Copy filters from source → saved.
     */
    private void copyFiltersToSaved() {
        this.savedFilters.clear();
        if (this.filters != null) {
            for (String key : this.filters.keySet()) {
                this.savedFilters.put(key, this.filters.get(key));
            }
        }
    }

    /**
     * Build gradeGroupMap from gradeGroups list.
     */
    private void buildGroupMap() {
        // The map is cleared first, so it holds only the groups currently in the list.
        this.gradeGroupMap.clear();
        if (this.gradeGroups != null) {
            for (GradeGroup group : this.gradeGroups) {
                this.gradeGroupMap.put(group.getName(), group);
            }
        }
    }

    /**
     * Collect gradeGroupMap into gradeGroups list.
     */
    private void collectGroupsFromMap() {
        // Restore order follows HashMap iteration, not the order the groups were saved in.
        this.gradeGroups = new ArrayList(this.gradeGroupMap.values());
    }

    /**
     * Restore saved state → source state.
     */
    public void restoreState() {
        this.collectGroupsFromMap();
        this.restoreFilters();
        this.restoreSelections();
    }

    /**
     * Restore filters from saved → source.
     */
    private void restoreFilters() {
        // Restoring clears the working map in place, so callers holding that map see the change.
        this.filters.clear();
        if (this.savedFilters != null) {
            for (String key : this.savedFilters.keySet()) {
                this.filters.put(key, this.savedFilters.get(key));
            }
        }
    }

    /**
     * Restore selections from saved → source.
     */
    private void restoreSelections() {
        this.selections.clear();
        if (this.savedSelections != null) {
            for (String key : this.savedSelections.keySet()) {
                this.selections.put(key, this.savedSelections.get(key));
            }
        }
    }

    public Map<String, GradeGroup> getGradeGroupMap() {
        return this.gradeGroupMap;
    }

    public Map<String, Object> getSavedFilters() {
        return this.savedFilters;
    }

    public Map<String, Object> getSavedSelections() {
        return this.savedSelections;
    }

    /**
     * Get all unique grade numbers across the current grade groups.
     */
    public List<Integer> getGradeIds() {
        Set<Integer> grades = new HashSet();
        // Throws if gradeGroups is null; duplicates across groups collapse into one id.
        for (GradeGroup group : this.gradeGroups) {
            grades.addAll(group.getGrades());
        }
        return new ArrayList(grades);
    }
}
