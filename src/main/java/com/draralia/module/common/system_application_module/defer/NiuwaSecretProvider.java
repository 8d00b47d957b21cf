/*
 * Device info whose secret and MD5 parameter both come from one NiuwaParam instance, with each
 * call passing the application context held by AppContextHolder.
 */
package com.draralia.module.common.system_application_module.defer;

import com.selnedor.android.common.DeviceInfo;
import com.selnedor.android.util.AppContextHolder;
import com.talrivan.education.niuwa.jni.NiuwaParam;

public class NiuwaSecretProvider extends DeviceInfo {
    NiuwaParam niuwaParam = new NiuwaParam();

    @Override
    public String getSecret() {
        return niuwaParam.getSecret(AppContextHolder.getAppContext());
    }

    @Override
    public String getMd5Param() {
        return niuwaParam.getMd5Param(AppContextHolder.getAppContext());
    }
}
