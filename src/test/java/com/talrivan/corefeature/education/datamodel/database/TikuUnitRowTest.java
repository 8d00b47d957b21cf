/*
 * Plain JUnit checks on row classes, with no Android runtime. realUuid() strips a "|try" suffix,
 * freeTest() accepts a unit id like "free1" and rejects a number or null, and switchPosition()
 * swaps displayOrder between two rows.
 */
package com.talrivan.corefeature.education.datamodel.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules the unit storages rest on when they store a book's questions again: trial copies map
 * back to their question, free units are found, and places are exchanged between two rows.
 */
public class TikuUnitRowTest {

    @Test
    public void realUuidDropsTheTrialSuffix() {
        Table_chinese_tiku_unit unit = new Table_chinese_tiku_unit();
        unit.setUuid("q42|try1");
        // Both trial copies, try1 and try2, map back to q42, and a uuid without a suffix stays as
        // it is.
        assertEquals("q42", unit.realUuid());
        unit.setUuid("q42|try2");
        assertEquals("q42", unit.realUuid());
        unit.setUuid("q42");
        assertEquals("q42", unit.realUuid());
    }

    @Test
    public void freeTestOnlyForFreeUnits() {
        Table_english_grammar_vocabulary_unit unit = new Table_english_grammar_vocabulary_unit();
        unit.setUnitid("free1");
        // "free1" counts as free and "3" does not; a null unit id gives false instead of a
        // NullPointerException.
        assertTrue(unit.freeTest());
        unit.setUnitid("3");
        assertFalse(unit.freeTest());
        unit.setUnitid(null);
        assertFalse(unit.freeTest());
    }

    @Test
    public void switchPositionExchangesTheDisplayOrderOfBothRows() {
        Table_chinese_tiku_unit stored = new Table_chinese_tiku_unit();
        stored.setUnitid("2");
        stored.setDisplayOrder(7);
        Table_chinese_tiku_unit fresh = new Table_chinese_tiku_unit();
        fresh.setUnitid("2");
        fresh.setDisplayOrder(1);

        // Both rows share unit id 2; after the swap, fresh holds 7 and stored holds 1.
        fresh.switchPosition(stored);

        assertEquals(7, fresh.getDisplayOrder());
        assertEquals(1, stored.getDisplayOrder());
        // Swapping a row with itself leaves its order at 7.
        fresh.switchPosition(fresh);
        assertEquals(7, fresh.getDisplayOrder());
    }
}
