/*
 * Orders treasures for groupTreasureRows. Entries whose built treasure has type 1 come before all
 * others, and within each group newer creation times come first. Each comparison builds both
 * treasures through TreasureHelper, so the cache is read on every call. For example, a type-1 item
 * precedes a type-2 item whatever their times.
 */
package com.talrivan.corefeature.education.handler;

import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;

import java.util.Comparator;

class TreasureOrderComparator implements Comparator<SimpleTreasureBean> {
    final PortraitHelper helper;

    TreasureOrderComparator(PortraitHelper portraitHelper) {
        this.helper = portraitHelper;
    }

    @Override
    public int compare(SimpleTreasureBean first, SimpleTreasureBean second) {
        TreasureBean s1 = TreasureHelper.getInstance().buildTreasure(second);
        TreasureBean s2 = TreasureHelper.getInstance().buildTreasure(first);
        if (s2.getType() == 1 && s1.getType() != 1) {
            return -1;
        } else if (s1.getType() == 1 && s2.getType() != 1) {
            return 1;
        } else {
            return Long.valueOf(second.getCreatetime()).compareTo(
                    Long.valueOf(first.getCreatetime()));
        }
    }
}
