/*
 * Keeps the user's game data as stored strings and derives typed views from them on demand. items,
 * portrait, character and inviteWeixinFriend hold JSON text; itemList, portraitData, characterData
 * and inviteWeixinFriendData each parse their string on first call into a transient field and
 * reuse that result afterwards. The invite methods build on inviteWeixinFriendData to count the
 * challenge chances friends gave and how many remain for the current competitions.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_math_score;
import com.talrivan.corefeature.education.datamodel.parser.MapJsonParser;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The user's game data: coins, gems, items, portraits, character and the challenge chances
 * weixin friends gave. items, portrait, character and inviteWeixinFriend hold JSON.
 */
public class UserInfoBean implements Serializable {

    long money;
    int itemcount;
    String items;
    String portrait;
    String character;
    String inviteWeixinFriend;
    /**
     * These parsed caches are transient, so Java serialization leaves them out and they are
     * rebuilt from the strings after deserialization; they are filled only while null, so they
     * reflect the strings as they were at first access.
     */
    transient Map<String, SimpleTreasureBean> itemData;
    transient PortraitInfoBean portraitData;
    transient CharacterBean characterData;
    transient InviteWeixinFriendBean inviteWeixinFriendData;

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public int getItemcount() {
        return itemcount;
    }

    public void setItemcount(int itemcount) {
        this.itemcount = itemcount;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getInviteWeixinFriend() {
        return inviteWeixinFriend;
    }

    public void setInviteWeixinFriend(String inviteWeixinFriend) {
        this.inviteWeixinFriend = inviteWeixinFriend;
    }

    /**
     * The items the user owns, by tid.
     */
    public Map<String, SimpleTreasureBean> itemList() {
        // Parsed only while itemData is null; later calls return the same map object, so a change
        // made to it is seen by every caller.
        if (itemData == null) {
            itemData = MapJsonParser.parse(items, MapJsonParser.SimpleTreasureBeanMapParser.class);
        }
        return itemData;
    }

    /**
     * The user's own item of this tid, or null when the user has none.
     */
    public SimpleTreasureBean myItem(long tid) {
        // The map is tried by key first, with the tid written as a string: tid 12 looks up "12".
        SimpleTreasureBean found = itemList().get("" + tid);
        if (found == null) {
            // When the key misses, every value is scanned for a matching tid, so entries stored
            // under other keys are still found; null values are skipped.
            for (SimpleTreasureBean item : itemList().values()) {
                if (item != null && item.getTid() == tid) {
                    return item;
                }
            }
        }
        return found;
    }

    public PortraitInfoBean portraitData() {
        if (portraitData == null) {
            portraitData = JsonUtil.parseAs(portrait, PortraitInfoBean.class);
            // When parseAs yields null, an empty PortraitInfoBean is used instead, so portraitData
            // never returns null and hasPortrait can call into it directly.
            if (portraitData == null) {
                portraitData = new PortraitInfoBean();
            }
        }
        return portraitData;
    }

    public boolean hasPortrait(int pid) {
        return portraitData().myPortrait(pid) != null;
    }

    public CharacterBean characterData() {
        if (characterData == null) {
            characterData = JsonUtil.parseAs(character, CharacterBean.class);
            // The same fallback: an empty CharacterBean replaces a null parse result, so
            // characterData never returns null.
            if (characterData == null) {
                characterData = new CharacterBean();
            }
        }
        return characterData;
    }

    public InviteWeixinFriendBean inviteWeixinFriendData() {
        if (inviteWeixinFriendData == null) {
            inviteWeixinFriendData = JsonUtil.parseAs(inviteWeixinFriend, InviteWeixinFriendBean.class);
            // An empty InviteWeixinFriendBean stands in for a null parse result, which lets the
            // invite counts below call getInvites and getUseMap without a null check on the bean.
            if (inviteWeixinFriendData == null) {
                inviteWeixinFriendData = new InviteWeixinFriendBean();
            }
        }
        return inviteWeixinFriendData;
    }

    /**
     * Every friend who answered an invitation gave one challenge chance.
     */
    public int allInviteChances() {
        Map<String, InviteWeixinFriendContentBean> invites = inviteWeixinFriendData().getInvites();
        // A null invites map counts as zero chances.
        return invites == null ? 0 : invites.size();
    }

    /**
     * The chances friends gave that count for the given (this week's) competition scores: all
     * given chances less those used on competitions that are not among these scores. The chances
     * used on these scores are counted by the caller.
     */
    public int inviteFriendCompetitionChance(List<Table_math_score> competitionScores) {
        Map<String, InviteWeinxinFriendUseBean> used = inviteWeixinFriendData().getUseMap();
        // The uuids of the given scores; use entries keyed by one of them are left for the caller
        // to count.
        Set<String> current = new HashSet<>();
        if (competitionScores != null) {
            for (Table_math_score score : competitionScores) {
                current.add(score.getUuid());
            }
        }
        int usedBefore = 0;
        if (used != null) {
            for (String key : used.keySet()) {
                // Example: 5 invites, use keys a, b and c, and scores with uuids b and d: a and c
                // were used elsewhere, so usedBefore is 2 and 3 chances are returned.
                if (!current.contains(key)) {
                    usedBefore++;
                }
            }
        }
        // Clamped at 0, so more past uses than invites never give a negative count.
        return Math.max(0, allInviteChances() - usedBefore);
    }
}
