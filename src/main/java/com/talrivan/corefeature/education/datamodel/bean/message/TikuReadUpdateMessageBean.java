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
}
