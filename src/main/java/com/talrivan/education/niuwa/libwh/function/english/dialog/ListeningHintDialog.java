/*
 * Shows a centered listening hint that is closed through its acknowledge button, after which the
 * callback passed to newInstance runs.
 */
package com.talrivan.education.niuwa.libwh.function.english.dialog;

import android.os.Bundle;
import android.view.Gravity;

import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.dialog.BaseDialogFragment;

public class  ListeningHintDialog extends BaseDialogFragment {
    /**
     * Set only by newInstance and kept only in memory; the click listener checks it for null
     * before running it.
     */
    Callback callback;

    public static ListeningHintDialog newInstance(Callback callback) {
        ListeningHintDialog dialog = new ListeningHintDialog();
        dialog.callback = callback;
        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_listening_hint);
        setContentGravity(Gravity.CENTER);
        findContentView(R.id.tv_iknown).setOnClickListener(new ListeningHintClickListener(this));
    }

    @Override
    public boolean isCancelable() {
        return false;
    }
}
