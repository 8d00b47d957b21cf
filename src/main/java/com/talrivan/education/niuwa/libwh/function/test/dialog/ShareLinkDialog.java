/*
 * Alert-style dialog built on BaseAlertDialog that shows a share link and a message, with a close
 * icon. init binds the views from contentView after the base init. show sizes and centres the
 * window after showing it, and callers fill in the link through getShareLinkView.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.dialog.BaseAlertDialog;
import com.talrivan.education.niuwa.libwh.R;

public class ShareLinkDialog extends BaseAlertDialog {

    private ImageView closeButton;
    private View experienceOnceLayout;
    private TextView shareLinkView;

    public ShareLinkDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_weixin_link;
    }

    @Override
    protected void init() {
        super.init();
        setDimAmount(0.4f);
        shareLinkView = (TextView) contentView.findViewById(R.id.tv_share_link);
        experienceOnceLayout = contentView.findViewById(R.id.ll_experience_once);
        closeButton = (ImageView) contentView.findViewById(R.id.iv_close_dialog);
        closeButton.setOnClickListener(new ShareDialogCloseListener(this));
    }

    @Override
    public void show() {
        if (dialog != null) {
            // If showing throws, the method returns before touching the window, so a failed show
            // changes no layout.
            try {
                dialog.show();
            } catch (Exception e) {
                return;
            }
            Window window = dialog.getWindow();
            // Set after show so the window spans the full width and is only as tall as its
            // content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.getAttributes().gravity = Gravity.CENTER;
        }
    }

    @Override
    public void setMessage(String message) {
        TextView textView = (TextView) contentView.findViewById(R.id.tv_message);
        // Does nothing when the layout has no tv_message view.
        if (textView != null) {
            textView.setText(message);
        }
    }

    public TextView getShareLinkView() {
        return shareLinkView;
    }
}
