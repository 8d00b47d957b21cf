/*
 * Orders portraits newest creation time first by comparing the second argument's time with the
 * first's. groupPortraitRows sorts chain tails with it. For example, times 100 and 300 sort as
 * 300, then 100.
 */
package com.talrivan.corefeature.education.handler;

import com.talrivan.corefeature.education.datamodel.bean.PortraitBean;

import java.util.Comparator;

class PortraitTimeComparator implements Comparator<PortraitBean> {
    final PortraitHelper helper;

    PortraitTimeComparator(PortraitHelper portraitHelper) {
        helper = portraitHelper;
    }

    @Override
    public int compare(PortraitBean portraitbean, PortraitBean portraitbean1) {
        return Long.valueOf(portraitbean1.getCreatetime()).compareTo(Long.valueOf(portraitbean.getCreatetime()));
    }
}
