/*
 * Callback that passes the chosen display item's uri and the add-plan dialog's context to
 * H5RouteUtils.routeUri; nothing here dismisses the dialog or changes its state.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.UIDisplayBean;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

/**
 * Opens the tapped item's uri through the in-app router.
 */
class PlanUriRouteCallback implements Callback<UIDisplayBean> {

    final SimpleAddPlanDialog owner;

    PlanUriRouteCallback(SimpleAddPlanDialog simpleAddPlanDialog){
        owner = simpleAddPlanDialog;
    }

    @Override
    public void execute(UIDisplayBean object) {
        H5RouteUtils.routeUri(object.getUri(), owner.getContext());
    }
}
