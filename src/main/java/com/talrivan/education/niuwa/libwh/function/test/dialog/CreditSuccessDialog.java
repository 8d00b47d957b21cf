/*
 * Shows a one-button dialog with a message passed through the arguments bundle. The button is
 * wired to a listener that dismisses the dialog, and the dialog reports itself as not cancelable.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.os.Bundle;
import android.widget.TextView;

import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.R;

/**
 * 新增学币的弹窗
 */

public class CreditSuccessDialog extends BaseDialogFragment {


    public static CreditSuccessDialog newInstance(String message) {
        CreditSuccessDialog dialog = new CreditSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_get_credit_success_layout);
        String message = getArguments().getString("message");

        // The view references are kept in fields, which are set only once onInitView has run.
        messageView = (TextView) findContentView(R.id.tv_message);
        messageView.setText(message);

        confirmButton = (TextView)findContentView(R.id.tv_i_know);
        confirmButton.setOnClickListener(new CreditSuccessCloseListener(this));

    }


    private TextView messageView;
    private TextView confirmButton;

    /**
     * Always false, so cancelation is refused and closing goes through the confirm button's
     * dismiss.
     */
    @Override
    public boolean isCancelable() {
        return false;
    }
}
