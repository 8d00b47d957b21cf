/*
 * Groups a TreasureBean list, a PortraitBean list and a base resource URL string, each set on its
 * own with no checks between them.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.bean.PortraitBean;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;

import java.util.List;

public class GetAllTreasureListBody {
    List<TreasureBean> list;
    /**
     * Stored as given; nothing here joins it with any bean's fields, so combining them is left to
     * whoever reads this body.
     */
    String baseResourceUrl;


    public List<TreasureBean> getList() {
        return list;
    }

    public void setList(List<TreasureBean> list) {
        this.list = list;
    }

    public String getBaseResourceUrl() {
        return baseResourceUrl;
    }

    public void setBaseResourceUrl(String baseResourceUrl) {
        this.baseResourceUrl = baseResourceUrl;
    }

    /**
     * Null until setPortraitList is called, and independent of list.
     */
    List<PortraitBean> portraitList;

    public List<PortraitBean> getPortraitList() {
        return portraitList;
    }

    public void setPortraitList(List<PortraitBean> portraitList) {
        this.portraitList = portraitList;
    }
}
