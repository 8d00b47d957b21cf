/*
 * Orders DivideLineBean items by widthAfterDivide, largest first.
 */
package com.selnedor.android.util;

import com.lorvavik.datamodel.bean.DivideLineBean;

import java.util.Comparator;

final class DivideLineWidthComparator
        implements Comparator {
    public int compare(Object paramObject1, Object paramObject2) {
        return compareByWidth((DivideLineBean) paramObject1, (DivideLineBean) paramObject2);
    }

    public int compareByWidth(DivideLineBean paramDivideLineBean1, DivideLineBean paramDivideLineBean2) {
        // The second argument is compared against the first, which reverses the order: widths 5
        // and 8 give a positive result, so 8 sorts before 5.
        return Float.valueOf(paramDivideLineBean2.getWidthAfterDivide()).compareTo(Float.valueOf(paramDivideLineBean1.getWidthAfterDivide()));
    }
}
