/*
 * Empty completion callback for the event-6 hint in ReciteEventHandler; running it does nothing.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import com.lorvavik.util.ActionListener;

class NoopAction implements ActionListener {
    final ReciteEventHandler owner;


    NoopAction(ReciteEventHandler owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
    }
}
