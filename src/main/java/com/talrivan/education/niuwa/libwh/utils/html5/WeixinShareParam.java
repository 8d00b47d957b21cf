/*
 * Serializable pairing of a share type number with the WeixinShareBean to share. It is parsed from
 * the page's JSON for the share request and posted unchanged to the handler as the message
 * payload.
 */
package com.talrivan.education.niuwa.libwh.utils.html5;

import com.talrivan.corefeature.education.datamodel.bean.WeixinShareBean;

import java.io.Serializable;

public class WeixinShareParam implements Serializable {
    private int type;
    private WeixinShareBean weixinShareBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public WeixinShareBean getWeixinShareBean() {
        return weixinShareBean;
    }

    public void setWeixinShareBean(WeixinShareBean weixinShareBean) {
        this.weixinShareBean = weixinShareBean;
    }
}
