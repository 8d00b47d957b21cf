/*
 * Shows a titled dialog whose message is split into one row per line. newInstance puts the title
 * and message in the arguments bundle. onInitView reads them back, inflates the content layout and
 * adds a row view to a vertical container for each line that is not empty. It also wires the
 * cancel and accept buttons to dismiss listeners.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.R;

public class AbilityAssessDialog extends BaseDialogFragment {

    public static AbilityAssessDialog newInstance(String title, String message, Callback callback) {
        AbilityAssessDialog dialog = new AbilityAssessDialog();
        // The callback is held only on this instance and is not put in the arguments bundle.
        dialog.callback = callback;

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_ability_assess_layout);

        String title = getArguments().getString("title");

        TextView titleTextView = (TextView) findContentView(R.id.tv_title);
        titleTextView.setText(title);

        String message = getArguments().getString("message");

        LinearLayout llContainer = (LinearLayout) findContentView(R.id.ll_message_root);

        // The message must be non-null. Java's split drops trailing empty strings, and the loop
        // skips empty pieces in between, so "A\n\nB" gives "A", "", "B" and produces two rows.
        String[] splits = message.split("\n");

        for (String item : splits) {
            // The emptiness check is left to the utility, so whatever it reports as empty gets no
            // row.
            if(!CommonUtil.isEmptyObject(item)) {
                View view = createMessageItem(llContainer, item);
                llContainer.addView(view);
            }
        }

        TextView cancel = (TextView) findContentView(R.id.tv_cancel);
        cancel.setOnClickListener(new DismissClickListener(this));

        TextView accept = (TextView) findContentView(R.id.tv_accept);
        accept.setOnClickListener(new DismissConfirmListener(this));

    }

    /**
     * Inflates with attachToRoot false so the caller adds the row itself, while the layout params
     * still come from the container.
     */
    private View createMessageItem(ViewGroup container, String item) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ability_assess_message_item, container, false);
        TextView textView = (TextView) view.findViewById(R.id.tv_message);
        textView.setText(item);

        return view;
    }

    Callback callback;
}
