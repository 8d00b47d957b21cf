/*
 * Sets up a client with AppWalker and loads three portraits into MemCacheManager, where portrait 2
 * has require 1 and portraits 1 and 3 have require 0. Each test replaces the user's info with JSON
 * for owned portraits and items, then asks PortraitHelper for the shop rows or a treasure check.
 * The last test reads the competition label that CompetitionChanceHelper builds from GlobalConfig.
 */
package com.talrivan.corefeature.education.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.GlobalConfig;
import com.talrivan.corefeature.education.datamodel.bean.PortraitBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.UserInfoBean;
import com.talrivan.education.niuwa.AppWalker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the person and competition pages rest on: the portrait shop offers the first portrait
 * of each chain the user does not own yet (an upgrade after one owned); a composition's items are
 * checked against those owned, its coins never (the server refuses those it lacks); the
 * competition's week label comes from the configured subtype.
 */
@RunWith(RobolectricTestRunner.class)
public class PortraitRulesTest {

    @Before
    public void setUp() {
        AppWalker.setUpClient();
        // Portrait 2 requires 1, so portraits 1 and 2 form one chain while 3 stands alone.
        MemCacheManager.getInstance().setPortraits(new ArrayList<>(Arrays.asList(portrait(1, 0), portrait(2, 1), portrait(3, 0))));
    }

    private static PortraitBean portrait(int pid, int require) {
        PortraitBean bean = new PortraitBean();
        bean.setPid(pid);
        bean.setRequire(require);
        return bean;
    }

    /**
     * Sets a new UserInfoBean on every call, so ownership from an earlier call never carries over;
     * either JSON string may be null.
     */
    private static void own(String portraits, String items) {
        UserInfoBean info = new UserInfoBean();
        info.setPortrait(portraits);
        info.setItems(items);
        UserDataManager.getInstance().setUserInfo(info);
    }

    @Test
    public void theShopOffersEachChainsFirstPortraitNotOwned() {
        own(null, null);
        // Row 0 of rows of three: with nothing owned, portraits 1 and 3 are offered, 2 waits
        // behind 1, and the third place holds a portrait whose pid is 0.
        List<PortraitBean> offered = PortraitHelper.getInstance().groupAllPortraitRows(3).get(0);
        assertEquals(Arrays.asList(1, 3, 0), pids(offered));

        own("{\"portraits\":{\"1\":{\"pid\":1}}}", null);
        offered = PortraitHelper.getInstance().groupAllPortraitRows(3).get(0);
        // Owning 1 moves its chain on to 2, whose getPre() is the owned portrait 1.
        assertEquals(Arrays.asList(2, 3, 0), pids(offered));
        assertEquals(1, offered.get(0).getPre().getPid());

        own("{\"portraits\":{\"1\":{\"pid\":1},\"2\":{\"pid\":2}}}", null);
        offered = PortraitHelper.getInstance().groupAllPortraitRows(3).get(0);
        // With 1 and 2 owned only 3 is left, and it has no predecessor.
        assertEquals(Arrays.asList(3, 0, 0), pids(offered));
        assertNull(offered.get(0).getPre());
    }

    @Test
    public void compositionChecksOwnedItemsButNeverCoins() {
        // The user owns two of item 4 and no other items.
        own(null, "{\"4\":{\"tid\":4,\"num\":2}}");
        // tid 1 passes even at 100000. Item 4 passes at 2 and fails at 3, and item 2, which is not
        // owned, fails at 1.
        assertTrue(PortraitHelper.getInstance().hasEnoughTreasure(treasure(1, 100000)));
        assertTrue(PortraitHelper.getInstance().hasEnoughTreasure(treasure(4, 2)));
        assertFalse(PortraitHelper.getInstance().hasEnoughTreasure(treasure(4, 3)));
        assertFalse(PortraitHelper.getInstance().hasEnoughTreasure(treasure(2, 1)));
    }

    @Test
    public void theCompetitionWeekComesFromItsSubtype() {
        GlobalConfig config = new GlobalConfig();
        // The label turns the underscores into slashes and the "$" between the two parts into "~".
        config.setCompetitionSubType("2025_01_06$2025_01_12");
        UserDataManager.getInstance().setGlobalConfig(config);
        assertEquals("2025/01/06~2025/01/12", CompetitionChanceHelper.getInstance().getCompetitionSubTypeLabel());
        // A subtype with no "$" part gives an empty label.
        config.setCompetitionSubType("2025_01_06");
        assertEquals("", CompetitionChanceHelper.getInstance().getCompetitionSubTypeLabel());
    }

    /**
     * A treasure holding the tid and the count to check.
     */
    private static SimpleTreasureBean treasure(long tid, long num) {
        SimpleTreasureBean bean = new SimpleTreasureBean(tid);
        bean.setNum(num);
        return bean;
    }

    private static List<Integer> pids(List<PortraitBean> portraits) {
        List<Integer> pids = new ArrayList<>();
        for (PortraitBean portrait : portraits) {
            pids.add(portrait.getPid());
        }
        return pids;
    }
}
