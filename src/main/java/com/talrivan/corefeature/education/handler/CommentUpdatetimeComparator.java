/*
 * Updatetime-descending comparator that EnglishGrammarCommentHandler uses in mergeComments and in
 * unionSorted merges.
 */
package com.talrivan.corefeature.education.handler;

import com.talrivan.corefeature.education.datamodel.bean.CommentData;

import java.util.Comparator;

class CommentUpdatetimeComparator implements Comparator {

    final EnglishGrammarCommentHandler handler;

    CommentUpdatetimeComparator(EnglishGrammarCommentHandler handler) {
        this.handler = handler;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareUpdatetime((CommentData)a, (CommentData)b);
    }

    public int compareUpdatetime(CommentData a, CommentData b) {
            // Operands are swapped so larger times lead; for example, 90 comes before 10.
            return Long.valueOf(b.getUpdatetime()).compareTo(Long.valueOf(a.getUpdatetime()));
    }
}
