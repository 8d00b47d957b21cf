/*
 * Five tests each open a different English bank through openUnit, which starts at the main tabs,
 * picks the kind's entry on the plan tab, closes the tip and stops at the unit's practice. Since
 * question order varies, answers are always taken from the activity's current item. option() turns
 * a letter into the tile text that the walker taps. chooseRight and toTheTest carry the choice
 * rounds. Every test ends on TrainFinishActivityWithTreasure, reading its "score" extra and
 * checking the question count and percentage.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.function.finish.TrainFinishActivityWithTreasure;
import com.talrivan.education.niuwa.libwh.function.main.TikuablePracticeActivity;
import com.talrivan.education.niuwa.libwh.function.math.Math550TikuTrainActivityTest;
import com.talrivan.education.niuwa.libwh.function.math.MathTrainActivityTest;
import com.talrivan.education.niuwa.libwh.function.plan.TikuTypeTwelveTrainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * English question banks from the plan tab, each kind's free book from its own tab: a unit is
 * practised to its finish screen and scored, one answer right and one wrong. The order the unit's
 * questions come in is not fixed, so each is answered by what it asks.
 */
@RunWith(RobolectricTestRunner.class)
public class EnglishBankJobTest {

    /** Opens the first book of the kind on the plan tab (primary school, English) as far as its unit's practice. */
    public static AppWalker openUnit(String kind) throws Exception {
        AppWalker walker = MathTrainActivityTest.startAtMainTabs();
        // The kind's label is tapped after the second course entry, so kind must be a label shown
        // there, as "语法", "翻译", "动词" and "问答" are.
        walker.step("tab:1").step("@tv_item_name#2").step(kind).step("@ll_normal_root").step("确定").step("前往题库");
        Math550TikuTrainActivityTest.closeTip(walker);
        return walker.step("开始做题").step("前往练习");
    }

    @Test
    public void aGrammarUnitIsScoredOneRightOneWrong() throws Exception {
        AppWalker walker = openUnit("语法").step("@btnMode3").step("开始练习").step("开始");
        EnglishChoiceAndFillTrainActivity train = (EnglishChoiceAndFillTrainActivity) walker.activity();
        Tikuable first = train.getCurrentItem();
        // The first answer is made wrong by picking "B" when "A" is right and "A" otherwise; the
        // second is picked right, so one of two gives 50.
        walker.step(option(first, "A".equals(first.getAnwser()) ? "B" : "A")).step("下一题");
        Tikuable second = train.getCurrentItem();
        walker.step(option(second, second.getAnwser())).step("完成");

        // The class is compared exactly rather than with instanceof, so a subclass of the finish
        // screen would fail.
        assertEquals(TrainFinishActivityWithTreasure.class, walker.activity().getClass());
        Score score = (Score) walker.activity().getIntent().getSerializableExtra("score");
        assertEquals(2, score.getQuestions().size());
        assertEquals(50, score.getScore());
    }

    @Test
    public void aTranslationUnitIsScoredOneRightOneWrong() throws Exception {
        AppWalker walker = openUnit("翻译").step("@btnMode3").step("开始练习").step("开始").step("开始第一阶段测试").step("@tv_next");
        EnglishTranslationTrainActivity train = (EnglishTranslationTrainActivity) walker.activity();
        // first the words of the unit's sentences, from their meanings: one right, one wrong, the others left empty
        walker.step("@input_et=" + train.getCurrentItem().getName()).step("下一个");
        walker.step("@input_et=xx").step("下一个").step("下一个").step("下一个");
        // the words' popup and the plan's 添加成功 (when the stand-in's reply comes) open in either order
        closeAddedTip(walker);
        walker.step("@tvIKnow");
        closeAddedTip(walker);
        walker.step("下一步").step("开始翻译考核").step("@tv_next");
        // then the sentences, put together from their words: one right, one wrong
        for (String word : train.getCurrentItem().answers()) {
            walker.step(word);
        }
        walker.step("下一题");
        // The wrong sentence is a single tap: the first part of the item's B field split on '|'.
        walker.step(train.getCurrentItem().getB().split("[|]")[0]).step("下一题");

        assertEquals(TrainFinishActivityWithTreasure.class, walker.activity().getClass());
        Score score = (Score) walker.activity().getIntent().getSerializableExtra("score");
        assertEquals(2, score.getQuestions().size());
        // Only the two translation questions are scored; the word stage before them adds none to
        // the count.
        assertEquals(50, score.getScore());
    }

