/*
 * Each test opens a GradePoemStorage on its own SQLite file under Robolectric and checks saveAll
 * against getByGid. The first test shows that names with double quotes and apostrophes, and a null
 * permission, come back column by column. The second shows that a non-empty list replaces every
 * stored level, while an empty list leaves them in place.
 */
package com.talrivan.corefeature.education.datamodel.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.factory.ConsoleLogger;
import com.selnedor.android.cache.SocketHostConnection;
import com.selnedor.android.util.AppContextHolder;
import com.talrivan.corefeature.education.storage.chinese.GradePoemStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Poem levels saved through the project's storage come back from SQLite with their columns.
 */
@RunWith(RobolectricTestRunner.class)
public class GradeRowStorageTest {

    /**
     * A fresh storage per test, built in open().
     */
    private GradePoemStorage poems;

    @Before
    public void open() {
        // The context and logger are set on the shared holders before any storage is built.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        ClientContext.getInstance().setLogger(new ConsoleLogger());
        // The file name includes System.nanoTime(), so each test gets its own database and no rows
        // carry over from another test.
        poems = new GradePoemStorage(new SocketHostConnection("datamodel_" + System.nanoTime() + ".db", 1));
    }

    /**
     * Every poem shares one permissiongroup value, and permission may be null.
     */
    private static Table_grade_poem poem(int gid, String name, String edition, String permission) {
        Table_grade_poem p = new Table_grade_poem();
        p.setGid(gid);
        p.setName(name);
        p.setCourse_edition(edition);
        p.setPermission(permission);
        p.setPermissiongroup("poem|all");
        return p;
    }

    @Test
    public void savedLevelsAreReadBackByGid() {
        // The names hold a double quote and an apostrophe and must come back unchanged.
        poems.saveAll(Arrays.asList(poem(1, "一年级 \"静夜思\"", "3", null), poem(2, "二年级's 古诗", "5", "poem_2")));

        Table_grade_poem second = poems.getByGid(2);
        assertEquals("二年级's 古诗", second.getName());
        assertEquals("5", second.getCourse_edition());
        assertEquals("poem_2", second.getPermission());
        assertEquals("poem|all", second.getPermissiongroup());
        assertEquals("一年级 \"静夜思\"", poems.getByGid(1).getName());
        // A gid that was never saved gives null rather than throwing.
        assertNull(poems.getByGid(3));
    }

    @Test
    public void aNewListReplacesTheLevelsAndAnEmptyOneKeepsThem() {
        poems.saveAll(Arrays.asList(poem(1, "a", "1", null), poem(2, "b", "1", null)));
        // Saving only gid 2 drops gid 1, so saveAll replaces the stored rows instead of merging
        // them.
        poems.saveAll(Arrays.asList(poem(2, "b2", "2", null)));
        assertNull(poems.getByGid(1));
        assertEquals("b2", poems.getByGid(2).getName());

        // An empty list leaves the rows from the previous save in place.
        poems.saveAll(new ArrayList<Table_grade_poem>());
        assertEquals("b2", poems.getByGid(2).getName());
    }
}
