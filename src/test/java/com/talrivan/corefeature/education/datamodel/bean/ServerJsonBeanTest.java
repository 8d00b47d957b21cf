/*
 * Checks that JsonUtil parses a PermissionGroupBean's plain fields and parses its nested "next"
 * object as another group. It also checks that contentData() decodes the content field, which is
 * JSON text inside a JSON string, into vip or mall data. The class-level hook installs JsonAdapter
 * once, because both tests depend on JsonUtil going through that parser.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.util.JsonUtil;
import com.selnedor.android.json.JsonAdapter;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Beans parsed from the JSON the server sends, through the project's JSON adapter.
 */
public class ServerJsonBeanTest {

    /**
     * Runs once before any test of this class, so the parser is on the shared ClientContext
     * instance before the first parseAs call.
     */
    @BeforeClass
    public static void useProjectJsonParser() {
        ClientContext.getInstance().setJsonParser(new JsonAdapter());
    }

    @Test
    public void vipGroupCarriesItsLevelInTheContentJsonAndLinksTheNextLevel() {
        // The content value is a string, not an object: each escaped quote becomes a plain quote
        // in the JSON text, so contentData() has to parse that text a second time.
        String json = "{\"permissiongroup\":\"vip_1\",\"name\":\"白银会员\",\"type\":4,\"price\":30.0,"
                + "\"tips\":\"每天领金币\",\"content\":\"{\\\"vip\\\":{\\\"lv\\\":1,\\\"maxLv\\\":5,\\\"bonus\\\":[{\\\"tid\\\":1,\\\"num\\\":100}]}}\","
                + "\"next\":{\"permissiongroup\":\"vip_2\",\"name\":\"黄金会员\",\"type\":4,\"price\":60.0}}";

        PermissionGroupBean group = JsonUtil.parseAs(json, PermissionGroupBean.class);

        assertEquals("vip_1", group.getPermissiongroup());
        assertEquals(4, group.getType());
        assertEquals(30.0, group.getPrice(), 0.001);
        // Here contentData() yields vip level 1 of a maximum of 5, with a single bonus entry of
        // 100.
        VipBean vip = group.contentData().getVip();
        assertEquals(1, vip.getLv());
        assertEquals(5, vip.getMaxLv());
        assertEquals(100, vip.getBonus().get(0).getNum());
        assertEquals("vip_2", group.getNext().getPermissiongroup());
        assertEquals(60.0, group.getNext().getPrice(), 0.001);
        // a level without content has no vip data rather than failing
        assertNull(group.getNext().contentData().getVip());
    }

    @Test
    public void coinGroupNamesTheTreasureItSells() {
        // The price arrives as the integer 6 here, while the first test sends 30.0.
        String json = "{\"permissiongroup\":\"coin_100\",\"type\":3,\"price\":6,"
                + "\"content\":\"{\\\"mall\\\":{\\\"commodity\\\":{\\\"tid\\\":1,\\\"num\\\":100},"
                + "\\\"bonus\\\":[{\\\"tid\\\":7,\\\"num\\\":2,\\\"tips\\\":\\\"赠送\\\"}]}}\"}";

        PermissionGroupBean group = JsonUtil.parseAs(json, PermissionGroupBean.class);

        // This content has a mall key and no vip key, so the mall must come back non-null.
        MallBean mall = group.contentData().getMall();
        assertNotNull(mall);
        assertEquals(1L, mall.getCommodity().getTid());
        assertEquals(100L, mall.getCommodity().getNum());
        // The bonus list entry keeps its tid 7 and its tips text next to the commodity.
        assertEquals(7L, mall.getBonus().get(0).getTid());
        assertEquals("赠送", mall.getBonus().get(0).getTips());
    }
}