    @Test
    public void anIrregularVerbUnitIsScored() throws Exception {
        AppWalker walker = openUnit("动词").step("开始做题").step("开始第一阶段测评").step("@tv_next");
        IrregularVerbTrainActivity train = (IrregularVerbTrainActivity) walker.activity();
        // the choice rounds: a choice counts as it is first made, and a wrong one is tried again
        Tikuable first = train.getCurrentItem();
        // The first pick is wrong on purpose; chooseRight then answers the current item, which
        // after a wrong pick is still the same question.
        walker.step(option(first, "A".equals(first.getAnwser()) ? "B" : "A"));
        chooseRight(walker, train);
        chooseRight(walker, train);
        toTheTest(walker, train);
        // the test: the forms typed, one verb right, one wrong
        for (String form : train.getCurrentItem().answers()) {
            walker.step("@input_et=" + form);
        }
        walker.step("下一题").step("@input_et=xx").step("完成");

        assertEquals(TrainFinishActivityWithTreasure.class, walker.activity().getClass());
        Score score = (Score) walker.activity().getIntent().getSerializableExtra("score");
        // both rounds and the test are scored: four of the six right
        assertEquals(6, score.getQuestions().size());
        // One choice wrong plus one test verb wrong leaves four of six: 4 × 100 / 6 = 66.67, kept
        // as 66, cut down rather than rounded.
        assertEquals(66, score.getScore());
    }

    @Test
    public void anIrregularVerbsFormsTypedLetterByLetterAreScored() throws Exception {
        AppWalker walker = openUnit("动词").step("开始做题").step("开始第一阶段测评").step("@tv_next");
        IrregularVerbTrainActivity train = (IrregularVerbTrainActivity) walker.activity();
        // No wrong pick in this test, so every choice counts right.
        chooseRight(walker, train);
        chooseRight(walker, train);
        toTheTest(walker, train);
        // the first verb's forms typed a letter at a time, as on the keyboard; each blank keeps its letters
        for (String form : train.getCurrentItem().answers()) {
            // Each prefix of a form is entered in turn, so a three-letter form is written as
            // entries of length 1, 2 and 3, the way a keyboard would build it.
            for (int end = 1; end <= form.length(); end++) {
                walker.step("@input_et=" + form.substring(0, end));
            }
        }
        walker.step("下一题");
        for (String form : train.getCurrentItem().answers()) {
            walker.step("@input_et=" + form);
        }
        walker.step("完成");

        Score score = (Score) walker.activity().getIntent().getSerializableExtra("score");
        assertEquals(6, score.getQuestions().size());
        // All six are right, so the partial entries must not have been scored as separate or wrong
        // answers.
        assertEquals(100, score.getScore());
    }

    private static void closeAddedTip(AppWalker walker) throws Exception {
        // The null check covers the case where no dialog is open; only a dialog starting "添加成功" is
        // closed, so a call when none is showing does nothing.
        if (walker.dialog != null && walker.dialog.startsWith("添加成功")) {
            walker.step("我知道了");
        }
    }

    /** From the first round's end: the second round answered right, then the test begun. */
    private static void toTheTest(AppWalker walker, IrregularVerbTrainActivity train) throws Exception {
        walker.step("下一步").step("第二阶段测评").step("@tv_next");
        chooseRight(walker, train);
        chooseRight(walker, train);
        // Leaves the walker on the first test verb, where the forms are typed.
        walker.step("下一步").step("正式考核").step("@tv_next");
    }

    @Test
    public void aQuestionAndAnswerUnitIsScored() throws Exception {
        AppWalker walker = openUnit("问答").step("开始做题").step("开始第一阶段测试").step("@tv_next");
        TikuTypeTwelveTrainActivity train = (TikuTypeTwelveTrainActivity) walker.activity();
        // the choices: each question's answer among the others' answers, one first pick wrong (after a while)
        Tikuable first = train.getCurrentItem();
        // The wait before the first pick makes the practice last at least three seconds, which is
        // the lower bound checked on the take time.
        walker.step("wait:3").step(option(first, "A".equals(first.getAnwser()) ? "B" : "A"));
        chooseRight(walker, train);
        chooseRight(walker, train);
        walker.step("下一步").step("开始终极考核").step("@tv_next");
        // the short answers typed: one right, one wrong
        walker.step("@input_et=" + train.getCurrentItem().getAnwser()).step("@btnNext").step("@input_et=xx").step("@btnNext").step("下一步");

        assertEquals(TrainFinishActivityWithTreasure.class, walker.activity().getClass());
        Score score = (Score) walker.activity().getIntent().getSerializableExtra("score");
        assertEquals(4, score.getQuestions().size());
        // Of the two choice questions only the second counts, the first having been picked wrong
        // first; with one of the two short answers right that makes 2 of 4, which is 50.
        assertEquals(50, score.getScore());
        // the time of the practice, kept while its stage pages stopped the clock (not the last question's)
        assertTrue(score.getTakeTime() >= 3000 && score.getTakeTime() < 60000);
    }

    private static void chooseRight(AppWalker walker, TikuablePracticeActivity train) throws Exception {
        // The answer is read from the item showing before the tap, and "@tv_continue" then moves
        // on after the right choice.
        walker.step(option(train.getCurrentItem(), train.getCurrentItem().getAnwser())).step("@tv_continue");
    }

    /** The choice's text as its tile shows it: "B. am". */
    private static String option(Tikuable question, String letter) {
        // The letter's index in "ABCD" picks getA to getD, so "C" gives index 2 and getC(); a
        // letter outside ABCD gives index -1 and an array index error.
        return letter + ". " + new String[]{question.getA(), question.getB(), question.getC(), question.getD()}["ABCD".indexOf(letter)];
    }
}
