/*
 * Key extractor for CommonUtil.indexByKey in groupAllPortraitRows. It returns each portrait's pid
 * as an Integer, so the index map is keyed by pid. The stored helper is not used.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.PortraitBean;

/**
 * 根据形象ID提取key
 */
class PortraitPidKeyFunc implements CommonUtil.KeyExtractor {
    final PortraitHelper helper;

    PortraitPidKeyFunc(PortraitHelper portraitHelper) {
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
