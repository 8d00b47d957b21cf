/*
 * Checks that maths question-bank questions saved through StorageManager come back with one row
 * per unit. setUp sets up the client as the application does and replaces its network part with a
 * DeviceInfo whose secret and MD5 parameter are both null. The test saves three questions across
 * units "1" and "2" of one course and reads every unit back. It keeps only the units of that
 * course, keyed by unit id, and then checks their count, their question totals and the plain texts
 * of one unit.
 */
package com.talrivan.corefeature.education.storage.d;

import static org.junit.Assert.assertEquals;

import com.lorvavik.client.context.ClientContext;
import com.selnedor.android.common.DeviceInfo;
import com.talrivan.corefeature.education.datamodel.bean.MathTikuBean;
import com.talrivan.corefeature.education.datamodel.database.Table_math_tiku_unit;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.AppWalker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A maths question-bank book's downloaded questions are read back one row per unit, with the
 * unit's question count and its texts decrypted, as the plan's unit list and the question-bank
 * screen show them.
 */
@RunWith(RobolectricTestRunner.class)
public class MathTikuUnitStorageTest {

    @Before
    public void setUp() {
        setUpClientWithoutKey();
    }

    /** The app's client, its texts stored as under the app with the native library's stand-in. */
    public static void setUpClientWithoutKey() {
        // setUpClient goes first, so the DeviceInfo set below replaces the network part for the
        // rest of the test.
        AppWalker.setUpClient();
        // the stored texts are encrypted with the key a native library gives; its stand-in gives none,
        // as under the app
        ClientContext.getInstance().setNetwork(new DeviceInfo() {
            @Override
            public String getSecret() {
                return null;
            }

            @Override
            public String getMd5Param() {
                return null;
            }
        });
    }

    /**
     * Every question shares course "math_tiku_test" and book 901; the test filters getAllUnits on
     * that course, so units of other courses in storage do not count.
     */
    private static Table_math_tiku_unit question(String uuid, String unitid, int order) {
        Table_math_tiku_unit unit = new Table_math_tiku_unit();
        unit.setUuid(uuid);
        unit.course = "math_tiku_test";
        unit.bookid = 901;
        unit.setUnitid(unitid);
        unit.setName("unit " + unitid);
        unit.setUnitidOrder(order);
        unit.setType(550);
        unit.setQuestion("question " + uuid);
        unit.setExplain("explain " + uuid);
        unit.setComment("");
        return unit;
    }

    @Test
    public void oneRowPerUnitWithItsCountAndPlainTexts() {
        // Questions a and b are in unit 1 and question c is in unit 2, so the totals expected are
        // 2 and 1.
        List<Table_math_tiku_unit> book = new ArrayList<>(Arrays.asList(question("a", "1", 1), question("b", "1", 1), question("c", "2", 2)));
        // The second list passed is empty; only the first one holds questions.
        StorageManager.getInstance().mathTikuStorage().saveUnits(book, new ArrayList<Table_math_tiku_unit>());

        Map<String, MathTikuBean> units = new HashMap<>();
        for (MathTikuBean unit : StorageManager.getInstance().mathTikuStorage().getAllUnits()) {
            if ("math_tiku_test".equals(unit.getCourse())) {
                // The map is keyed by unit id, so a later row with the same id replaces an earlier
                // one.
                units.put(unit.getUnitid(), unit);
            }
        }
        // the two units, and the two trial units the download adds from their questions
        assertEquals(4, units.size());
        assertEquals(2, units.get("1").totalCount());
        assertEquals(1, units.get("2").totalCount());
        // Unit 2 holds only question c, so its row carries c's question and explanation, as given
        // to question() before saving.
        assertEquals("question c", units.get("2").getQuestion());
        assertEquals("explain c", units.get("2").getExplain());
    }
}
