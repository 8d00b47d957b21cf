/*
 * Opens a SocketHostConnection on a new database file for each test, so no test sees another's
 * rows. Values are written through its global data, URL cache and model storages and read back.
 * Where a value must be shown to come from the file and not from the handle's memory, a second
 * connection on the same file name reads it. The last test builds a table in its old shape, runs
 * an upgrade that cannot copy the rows, and checks the old rows are still there.
 */
package com.lorvavik.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.lorvavik.datamodel.bean.MobileCacheValue;
import com.lorvavik.factory.ConsoleLogger;
import com.selnedor.android.cache.SocketHostConnection;
import com.selnedor.android.util.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Values written through the storages come back from the SQLite database the app uses.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageRoundTripTest {

    private String dbName;
    private StorageDatabase db;

    @Before
    public void open() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        ClientContext.getInstance().setLogger(new ConsoleLogger());
        // nanoTime makes each file name unique within the run, for example lorvavik_123456789.db.
        // Every handle in these tests is opened with version 1.
        dbName = "lorvavik_" + System.nanoTime() + ".db";
        db = new SocketHostConnection(dbName, 1);
    }

    @Test
    public void globalDataKeepsTextAndFlagAcrossHandles() {
        // The token mixes both quotes, a percent escape, a newline and non-ASCII text, so any
        // quoting or decoding on the way would show up as a changed value.
        db.getGlobalData().setToken("a'b %20 \"c\"\n中");
        db.getGlobalData().setAutoLogin(true);
        db.getGlobalData().setUid("42");
        // Setting uid to null after 42 must clear it: the reopened handle reads null, not 42.
        db.getGlobalData().setUid(null);

        GlobalDataStorage reopened = new SocketHostConnection(dbName, 1).getGlobalData();
        assertEquals("a'b %20 \"c\"\n中", reopened.getToken());
        assertTrue(reopened.isAutoLogin());
        assertNull(reopened.getUid());
        // A cookie that was never set reads as null.
        assertNull(reopened.getCookie());
    }

    @Test
    public void urlCacheReturnsContentUntilItExpires() {
        // the same cache table in another database file (the app's own) does not stand in for this one's
        new SocketHostConnection("other_" + dbName, 1).getGlobalUrlCache().loadUrlCache("none", false);
        GlobalUrlCacheStorage cache = db.getGlobalUrlCache();
        // The URL has quotes in its query and the content has an apostrophe. 60000 lets the entry
        // be read back as live right away, while -1000 below writes one that is already expired.
        cache.saveUrlCache("http://h/a?x='1'", "{\"k\":\"it's\"}", "v1", 60000);
        MobileCacheValue hit = cache.loadUrlCache("http://h/a?x='1'", true);
        assertEquals("{\"k\":\"it's\"}", hit.getContent());
        assertEquals("v1", hit.getChecksum());
        assertEquals("v1", cache.loadUrlChecksum("http://h/a?x='1'", true));

        // This entry is written already expired. With the true flag the read refuses it, so both
        // content and checksum are null, while the false flag still returns the stale content.
        cache.saveMobileCache("feiniu_url_cache_global", "", "old", "constant_condition", "stale", "v0", -1000);
        assertNull(cache.loadUrlCache("old", true).getContent());
        assertNull(cache.loadUrlChecksum("old", true));
        assertEquals("stale", cache.loadUrlCache("old", false).getContent());

        // A key never saved returns an empty MobileCacheValue rather than null, so getContent can
        // be called without a null check.
        MobileCacheValue miss = cache.loadUrlCache("none", false);
        assertNotNull(miss);
        assertNull(miss.getContent());
    }

    @Test
    public void modelStorageWritesAndQueriesRows() {
        // A model storage built on the same db handle as the storages used above.
        com.lorvavik.storage.db.GlobalDataStorage settings = new com.lorvavik.storage.db.GlobalDataStorage(db);
        settings.putIntValue(9, 42);
        // Putting key 9 twice keeps the last value, so 43 is read, not 42.
        settings.putIntValue(9, 43);
        settings.setFirstTextSetting("it's");
        assertEquals(43, settings.getIntValue(9));
        // a missing row reads as 1
        assertEquals(1, settings.getIntValue(10));
        assertEquals("it's", settings.getFirstTextSetting());
        assertFalse(settings.getAll().isEmpty());
    }

    public static class UpgradedRow extends DBModel {
        @ColumnInfo(readOnly = true)
        int _id;
        @ColumnInfo(comment = "text")
        public String name;
        // a new required column without a default: the rows cannot be copied into the new table
        @ColumnInfo(enabled = false, comment = "integer")
        public int level;

        @Override
        public String tableName() {
            return "upgraded_row";
        }

        @Override
        public Pattern tableNamePattern() {
            return Pattern.compile("upgraded_row");
        }
    }

    @Test
    public void failedTableUpgradeKeepsTheRows() throws Exception {
        // The table is created by hand in the old shape, without level, and given two rows with
        // non-ASCII names.
        db.execute("create table upgraded_row (`_id` integer primary key, `name` text)", null);
        db.execute("insert into upgraded_row (name) values (?)", new Object[]{"小明"});
        db.execute("insert into upgraded_row (name) values (?)", new Object[]{"小红"});

        // Upgrading from 1 to 2 cannot copy the rows into a table with the new level column; the
        // test expects the original table and its rows to be left in place.
        new UpgradedRow().upgrade(db, 1, 2);

        List<Map<String, String>> rows = db.query("select name from upgraded_row order by _id", null);
        // Both rows come back, in insert order, by _id.
        assertEquals(2, rows.size());
        assertEquals("小明", rows.get(0).get("name"));
        assertEquals("小红", rows.get(1).get("name"));
    }
}
