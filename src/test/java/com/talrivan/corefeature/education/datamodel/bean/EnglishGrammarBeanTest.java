package com.talrivan.corefeature.education.datamodel.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvavik.client.context.ClientContext;
import com.selnedor.android.json.JsonAdapter;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;

import org.junit.Test;

/**
 * A grammar bank's questions: only those of a format version the app knows can be done (the
 * others are listed as unsupported), and each question type opens its own training kind.
 */
public class EnglishGrammarBeanTest {

    private static EnglishGrammarBean question(int type, String dparam) {
        ClientContext.getInstance().setJsonParser(new JsonAdapter());
        EnglishGrammarBean bean = new EnglishGrammarBean();
        bean.setType(type);
        bean.setDparam(dparam);
        return bean;
    }

    @Test
    public void onlyQuestionsOfAKnownVersionAreSupported() {
        assertTrue(question(1, "{\"version\":\"513\"}").support());
        assertTrue(question(5, "{\"version\":\"13\"}").support());
        assertFalse(question(1, "{}").support());
        assertFalse(question(1, "{\"version\":\"512\"}").support());
        // a type the app has no training for is never supported, whatever its version
        assertFalse(question(99, "{\"version\":\"513\"}").support());
    }

    @Test
    public void eachQuestionTypeOpensItsTrainingKind() {
        TikuQuestionHelper helper = TikuQuestionHelper.getInstance();
        // 1 choice and fill, 2 translation, 3 irregular verbs, 4 fill-in, 5 reading, 7 phonetics, 13 VOA listening
        assertEquals(1, helper.getTypeCode(question(1, null)));
        assertEquals(2, helper.getTypeCode(question(5, null)));
        assertEquals(3, helper.getTypeCode(question(2, null)));
        assertEquals(4, helper.getTypeCode(question(3, null)));
        assertEquals(5, helper.getTypeCode(question(4, null)));
        assertEquals(7, helper.getTypeCode(question(10, null)));
        assertEquals(13, helper.getTypeCode(question(517, null)));
        assertEquals(0, helper.getTypeCode(question(99, null)));
    }

    @Test
    public void aTranslationIsMarkedWordByWord() {
        EnglishGrammarBean sentence = question(5, "{\"version\":\"513\"}");
        sentence.setQuestion("我有一支钢笔。");
        sentence.setAnwser("I have a pen.");
        sentence.setB("has|book");
        // its tiles: the sentence's words and the distractors; its blanks: the words, the mark kept
        assertEquals(6, sentence.toChoices().size());
        assertEquals("我有一支钢笔。\n\n__1__ __2__ __3__ __4__ .", sentence.questionStr());
        sentence.setResult("I|has|a|pen");
        assertEquals(4, sentence.fullTotal());
        assertEquals(3, sentence.fullCorrect());
        assertFalse(sentence.correct());
        sentence.setResult("I|have|a|pen");
        assertTrue(sentence.correct());
    }

    @Test
    public void anIrregularVerbIsAskedForBothForms() {
        EnglishGrammarBean verb = question(2, "{\"version\":\"513\"}");
        verb.setQuestion("go");
        verb.setA("went");
        verb.setB("gone");
        verb.generationQuestionStr();
        assertEquals("went|gone", verb.getAnwser());
        assertEquals("go的过去式__1__和过去分词__2__？", verb.questionStr());
        verb.setResult("went|goed");
        assertFalse(verb.correct());
        verb.setResult("went|gone");
        assertTrue(verb.correct());
    }
}
