/*
 * Key extractor that setPortraits uses to index portraits by pid. getKey casts each element to
 * PortraitBean, so any other element type throws ClassCastException.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.PortraitBean;

class PortraitKeyGetter implements CommonUtil.KeyExtractor {

    final MemCacheManager owner;

    PortraitKeyGetter(MemCacheManager owner) {
        this.owner = owner;
    }

    @Override
    public Object getKey(Object obj) {
        return getPortraitKey((PortraitBean) obj);
    }

    public Integer getPortraitKey(PortraitBean portrait) {
        return portrait.getPid();
    }

}
