/*
 * Response type whose body is a LocalPermission, with two factory methods that build replies in
 * code instead of parsing one: the failure builder sets only the code and description, and the
 * success builder sets code 0, the description and the body.
 */
package com.talrivan.corefeature.education.datamodel.response;

import com.lorvavik.datamodel.response.ResponseData;
import com.talrivan.corefeature.education.datamodel.bean.LocalPermission;

public class LocalPermissionResponseData extends ResponseData<LocalPermission> {
    /**
     * Leaves the body unset, so callers should check the error code before reading it.
     */
    public static LocalPermissionResponseData buildLocalPermissionResponseDataFailure(int errorCode, String errorDesc) {
        LocalPermissionResponseData result = new LocalPermissionResponseData();
        result.setErrorCode(errorCode);
        result.setErrorDesc(errorDesc);
        return result;
    }

    public static LocalPermissionResponseData buildLocalPermissionResponseDataSuccess(String errorDesc, LocalPermission localPermission) {
        LocalPermissionResponseData result = new LocalPermissionResponseData();
        result.setErrorCode(0);
        result.setErrorDesc(errorDesc);
        result.setBody(localPermission);
        return result;
    }
}
