/*
 * ActionListener passed to reportError together with the operate tip; when executed, it only
 * passes code 6 to isValidCode on the shared SystemEventBus.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.system_event_module.SystemEventBus;

class TipDismissAction implements ActionListener {

    final ReciteBookPreTrainFragment fragment;

    TipDismissAction(ReciteBookPreTrainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        SystemEventBus.getInstance().isValidCode(6);
    }
}
