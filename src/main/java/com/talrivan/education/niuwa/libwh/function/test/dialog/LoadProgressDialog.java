package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.R2;

/**
 * Progress dialog with a message; the back key is swallowed so it stays open until code dismisses
 * it.
 */
public class LoadProgressDialog extends BaseDialogFragment {


    public static LoadProgressDialog newInstance(String message){
        LoadProgressDialog dialog = new LoadProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        dialog.g(bundle);
        return dialog;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        String message = k().getString("message");
        inflateContent(R2.Layout2.dialog_load_progress_text);
        b(true);
        progressBar = (ProgressBar) findContentView(R2.Id.pb_main);
        contentView2 = (TextView)findContentView(R2.Id.tv_content);
        contentView2.setText(message);

        // The key listener blocks the back key for as long as the dialog is showing.
        c().setOnKeyListener(new LoadProgressKeyListener(this));
    }

    private TextView contentView2;
    private ProgressBar progressBar;

    @Override
    protected float getDimAmount() {
        // Zero dim keeps the screen behind the dialog fully visible.
        return 0;

    }

    /**
     * Does nothing until the content has been created, so it may be called before the dialog is
     * shown.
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
