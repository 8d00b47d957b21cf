/*
 * An ActionListener whose execute does nothing, passed as the finishing callback for the hint
 * shown on action code 6.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import com.lorvavik.util.ActionListener;

class EmptyActionCallback implements ActionListener {
    final ReciteMenuEventHandler handler;

    EmptyActionCallback(ReciteMenuEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void execute() {

    }
}
