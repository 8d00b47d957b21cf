/*
 * Resolves treasures through the memory cache and answers simple status checks. Both lookup
 * methods return the result of copy() on a bean rather than the bean found in the cache.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;

public class TreasureHelper {

    static final TreasureHelper INSTANCE = new TreasureHelper();

    public static TreasureHelper getInstance() {
        return INSTANCE;
    }

    public boolean hasUsableTreasure(CupBean v) {
        // A null or empty cup, or an empty treasure list, gives false. Otherwise the method
        // returns true as soon as any entry has a status above zero.
        if (CommonUtil.isEmptyObject(v) || CommonUtil.isEmptyObject(v.getTreasureList())) {
            return false;
        }
        for (SimpleTreasureBean s : v.getTreasureList()) {
            if (s.getStatus() > 0) {
                return true;
            }
        }
        return false;
    }

    public TreasureBean getTreasureById(long id) {
        TreasureBean p = MemCacheManager.getInstance().getTreasureById(id);
        return p == null ? null : p.copy();
    }

    public TreasureBean buildTreasure(SimpleTreasureBean src) {
        TreasureBean p = MemCacheManager.getInstance().getTreasure(src);
        // An unknown treasure starts from a blank bean. Either way the bean is copied before the
        // count and path from src are set on it.
        TreasureBean item = p == null ? new TreasureBean() : p;
        item = item.copy();
        item.setNum(src.getNum());
        // The picture path from src replaces the cached one only when CommonUtil.isValid accepts
        // it.
        if (CommonUtil.isValid(src.getPath())) {
            item.setPicPath(src.getPath());
        }
        return item;
    }

    public boolean isCoinTreasure(SimpleTreasureBean v) {
        // Only tid 1 counts as coin, and null never does.
        return v != null && v.getTid() == 1;
    }
}
