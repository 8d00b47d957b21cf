/*
 * Reacts to HTML link clicks in the tiku training screen. When the event's action matches the
 * fixed string, it builds a confirm dialog and fills its message view with the event's string
 * parameter rendered as HTML.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.utils.HtmlUtils;
import com.talrivan.corefeature.education.MyHtmlClickEvent;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class HtmlClickListener extends QuizActivity<Tikuable>.ElapsedTimer {
    final Chinese613TikuTrainActivity activity;

    HtmlClickListener(Chinese613TikuTrainActivity outer) {
        // ElapsedTimer is an inner class of QuizActivity, so outer.super() binds it to the
        // activity instance.
        outer.super();
        activity = outer;
    }

    @Override
    public void onHtmlClick(MyHtmlClickEvent event) {
        if ("Math502TikuTrainActivity".equals(event.getAction())) {
            AlertConfirmDialog alertConfirmDialog = AlertConfirmDialog.createWithText(activity.asBaseActivity(), "");
            alertConfirmDialog.getMessageView().setText(HtmlUtils.fromHtml(event.getStrParam(), alertConfirmDialog.getMessageView()));
        }
    }
}
