/*
 * Caller-side hooks for permission requests: MessageService messaging plus progress display, local
 * permission results and a pass notice.
 */
package com.talrivan.corefeature.education.permission;

import com.lorvavik.util.MessageService;
import com.talrivan.corefeature.education.datamodel.response.LocalPermissionResponseData;

public interface PermissionCallback extends MessageService {

    void showProgress(Object textView);

    void onPermissionResult(LocalPermissionResponseData response);

    void onPassed();
}
