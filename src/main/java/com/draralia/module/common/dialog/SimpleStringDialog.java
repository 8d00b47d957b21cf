/*
 * Shows a single message, read as HTML when isHtml is set, in a full-width dialog dimmed to 0.35.
 * A tap anywhere on the content closes it. An optional callback receives the message TextView
 * before the window is built, so it can change it further.
 */
package com.draralia.module.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selnedor.android.library.dialog.AlertDialogHost;
import com.lorvavik.util.Callback;
import com.talrivan.app.R;

public class SimpleStringDialog<T> extends DialogFragment {
    private String label;
    private String message;
    private View contentView;
    private boolean isHtml;
    private Callback<TextView> callback;

    /**
     * create always sets isHtml to true. The message stays only in the field and is not put in the
     * arguments.
     */
    public static <T> SimpleStringDialog create(String message) {
        SimpleStringDialog dialog = new SimpleStringDialog();
        dialog.message = message;
        dialog.isHtml = true;
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Only takes effect if set before the dialog is created, since it runs once in onCreateDialog.
     */
    public void setCallback(Callback<TextView> callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        if (getArguments() != null) {
            // create puts no "LABEL", so label stays null here.
            this.label = getArguments().getString("LABEL");
        }
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_simple_string, null);
        // A tap anywhere on the content dismisses the dialog.
        contentView.setOnClickListener(new SimpleStringClickListener(this));

        TextView tvStr = (TextView) contentView.findViewById(R.id.tvStr);

        // Being clickable lets the text view take its own taps.
        tvStr.setClickable(true);

        if (this.isHtml) {
            tvStr.setText(Html.fromHtml(message));
        } else {
            tvStr.setText(message);
        }

        if (callback != null) {
            // Runs after the text is set, so the callback sees the final text and can replace or
            // style it.
            callback.execute(tvStr);
        }

        Dialog dialog = new AlertDialogHost(this.getActivity(), contentView, R.style.dialog_fragment);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Lighter dimming than the axis dialog's 0.65.
        windowParams.dimAmount = 0.35f;
        window.setAttributes(windowParams);

        setCancelable(true);

        return dialog;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
