/*
 * Fetches pages of CommentData for one source by turning the inherited grade, filter and selection
 * state into a FilterBean. It then hands that bean to EducationClient.fetchFilteredList.
 * requestPage overrides the GradeGroupStateHandler hook and wraps the page callback in a
 * FilteredCommentListCallback that also holds this loader. getComparator supplies no ordering,
 * since it returns null.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.bean.FilterBean;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CommentListLoader extends GradeGroupStateHandler<CommentData>{

    /**
     * Passed unchanged as the first argument of every fetchFilteredList call.
     */
    int sourceId;

    Object requester;

    public CommentListLoader(Object requester, int sourceId, Callback<GeneralResponseData<List<CommentData>>> callback) {
        super(callback);
        this.sourceId = sourceId;
        this.requester = requester;
    }

    @Override
    protected Comparator<CommentData> getComparator() {
        return null;
    }

    /**
     * Collects the course of each Table_english_grammar_vocabulary_book value in the inherited
     * filters map and skips values of any other type. The list is empty when no value matches.
     */
    private List<String> copySelectionsToSaved() {
        List<String> courses = new ArrayList<String>();

        for (Object oo : filters.values()) {

            if (oo instanceof Table_english_grammar_vocabulary_book) {
                Table_english_grammar_vocabulary_book o = (Table_english_grammar_vocabulary_book) oo;

                courses.add(o.getCourse());
            }
        }

        return courses;
    }

    /**
     * Collects the period of each Table_english_grammar_vocabulary_book value in the inherited
     * selections map and skips other value types.
     */
    private List<String> copyFiltersToSaved() {
        List<String> periods = new ArrayList<String>();
        for (Object oo : selections.values()) {

            if (oo instanceof Table_english_grammar_vocabulary_book) {
                Table_english_grammar_vocabulary_book o = (Table_english_grammar_vocabulary_book) oo;

                periods.add(o.getPeriod());
            }
        }

        return periods;
    }

    @Override
    protected void requestPage(int page, Callback<List<CommentData>> callback) {

        FilterBean bean = new FilterBean();
        // The bean is rebuilt on every page request, so later pages pick up any change to grades,
        // filters or selections made in between.
        bean.setGrades(getGradeIds());
        bean.setCourses(copySelectionsToSaved());
        bean.setPeriods(copyFiltersToSaved());

        // Page size 20 here must match the 20 used to set hasMore in FilteredCommentListCallback.
        EducationClient.getInstance().fetchFilteredList(sourceId, page, 20, bean, new FilteredCommentListCallback(this, callback));

    }
}
