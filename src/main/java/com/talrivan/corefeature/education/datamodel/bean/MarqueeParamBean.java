/*
 * Holds a banner string and a list of MarqueeBean links, both null until set; the accessors pass
 * the list reference through unchanged.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;
import java.util.List;

public class MarqueeParamBean implements Serializable {
    String banner;
    List<MarqueeBean> links;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public List<MarqueeBean> getLinks() {
        return links;
    }

    public void setLinks(List<MarqueeBean> links) {
        this.links = links;
    }
}
