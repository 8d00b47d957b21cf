/*
 * Shows a progress bar with a text line that callers can update while the dialog is open. The
 * first message comes from the arguments bundle. onInitView builds the views and installs a key
 * listener, and after that setProgress and setContent write to the stored views.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.R;

public class LoadProgressDialog extends BaseDialogFragment {


    public static LoadProgressDialog newInstance(String message){
        LoadProgressDialog dialog = new LoadProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        String message = getArguments().getString("message");
        inflateContent(R.layout.dialog_load_progress_text);
        setCancelable(true);
        progressBar = (ProgressBar) findContentView(R.id.pb_main);
        contentView2 = (TextView)findContentView(R.id.tv_content);
        contentView2.setText(message);

        // The listener consumes the back key, so back presses never reach the default dialog
        // handling even though the dialog is marked cancelable.
        getDialog().setOnKeyListener(new LoadProgressKeyListener(this));
    }

    private TextView contentView2;
    private ProgressBar progressBar;

    /**
     * Supplies a dim amount of 0 to the base dialog.
     */
    @Override
    protected float getDimAmount() {
        return 0;

    }

    /**
     * Calls made before onInitView assigns the views are ignored, because the fields are still
     * null.
     */
    public void setProgress(int progress) {
        if(progressBar != null) {
            progressBar.setProgress(progress);
        }

    }

    public void setContent(String content){
        if(contentView2 != null) {
            contentView2.setText(content);
        }
    }
}
