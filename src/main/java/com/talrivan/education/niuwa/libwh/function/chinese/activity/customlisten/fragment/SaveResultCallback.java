/*
 * Runs when ChineseDownloader finishes after a successful upload. A Boolean true sets the
 * activity's result to RESULT_OK and shows a three-button dialog. Its buttons go to
 * BackClickListener, ShareClickListener and ListenClickListener, and each of them reaches the
 * fragment through this callback's handler. Any other value records the failure and shows an
 * error.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import android.support.v4.app.FragmentActivity;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.ThreeButtonDialog;

/**
 * 下载完成之后弹出对话框返回，试听，分享
 */
class SaveResultCallback implements Callback {
    final SaveResponseHandler handler;
    /**
     * The listeners read this response for the list's key and its weixin share data.
     */
    final EducationResponse.UploadChineseCustomListenResponseData response;

    SaveResultCallback(SaveResponseHandler handler, EducationResponse.UploadChineseCustomListenResponseData response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void execute(Object event) {
        if(event != null && event instanceof Boolean && (Boolean) event) {
            TrackManager.getInstance().trackDeviceInfo("弹框'恭喜您，保存词单成功:pk=" + response.getBody().getKey());
            // If the fragment is no longer attached to an activity, the success is only recorded
            // and no dialog appears.
            if(handler.fragment.getActivity() != null) {
                handler.fragment.getActivity().setResult(FragmentActivity.RESULT_OK);
                ThreeButtonDialog dialog = new ThreeButtonDialog(handler.fragment.getHostActivity());
                dialog.setTitle("恭喜您，保存词单成功");
                dialog.setMessage("①点击\"去分享\"，转发后，在微信里即可听写。\n②点击\"立即听写\"\n③或者\"返回\"，返回后，点\"开始听写\"。");
                dialog.show();
                dialog.getNegativeButton().setText("返回");
                dialog.getPositiveButton().setText("去分享");
                dialog.getThirdButton().setText("立即听写");
                dialog.getNegativeButton().setOnClickListener(new BackClickListener(this,dialog));
                dialog.getThirdButton().setOnClickListener(new ListenClickListener(this));
                dialog.getPositiveButton().setOnClickListener(new ShareClickListener(this,dialog));
            }
        } else {
            TrackManager.getInstance().trackDeviceInfo("保存失败download failure");
            ErrorDisplayUtils.showError("保存失败");
        }
    }
}
