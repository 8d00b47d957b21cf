/*
 * Exercises the static key helpers of TrainHelper.KeyBuilder and TrainHelper. keyOf joins type,
 * subType and a last part with '|'. The parse methods must split a key back so that a subType
 * containing '|' survives whole: the type comes from the first part and the last part from the
 * final one. Null, short and non-numeric keys must give type 0 or a null subType rather than
 * throw.
 */
package com.talrivan.corefeature.education.handler.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;

import org.junit.Test;

/**
 * Record keys: a full key is type|subType|questionType, a book key is type|subType, and a subType
 * may itself hold '|'.
 */
public class TrainKeyTest {

    @Test
    public void fullKeyParsesIntoTypeSubTypeAndLastPart() {
        // "c|b" holds a '|', so the key has four parts, and subTypeOf must rejoin the two middle
        // ones.
        String key = KeyBuilder.keyOf(4, "c|b", "u$44");

        assertEquals("4|c|b|u$44", key);
        assertEquals(4, KeyBuilder.typeOf(key));
        assertEquals("c|b", KeyBuilder.subTypeOf(key));
        assertEquals("u$44", KeyBuilder.lastPartOf(key));
        // fullKey drops only the last part, so "4|c|b|u$44" gives "4|c|b".
        assertEquals("4|c|b", KeyBuilder.fullKey(key));
    }

    @Test
    public void bookKeyParsesWithItsWholeSubType() {
        // A book key has no last part, so every part after the type belongs to the subType.
        String bookKey = KeyBuilder.typedKey(2, "c|b");

        assertEquals(2, KeyBuilder.typeOfTypedKey(bookKey));
        assertEquals("c|b", KeyBuilder.subTypeOfTypedKey(bookKey));
    }

    @Test
    public void shortOrMissingKeysGiveNoType() {
        assertEquals(0, KeyBuilder.typeOf(null));
        assertNull(KeyBuilder.subTypeOf(null));
        // trailing empty parts are dropped, so this has two parts only
        assertEquals(0, KeyBuilder.typeOf("1|x|"));
        // A non-numeric first part also gives type 0.
        assertEquals(0, KeyBuilder.typeOf("a|b|c"));
    }

    @Test
    public void chineseUnitKeyCarriesTheCourseIndexThatMarksSpecialUnits() {
        Table_chinese_unit unit = new Table_chinese_unit();
        unit.setCourse("c");
        unit.setBookid(7);
        unit.setUnitid("u");

        // The same unit gives keys that differ only in the index passed. extraIndexOf must read 42
        // back, and only 44 of the two makes the key special.
        String custom = KeyBuilder.chineseUnitKey(unit, 42);
        String listen = KeyBuilder.chineseUnitKey(unit, 44);

        assertEquals(42, KeyBuilder.extraIndexOf(custom));
        assertFalse(KeyBuilder.isSpecialType(custom));
        assertTrue(KeyBuilder.isSpecialType(listen));
        // Any type 3 key counts as special regardless of its other parts.
        assertTrue(KeyBuilder.isSpecialType(KeyBuilder.keyOf(3, "g", "t")));
        // only type 4 keys carry an index
        assertEquals(-1, KeyBuilder.extraIndexOf(KeyBuilder.keyOf(2, "c|b", "u$44")));
    }

    @Test
    public void customSubTypesArePrefixedOnce() {
        // customKey adds the "custom:" prefix only when it is absent, so applying it twice gives
        // the same result.
        assertEquals("custom:x", TrainHelper.customKey("x"));
        assertEquals("custom:x", TrainHelper.customKey("custom:x"));
        // The file sits in a folder named by the word's first letter, so "apple" goes under
        // a/apple.
        assertEquals("/res/english/dictmp3/a/apple", TrainHelper.dictMp3Path("apple"));
    }
}
