/*
 * Dialog fragment with title, message and hint text taken from its arguments, plus three clickable
 * views. The texts travel in the arguments Bundle, but the two callbacks are plain fields set only
 * by newInstance, so an instance built any other way has them null and its listeners fall back to
 * just dismissing. Each listener holds the dialog and reads its callbacks at click time.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draralia.module.common.dialog.BaseDialogFragment;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.R;

/**
 * 快速通道提示框：标题、通道说明和提示语；“立即前往”走快速通道，“查看报告”交给报告回调
 * (由回调决定是否关闭)，右上角关闭。
 */
public class FastAccessDialog extends BaseDialogFragment {

    /**
     * A raw Callback, executed with the dialog as its argument.
     */
    Callback accessCallback;
    Callback<FastAccessDialog> reportCallback;

    public static FastAccessDialog newInstance(String title, String message, String hint,
                                               Callback accessCall, Callback<FastAccessDialog> reportCall) {
        FastAccessDialog dialog = new FastAccessDialog();
        dialog.accessCallback = accessCall;
        dialog.reportCallback = reportCall;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("hint", hint);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_fast_access);
        // These keys must match the ones written in newInstance.
        Bundle args = getArguments();
        ((TextView) findContentView(R.id.tv_title)).setText(args.getString("title"));
        ((TextView) findContentView(R.id.tv_message)).setText(args.getString("message"));
        ((TextView) findContentView(R.id.tv_hint)).setText(args.getString("hint"));
        findContentView(R.id.tv_access).setOnClickListener(new AccessClickListener(this));
        findContentView(R.id.tv_report).setOnClickListener(new ReportClickListener(this));
        findContentView(R.id.iv_close).setOnClickListener(new DialogCloseListener(this));
    }

    /**
     * 走快速通道：先关闭再执行回调
     */
    private static class AccessClickListener implements View.OnClickListener {
        final FastAccessDialog dialog;

        AccessClickListener(FastAccessDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // The dialog is dismissed first, so the callback runs after it has started closing.
            dialog.dismiss();
            if (dialog.accessCallback != null) {
                dialog.accessCallback.execute(dialog);
            }
        }
    }

    /**
     * 查看报告：对话框交给回调，由回调关闭
     */
    private static class ReportClickListener implements View.OnClickListener {
        final FastAccessDialog dialog;

        ReportClickListener(FastAccessDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            if (dialog.reportCallback != null) {
                dialog.reportCallback.execute(dialog);
            } else {
                dialog.dismiss();
            }
        }
    }

    private static class DialogCloseListener implements View.OnClickListener {
        final FastAccessDialog dialog;

        DialogCloseListener(FastAccessDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
}
