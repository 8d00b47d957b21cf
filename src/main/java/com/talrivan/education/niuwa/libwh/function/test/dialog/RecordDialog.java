/*
 * Hosts a record view inside a dialog that refuses cancelation and consumes the back key. Callers
 * reach the view through getRecordView.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.os.Bundle;

import com.draralia.module.common.dialog.BaseDialogFragment;
import com.draralia.module.common.view.RecordView;
import com.talrivan.education.niuwa.libwh.R;

public class RecordDialog extends BaseDialogFragment {

    public static RecordDialog newInstance(){
        RecordDialog dialog = new RecordDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_recording);
        recordView = (RecordView) findContentView(R.id.recordView);

        // The listener consumes the back key, so back presses never reach the dialog.
        getDialog().setOnKeyListener(new RecordDialogKeyListener(this));
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    RecordView recordView;

    /**
     * Null until onInitView has run.
     */
    public RecordView getRecordView() {
        return recordView;
    }
}
