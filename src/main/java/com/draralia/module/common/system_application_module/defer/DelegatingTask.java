/*
 * Runnable that holds five arguments and, when run, passes them unchanged and in the same order to
 * the target's startTrain.
 */
package com.draralia.module.common.system_application_module.defer;

class DelegatingTask implements Runnable {
    final APPUIProcessor target;
    final Object arg0;
    final int arg1;
    final Object arg2;
    final Object arg3;
    final int arg4;

    /**
     * Arguments are stored as given, with no checks.
     */
    DelegatingTask(APPUIProcessor target, Object arg0, int arg1, Object arg2, Object arg3, int arg4) {
        this.target = target;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public void run() {
        target.startTrain(arg0, arg1, arg2, arg3, arg4);
    }
}
