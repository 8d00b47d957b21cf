/*
 * A mutable settings holder made only of package-private fields with plain getters and setters. It
 * has no logic, validation or cross-field checks. Three values are boxed (defaultSelectionNum,
 * chaos and masterNum) and start as null, so a caller can tell unset from set. The int fields
 * start at 0 and cannot make that distinction. The two String fields also start as null.
 */
package com.talrivan.corefeature.education.datamodel.bean.tiku;

import java.io.Serializable;

public class TikuParam implements Serializable {
    /**
     * Unboxing a null from getDefaultSelectionNum, getChaos or getMasterNum into a primitive
     * throws NullPointerException, so check for null first.
     */
    Integer defaultSelectionNum;
    Boolean chaos;
    Integer masterNum;
    /**
     * Defaults to 0 and is stored as given, with no range check.
     */
    int unitRouteMode;



    public int getUnitRouteMode() {
        return unitRouteMode;
    }

    public void setUnitRouteMode(int unitRouteMode) {
        this.unitRouteMode = unitRouteMode;
    }

    public Integer getMasterNum() {
        return masterNum;
    }

    public void setMasterNum(Integer masterNum) {
        this.masterNum = masterNum;
    }

    public Boolean getChaos() {
        return chaos;
    }

    public void setChaos(Boolean chaos) {
        this.chaos = chaos;
    }

    public Integer getDefaultSelectionNum() {
        return defaultSelectionNum;
    }

    public void setDefaultSelectionNum(Integer defaultSelectionNum) {
        this.defaultSelectionNum = defaultSelectionNum;
    }

    /**
     * starRecommend, starDiff and starDiffMax are independent ints. The setters store any value,
     * so a starDiff greater than starDiffMax is accepted as is.
     */
    int starRecommend;

    public int getStarRecommend() {
        return starRecommend;
    }

    public void setStarRecommend(int starRecommend) {
        this.starRecommend = starRecommend;
    }

    int starDiff;

    public int getStarDiff() {
        return starDiff;
    }

    public void setStarDiff(int starDiff) {
        this.starDiff = starDiff;
    }

    int starDiffMax;

    public int getStarDiffMax() {
        return starDiffMax;
    }

    public void setStarDiffMax(int starDiffMax) {
        this.starDiffMax = starDiffMax;
    }

    /**
     * An int rather than a boolean, so any value can be stored; this class gives no meaning to
     * specific values.
     */
    int notsupportcefen;

    public int getNotsupportcefen() {
        return notsupportcefen;
    }

    public void setNotsupportcefen(int notsupportcefen) {
        this.notsupportcefen = notsupportcefen;
    }

    int clientPermissionyNameDisplayMode;

    public int getClientPermissionyNameDisplayMode() {
        return clientPermissionyNameDisplayMode;
    }


    public void setClientPermissionyNameDisplayMode(int clientPermissionyNameDisplayMode) {
        this.clientPermissionyNameDisplayMode = clientPermissionyNameDisplayMode;
    }

    /**
     * Null until set; the getter returns the stored reference, null included.
     */
    String subcategoryCover;

    public String getSubcategoryCover() {
        return subcategoryCover;
    }

    public void setSubcategoryCover(String subcategoryCover) {
        this.subcategoryCover = subcategoryCover;
    }

    String subcategoryDisplayName;
    public String getSubcategoryDisplayName() {
        return subcategoryDisplayName;
    }

    public void setSubcategoryDisplayName(String subcategoryDisplayName) {
        this.subcategoryDisplayName = subcategoryDisplayName;
    }
}
