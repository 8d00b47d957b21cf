/*
 * Shows a non-cancelable choice layout and exposes its next button so the caller can attach its
 * own handler, since this class sets no listener on it.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.os.Bundle;
import android.widget.TextView;

import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.R;

public class ReciteChoiceDialog extends BaseDialogFragment {

    public static ReciteChoiceDialog newInstance(){
        ReciteChoiceDialog dialog = new ReciteChoiceDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }


    TextView nextButton;

    @Override
    protected void onInitView(Bundle savedInstanceState) {

        setCancelable(false);

        inflateContent(R.layout.new_dialog_recite_train_choice_true);
        nextButton = (TextView) findContentView(R.id.tv_next);

    }


    /**
     * Returns null until onInitView has inflated the layout, so callers must wait for the view to
     * be built.
     */
    public TextView getNextButton() {
        return nextButton;
    }
}
