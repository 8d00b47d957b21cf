/*
 * Dialog fragment that shows a single image, whose resource id newInstance puts in the arguments
 * and onInitView applies when the content view is built.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.os.Bundle;
import android.widget.ImageView;

import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.R;

/**
 * Full-screen splash image shown as a dialog.
 */
public class SplashDialog extends BaseDialogFragment {

    public static SplashDialog newInstance(int imageRes) {
        SplashDialog dialog = new SplashDialog();
        Bundle args = new Bundle();
        args.putInt("imageRes", imageRes);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_splash);
        ImageView imageView = findContentView(R.id.iv_splash);
        // getInt yields 0 when the key is absent, so the id is only set when the dialog is made
        // through newInstance.
        imageView.setImageResource(getArguments().getInt("imageRes"));
    }
}
