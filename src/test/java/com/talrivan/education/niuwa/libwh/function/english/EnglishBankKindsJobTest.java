/*
 * Drives four kinds of English question-bank unit from opening to the finish screen through
 * AppWalker, one test per kind. The helpers read the question on screen from the QuizActivity.
 * Each right or wrong answer is worked out from that question's own data, so the taps follow
 * whatever the bank holds. Every test first checks which training activity the unit opened. It
 * then answers part of the unit wrong or leaves it empty, and checks the score that the finish
 * screen's intent carries.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.draralia.module.common.activity.QuizActivity;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.function.english.EnglishFillBlankTrainActivity;
import com.talrivan.education.niuwa.function.english.EnglishReadingTrainActivity;
import com.talrivan.education.niuwa.libwh.function.finish.TrainFinishActivityWithTreasure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The English bank books of the other kinds, from the plan tab: each free book's unit is practised
 * from its bank to the finish, one question right and one wrong.
 */
@RunWith(RobolectricTestRunner.class)
public class EnglishBankKindsJobTest {

    /** Taps the n-th blank of the passage, as a finger on its words. */
    private static void tapBlank(AppWalker walker, int n) throws Exception {
        // Calling the n-th ClickableSpan's onClick directly takes the place of a touch on its
        // words. A passage with n or fewer spans throws ArrayIndexOutOfBoundsException. The settle
        // call lets the UI update before the caller's next step reads it.
        TextView passage = (TextView) walker.activity().findViewById(R.id.tvQuestion);
        Spanned text = (Spanned) passage.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[n].onClick(passage);
        walker.settle();
    }

    /** The question the training shows. */
    private static Tikuable current(AppWalker walker) {
        // Throws ClassCastException unless the current activity is a QuizActivity whose current
        // item is a Tikuable.
        return (Tikuable) ((QuizActivity<?>) walker.activity()).getCurrentItem();
    }

    /** Fills the blank with its right option (a tap chooses the blank, a tap on the chosen one opens its options). */
    private static void fillRight(AppWalker walker, int blank) throws Exception {
        tapBlank(walker, blank);
        tapBlank(walker, blank);
        // Only the answer's first character is used.
        String letter = current(walker).toChoices().get(blank).getAnwser();
        // The letter maps to a 1-based view id. For example, an answer of "C" gives 'C' - 'A' + 1
        // = 3, so "@tvChoice3" is tapped.
        walker.step("@tvChoice" + (letter.charAt(0) - 'A' + 1));
    }

    /** The finish screen shows the training's score. */
    private static void assertFinish(AppWalker walker, int score) {
        assertEquals(TrainFinishActivityWithTreasure.class, walker.activity().getClass());
        // The score comes from the Score object that is serialized into the finish intent's
        // "score" extra.
        assertEquals(score, ((Score) walker.activity().getIntent().getSerializableExtra("score")).getScore());
    }

    @Test
    public void fillsInTheBlanksToTheFinish() throws Exception {
        // The unit is chosen by its label in the bank; openUnit comes from EnglishBankJobTest.
        AppWalker walker = EnglishBankJobTest.openUnit("完形");
        assertEquals(EnglishFillBlankTrainActivity.class, walker.activity().getClass());
        // the hand-in dialog's buttons show no words (the code leaves them empty): its positive one hands in
        // the first passage all right, the second with its last blank left empty
        fillRight(walker, 0);
        fillRight(walker, 1);
        walker.step("完成").step("@btnPositive");
        // On the second passage only blank 0 is filled, so the expected 75 matches three right
        // blanks out of four.
        fillRight(walker, 0);
        walker.step("完成").step("@btnPositive");
        assertFinish(walker, 75);
    }

    /** Opens the passage's n-th question from its cell and picks its right option or a wrong one. */
    private static void choose(AppWalker walker, int n, boolean right) throws Exception {
        ChoiceTiku question = current(walker).toChoices().get(n);
        // The wrong letter is "B" when the answer is "A", and "A" otherwise. For example, an
        // answer of "C" gives a wrong pick of "A".
        String letter = right ? question.getAnwser() : "A".equals(question.getAnwser()) ? "B" : "A";
        // The option text is chosen by the letter's offset from 'A', so letters past "D" would go
        // out of the array.
        String option = new String[]{question.getA(), question.getB(), question.getC(), question.getD()}[letter.charAt(0) - 'A'];
        // The step "n." opens the question's cell. The option is then tapped by its label, the
        // letter followed by a dot, two spaces and the text. "back" returns to the passage.
        walker.step((n + 1) + ".").step(letter + ".  " + option).step("back");
    }

    @Test
    public void readsAndAnswersToTheFinish() throws Exception {
        AppWalker walker = EnglishBankJobTest.openUnit("阅读");
        assertEquals(EnglishReadingTrainActivity.class, walker.activity().getClass());
        // the first passage's questions both right, the second's one right and one wrong
        choose(walker, 0, true);
        choose(walker, 1, true);
        walker.step("完成").step("交卷");
        // Three of the four questions are answered right, which goes with the expected score of
        // 75.
        choose(walker, 0, true);
        choose(walker, 1, false);
        walker.step("完成").step("交卷");
        assertFinish(walker, 75);
    }

    @Test
    public void fillsInTheReadingToTheFinish() throws Exception {
        AppWalker walker = EnglishBankJobTest.openUnit("填空");
        assertEquals(EnglishFillReadingTrainActivity.class, walker.activity().getClass());
        // the chosen first blank opens the words, each word tapped fills the next blank
        String[] words = current(walker).answers();
        tapBlank(walker, 0);
        walker.step(words[0]).step(words[1]).step("完成").step("交卷");
        // the second passage's last blank filled with the word no blank takes
        words = current(walker).answers();
        tapBlank(walker, 0);
        // Which word no blank takes depends on the passage's data. When its first answer is "went"
        // the pick is "swam"; otherwise it is "open".
        walker.step(words[0]).step("went".equals(words[0]) ? "swam" : "open");
        walker.step("完成").step("交卷");
        assertFinish(walker, 75);
    }

    /** The word of the question's option by its letter, as the option shows it (its sound's letters unmarked). */
    private static String word(Tikuable question, String letter) {
        // Square brackets are stripped so the text matches the option's visible label.
        return new String[]{question.getA(), question.getB(), question.getC(), question.getD()}[letter.charAt(0) - 'A'].replaceAll("[\\[\\]]", "");
    }

    @Test
    public void picksTheSoundsToTheFinish() throws Exception {
        AppWalker walker = EnglishBankJobTest.openUnit("音标");
        assertEquals(EnglishYingbiaoTrainActivity.class, walker.activity().getClass());
        // Mode 3 is chosen before starting, as in the other bank trainings.
        walker.step("@btnMode3").step("开始练习").step("开始");
        Tikuable question = current(walker);
        // The first question is answered right; "继续" moves on to the second.
        walker.step(word(question, question.getAnwser())).step("继续");
        // a wrong pick first, then the right one: the first pick is the answer; each pick opens
        // the dialog that shows its word as its sounds play, and closes at their end
        question = current(walker);
        // Picking "A" assumes it is not this question's answer.
        walker.step(word(question, "A"));
        // walker.dialog is null after this pick, so the word shown in the dialog is read through
        // ShadowDialog's latest dialog.
        assertNull(walker.dialog);
        assertEquals(word(question, "A"), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvWord)).getText().toString());
        walker.step(word(question, question.getAnwser()));
        assertFinish(walker, 50);
    }
}
