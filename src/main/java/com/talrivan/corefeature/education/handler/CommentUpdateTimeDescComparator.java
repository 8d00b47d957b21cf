/*
 * Uses the same descending update-time order as CommentUpdateTimeComparator, comparing the second
 * argument with the first. AddCommentListener uses it to re-sort after a merge, and the stored
 * listener plays no part in the comparison.
 */
package com.talrivan.corefeature.education.handler;

import com.talrivan.corefeature.education.datamodel.bean.CommentData;

import java.util.Comparator;

class CommentUpdateTimeDescComparator implements Comparator<CommentData> {
    final AddCommentListener listener;

    CommentUpdateTimeDescComparator(AddCommentListener addcommentlistener) {
        listener = addcommentlistener;
    }

    @Override
    public int compare(CommentData commentdata, CommentData commentdata1) {
        return Long.valueOf(commentdata1.getUpdatetime()).compareTo(Long.valueOf(commentdata.getUpdatetime()));
    }
}
