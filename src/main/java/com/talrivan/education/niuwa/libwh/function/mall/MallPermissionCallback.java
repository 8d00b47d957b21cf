/*
 * Handles the reply to a mall permission group request. It closes the activity's progress dialog,
 * then either passes the returned list to showPermissionGroups or shows the error carried by the
 * response.
 */
package com.talrivan.education.niuwa.libwh.function.mall;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.datamodel.response.ResponseData;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.datamodel.response.body.GetMallPermissionGroupBody;

import java.util.List;

class MallPermissionCallback implements ResponseListener {
   final ShoppingMallActivity activity;

   MallPermissionCallback(ShoppingMallActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleResponse(ResponseData data) {
      // Runs before the outcome is checked, so the dialog closes on failure as well as on success.
      ProgressDialogManager.dismiss(this.activity.asBaseActivity());
      // The cast requires this listener to be attached only to permission group requests; any
      // other response type throws ClassCastException here.
      EducationResponse.GetMallPermissionGroupResponseData _data = (EducationResponse.GetMallPermissionGroupResponseData)data;
      if(_data.isOperationSuccessful()) {
         GetMallPermissionGroupBody body = (GetMallPermissionGroupBody)_data.getBody();
         List permissionList = body.getList();
         this.activity.showPermissionGroups(permissionList);
      } else {
         ErrorDisplayUtils.showError(data);
      }

   }
}
