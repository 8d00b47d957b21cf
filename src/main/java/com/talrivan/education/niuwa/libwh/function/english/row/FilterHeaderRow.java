/*
 * A filter menu row whose choices come from the education query singleton: all grade groups and
 * the grammar books listed by period are passed up with the caller's handler and type.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.content.Context;

import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeGroupStateHandler;

/**
 * The all/grade/course filter header over a list that has no grade or book list of its own: it
 * offers every grade group and one grammar book per period.
 */
public class FilterHeaderRow extends FilterMenuRow {

    public FilterHeaderRow(Context context, GradeGroupStateHandler stateHandler, int type) {
        // Both lists are fetched once, when the row is built.
        super(context, stateHandler, EducationDataQuery.getInstance().listAllGradeGroups(),
                EducationDataQuery.getInstance().listGrammarBooksByPeriod(), type);
    }
}
