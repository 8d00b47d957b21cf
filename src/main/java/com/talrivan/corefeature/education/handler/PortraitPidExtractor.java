/*
 * Key extractor for CommonUtil.indexByKey in groupPortraitRows. It maps a portrait to its pid
 * boxed as an Integer, so the index is keyed by pid. The stored helper is never read.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.PortraitBean;

/**
 * 根据形象ID提取key
 */
class PortraitPidExtractor implements CommonUtil.KeyExtractor {
    final PortraitHelper helper;

    PortraitPidExtractor(PortraitHelper portraitHelper) {
        helper = portraitHelper;
    }

    public Integer extractPid(PortraitBean p) {
        return Integer.valueOf(p.getPid());
    }

    @Override
    public Object getKey(Object obj) {
        return extractPid((PortraitBean) obj);
    }
}
