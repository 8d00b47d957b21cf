/*
 * Bus listener that EducationActivity registers. Each overridden ModuleEventBase hook logs through
 * trackDeviceInfo, then shows a dialog or calls a client service using the activity, and returns
 * true. The dialog buttons lead to UpdateClickListener and StoreClickListener, which read the
 * activity back from this handler.
 */
package com.draralia.module.common.system_application_module;

import com.selnedor.android.util.AppContextHolder;
import com.lorvavik.client.context.ClientContext;
import com.lorvavik.util.CommonUtil;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.dialog.GotoShopMallDialog;
import com.draralia.module.common.system_event_module.ModuleEventBase;

class EducationEventHandler extends ModuleEventBase {
    final EducationActivity activity;

    EducationEventHandler(EducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCheckUpdate(EducationResponse.CheckUpdateResponseData response) {
        TrackManager.getInstance().trackDeviceInfo((new StringBuilder()).append("<br/>CheckUpdateResponseData in EducationActivity:").append(response.isOperationSuccessful()).append("/").append(response.getErrorDesc()).toString());
        // Only a successful check shows the dialog; its text comes from the response body and its
        // positive button downloads through UpdateClickListener.
        if (response.isOperationSuccessful()) {
            AlertConfirmDialog dialog = new AlertConfirmDialog(activity.asBaseActivity());
            dialog.setTitle("检测到新版本");
            dialog.setMessage(response.getBody().getTips());
            dialog.getPositiveButton().setText("更新");
            dialog.setPositiveListener(new UpdateClickListener(this, response));
            dialog.show();
        }
        return true;
    }

    @Override
    public boolean isLoggedIn() {
        TrackManager.getInstance().trackDeviceInfo("弹框金币不够提示");
        GotoShopMallDialog shopDialog = new GotoShopMallDialog(activity.asBaseActivity());
        shopDialog.setMessage("您的金币不够?\n现在去商城看一看");
        shopDialog.getPositiveButton().setText("前往商城");
        // StoreClickListener starts the next screen with request code 149, which
        // EducationActivity.onActivityResult turns into fromStore = true.
        shopDialog.setPositiveListener(new StoreClickListener(this));
        shopDialog.show();
        return true;
    }

    @Override
    public boolean isEnabled() {
        TrackManager.getInstance().trackDeviceInfo("统一弹框：微信未登陆");
        // EmptyCallback does nothing; it fills the listener argument of removeWithListener.
        ClientContext.getInstance().getClock().removeWithListener(activity.asBaseActivity(), new EmptyCallback(this));
        return true;
    }

    @Override
    public boolean checkToken(String s) {
        TrackManager.getInstance().trackDeviceInfo((new StringBuilder()).append("统一弹框：").append(s).toString());
        // The message goes through CommonUtil.nullToEmpty before reaching the dialog, and the
        // message view gets the tips icon drawn on its left.
        AlertConfirmDialog.createWithText(activity, CommonUtil.nullToEmpty(s)).getMessageView().setCompoundDrawablesWithIntrinsicBounds(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.icon_tips), null, null, null);
        return true;
    }
}
