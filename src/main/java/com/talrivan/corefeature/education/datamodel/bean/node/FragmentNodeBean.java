/*
 * A node that wraps a fragment object under the fixed kind "fragment" and keeps a title beside it.
 */
package com.talrivan.corefeature.education.datamodel.bean.node;

/**
 * A step of a train screen's chain: the fragment it shows (its value) and the title shown above it.
 */
public class FragmentNodeBean extends NodeBean {

    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public FragmentNodeBean(Object fragment, String title) {
        // The fragment is taken as Object, so any type is accepted; only the title is kept in this
        // class.
        super(fragment, "fragment");
        this.title = title;
    }
}
