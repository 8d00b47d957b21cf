/*
 * Wraps one GlobalConfig, which can be given at construction or set later through setGlobalConfig.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.bean.GlobalConfig;

public class GetGlobalConfigBody {
    GlobalConfig globalConfig;

    public GetGlobalConfigBody(GlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }

    public GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public void setGlobalConfig(GlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }

    /**
     * Leaves globalConfig null, so an instance can be built empty and filled later through the
     * setter.
     */
    public GetGlobalConfigBody() {
    }
}
