/*
 * A message carrying one TikuReadBean, its type fixed to TYPE_TIKU_READ_PIGAI by its only
 * constructor, so readers can tell it apart from other messages by type.
 */
package com.talrivan.corefeature.education.datamodel.bean.message;

import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;

/**
 * A read recording of the user that a parent corrected.
 */
public class TikuReadUpdateMessageBean extends MessageBean {

    TikuReadBean tikuReadBean;

    public TikuReadBean getTikuReadBean() {
        return tikuReadBean;
    }

    public void setTikuReadBean(TikuReadBean tikuReadBean) {
        this.tikuReadBean = tikuReadBean;
    }

    public TikuReadUpdateMessageBean() {
        super(TYPE_TIKU_READ_PIGAI);
    }
}
