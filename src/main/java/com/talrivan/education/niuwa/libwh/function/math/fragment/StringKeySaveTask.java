/*
 * Deferred step of StringKeyMarkListener: it sends onRemarks with the listener's key on
 * SystemEventBus, provided no later toggle has replaced it.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.draralia.module.common.system_event_module.SystemEventBus;

class StringKeySaveTask implements Runnable {
    StringKeySaveTask(StringKeyMarkListener stringKeyMarkListener) {
        listener = stringKeyMarkListener;
    }

    final StringKeyMarkListener listener;

    @Override
    public void run() {
        SystemEventBus.getInstance().onRemarks(listener.key);
    }
}
