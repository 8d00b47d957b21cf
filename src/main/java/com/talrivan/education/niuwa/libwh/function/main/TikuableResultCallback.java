/*
 * Receives an answer string for a Tikuable, stores it with setResult and then shows an
 * AnswerCorrectDialog whose callback wraps this, using the host activity's fragment manager and a
 * null tag.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.function.test.dialog.AnswerCorrectDialog;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

class TikuableResultCallback implements StringListener {

    final BaseJSTikuablePlanTrainActivity outer;
    final Tikuable tikuable;

    TikuableResultCallback(BaseJSTikuablePlanTrainActivity host, Tikuable tikuable) {
        this.outer = host;
        this.tikuable = tikuable;
    }

    @Override
    public void onValue(String s) {
        this.tikuable.setResult(s);
        AnswerCorrectDialog.newInstance(new OrderCorrectDialogCallback(this)).show(this.outer.getSupportFragmentManager(), null);
    }
}
