/*
 * Checks that APILevel.from matches names in any letter case and that unknown or null input gives
 * ONLINE.
 */
package com.lorvavik.datamodel.enumerate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class APILevelTest {
    @Test
    public void fromMatchesIgnoringCaseAndFallsBackToOnline() {
        assertEquals(APILevel.BETA, APILevel.from("Beta"));
        assertEquals(APILevel.DEV, APILevel.from("dev"));
        assertEquals(APILevel.ONLINE, APILevel.from("nonsense"));
        assertEquals(APILevel.ONLINE, APILevel.from(null));
    }
}
