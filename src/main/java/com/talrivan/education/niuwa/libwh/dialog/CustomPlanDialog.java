/*
 * Shows a centered, non-cancelable choice dialog with two options whose click handlers are
 * supplied by the caller. newInstance stores both listeners on the instance, and onInitView wires
 * them to two text views. Each tap runs its listener, if one was given, and then closes the
 * dialog, while the close icon only dismisses.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.R;

public class CustomPlanDialog extends BaseDialogFragment {

    /**
     * Set only by newInstance and never placed in the arguments bundle; the bundle passed there is
     * empty.
     */
    View.OnClickListener addXitikuListener;

    View.OnClickListener addCustomListener;

    public static CustomPlanDialog newInstance(View.OnClickListener addXitikuListener, View.OnClickListener addCustomListener) {
        CustomPlanDialog result = new CustomPlanDialog();

        result.setArguments(new Bundle());
        result.addXitikuListener = addXitikuListener;
        result.addCustomListener = addCustomListener;
        return result;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_add_xitiku_custom_plan);

        findContentView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
        setContentGravity(Gravity.CENTER);
        // Back presses and outside taps do not close it, so the close icon and the two options are
        // the ways out.
        setCancelable(false);
        // A 24dp margin is applied on all four sides of the content view.
        LayoutHelper.getInstance().setMargins(getContentView(), DensityUtils.dp2px(24),
                DensityUtils.dp2px(24), DensityUtils.dp2px(24), DensityUtils.dp2px(24));

        findContentView(R.id.tvAddXitiku).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is skipped, and the dialog closes either way, after the listener
                // has run.
                if (addXitikuListener != null) {
                    addXitikuListener.onClick(view);
                }
                dismiss();
            }
        });

        findContentView(R.id.tvAddCustom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addCustomListener != null) {
                    addCustomListener.onClick(view);
                }
                dismiss();
            }
        });
    }
}
