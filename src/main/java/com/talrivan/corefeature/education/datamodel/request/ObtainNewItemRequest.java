/*
 * Carries the arguments of a request for a new item in one of three shapes, each set by its own
 * constructor: a portrait alone, a treasure with a compose bean and a composeAll value, or a unit
 * key with an index.
 */
package com.talrivan.corefeature.education.datamodel.request;

import com.lorvavik.datamodel.request.RequestData;
import com.talrivan.corefeature.education.datamodel.bean.ComposeBean;
import com.talrivan.corefeature.education.datamodel.bean.SimplePortraitBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;

public class ObtainNewItemRequest extends RequestData {
    SimplePortraitBean portrait;
    SimpleTreasureBean inTreasure;
    ComposeBean compose;
    /**
     * Fields that the chosen constructor does not set keep their defaults, null for objects and 0
     * for the ints, so readers of a request must know which shape it was built in.
     */
    int composeAll;
    String unitKey;
    int index;

    public ObtainNewItemRequest(SimplePortraitBean bean) {
        portrait = bean;
    }

    public ObtainNewItemRequest(SimpleTreasureBean bean, ComposeBean composeBean, int composeAll) {
        inTreasure = bean;
        compose = composeBean;
        this.composeAll = composeAll;
    }


    public ObtainNewItemRequest(String unitKey, int index) {
        this.unitKey = unitKey;
        this.index = index;
    }

    public SimplePortraitBean getPortrait() {
        return portrait;
    }

    public SimpleTreasureBean getInTreasure() {
        return inTreasure;
    }

    public ComposeBean getCompose() {
        return compose;
    }

    public int getComposeAll() {
        return composeAll;
    }

    public String getUnitKey() {
        return unitKey;
    }

    public int getIndex() {
        return index;
    }
}
