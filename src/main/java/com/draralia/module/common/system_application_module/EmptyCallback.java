/*
 * No-op ActionListener that EducationEventHandler.isEnabled passes to removeWithListener.
 */
package com.draralia.module.common.system_application_module;

import com.lorvavik.util.ActionListener;

class EmptyCallback implements ActionListener {
    final EducationEventHandler handler;

    EmptyCallback(EducationEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void execute() {
    }
}
