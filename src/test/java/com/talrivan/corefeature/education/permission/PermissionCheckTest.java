/*
 * Checks PermissionManager's two jobs. assignPermissions copies a chapter's permission and group
 * onto a list of sections, leaving some leading ones unlocked according to the chapter's
 * permission type. isAllowed and isPurchased decide access from the UserSession and the
 * GlobalConfig allFree flag. Item is a minimal mutable PermissionTyped holder, and sections(n)
 * builds n unlocked ones. setUp fills the AppContextHolder, ClientContext and ClientHolder
 * singletons before any test reaches PermissionManager or UserSession.
 */
package com.talrivan.corefeature.education.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvavik.client.UserSession;
import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.context.ClientHolder;
import com.lorvavik.connection.socket.impl.SocketListener;
import com.lorvavik.connection.socket.impl.nio.NioSocket;
import com.lorvavik.factory.ConsoleLogger;
import com.selnedor.android.factory.DeviceSocketFactory;
import com.selnedor.android.codec.CipherCodec;
import com.selnedor.android.json.JsonAdapter;
import com.selnedor.android.util.AppContextHolder;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.GlobalConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Which sections of a paid chapter are locked, and who may open a locked one.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionCheckTest {

    /**
     * The setters let assignPermissions write a permission and group onto each section.
     */
    static class Item implements PermissionTyped {
        String permission;
        String group;
        int type;

        Item(String permission, String group, int type) {
            this.permission = permission;
            this.group = group;
            this.type = type;
        }

        @Override
        public int getPermissiontype() {
            return type;
        }

        @Override
        public String getPermissiongroup() {
            return group;
        }

        @Override
        public String getPermission() {
            return permission;
        }

        @Override
        public void setPermission(String permission) {
            this.permission = permission;
        }

        @Override
        public void setPermissiongroup(String permissiongroup) {
            this.group = permissiongroup;
        }
    }

    private static List<Item> sections(int n) {
        List<Item> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Every section starts with a null permission and group and type 0, so any non-null
            // permission afterwards was written by assignPermissions.
            list.add(new Item(null, null, 0));
        }
        return list;
    }

    @Before
    public void setUp() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        ClientContext.getInstance().setLogger(new ConsoleLogger());
        ClientContext.getInstance().setJsonParser(new JsonAdapter());
        ClientContext.getInstance().setDbHelper(new CipherCodec());
        // createSocketImpl returns null, so the factory creates no socket object.
        ClientHolder.setClient(new DeviceSocketFactory() {
            @Override
            public NioSocket createSocketImpl(SocketListener listener) {
                return null;
            }
        });
    }

    @Test
    public void chapterPermissionLeavesLeadingSectionsFree() {
        Item typeOne = new Item("p", "g", 1);
        // Type 1 with 8 sections leaves indices 0 and 1 free and locks 2 to 7 with both permission
        // and group. With 3 sections only index 0 stays free, so the free count depends on the
        // list length.
        List<Item> eight = PermissionManager.getInstance().assignPermissions(sections(8), typeOne);
        assertNull(eight.get(1).getPermission());
        assertEquals("p", eight.get(2).getPermission());
        assertEquals("g", eight.get(7).getPermissiongroup());

        List<Item> three = PermissionManager.getInstance().assignPermissions(sections(3), typeOne);
        assertNull(three.get(0).getPermission());
        assertEquals("p", three.get(1).getPermission());

        // a single section is locked too
        assertEquals("p", PermissionManager.getInstance().assignPermissions(sections(1), typeOne).get(0).getPermission());

        // other types lock the second half
        List<Item> five = PermissionManager.getInstance().assignPermissions(sections(5), new Item("p", null, 2));
        assertNull(five.get(1).getPermission());
        assertEquals("p", five.get(2).getPermission());
    }

    @Test
    public void withoutALoginOnlyAnAllFreeConfigurationOpensSections() {
        GlobalConfig config = new GlobalConfig();
        // allFree 0 first. The same config object is set into UserDataManager again after each
        // change.
        config.setAllFree(0);
        UserDataManager.getInstance().setGlobalConfig(config);
        // The locked section's group string holds a '|'.
        Item locked = new Item("p1", "g1|g2", 0);
        Item free = new Item(null, null, 0);
        // the session is one for the whole JVM: an earlier test may have logged in
        UserSession.getInstance().logout();

        assertFalse(UserSession.getInstance().isLoggedIn());
        // Logged out and without allFree, even a section with no permission is refused.
        assertFalse(PermissionManager.getInstance().isAllowed(locked));
        assertFalse(PermissionManager.getInstance().isAllowed(free));
        assertFalse(PermissionManager.getInstance().isPurchased(locked));

        // With allFree 1, the locked section becomes allowed and also counts as purchased.
        config.setAllFree(1);
        UserDataManager.getInstance().setGlobalConfig(config);
        assertTrue(PermissionManager.getInstance().isAllowed(locked));
        // a free section is never counted as purchased
        assertFalse(PermissionManager.getInstance().isPurchased(free));
        assertTrue(PermissionManager.getInstance().isPurchased(locked));
    }
}
