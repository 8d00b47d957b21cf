/*
 * Sorts question review records newest first: compare boxes the second record's creation time and
 * compares it against the first's.
 */
package com.talrivan.corefeature.education.handler.train;

import com.talrivan.corefeature.education.datamodel.database.Table_question_review;

import java.util.Comparator;

class QuestionReviewBookTimeComparator implements Comparator<Table_question_review> {

    QuestionReviewBookTimeComparator(TrainScoreManager myscoremanager) {
    }

    @Override
    public int compare(Table_question_review arg0, Table_question_review arg1) {
        // Example: times 100 and 200 give 200.compareTo(100), a positive result, so the record
        // made at 200 sorts first.
        return Long.valueOf(arg1.getCreatetime()).compareTo(arg0.getCreatetime());
    }
}
