/*
 * Wraps a list of MarqueeBean entries, stored by reference and returned unchanged, null until set.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.bean.MarqueeBean;

import java.util.List;

public class GetMarqueeListBody {
    List<MarqueeBean> list;

    public List<MarqueeBean> getList() {
        return list;
    }

    public void setList(List<MarqueeBean> list) {
        this.list = list;
    }
}
