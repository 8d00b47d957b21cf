/*
 * Builds two passages of type 515 whose dparam JSON differs only in carrying a tikuReadBean, and
 * checks TikuQuestionHelper.buildTikuReadList. With both passages the list keeps both in input
 * order, and the first still carries its record's scoreUUID. With only the bare passage the list
 * is empty.
 */
package com.talrivan.corefeature.education.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvavik.client.context.ClientContext;
import com.selnedor.android.json.JsonAdapter;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The rule the reading screen rests on: passages read aloud (515) are read as the reading records
 * they carry; a passage without one is no reading of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadListTest {

    @Test
    public void passagesAreReadAsTheRecordsTheyCarry() {
        // the parser the application sets up, which reads a question's parameters
        ClientContext.getInstance().setJsonParser(new JsonAdapter());
        Tikuable first = passage("{\"version\":\"513\",\"tikuReadBean\":{\"scoreUUID\":\"custom:read$1\",\"type\":515}}");
        Tikuable second = passage("{\"version\":\"513\"}");
        // Both passages are passed with the same second argument, "score-1".
        List<Tikuable> read = TikuQuestionHelper.getInstance().buildTikuReadList(Arrays.asList(first, second), "score-1");
        // The bare passage stays in the list when a passage with a record comes before it.
        assertEquals(Arrays.asList(first, second), read);
        assertEquals("custom:read$1", read.get(0).toDParam().getTikuReadBean().getScoreUUID());

        // On its own, the passage without a record yields an empty list.
        assertTrue(TikuQuestionHelper.getInstance().buildTikuReadList(Arrays.asList(second), "score-1").isEmpty());
    }

    /**
     * Every passage gets type 515, so only the dparam text differs between them.
     */
    private static Tikuable passage(String dparam) {
        EnglishGrammarBean passage = new EnglishGrammarBean();
        passage.setType(515);
        passage.setDparam(dparam);
        return passage;
    }
}
