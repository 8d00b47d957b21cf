/*
 * Orders permission groups by ascending actual price. PlanPermissionHeadRow uses it to sort groups
 * before numbering them as package options.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import com.talrivan.corefeature.education.datamodel.response.body.GetPermissionGroupBody;

import java.util.Comparator;

class PermissionPriceComparator implements Comparator<GetPermissionGroupBody> {
    final PlanPermissionHeadRow owner;

    PermissionPriceComparator(PlanPermissionHeadRow owner) {
        this.owner = owner;
    }

    public int comparePrice(GetPermissionGroupBody permissionGroupBody, GetPermissionGroupBody t1) {
        // Boxing to Double makes the comparison follow Double.compareTo, so -0.0 sorts before 0.0
        // and NaN sorts after every other price. For example, 49.0 against 99.0 gives a negative
        // result, which puts the cheaper group first.
        Double price = Double.valueOf( permissionGroupBody.getActualPrice() );
        return price.compareTo( t1.getActualPrice() );
    }

    @Override
    public int compare(GetPermissionGroupBody permissionGroupBody, GetPermissionGroupBody t1) {
        return comparePrice(permissionGroupBody, t1);
    }
}
