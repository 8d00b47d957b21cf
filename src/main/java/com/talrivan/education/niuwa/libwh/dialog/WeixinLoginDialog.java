/*
 * Login dialog whose button asks the WeChat share manager to start a login and whose event
 * subscriber handles the result. When the login event carries error code 0, the code is exchanged
 * through the education client behind a progress dialog. On success it shows a message, opens the
 * plan home screen and dismisses itself. On failure only the progress dialog closes and this
 * dialog stays open for another attempt, and any other error code is ignored.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.draralia.module.common.handler.WeixinShareManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.WeixinLoginResponseBean;
import com.talrivan.corefeature.education.event.EducationEventAdapter;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.plan.PlanHomeActivity;

public class WeixinLoginDialog extends BaseDialogFragment {

    public static WeixinLoginDialog newInstance() {
        WeixinLoginDialog result = new WeixinLoginDialog();
        result.setArguments(new Bundle());
        return result;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_weixin_login_layout);
        setupViews();
    }

    private void setupViews() {
        Button wechatLogin = (Button) findContentView(R.id.bt_weixin_login);
        wechatLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only starts the request; the outcome arrives later as an onWeixinLogin
                // event handled by the subscriber below.
                WeixinShareManager.getInstance().requestLogin();
            }
        });
    }


    @Override
    protected Object createEventSubscriber() {
        return new EducationEventAdapter() {
            @Override
            public void onWeixinLogin(final WeixinLoginResponseBean message) {
                switch (message.getErrCode()) {
                    case 0:
                        ProgressDialogManager.show(getContext());
                        EducationClient.getInstance().fetchByCode(message.getCode(), new ResponseListener() {
                            @Override
                            public void handleResponse(ResponseData responseData) {
                                // Closed for both outcomes before the success check.
                                ProgressDialogManager.dismiss(getContext());
                                if (responseData.isOperationSuccessful()) {
                                    ErrorDisplayUtils.showMessage("微信登陆成功");
                                    // The home screen is started from getActivity before dismiss
                                    // runs.
                                    PlanHomeActivity.startDefault(getActivity());
                                    dismiss();
                                }
                            }
                        });
                        break;
                }
            }
        };
    }
}
