/*
 * Callback that routes the chosen item's uri through H5RouteUtils with the question bank dialog's
 * context; nothing here closes the dialog or records tracking, and a null item throws on getUri.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.UIDisplayBean;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

/**
 * Opens the tapped item's uri through the in-app router.
 */
class QuestionBankUriRouteCallback implements Callback<UIDisplayBean> {

    final QuestionBankSelectDialog owner;

    QuestionBankUriRouteCallback(QuestionBankSelectDialog questionBankSelectDialog){
        owner = questionBankSelectDialog;
    }

    @Override
    public void execute(UIDisplayBean object) {
        H5RouteUtils.routeUri(object.getUri(), owner.getContext());
    }
}
