/*
 * Holds a row and one of its view holders. When the cup map is delivered, the holder's cup count
 * text shows the total that the row's sumCupCounts computes.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.CupBean;

import java.util.Map;

/**
 * Callback that fills the holder's cup count once the cup map arrives, counting through the outer
 * row's countCups.
 */
class CupCountCallback implements Callback<Map<String, CupBean>> {
    final SelfPersonInfoMainHeaderRow owner;

    final SelfPersonInfoMainHeaderRow.HeaderHolder holder;

    CupCountCallback(final SelfPersonInfoMainHeaderRow owner, final SelfPersonInfoMainHeaderRow.HeaderHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void execute(Map<String, CupBean> cups) {
        // The empty-string concatenation turns the numeric count into text for setText.
        this.holder.cupNumText.setText("" + this.owner.sumCupCounts(cups));
    }
}
