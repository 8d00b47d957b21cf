/*
 * Holds a static helper that opens a non-cancelable share-link dialog with a fixed message about
 * sharing the course link to WeChat. Tapping the share view dismisses the dialog and then runs
 * confirmCallback when one is given.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.content.Context;
import android.view.View;

import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.function.test.dialog.ShareLinkDialog;

public abstract class NiuwaBaseDialog extends BaseDialogFragment {

    /**
     * 显示分享弹框
     */
    public static void showShareLink(Context ctx, final Callback firstCallback, final Callback confirmCallback) {
        final ShareLinkDialog dialog = new ShareLinkDialog(ctx);
        dialog.setMessage("本课程为微信H5定制版，请将该链接分享到微信再使用完整版学习。");
        dialog.show();
        dialog.setCancelable(false);
        // The share view's click is the only dismissal path wired here.
        dialog.getShareLinkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (confirmCallback != null) {
                    confirmCallback.execute(null);
                }
            }
        });
    }
}
