/*
 * Shows a centered success dialog that cannot be cancelled, with a caller-given title and message
 * and two exits. Go-to-plan runs the stored callback and then closes; the close icon only closes.
 * The title and message travel in the arguments bundle, while the callback is held in a plain
 * field shared with the go-to-plan listener.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.dialog.BaseDialogFragment;

public class AddPlanSuccessDialog extends BaseDialogFragment {

    Callback callback;

    public static AddPlanSuccessDialog newInstance(final String title, final String message, Callback cb){
        AddPlanSuccessDialog dialog = new AddPlanSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        dialog.setArguments(bundle);
        // The callback sits outside the bundle, so a recreated dialog has a null one, and
        // go-to-plan then only closes the dialog.
        dialog.callback = cb;
        return dialog;
    }
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_add_plan_success_hint);
        setContentGravity(Gravity.CENTER);
        setCancelable(false);
        // Reads the same keys newInstance wrote; a null title or message shows as empty text.
        String title = getArguments().getString("title");
        String message = getArguments().getString("message");
        TextView tvTitle = (TextView) findContentView(R.id.tvTitle);
        TextView tvMessage = (TextView) findContentView(R.id.tvMessage);
        tvTitle.setText(title);
        tvMessage.setText(message);
        findContentView(R.id.tvGotoPlan).setOnClickListener(new AddPlanGotoPlanListener(this));
        findContentView(R.id.ivClose).setOnClickListener(new AddPlanCloseListener(this));
    }
}
