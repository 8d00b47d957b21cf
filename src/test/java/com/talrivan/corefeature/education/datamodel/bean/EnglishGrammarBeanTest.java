/*
 * Builds EnglishGrammarBean questions from a type number and a JSON dparam. It checks which
 * questions are supported and which training kind TikuQuestionHelper maps each type to. It also
 * checks how translation, irregular-verb and listening questions produce their question text,
 * blanks, answers and marking. The question helper installs a JsonAdapter on the shared
 * ClientContext before each bean is made. Answers and results are pipe-separated strings that are
 * compared blank by blank.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.selnedor.android.json.JsonAdapter;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;

import java.util.Arrays;

import org.junit.Test;

/**
 * A grammar bank's questions: only those of a format version the app knows can be done (the
 * others are listed as unsupported), each question type opens its own training kind, a
 * translation is marked word by word, an irregular verb asks for both forms, and a listening
 * sentence is asked as its meaning among the others', then as its words in blanks.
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
        // Type 1 with "513" and type 5 with "13" are supported. A dparam with no version, or type
        // 1 with "512", is not.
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
        // Type numbers and training kinds differ: type 5 opens kind 2, type 2 kind 3, type 3 kind
        // 4, type 4 kind 5, type 10 kind 7 and type 517 kind 13, and an unknown type gives 0.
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
        // The question is the Chinese sentence, a blank line, then one numbered blank per word,
        // with the period kept after the last blank.
        assertEquals("我有一支钢笔。\n\n__1__ __2__ __3__ __4__ .", sentence.questionStr());
        sentence.setResult("I|has|a|pen");
        assertEquals(4, sentence.fullTotal());
        // Each blank is compared to its word. "has" against "have" is the only miss, giving 3 of
        // 4, and correct needs all 4.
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
        // This call has to come before the answer and the question text are read; it joins A and B
        // into the answer.
        verb.generationQuestionStr();
        assertEquals("went|gone", verb.getAnwser());
        assertEquals("go的过去式__1__和过去分词__2__？", verb.questionStr());
        // "goed" misses the second form, so the whole answer is wrong even though "went" is right.
        verb.setResult("went|goed");
        assertFalse(verb.correct());
        verb.setResult("went|gone");
        assertTrue(verb.correct());
    }

    @Test
    public void aListeningSentenceIsAskedAsItsMeaningAmongOthersThenAsItsWordsInBlanks() {
        EnglishGrammarBean heard = question(516, "{\"version\":\"13\"}");
        heard.setQuestion("Pandas like bamboo.");
        heard.setA("熊猫喜欢竹子。");
        // Local type 1 asks for the meaning. generateLocalQuestions places this sentence's meaning
        // and others' meanings from valueChoices in A to C, and the answer is the letter of the
        // right one.
        heard.setLocalTypeBean(new KeyValueBean(1));
        heard.valueChoices(Arrays.asList(new SimpleKeyValueBean("Pandas like bamboo.", "熊猫喜欢竹子。"),
                new SimpleKeyValueBean("It is sunny.", "今天晴天。"), new SimpleKeyValueBean("Take your umbrella.", "带上你的伞。")));
        heard.generateLocalQuestions();
        // The answer letter's position in "ABC" picks the option, which must be the heard
        // sentence's own meaning.
        assertEquals("熊猫喜欢竹子。", Arrays.asList(heard.getA(), heard.getB(), heard.getC()).get("ABC".indexOf(heard.getAnwser())));

        EnglishGrammarBean filled = question(516, "{\"version\":\"13\"}");
        filled.setQuestion("Pandas like bamboo.");
        // This local type asks for the words in blanks instead. The answer becomes the words
        // joined by pipes, with the period dropped.
        filled.setLocalTypeBean(new KeyValueBean("easy", null, 8));
        filled.generateLocalQuestions();
        assertEquals("Pandas|like|bamboo", filled.getAnwser());
        // The question text is passed as the assertion message, so a failure shows what was
        // generated.
        assertTrue(filled.questionStr(), filled.questionStr().contains("__1__  __2__  __3__"));
    }

    @Test
    public void aListeningSentenceWhoseMeaningAnotherSharesStillHasItsLetter() {
        EnglishGrammarBean heard = question(516, "{\"version\":\"13\"}");
        heard.setQuestion("Pandas like bamboo.");
        // new String gives the meaning an object of its own with the same text, like the other
        // sentence's meaning below. The answer letter must still point at an option with this
        // text.
        heard.setA(new String("熊猫喜欢竹子。"));
        heard.setLocalTypeBean(new KeyValueBean(1));
        // another sentence means the same; as read from the data, its meaning is its own string
        heard.valueChoices(Arrays.asList(new SimpleKeyValueBean("Pandas like bamboo.", "熊猫喜欢竹子。"),
                new SimpleKeyValueBean("Pandas love bamboo.", new String("熊猫喜欢竹子。")), new SimpleKeyValueBean("It is sunny.", "今天晴天。")));
        heard.generateLocalQuestions();
        assertEquals("熊猫喜欢竹子。", Arrays.asList(heard.getA(), heard.getB(), heard.getC()).get("ABC".indexOf(heard.getAnwser())));
    }
}
