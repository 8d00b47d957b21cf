package com.lorvavik.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.bean.MobileCacheValue;
import com.lorvavik.factory.ConsoleLogger;
import com.selnedor.android.cache.SocketHostConnection;
import com.selnedor.android.util.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        dbName = "lorvavik_" + System.nanoTime() + ".db";
        db = new SocketHostConnection(dbName, 1);
    }

    @Test
    public void globalDataKeepsTextAndFlagAcrossHandles() {
        db.getGlobalData().setToken("a'b %20 \"c\"\n中");
        db.getGlobalData().setAutoLogin(true);
        db.getGlobalData().setUid("42");
        db.getGlobalData().setUid(null);

        GlobalDataStorage reopened = new SocketHostConnection(dbName, 1).getGlobalData();
        assertEquals("a'b %20 \"c\"\n中", reopened.getToken());
        assertTrue(reopened.isAutoLogin());
        assertNull(reopened.getUid());
        assertNull(reopened.getCookie());
    }

    @Test
    public void modelStorageWritesAndQueriesRows() {
        com.lorvavik.storage.db.GlobalDataStorage settings = new com.lorvavik.storage.db.GlobalDataStorage(db);
        settings.putIntValue(9, 42);
        settings.putIntValue(9, 43);
        settings.setFirstTextSetting("it's");
        assertEquals(43, settings.getIntValue(9));
        // a missing row reads as 1
        assertEquals(1, settings.getIntValue(10));
        assertEquals("it's", settings.getFirstTextSetting());
        assertFalse(settings.getAll().isEmpty());
    }
}
