/*
 * Runs under Robolectric with the application started, so StorageManager, CryptoHelper and the
 * custom listen store are all usable. Lessons are built both as the server sends them and as
 * storage keeps them. words(type, asQuestions) is checked for type 42 (word groups), 41 (read
 * characters) and 43 (questions), and a saved custom list takes over type 42 until it is deleted.
 * The training test saves two lessons of book 9, so the wrong choices can come from the other
 * lesson.
 */
package com.talrivan.corefeature.education.datamodel.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvavik.client.crypto.CryptoHelper;
import com.selnedor.android.util.PrivacyPrefs;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What a lesson gives its practices: the dictation list is the lesson's word groups until the user
 * edits it (the edited words keep the lesson's data where the lesson has them); a training of word
 * groups gets each word's question with four choices, the others drawn from the book's lessons;
 * the cups count the characters once and the word groups twice.
 */
@RunWith(RobolectricTestRunner.class)
public class ChineseUnitWordsTest {

    /**
     * Records the privacy agreement first, then calls the application's onCreate by hand, so each
     * test starts from a set-up application.
     */
    @Before
    public void setUp() {
        PrivacyPrefs.setAgreed();
        ((BaseApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    /** A lesson as the server sends it: its word lists as JSON text. */
    private static Table_chinese_unit sent(String unitid, String cizu) {
        // _id is the unit id parsed as an int, so unitid must be numeric text or Integer.parseInt
        // throws.
        Table_chinese_unit unit = new Table_chinese_unit();
        unit.set_id(Integer.parseInt(unitid));
        unit.setCourse("chinese_t");
        unit.setBookid(9);
        unit.setUnitid(unitid);
        unit.setRead("[{\"n\":\"天\",\"p\":\"tiān\"},{\"n\":\"地\",\"p\":\"dì\"}]");
        unit.setCizu(cizu);
        unit.setExt_chengyu("[{\"n\":\"天长地久\",\"means\":\"很久\"}]");
        return unit;
    }

    /** A lesson as the storage keeps it: its word lists encrypted. */
    private static Table_chinese_unit lesson(String unitid, String cizu) {
        Table_chinese_unit unit = sent(unitid, cizu);
        // Each word list is encrypted with CryptoHelper, so words() has to decrypt it before
        // parsing.
        unit.setRead(CryptoHelper.encryptTextWithKey(unit.getRead()));
        unit.setCizu(CryptoHelper.encryptTextWithKey(unit.getCizu()));
        unit.setExt_chengyu(CryptoHelper.encryptTextWithKey(unit.getExt_chengyu()));
        return unit;
    }

    /**
     * Reduces words to their n text, so lists compare by content and order alone.
     */
    private static List<String> names(List<ChineseWord> words) {
        List<String> names = new ArrayList<>();
        for (ChineseWord word : words) {
            names.add(word.getN());
        }
        return names;
    }

    @Test
    public void theDictationListIsTheWordGroupsUntilTheUserEditsIt() {
        Table_chinese_unit unit = lesson("1", "[{\"n\":\"天地\",\"p\":\"tiān dì\"},{\"n\":\"人们\",\"p\":\"rén men\"}]");
        // Type 42 gives the two cizu groups in order, while 41 gives the two characters from read.
        assertEquals(Arrays.asList("天地", "人们"), names(unit.words(42, false)));
        assertEquals(Arrays.asList("天", "地"), names(unit.words(41, false)));
        // Two characters counted once plus two word groups counted twice gives 2 + 2 × 2 = 4.
        assertEquals(4, unit.allCups());

        // The custom list lives under the key chineseUnitKey builds for this unit and type 42, so
        // save, read and delete must all use that same type.
        String key = TrainHelper.KeyBuilder.chineseUnitKey(unit, 42);
        ChineseWord added = new ChineseWord();
        added.setN("天空");
        // The edited list keeps the lesson's first group and adds a word that carries only its
        // text.
        StorageManager.getInstance().getCustomListenStore().saveWordList(key, Arrays.asList(unit.allCizu().get(0), added));
        List<ChineseWord> edited = unit.words(42, false);
        assertEquals(Arrays.asList("天地", "天空"), names(edited));
        // 天地 still carries the lesson's pinyin, while the added word's p stays null because the
        // lesson has no entry for it.
        assertEquals("tiān dì", edited.get(0).getP());
        assertNull(edited.get(1).getP());

        // Once the custom list is deleted, type 42 falls back to the lesson's own groups.
        StorageManager.getInstance().getCustomListenStore().deleteWordList(key);
        assertEquals(Arrays.asList("天地", "人们"), names(unit.words(42, false)));
    }

    @Test
    public void aWordGroupTrainingAsksEachWordWithFourChoicesFromTheBook() {
        // Plain lessons 1 and 2 of book 9 are saved through the unit storage, and lesson 1 is read
        // back by course, book and unit id.
        StorageManager.getInstance().getChineseUnitStorage().saveUnits(Arrays.asList(
                sent("1", "[{\"n\":\"天地\",\"p\":\"tiān dì\"},{\"n\":\"人们\",\"p\":\"rén men\"}]"),
                sent("2", "[{\"n\":\"水果\",\"p\":\"shuǐ guǒ\"},{\"n\":\"火车\",\"p\":\"huǒ chē\"}]")));
        Table_chinese_unit unit = StorageManager.getInstance().getChineseUnitStorage().getUnit("chinese_t", 9, "1");

        // The true flag asks for questions. Each of lesson 1's two groups gets a question text
        // built from its pinyin, its own text as the correct answer, and four choices that cover
        // every group of both lessons.
        List<ChineseWord> asked = unit.words(43, true);
        assertEquals(2, asked.size());
        for (ChineseWord word : asked) {
            assertEquals("拼音 " + word.getP() + " 对应的词是？", word.getQuestionStr());
            assertEquals(word.getN(), word.getCorrectAnswer());
            assertEquals(4, word.getChoices().size());
            assertTrue(word.getChoices().containsAll(Arrays.asList("天地", "人们", "水果", "火车")));
        }
        // a preview only lists the words
        assertNull(unit.words(43, false).get(0).getQuestionStr());
    }
}
