/*
 * Shows a fill-in-the-blanks question in which each numbered blank of the question text is filled
 * by tapping a choice chip in a flow layout. loadQuestion waits until onViewReady has bound the
 * views, resets state and calls renderQuestion. renderQuestion rebuilds the text with every blank
 * replaced and recreates the chip adapter. Taps go through ChoiceTagClickListener, which edits
 * selectedChoices and currentIndex and renders again. With showAnswer false the same path shows a
 * review of stored results with right or wrong marks, all choices and the explanation, and
 * recordResult writes the picks back as a bar-joined string.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.scorestatics.BaseQuizFragment;
import com.draralia.module.common.utils.ReciteUtils;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.bean.train.FillBlankParam;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.education.niuwa.libwh.R;

import java.util.ArrayList;
import java.util.List;

public class MathMultiChoiceFillTrainFragment extends BaseFragment implements BaseQuizFragment.TikuProvider {

    TextView questionText;

    /**
     * Set once the views are bound; loadQuestion keeps retrying until then.
     */
    boolean viewReady;

    Tikuable tikuable;

    LinearLayout layoutRoot;

    /**
     * One slot per blank in blank order, null where nothing is filled; loadQuestion sizes it to
     * correctAnswers.length.
     */
    ChoiceTiku[] selectedChoices;
    String[] correctAnswers;
    List<ChoiceTiku> choices;

    /**
     * Blank that the next tapped choice fills; renderQuestion flags it as selected when styling
     * the blanks.
     */
    int currentIndex;

    FlowLayout flowLayout;

    public MathMultiChoiceFillTrainFragment() {
        // Required empty public constructor
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_math_multi_choice_fill_train;
    }

    @Override
    protected void onViewReady() {
        bindViews();
        viewReady = true;
    }


    private void bindViews() {
        layoutRoot = (LinearLayout) findView(R.id.llFragmentRoot);
        // Kept invisible until loadQuestion has content to show.
        layoutRoot.setVisibility(View.INVISIBLE);

        questionText = (TextView) findView(R.id.tvQuestion);

        flowLayout = (FlowLayout) findView(R.id.flow_layout);

    }


    /**
     * True while answering, false while reviewing a stored result; loadQuestion overwrites it from
     * its argument.
     */
    boolean showAnswer = true;

    public void loadQuestion(Tikuable tikuable, boolean answer) {
        if (!viewReady) {
            // Views not bound yet: the whole call is retried after 100 ms, repeatedly, until
            // onViewReady has run.
            MainThread.postDelayed2(new MathMultiChoiceFillLoadRunnable(this, tikuable, answer), 100L);
            return;
        }

        this.tikuable = tikuable;
        this.showAnswer = answer;
        choices = tikuable.toChoices();
        // The shuffled list drives the chips, findChoiceText and the review list alike.
        choices = CommonUtil.shuffleToNew(choices);

        currentIndex = 0;

        layoutRoot.setVisibility(View.VISIBLE);


        ReciteUtils.applyTextSize(this.tikuable, questionText, 17.0F);


        correctAnswers = tikuable.answers();

        // Recreated for each question, so picks never carry over between questions.
        selectedChoices = new ChoiceTiku[correctAnswers.length];

        if (!answer) {

            // In review mode the stored results fill the slots in order, and the choice list and
            // tips views are hidden because no picking happens.
            List<ChoiceTiku> choices = tikuable.multiResults();

            if (choices != null) {
                for (int i = 0; i < choices.size(); i++) {
                    selectedChoices[i] = choices.get(i);
                }
            }

            findView(R.id.svChoices).setVisibility(View.GONE);
            findView(R.id.tvTips).setVisibility(View.GONE);
        }

        renderQuestion();


        // QuestionLayoutAdjuster then sizes the question scroll view from the measured question
        // height; it is handed to DispatchFacade rather than run inline.
        DispatchFacade.post(new QuestionLayoutAdjuster(this));

    }

    @Override
    public boolean isCorrect(int textSize) {
        if (questionText == null || tikuable == null) {
            return false;
        }

        ReciteUtils.setFontSize(questionText, textSize);
        return true;
    }


    @Override
    public Tikuable getTiku() {
        return tikuable;
    }


    /**
     * Stores the answer string and time on the passed tikuable rather than the field, and always
     * returns false.
     */
    public boolean recordResult(QuizActivity quizActivity, Tikuable tikuable, long takeTime, boolean trail) {
        tikuable.setResult(buildUserAnswer());
        tikuable.setTaketime(takeTime);
        return false;
    }

    public String buildUserAnswer() {
        // Example: three blanks holding A, nothing and C build "|A| |C"; stripping the leading bar
        // gives "A| |C", so empty blanks keep their positions.
        StringBuilder answerBuilder = new StringBuilder();
        for (int i = 0; i < selectedChoices.length; i++) {
            ChoiceTiku choice = selectedChoices[i];
            if (choice == null) {
                answerBuilder.append("| ");
            } else {
                answerBuilder.append("|" + choice.getAnwser());
            }
        }

        return CommonUtil.stripPrefix(answerBuilder.toString(), "|");
    }


    final void renderQuestion() {

        Tikuable tiku = tikuable;

        // Without question text nothing is rebuilt and the views are left as they are.
        if (tiku.questionStr() == null) {
            return;
        }

        List<SpannableBean> spanList = new ArrayList<>();
        String str = tiku.questionStr();
        for (int i = 0; i < selectedChoices.length; i++) {
            ChoiceTiku choice = selectedChoices[i];

            // placeholder of the (i + 1)-th blank inside the question text
            String sBlack = "__" + (i + 1) + "__";

            // The blank at the cursor is flagged so buildFillBlankParam can style it as the active
            // one.
            boolean isSelected = i == currentIndex;

            FillBlankParam fillBlank = TikuQuestionHelper.getInstance().buildFillBlankParam(tiku, choice, i + 1, isSelected);

            String strReplaced = null;
            String strTips = null;
            if (showAnswer) {
                // Answer mode takes the blank's text and style from FillBlankParam.
                strReplaced = fillBlank.getNewPattern();
            } else {
                String strResult = null;
                if (choice == null) {
                    strResult = "未填写";
                } else {
                    // Review mode shows the chosen choice's text with a tick or a cross, and a
                    // wrong pick also gets a tip with the correct choice's text. A result that
                    // matches no choice falls back to the unfilled marker.
                    strResult = findChoiceText(choice.getResult());
                    if (choice.correct()) {
                        strResult += " √";
                    } else {
                        if (strResult == null) {
                            strResult = "未填写";
                        } else {
                            strResult += " x";
                        }

                        strTips = " ( " + findChoiceText(choice.getAnwser()) + " √ ) ";
                    }
                }

                // Example: blank 2 with wrong pick "apple" and correct "pear" becomes "2. apple x"
                // followed by " ( pear √ ) ".
                strReplaced = (i + 1) + ". " + strResult;
            }

            // Only the first occurrence of a placeholder is replaced; a blank whose placeholder is
            // missing gets no text and no span.
            int index = str.indexOf(sBlack);
            if (index >= 0) {
                // Span offsets below are positions in the string as it stands after this
                // replacement.
                str = str.substring(0, index) + strReplaced + CommonUtil.nullToEmpty(strTips) + str.substring(index + sBlack.length());

                String color;
                boolean bold = false;
                boolean underline = false;
                if (showAnswer) {
                    color = fillBlank.getColor();
                    bold = fillBlank.isBold();
                } else {
                    bold = false;
                    underline = true;
                    // Red for an empty or wrong blank, blue for a right one.
                    color = (choice == null || !choice.correct()) ? "#ff0000" : "#0000ff";
                }
                // The span carries the blank number i; only answer mode makes it clickable,
                // through MultiChoiceBlankClickCallback.
                spanList.add(new SpannableBean(strReplaced, Color.parseColor(color), bold, underline, index, index + CommonUtil.nullToEmpty(strReplaced).length(), i, null, showAnswer ? new MultiChoiceBlankClickCallback(this) : null));

                if (strTips != null) {
                    // The green tip span starts right where the replaced blank text ends.
                    spanList.add(new SpannableBean(strTips, Color.parseColor("#26b36b"), bold, false, index + CommonUtil.nullToEmpty(strReplaced).length(), index + CommonUtil.nullToEmpty(strReplaced + strTips).length(), i, null, null));
                }
            }
        }

        if (showAnswer) {
            str += "\n\n\n\n\n";
        } else {

            // Review mode appends the instruction line and every choice, darker grey for correct
            // answers and light grey for the rest. When an explanation exists, it follows under a
            // bold heading.
            str += "\n\n每空格限填一词，每词只能填一次\n\n";

            for (ChoiceTiku choice : this.choices) {
                String newPattern = "";
                if (CommonUtil.isEmptyObject(choice.getQuestion())) {
                    newPattern = choice.getAnwser() + "\n\n";
                } else {
                    newPattern = choice.getAnwser() + ". " + choice.getQuestion() + "\n\n";
                }
                String color = isCorrectAnswer(choice.getAnwser()) ? "#606060" : "#cccccc";

                spanList.add(new SpannableBean(newPattern, Color.parseColor(color), false, false, str.length(), str.length() + newPattern.length(), 0, null, null));
                str += newPattern;
            }

            if (CommonUtil.isValid(tiku.getExplain())) {
                String tips = "【要点与解析】";
                spanList.add(new SpannableBean(tips, 0, true, false, str.length(), str.length() + tips.length(), 0, null, null));
                str += tips + "\n\n" + tiku.getExplain() + "\n\n\n\n\n";
            }


        }

        SpannableString spannableString = TextViewUtil.buildSpannable(str, spanList, null);

        // Chips are rebuilt on every render so their colours and click listeners follow the latest
        // selection and mode.
        bindFlowAdapter();

        // LinkMovementMethod is what lets the clickable blank spans receive taps.
        questionText.setMovementMethod(LinkMovementMethod.getInstance());
        questionText.setText(spannableString);
    }

    private void bindFlowAdapter() {
        flowLayout.setFlowLayoutAdapter(new MathMultiChoiceFillFlowAdapter(this, getHostActivity(), choices, R.layout.item_math_tiku_train_flowlayout));
    }

    /**
     * Maps a choice key to its display text: the choice's question text when it is non-empty,
     * otherwise the key itself. Returns null for a null or unknown key.
     */
    private String findChoiceText(String result) {
        for (ChoiceTiku choice : choices) {
            if (result != null && result.equals(choice.getAnwser())) {
                return !CommonUtil.isEmptyObject(choice.getQuestion()) ? choice.getQuestion() : choice.getAnwser();
            }
        }

        return null;
    }

    /**
     * Looks for a filled slot whose stored result matches anwser; ChoiceTagClickListener sets that
     * result when it places a choice.
     */
    boolean hasSelected(String anwser) {
        for (ChoiceTiku choiceTiku : selectedChoices) {
            if (choiceTiku != null && choiceTiku.getResult() != null && choiceTiku.getResult() == anwser) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null entries in correctAnswers are skipped.
     */
    boolean isCorrectAnswer(String anwser) {
        for (String str : correctAnswers) {
            if (str != null && str.equals(anwser)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Clears the first slot whose result matches and returns its index, or -1 when none matches,
     * so the caller can move the cursor to the freed blank.
     */
    int removeSelectedIndex(String anwser) {
        int i = 0;
        for (ChoiceTiku choiceTiku : selectedChoices) {

            if (choiceTiku != null && choiceTiku.getResult() == anwser) {
                selectedChoices[i] = null;
                return i;
            }
            i++;
        }

        return -1;
    }


}
