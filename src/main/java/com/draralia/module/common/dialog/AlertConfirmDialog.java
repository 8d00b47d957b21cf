package com.draralia.module.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.dialog.OkCancelAlertDialog;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.datamodel.bean.SpanBean;
import com.talrivan.app.R;

/**
 * OK/cancel dialog reduced to a message and a single acknowledge button.
 */
public class AlertConfirmDialog extends OkCancelAlertDialog {
    ScrollView scrollView = (ScrollView) contentView.findViewById(R.id.sv);

    public AlertConfirmDialog(Context context) {
        super(context);
        this.setPositiveListener(new NiuwaAlertDialogOKCancel$1(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.alertdialog_okcancel;
    }

    /**
     * Removes the message drawables, centers the text and adds 14dp top margin.
     */
    public void styleConfirmButton() {
        getMessageView().setCompoundDrawables(null, null, null, null);
        getMessageView().setGravity(Gravity.CENTER);
        LayoutHelper.getInstance().setMargins(getMessageView(), 0, DensityUtils.dp2px(14), 0, 0);
    }

    public static AlertConfirmDialog createWithText(Context context, String text) {
        AlertConfirmDialog dialog = new AlertConfirmDialog(context);
        dialog.setMessage(text);
        dialog.hideTitle();
        dialog.styleConfirmButton();
        // Only the negative button stays visible, so closing the dialog is the single action.
        dialog.getPositiveButton().setVisibility(View.GONE);
        dialog.getNegativeButton().setText("我知道了");
        // Both factories show the dialog before returning it.
        dialog.show();
        return dialog;
    }

    public static AlertConfirmDialog createWithSpan(Context context, SpanBean message) {
        AlertConfirmDialog dialog = new AlertConfirmDialog(context);
        dialog.setSpanMessage(message);
        dialog.hideTitle();
        dialog.styleConfirmButton();
        dialog.getPositiveButton().setVisibility(View.GONE);
        dialog.getNegativeButton().setText("我知道了");
        dialog.show();
        return dialog;
    }
}
