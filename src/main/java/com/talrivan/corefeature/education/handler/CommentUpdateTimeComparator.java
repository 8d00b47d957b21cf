/*
 * Sorts comments newest update time first by comparing the second argument's time with the
 * first's. The stored handler is never read. For example, times 5 and 9 sort as 9, then 5.
 */
package com.talrivan.corefeature.education.handler;

import com.talrivan.corefeature.education.datamodel.bean.CommentData;

import java.util.Comparator;

class CommentUpdateTimeComparator implements Comparator<CommentData> {
    final CommentHandler handler;

    CommentUpdateTimeComparator(CommentHandler commenthandler) {
        handler = commenthandler;
    }

    @Override
    public int compare(CommentData commentdata, CommentData commentdata1) {
        return Long.valueOf(commentdata1.getUpdatetime()).compareTo(Long.valueOf(commentdata.getUpdatetime()));
    }
}
