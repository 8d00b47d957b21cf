/*
 * Handles the reply to a question-bank reading upload. The progress dialog is closed first. On
 * success the returned reading bean is stored on the question's parameters, saved, and practice
 * moves on. On failure a non-cancelable dialog shows the error message, and its "continue upload"
 * button retries through UploadRetryListener. The callback keeps all five constructor values, so a
 * retry can resend the same upload without the activity passing them again.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.app.Activity;
import android.content.Intent;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.EmptyProgressListener;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.selnedor.android.util.ErrorDisplayUtils;

class UploadTikuReadCallback
  extends EmptyProgressListener
{
  final TikuablePracticeActivity trainActivity;
  final Tikuable tikuable;
  final PathUrlBean pathBean;
  final String uuid;
  final String extra;

  UploadTikuReadCallback(TikuablePracticeActivity paramTikuablePracticeActivity, Tikuable paramTikuable, PathUrlBean paramPathUrlBean, String paramString1, String paramString2)
  {
    this.trainActivity = paramTikuablePracticeActivity;
    this.tikuable = paramTikuable;
    this.pathBean = paramPathUrlBean;
    this.uuid = paramString1;
    this.extra = paramString2;
  }
  
  @Override
  public void handleResponse(ResponseData paramResponseData)
  {
    // The progress dialog is dismissed on every path, before success or failure is checked.
    ProgressDialogManager.dismiss(this.trainActivity.asBaseActivity());
    // The response is cast to UploadTikuReadResponseData without a check, so this callback suits
    // only that request.
    EducationResponse.UploadTikuReadResponseData localUploadTikuReadResponseData = (EducationResponse.UploadTikuReadResponseData)paramResponseData;
    if (localUploadTikuReadResponseData.isOperationSuccessful())
    {
      // setTikuReadBean only changes the in-memory parameters, and saveDparam then persists them.
      // Skipping the save would lose the bean.
      this.tikuable.toDParam().setTikuReadBean(localUploadTikuReadResponseData.getBody());
      this.tikuable.saveDparam();
      this.trainActivity.onNextPressed();
      return;
    }
    // For error codes 2099 and 2098, when the score is returnable, a result of RESULT_OK
    // carrying the score UUID is set before the error dialog appears.
    if (((paramResponseData.getErrorCode() == 2099) || (paramResponseData.getErrorCode() == 2098)) && (this.trainActivity.hasRedoScoreUuid()))
    {
      Intent localIntent = new Intent();
      localIntent.putExtra("scoreUUID", this.trainActivity.getScoreUuid());
      this.trainActivity.setResult(Activity.RESULT_OK, localIntent);
    }
    String str = ErrorDisplayUtils.getErrorMessage(paramResponseData);
    AlertConfirmDialog localAlertConfirmDialog = new AlertConfirmDialog(this.trainActivity.asBaseActivity());
    localAlertConfirmDialog.setMessage(str);
    localAlertConfirmDialog.showCancelButton();
    // A non-cancelable dialog leaves its buttons as the only way out, so back press and outside
    // taps do nothing.
    localAlertConfirmDialog.setCancelable(false);
    localAlertConfirmDialog.getPositiveButton().setText("继续上传");
    localAlertConfirmDialog.show();
    // Only types 516 and 517 get a "放弃" (give up) button that moves on via onNextPressed. For any
    // other type the negative button reads "取消" (cancel) and gets no listener here.
    if ((this.tikuable.getType() == 516) || (this.tikuable.getType() == 517))
    {
      localAlertConfirmDialog.getNegativeButton().setText("放弃");
      localAlertConfirmDialog.setNegativeListener(new UploadCancelListener(this));
    }
    else
    {
      localAlertConfirmDialog.getNegativeButton().setText("取消");
    }
    // The retry listener is attached after show, the same as the negative listener above.
    localAlertConfirmDialog.setPositiveListener(new UploadRetryListener(this));
  }
}
