/*
 * Receives a map of cup beans keyed by string and shows their combined count as text in the owning
 * row's cupsView.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.handler.HandlerUtils;

import java.util.Map;

/**
 * Sets the row's cup counter to the total returned by HandlerUtils.sumCupCounts over the whole
 * map, written as a plain decimal string.
 */
class CupBeansCallback implements Callback<Map<String, CupBean>> {
    /**
     * The row whose cupsView is updated; it is kept for as long as this callback lives.
     */
    final HomeMainRow row;

    CupBeansCallback(HomeMainRow homeMainRow) {
        row = homeMainRow;
    }

    @Override
    public void execute(Map<String, CupBean> cupBeanMap) {
        // No guard is applied for an empty map; the text is whatever sumCupCounts returns for it.
        row.cupsView.setText("" + HandlerUtils.sumCupCounts(cupBeanMap));
    }
}
