/*
 * Confirmation dialog that shows a caller-given message with yes and no buttons. Yes closes the
 * dialog and then runs the stored callback; no only closes it. The message travels in the
 * arguments bundle, and the callback in a field the yes listener reads.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.os.Bundle;
import android.widget.TextView;

import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.dialog.BaseDialogFragment;

public class DeleteConfirmDialog extends BaseDialogFragment {
    /**
     * Not kept in the arguments, so it is null after recreation; yes then only dismisses.
     */
    Callback callback;

    public static DeleteConfirmDialog newInstance(String message, Callback callback) {
        final DeleteConfirmDialog dialog = new DeleteConfirmDialog();
        dialog.callback = callback;
        Bundle bundle = new Bundle();
        // Only the message is put in the bundle, so only the message is restored when the dialog
        // is recreated.
        bundle.putString("message", message);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_delete_hint_layout);
        String message = getArguments().getString("message");
        messageView = (TextView) findContentView(R.id.tv_message);
        messageView.setText(message);
        yesView = (TextView) findContentView(R.id.tv_yes);
        yesView.setOnClickListener(new DeleteYesListener(this));

        noView = (TextView) findContentView(R.id.tv_no);
        noView.setOnClickListener(new DeleteNoListener(this));
    }

    private TextView yesView;
    private TextView noView;
    private TextView messageView;

    @Override
    public boolean isCancelable() {
        return false;
    }
}
