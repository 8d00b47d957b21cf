/*
 * Orders CommentData by updatetime, largest first, for the sort in CommentSubmitCallback after the
 * returned comment is merged.
 */
package com.talrivan.corefeature.education.handler;

import com.talrivan.corefeature.education.datamodel.bean.CommentData;

import java.util.Comparator;

class CommentSaveSortComparator implements Comparator {

    final CommentSubmitCallback parent;

    CommentSaveSortComparator(CommentSubmitCallback callback) {
        this.parent = callback;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareUpdatetime((CommentData)a, (CommentData)b);
    }

    public int compareUpdatetime(CommentData a, CommentData b) {
        // Comparing b with a gives descending order, so a comment with updatetime 300 sorts before
        // one with 150.
        return Long.valueOf(b.getUpdatetime()).compareTo(Long.valueOf(a.getUpdatetime()));
    }
}
