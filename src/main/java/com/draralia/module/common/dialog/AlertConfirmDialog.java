package com.draralia.module.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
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
        this.whenReady(new AlertHeightLimitCallback(this));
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

    public TextView getTitleView() {
        return (TextView) contentView.findViewById(R.id.tvTitle);
    }

    /**
     * The row holding both buttons; the height cap moves it up when the message is long.
     */
    public View getButtonContainer() {
        return contentView.findViewById(R.id.llButtons);
    }

    /**
     * Message text view under its own name for callers that fill it with spans.
     */
    public TextView getContentText() {
        return getMessageView();
    }

    public void showCancelButton() {
        getNegativeButton().setVisibility(View.VISIBLE);
    }

    /**
     * Shows both buttons again, e.g. after createWithText hid the positive one.
     */
    public void setupButtons() {
        getPositiveButton().setVisibility(View.VISIBLE);
        getNegativeButton().setVisibility(View.VISIBLE);
    }

    /**
     * Puts the dialog on screen, so that the content set afterwards is laid out in it.
     */
    public void initLayout() {
        show();
    }

    public void setupContentText() {
        getMessageView().setVisibility(View.VISIBLE);
    }

    public void setOutsideCancelable(boolean cancelable) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancelable);
        }
    }

    /**
     * Width as a share of the screen width, e.g. 0.8 of 1080 px gives 864 px.
     */
    public void setWidthRatio(float ratio) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * ratio);
            window.setAttributes(lp);
        }
    }

    /**
     * Like createWithText; with a listener the confirm button shows too and runs it.
     */
    public static AlertConfirmDialog createWithCancel(Context context, String text, View.OnClickListener confirmListener) {
        AlertConfirmDialog dialog = createWithText(context, text);
        if (confirmListener != null) {
            dialog.getPositiveButton().setVisibility(View.VISIBLE);
            dialog.setPositiveListener(confirmListener);
        }
        return dialog;
    }
}
