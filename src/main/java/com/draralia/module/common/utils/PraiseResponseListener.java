/*
 * Handles the server reply to CommentPraiseClickListener's request: it shows the toast "操作成功"
 * ("operation succeeded") on success, and otherwise lets ErrorDisplayUtils show the response's
 * error.
 */
package com.draralia.module.common.utils;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class PraiseResponseListener implements ResponseListener {
  final CommentPraiseClickListener owner;

  PraiseResponseListener(CommentPraiseClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void handleResponse(ResponseData responseData) {
    if (responseData.isOperationSuccessful()) {
      ErrorDisplayUtils.showToast("操作成功");
    } else {
      ErrorDisplayUtils.showResponseError(responseData);
    }
  }
}
