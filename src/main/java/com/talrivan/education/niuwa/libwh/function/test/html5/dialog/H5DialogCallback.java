/*
 * Lets a plain onConfirm implementation be passed wherever a Callback is expected; the execute
 * argument is ignored.
 */
package com.talrivan.education.niuwa.libwh.function.test.html5.dialog;

import com.lorvavik.util.Callback;

/**
 * H5 链接弹窗的确认回调；作为 Callback 交给对话框时，execute 即确认
 */
public abstract class H5DialogCallback implements Callback<Object> {

    public abstract void onConfirm();

    @Override
    public void execute(Object arg) {
        onConfirm();
    }
}
