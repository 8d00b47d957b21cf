/*
 * Holds the user's owned portraits, the chosen portrait and the chosen wing treasure, and resolves
 * image URLs for the chosen ones. Both resolvers look up the stored ids, through TreasureHelper
 * and MemCacheManager, and return null in debug mode, when nothing is chosen, or when the lookup
 * finds nothing.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.corefeature.education.handler.TreasureHelper;

import java.io.Serializable;
import java.util.Map;

public class  PortraitInfoBean implements Serializable {
    /**
     * Keyed by portrait type written as a decimal string.
     */
    Map<String, SimplePortraitBean> portraits; //我的头像
    SimplePortraitBean choosePortrait;
    SimpleTreasureBean chooseWing; //我的佩战遗宝

    /**
     * Converts the int type to its string key; returns null when no portrait map is set.
     */
    public SimplePortraitBean myPortrait(int type) {
        return portraits != null ? portraits.get("" + type) : null;
    }

    public Map<String, SimplePortraitBean> getPortraits() {
        return portraits;
    }

    public void setPortraits(Map<String, SimplePortraitBean> portraits) {
        this.portraits = portraits;
    }

    public SimplePortraitBean getChoosePortrait() {
        return choosePortrait;
    }

    public void setChoosePortrait(SimplePortraitBean choosePortrait) {
        this.choosePortrait = choosePortrait;
    }

    public SimpleTreasureBean getChooseWing() {
        return chooseWing;
    }

    public void setChooseWing(SimpleTreasureBean chooseWing) {
        this.chooseWing = chooseWing;
    }

    /**
     * Finds the treasure by the chosen wing's tid and returns its wing czg URL, but only when that
     * treasure has wing data.
     */
    public String wingUrl() {
        String iconUrl = null;
        if (!UserDataManager.getInstance().isDebugMode() && getChooseWing() != null) {
            TreasureBean treasureBean = TreasureHelper.getInstance().getTreasureById(getChooseWing().getTid());
            if (treasureBean != null && treasureBean.data().getWing() != null) {
                iconUrl = treasureBean.data().getWing().getCzgUrl();
            }
        }
        return iconUrl;
    }

    /**
     * Looks up the chosen portrait's pid in MemCacheManager's cached portrait map.
     */
    public String portraitUrl() {
        String url = null;
        if (UserDataManager.getInstance().isDebugMode()) {
            url = null;
        } else {
            if (getChoosePortrait() != null) {
                PortraitBean bean = MemCacheManager.getInstance().getPortraitsById().get(getChoosePortrait().getPid());
                if (bean != null) {
                    url = bean.picUrl();
                }
            }
        }
        return url;
    }
}
