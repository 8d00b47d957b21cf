/*
 * Process-wide singleton that coordinates the bind-parent dialogs. Each public show method checks
 * the share config, closes earlier bind requests and bind dialogs, shows a loading spinner, then
 * starts a request whose callback shows the dialog and later closes it. The callbacks and dismiss
 * listeners in this package read and clear these fields directly.
 */
package com.talrivan.education.niuwa.libwh.handler;

import android.content.Context;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.event.Refreshable;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.HttpLog;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.ErCodeParam;
import com.talrivan.corefeature.education.datamodel.bean.WeixinShareBean;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.dialog.ErCodeDialog;
import com.draralia.module.common.dialog.BaseDialogFragment;

public class BindParentManager {

    static final BindParentManager instance = new BindParentManager();

    public static BindParentManager getInstance() {
        return instance;
    }

    ////////////////////////////////////////////////////////////////////////logic
    BaseDialogFragment bindParentDialog;
    /**
     * Dialog of the progress flow; set by BindParentDialogRequestCallback, cleared on its dismiss
     * or by closeBindParentDialogs.
     */
    com.talrivan.education.niuwa.libwh.function.test.dialog.QrCodeDialog progressDialog;
    /**
     * Handles of running requests; closeBindParentConnections calls refresh() on each and then
     * drops it.
     */
    Refreshable qrConnection;
    Refreshable textConnection;

    /**
     * Both flows' requests are closed together, so starting either flow also closes a pending
     * request of the other.
     */
    final void closeBindParentConnections(){
        if(qrConnection!=null){
            HttpLog.logHttp("closeBindParentConnection");
            qrConnection.refresh();
            qrConnection=null;
        }

        if(textConnection!=null){
            HttpLog.logHttp("closeBindParentConnection");
            textConnection.refresh();
            textConnection=null;
        }
    }

    /**
     * Dismisses both kinds of dialog and nulls the fields; called before a new flow starts and
     * when any response arrives.
     */
    final void closeBindParentDialogs(){
        if(bindParentDialog!=null){
            HttpLog.logHttp("closeBindParentDialog");
            bindParentDialog.dismiss();
            bindParentDialog=null;
        }
        if(progressDialog!=null){
            HttpLog.logHttp("closeBindParentDialog");
            progressDialog.dismiss();
            progressDialog=null;
        }
    }

    /**
     * Differs from showBindParentHelp only in title, the TrainHelper step list and the
     * ErCodeDialog class used. A missing share config leaves qrSrc null, but showBindParentDialog
     * then rejects the call anyway.
     */
    public void showBindParentQrCode(final Context context, ActionListener onLastSuccessListener, final ActionListener onLastDismissListener) {
        final ErCodeParam param = new ErCodeParam();
        param.setFuncTitle("扫一扫二维码，添加家长");
        param.setOps(TrainHelper.parentBindHints);
        WeixinShareBean share = UserDataManager.getInstance().getUserConfig().getBindParentWxShare();
        param.setQrSrc(share == null ? null : share.url());
        showBindParentDialog(context, onLastSuccessListener, com.talrivan.education.niuwa.libwh.function.test.dialog.ErCodeDialog.newInstance(param), onLastDismissListener);
    }

    public void showBindParentHelp(final Context context, ActionListener onLastSuccessListener, final ActionListener onLastDismissListener) {
        final ErCodeParam param = new ErCodeParam();
        param.setFuncTitle("家长如何批改？");
        param.setOps(TrainHelper.pigaiGuideSteps);
        WeixinShareBean share = UserDataManager.getInstance().getUserConfig().getBindParentWxShare();
        param.setQrSrc(share == null ? null : share.url());
        showBindParentDialog(context, onLastSuccessListener, ErCodeDialog.newInstance(param), onLastDismissListener);
    }

    private void showBindParentDialog(final Context context, ActionListener onLastSuccessListener, final BaseDialogFragment dialog, final ActionListener onLastDismissListener) {
        // Without share config or a dialog, an error is shown and no request, spinner or state
        // change happens.
        if (UserDataManager.getInstance().getUserConfig().getBindParentWxShare() == null || dialog == null) {
            ErrorDisplayUtils.showError("");
            return;
        }
        final ActionListener onDismiss = onLastDismissListener;
        final ActionListener onSuccess = onLastSuccessListener;
        // Old requests and dialogs are cleared first so the fields are free for this flow; the
        // callback shows its dialog only while bindParentDialog is null.
        closeBindParentConnections();
        closeBindParentDialogs();
        ProgressDialogManager.show(context);
        // The handle is kept so a later flow or a dismiss can close this request.
        qrConnection = EducationClient.getInstance().fetchBanner(new BindParentConnectionCallback(this, context, dialog, onDismiss, onSuccess));


    }

    /**
     * Same sequence as showBindParentDialog, but the callback creates the dialog once upload
     * starts, and the handle goes in textConnection.
     */
    public void showBindParentProgress(final Context context, ActionListener onLastSuccessListener, final String title, final String content, ActionListener onLastDismissListener) {
        if (UserDataManager.getInstance().getUserConfig().getBindParentWxShare() == null) {
            ErrorDisplayUtils.showError("");
            return;
        }
        final ActionListener onSuccess = onLastSuccessListener;
        final ActionListener onDismiss = onLastDismissListener;
        closeBindParentConnections();
        closeBindParentDialogs();
        ProgressDialogManager.show(context);
        textConnection = EducationClient.getInstance().fetchBanner(new BindParentDialogRequestCallback(this, context, title, content, onDismiss, onSuccess));
    }
}
