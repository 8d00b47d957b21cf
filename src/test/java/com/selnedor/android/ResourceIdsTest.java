/*
 * Checks, through reflection, the constants in the classes nested in ResourceIds against the
 * resource table Robolectric loads for the app. A nested class whose simple name ends in "Res"
 * gives a resource type, which is the rest of its name in lower case. Each static field of such a
 * class is looked up by id and must match that type and its own name. Other nested classes are
 * only scanned for int arrays, whose app-package ids must be attributes. Mismatches are collected
 * rather than asserted one by one, so a single run reports all of them.
 */
package com.selnedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every numeric id in ResourceIds must name, in the app's resource table, the resource of the
 * same type and name (res/values/public.xml pins them).
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    private static String typeOf(Class<?> c) {
        String n = c.getSimpleName();
        // For example, StringRes yields "string". A name without the suffix yields null, and the
        // loop below treats null as a holder of styleable arrays.
        return n.endsWith("Res") ? n.substring(0, n.length() - 3).toLowerCase() : null;
    }

    @Test
    public void everyConstantNamesItsResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<String> wrong = new ArrayList<>();
        int checked = 0;
        for (Class<?> c : ResourceIds.class.getDeclaredClasses()) {
            String type = typeOf(c);
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                if (type == null) {
                    // Styleable arrays: each app attribute id must be an attr of the table.
                    if (f.getType() == int[].class) {
                        for (int id : (int[]) f.get(null)) {
                            // The top byte of a resource id is its package id, and 0x7F is the
                            // app's own package, so framework ids in the same array are not
                            // checked.
                            if ((id >>> 24) == 0x7F && !"attr".equals(res.getResourceTypeName(id))) {
                                wrong.add(f.getName() + " " + id);
                            }
                        }
                    }
                    continue;
                }
                int id = f.getInt(null);
                // Dots in an entry name become underscores to match the field name, since a Java
                // identifier can't contain a dot.
                String name = res.getResourceEntryName(id).replace('.', '_');
                if (!type.equals(res.getResourceTypeName(id)) || !f.getName().equals(name)) {
                    wrong.add(type + "/" + f.getName() + " -> " + res.getResourceName(id));
                }
                checked++;
            }
        }
        // The floor keeps the test from passing when no constants are found to check.
        assertTrue(checked > 400);
        // Comparing the whole list as a string makes one failure print every wrong constant.
        assertEquals("[]", wrong.toString());
    }
}
