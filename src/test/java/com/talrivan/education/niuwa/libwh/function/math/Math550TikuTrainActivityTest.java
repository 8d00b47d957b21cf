package com.talrivan.education.niuwa.libwh.function.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talrivan.corefeature.education.datamodel.bean.MathTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.finish.TrainFinishActivityWithTreasure;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathTikuTrainFragment;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathTrainFragment4;
import com.talrivan.education.niuwa.libwh.function.plan.PlanPermissionActivity;
import com.talrivan.education.niuwa.libwh.function.plan.QuestionBankSelectActivity;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.WrongListFragment;
import com.talrivan.education.niuwa.libwh.function.test.MathSumMeanFragment;
import com.talrivan.education.niuwa.libwh.function.test.PizzaDragFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The question-bank job, from the start: on the plan tab the primary maths bank's book is opened,
 * its units are fetched with /math/gettikuunits, and its first unit is trained: a practice pass
 * (one right, one left empty), the review of what needs work, then the test pass (one right, one
 * wrong), whose score the finish screen gets. Each question comes from its generator script. A
 * book behind a permission stays locked.
 */
@RunWith(RobolectricTestRunner.class)
public class Math550TikuTrainActivityTest {

    @Test
    public void aBankUnitIsPractisedReviewedAndTested() throws Exception {
        AppWalker walker = MathTrainActivityTest.startAtMainTabs();
        // primary school (second grade item), maths (second course, after English): the mental-arithmetic bank comes first
        walker.step("tab:1").step("@tv_item_name#2").step("@ivItemBackground#6").step("@ll_normal_root").step("确定");
        // the book's row, shown anew, now leads to the bank
        walker.step("口算").step("前往题库");
        assertTrue(walker.activity() instanceof QuestionBankSelectActivity);
        assertNotNull(MathTrainActivityTest.findText(walker.activity().getWindow().getDecorView(), "第二单元 分一分"));
        closeTip(walker);
        walker.step("开始做题").step("前往练习");

        Math550TikuTrainActivity train = (Math550TikuTrainActivity) walker.activity();
        walker.step("@btnMode3").step("开始练习").step("开始").step("开始动画训练");
        assertEquals("第一单元 还剩几个", train.getCurrentItem().getName());
        answer(walker, train.getCurrentItem().getAnwser());
        walker.step("下一题").step("下一题");
        // the wrong list's header keeps one tile per character of its count when its row is bound again
        WrongListFragment wrongList = (WrongListFragment) train.getSupportFragmentManager().findFragmentById(R.id.flTrain);
        RecyclerView list = (RecyclerView) wrongList.getView().findViewById(R.id.rv_main);
        list.getAdapter().notifyDataSetChanged();
        walker.settle();
        ViewGroup tiles = (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_root);
        assertEquals(((NiuwaCommonAdapter) list.getAdapter()).getRow(0).getData().toString().length(), tiles.getChildCount());
        walker.step("下一步");
        // before the test pass, the one left empty is marked for review
        assertNotNull(MathTrainActivityTest.findText(walker.activity().getWindow().getDecorView(), "【需巩固】 "));
        walker.step("正式考核");
        answer(walker, train.getCurrentItem().getAnwser());
        walker.step("下一题");
        answer(walker, "9".equals(train.getCurrentItem().getAnwser()) ? "8" : "9");
        walker.step("完成");

        assertTrue(walker.activity() instanceof TrainFinishActivityWithTreasure);
        Score score = (Score) walker.activity().getIntent().getSerializableExtra("score");
        // both passes are scored: two of the four answers are right
        assertEquals(4, score.getQuestions().size());
        assertEquals(2, rightAnswers(score));
        assertTrue(score.getScore() > 0 && score.getScore() < 100);
    }

    @Test
    public void aBankBehindAPermissionStaysLocked() throws Exception {
        AppWalker walker = MathTrainActivityTest.startAtMainTabs();
        // the second book of the mental-arithmetic bank needs a permission no one holds
        walker.step("tab:1").step("@tv_item_name#2").step("@ivItemBackground#6").step("@ll_normal_root#2").step("确定");
        walker.step("口算").step("前往题库");
        closeTip(walker);
        // its unit is not chosen for practice, and leads to its purchase page
        walker.step("开始做题");
        assertTrue(walker.dialog, walker.dialog.startsWith("尚未选择课目"));
        walker.step("我知道了").step("第一单元 百以内");
        assertTrue(walker.activity() instanceof PlanPermissionActivity);
    }

    @Test
    public void countsWithoutASeparatorLeaveTheQuestionUnshown() {
        AppWalker.setUpClient();
        MathTikuTrainFragment fragment = AppWalker.showFragment(new MathTikuTrainFragment());
        MathTikuBean question = new MathTikuBean();
        question.setB("10");
        fragment.loadQuestion(question, true);
        assertEquals(View.INVISIBLE, fragment.getRootView().findViewById(R.id.llFragmentRoot).getVisibility());
    }

    @Test
    public void twoPartAnswersWithoutTheSecondPartLoadWithoutCounts() {
        AppWalker.setUpClient();
        MathTikuBean question = new MathTikuBean();
        for (String a : new String[]{"7", "7|"}) {
            question.setA(a);
            AppWalker.showFragment(new MathSumMeanFragment()).loadQuestion(question, true);
            AppWalker.showFragment(new PizzaDragFragment()).bindQuestion(question, true);
            AppWalker.showFragment(new MathTrainFragment4()).showQuestion(question, true);
        }
    }

    /** The bank's tip (add it to the daily plan) shows the first time only in a run: it is closed when it shows. */
    public static void closeTip(AppWalker walker) throws Exception {
        if (walker.dialog != null) {
            walker.step("back");
        }
    }

    /** How many of the score's questions were answered right. */
    public static int rightAnswers(Score score) {
        int right = 0;
        for (Object question : score.getQuestions()) {
            right += ((Tikuable) question).correct() ? 1 : 0;
        }
        return right;
    }

    /** Types the answer on the question's key grid (the question's own numbers show the same digits). */
    public static void answer(AppWalker walker, String answer) throws Exception {
        View keys = walker.activity().findViewById(R.id.flowKeyboard);
        for (char digit : answer.toCharArray()) {
            ((View) AppWalker.find(keys, String.valueOf(digit)).getParent()).performClick();
        }
        walker.settle();
    }
}
