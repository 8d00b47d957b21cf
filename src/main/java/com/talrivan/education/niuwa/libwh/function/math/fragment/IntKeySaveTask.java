/*
 * Deferred step of IntKeyMarkListener: it sends onRemarks with the listener's key on
 * SystemEventBus once no further toggle has replaced it.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.draralia.module.common.system_event_module.SystemEventBus;

class IntKeySaveTask implements Runnable {
    IntKeySaveTask(IntKeyMarkListener intKeyMarkListener) {
        listener = intKeyMarkListener;
    }

    final IntKeyMarkListener listener;

    @Override
    public void run() {
        SystemEventBus.getInstance().onRemarks(listener.key);
    }
}
