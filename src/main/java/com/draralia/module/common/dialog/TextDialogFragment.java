/*
 * Shows a message in a vertically centered, full-width, dimmed dialog with a cancel view.
 * newInstance puts the message in a field rather than in the arguments bundle. onCreateDialog
 * inflates dialog_string, binds that message, wires the cancel view and wraps the layout in an
 * AlertDialogHost.
 */
package com.draralia.module.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selnedor.android.library.dialog.AlertDialogHost;
import com.talrivan.app.R;

public class TextDialogFragment<T> extends DialogFragment {

    private String label;

    private String message;

    private View contentView;

    public static <T> TextDialogFragment newInstance(String entry) {
        final TextDialogFragment frag = new TextDialogFragment<T>();
        frag.message = entry;
        frag.setArguments(new Bundle());
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog built by the superclass is discarded; the AlertDialogHost created below is
        // the one returned.
        super.onCreateDialog(savedInstanceState);
        if (getArguments() != null) {
            // newInstance sets an empty bundle, so for instances it creates label stays null.
            label = getArguments().getString("LABEL");
        }

        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_string, null);
        TextView textView = (TextView) contentView.findViewById(R.id.tvStr);
        textView.setText(message);
        View cancel = contentView.findViewById(R.id.tvCancel);
        cancel.setOnClickListener(new TextDialogCancelListener(TextDialogFragment.this));

        final Dialog dialog = new AlertDialogHost(getActivity(), contentView, R.style.dialog_fragment);
        Window window = dialog.getWindow();
        // The window is adjusted after the dialog is built: full width, wrap-content height,
        // centered vertically, and the background dimmed to 0.65.
        window.setGravity(Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.65f;
        window.setAttributes(lp);
        // Back press dismisses this dialog.
        setCancelable(true);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
