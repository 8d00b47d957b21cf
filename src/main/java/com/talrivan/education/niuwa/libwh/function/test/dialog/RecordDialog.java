package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.os.Bundle;

import com.draralia.module.common.dialog.BaseDialogFragment;
import com.draralia.module.common.view.RecordView;
import com.talrivan.education.niuwa.libwh.R2;

/**
 * Dialog that holds the recording view; the back key is swallowed.
 */
public class RecordDialog extends BaseDialogFragment {

    public static RecordDialog newInstance(){
        RecordDialog dialog = new RecordDialog();
        Bundle bundle = new Bundle();
        dialog.g(bundle);
        return dialog;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        inflateContent(R2.Layout2.dialog_recording);
        recordView = (RecordView) findContentView(R2.Id.recordView);

        // The key listener consumes back presses so the dialog cannot be closed that way.
        c().setOnKeyListener(new RecordDialogKeyListener(this));
    }

    @Override
    public boolean e() {
        return false;
    }

    RecordView recordView;

    /**
     * Returns null until the content has been created.
     */
    public RecordView getRecordView() {
        return recordView;
    }
}
