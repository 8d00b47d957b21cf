/*
 * Covers ChoiceTiku's two answer helpers: correct(), which compares the trimmed result with the
 * answer given to the constructor, and choiceStr(), which maps an option letter to that option's
 * text.
 */
package com.talrivan.corefeature.education.datamodel.bean.tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChoiceTikuTest {

    @Test
    public void correctComparesResultWithAnswerIgnoringOuterBlanks() {
        // The constructor argument is the expected answer; until setResult is called, correct() is
        // false.
        ChoiceTiku blank = new ChoiceTiku("went");
        assertFalse("no result yet", blank.correct());
        blank.setResult(" went ");
        assertTrue(blank.correct());
        blank.setResult("go");
        assertFalse(blank.correct());
    }

    @Test
    public void choiceStrNamesTheOptionTextOfALetter() {
        ChoiceTiku choice = new ChoiceTiku();
        choice.setA("apple");
        choice.setB("banana");
        choice.setResult("b");
        // The result is a lower-case "b" and still finds option B's text, so the letter match
        // ignores case.
        assertEquals("banana", choice.choiceStr(choice.getResult()));
        assertEquals("apple", choice.choiceStr("A"));
        // a letter without option text, and an answer that is no letter, stay as they are
        assertEquals("C", choice.choiceStr("C"));
        assertEquals("pear", choice.choiceStr("pear"));
        // A null answer passes straight through as null.
        assertNull(choice.choiceStr(null));
    }
}
