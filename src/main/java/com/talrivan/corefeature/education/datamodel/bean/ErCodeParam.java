/*
 * Bundles the values a QR code dialog needs into one Serializable object. There is no constructor
 * with arguments, so every field starts null and is filled by setters or a parser.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the QR code dialog shows: a title, the steps to follow and the text the code encodes.
 */
public class ErCodeParam implements Serializable {

    String funcTitle;
    /**
     * The steps are kept in the order of the list given, with no copy made.
     */
    List<String> ops;
    String qrSrc;

    public String getFuncTitle() {
        return funcTitle;
    }

    public void setFuncTitle(String funcTitle) {
        this.funcTitle = funcTitle;
    }

    public List<String> getOps() {
        return ops;
    }

    public void setOps(List<String> ops) {
        this.ops = ops;
    }

    public String getQrSrc() {
        return qrSrc;
    }

    public void setQrSrc(String qrSrc) {
        this.qrSrc = qrSrc;
    }
}
