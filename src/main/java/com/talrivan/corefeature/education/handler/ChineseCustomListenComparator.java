/*
 * Orders custom-listen beans newest first by comparing a text key built from update time and pk.
 */
package com.talrivan.corefeature.education.handler;

import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;

import java.util.Comparator;

class ChineseCustomListenComparator implements Comparator{
    ChineseCustomListenComparator(ChineseCustomListenHandler chineseCustomListenHandler) {
        this.owner = chineseCustomListenHandler;
    }

    final ChineseCustomListenHandler owner;

    @Override
    public int compare(Object arg1, Object arg2) {
        // Both arguments are cast, so an element that is not a ChineseCustomListenBean throws
        // ClassCastException.
        return compareByUpdateTime((ChineseCustomListenBean) arg1, (ChineseCustomListenBean) arg2);
    }

    /**
     * Compares two ChineseCustomListenBean objects by their updatetime joined with pk.
     * Sorts in descending order.
     */
    public int compareByUpdateTime(ChineseCustomListenBean chineseCustomListenBean, ChineseCustomListenBean chineseCustomListenBean2) {
        // Swapping the operands gives descending order; the joined text compares character by
        // character, so equal update times fall back to pk order.
        return (chineseCustomListenBean2.getUpdatetime() + chineseCustomListenBean2.getPk()).compareTo(chineseCustomListenBean.getUpdatetime() + chineseCustomListenBean.getPk());
    }
}
