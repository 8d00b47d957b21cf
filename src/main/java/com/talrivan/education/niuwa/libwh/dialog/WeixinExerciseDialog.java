/*
 * Shows an exercise layout and handles WeChat login results through the event subscriber it
 * returns. For error code 0 it shows a progress dialog and exchanges the returned code through the
 * education client. It hides the progress when the response arrives and shows a success message
 * only if the operation succeeded, while the dialog itself stays open. Other error codes fall
 * through the switch with no action.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.os.Bundle;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.WeixinLoginResponseBean;
import com.talrivan.corefeature.education.event.EducationEventAdapter;
import com.talrivan.education.niuwa.libwh.R;

public class WeixinExerciseDialog extends BaseDialogFragment {

    public static WeixinExerciseDialog newInstance() {
        WeixinExerciseDialog result = new WeixinExerciseDialog();
        // An empty arguments bundle is set so getArguments returns a bundle for this instance.
        result.setArguments(new Bundle());
        return result;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_weixin_exercise_layout);
        setupViews();
    }

    private void setupViews() {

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
                                // The progress dialog is dismissed before the success check, so it
                                // closes on failure too; a failed response shows no message.
                                ProgressDialogManager.dismiss(getContext());
                                if (responseData.isOperationSuccessful()) {
                                    ErrorDisplayUtils.showMessage("微信登陆成功");
                                }
                            }
                        });
                        break;
                }
            }
        };
    }
}
