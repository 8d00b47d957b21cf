/*
 * Updatetime-descending comparator that CommentEditHandler.getComparator returns for merging
 * comments.
 */
package com.talrivan.corefeature.education.handler;

import com.talrivan.corefeature.education.datamodel.bean.CommentData;

import java.util.Comparator;

class CommentSortComparator implements Comparator {

    final CommentEditHandler handler;

    CommentSortComparator(CommentEditHandler handler) {
        this.handler = handler;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareUpdatetime((CommentData)a, (CommentData)b);
    }

    public int compareUpdatetime(CommentData a, CommentData b) {
            // The reversed operands put the larger updatetime first, so 500 sorts ahead of 400.
            return Long.valueOf(b.getUpdatetime()).compareTo(Long.valueOf(a.getUpdatetime()));
    }


}
