/*
 * Runs a fill-in-the-blanks exercise whose blanks are filled from a shared set of choices.
 * setTikuData loads a question, retrying through DelayedQuestionRunnable until views are bound,
 * then renderQuestion rewrites each "__n__" placeholder into a styled, tappable span. The
 * selectedChoices slots, one per blank, and the selectedIndex cursor are the state
 * ChoiceClickListener writes and ChoiceFlowAdapter reads. buildResult flattens the slots into a
 * pipe-separated answer. In review mode the same text shows right and wrong marks, the choice list
 * and an explanation.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.activity.QuizActivity;

import java.util.ArrayList;
import java.util.List;

public class MultiChoiceFillFragment extends BaseFragment {

    LinearLayout rootLayout;
    TextView questionView;
    /**
     * True once bindViews has run; setTikuData postpones itself until then.
     */
    boolean viewReady;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_english_grammar_multi_choice_fill_train;
    }

    @Override
    protected void onViewReady() {
        bindViews();
        viewReady = true;
    }

    private void bindViews() {
        rootLayout = (LinearLayout) findView(R.id.llFragmentRoot);
        rootLayout.setVisibility(View.INVISIBLE);


        questionView = (TextView) findView(R.id.tvQuestion);
        flowLayout = (FlowLayout) findView(R.id.flow_layout);
    }


    FlowLayout flowLayout;
    Tikuable tiku;
    List<ChoiceTiku> choiceList;
    /**
     * Correct answers, one per blank; their count fixes the size of selectedChoices.
     */
    String[] answers;
    /**
     * Choice placed in each blank, null while empty; slot i matches the placeholder "__(i+1)__".
     */
    ChoiceTiku[] selectedChoices;
    /**
     * Blank the next chosen choice goes into; reset to 0 for every new question.
     */
    int selectedIndex;


    public void setTikuData(final Tikuable tiku, final boolean questionMode) {
        // Each retry waits 100 ms and repeats the whole call, so it keeps polling until
        // onViewReady sets viewReady.
        if (!viewReady) {
            // views are not bound yet, try again shortly
            MainThread.postDelayed2(new DelayedQuestionRunnable(this, tiku, questionMode), 100);
        } else {
            this.tiku = tiku;
            this.questionMode = questionMode;
            choiceList = tiku.toChoices();

            // Question types 5 and 505 get a shuffled copy of their choices; other types keep the
            // order from toChoices.
            if (tiku.getType() == 5 || tiku.getType() == 505) {
                choiceList = CommonUtil.shuffleToNew(choiceList);
            }
            selectedIndex = 0;

            rootLayout.setVisibility(View.VISIBLE);
            answers = tiku.answers();

            // Fresh slots on every load, so earlier selections never carry over.
            selectedChoices = new ChoiceTiku[answers.length];


            // Review mode fills slots from the stored results by position, so resultList must not
            // be longer than answers; the choice area and tips are hidden since nothing can be
            // picked.
            if (!questionMode) {
                List<ChoiceTiku> resultList = tiku.multiResults();
                if (resultList != null) {
                    for (int i = 0; i < resultList.size(); i++) {
                        selectedChoices[i] = resultList.get(i);
                    }
                }
                findView(R.id.svChoices).setVisibility(View.GONE);
                findView(R.id.tvTips).setVisibility(View.GONE);
            }


            renderQuestion();

        }
    }

    boolean questionMode = true;


    /**
     * Stores the joined answer and the elapsed time on the given tiku; returns false in every
     * case.
     */
    public boolean submitResult(QuizActivity activity, Tikuable tiku, long taketime, boolean isTimed) {
        tiku.setResult(buildResult());
        tiku.setTaketime(taketime);
        return false;
    }

    /**
     * Empty blanks become a single space so positions are kept: slots "A", empty, "C" give "|A|
     * |C", and stripping the leading pipe yields "A| |C".
     */
    public String buildResult() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedChoices.length; i++) {
            ChoiceTiku choiceTiku = selectedChoices[i];
            if (choiceTiku == null) {
                sb.append("| ");
            } else {
                sb.append("|" + choiceTiku.getAnwser());
            }
        }
        return CommonUtil.stripPrefix(sb.toString(), "|");
    }


    final void renderQuestion() {
        String text = tiku.questionStr();

        // Nothing is drawn when the question text is null.
        if ((text != null)) {

            List<SpannableBean> spans = new ArrayList<>();

            String questionStr = tiku.questionStr();
            for (int i = 0; i < selectedChoices.length; i++) {
                ChoiceTiku choiceTiku = selectedChoices[i];

                String replaceStr = "__" + (i + 1) + "__";
                String tipsStr = null;

                String replaceStr2 = null;

                boolean correctOrSelect = false;
                // In question mode the underscores stay: an empty blank shows its number, a filled
                // one its text or else its key, e.g. "__2__" becomes "__went__".
                if (questionMode) {
                    if (choiceTiku == null) {
                        replaceStr2 = "__" + (i + 1) + "__";
                    } else if (!CommonUtil.isEmptyObject(choiceTiku.getQuestion())) {
                        replaceStr2 = "__" + choiceTiku.getQuestion() + "__";
                    } else {
                        replaceStr2 = "__" + choiceTiku.getAnwser() + "__";
                    }
                } else {

                    // In review mode a blank shows the chosen text with √ or x, a tip naming the
                    // correct choice when wrong, or 未填写 when nothing was chosen, all prefixed "n.
                    // ", e.g. "2. went x ( go √ ) ".
                    if (choiceTiku != null) {
                        String answerQuestion = getChoiceText(choiceTiku.getResult());
                        if (choiceTiku.correct()) {
                            replaceStr2 = answerQuestion + " √";
                        } else {
                            replaceStr2 = answerQuestion != null ? (answerQuestion + " x") : "未填写";
                            tipsStr = " ( " + getChoiceText(choiceTiku.getAnwser()) + " √ ) ";
                        }
                    } else {
                        replaceStr2 = "未填写";
                    }

                    replaceStr2 = (i + 1) + ". " + replaceStr2;
                }

                // Only the first occurrence is replaced, and a blank whose placeholder is absent
                // gets no span; index is found in the text already rewritten for earlier blanks.
                int index = questionStr.indexOf(replaceStr);
                if (index >= 0) {
                    questionStr = questionStr.substring(0, index) + replaceStr2 + CommonUtil.nullToEmpty(tipsStr) + questionStr.substring(replaceStr.length() + index);

                    boolean underline = false;
                    String color = null;
                    // Question mode underlines the blank under the cursor in blue and colors the
                    // others green if filled, dark gray if empty; review mode uses blue for
                    // correct and red otherwise.
                    if (questionMode) {
                        if (i == selectedIndex) {
                            underline = true;
                            color = "#0000ff";
                        } else {
                            color = CommonUtil.isEmptyObject(choiceTiku) ? "#404040" : "#26b36b";
                        }
                    } else {

                        correctOrSelect = true;
                        if (choiceTiku != null && choiceTiku.correct()) {
                            color = "#0000ff";
                        } else {
                            color = "#ff0000";
                        }
                    }

                    // The span covers only the replacement text and carries the blank index i;
                    // only question-mode spans get a MultiChoiceBlankTapCallback.
                    spans.add(new SpannableBean(replaceStr2, Color.parseColor(color), underline, correctOrSelect, index, index + CommonUtil.nullToEmpty(replaceStr2).length(), i, null, questionMode ? new MultiChoiceBlankTapCallback(this) : null));


                    if (tipsStr != null) {
                        // The tip span starts exactly where the blank's span ends.
                        spans.add(new SpannableBean(tipsStr, Color.parseColor("#26b36b"), underline, false, index + CommonUtil.nullToEmpty(replaceStr2).length(), index + CommonUtil.nullToEmpty(replaceStr2 + tipsStr).length(), i, null, null));
                    }
                }
            }

            String baseQ = "";
            // Question mode pads the text with blank lines; review mode adds an instruction line,
            // every choice (gray when it is not a correct answer) and an optional explanation
            // block.
            if (questionMode) {
                baseQ = (baseQ + questionStr + "\n\n\n\n\n");
            } else {
                baseQ = (baseQ + questionStr + "\n\n" + "每空格限填一词，每词只能填一次" + "\n\n");

                for (ChoiceTiku choiceTiku : choiceList) {
                    String choiceText;
                    if (CommonUtil.isEmptyObject(choiceTiku.getQuestion())) {
                        choiceText = choiceTiku.getAnwser() + "\n\n";
                    } else {
                        choiceText = choiceTiku.getAnwser() + ". " + choiceTiku.getQuestion() + "\n\n";
                    }
                    boolean correctAnswer = isAnswer(choiceTiku.getAnwser());

                    String color = correctAnswer ? "#606060" : "#cccccc";

                    // Offsets are taken before choiceText is appended to baseQ, so the span covers
                    // exactly that choice.
                    spans.add(new SpannableBean(choiceText, Color.parseColor(color), false, false, baseQ.length(), (baseQ + choiceText).length(), 0, null, null));

                    baseQ += choiceText;

                }


                if (CommonUtil.isValid(tiku.getExplain())) {
                    spans.add(new SpannableBean("【要点与解析】", 0, true, false, baseQ.length(), (baseQ + "【要点与解析】").length(), 0, null, null));
                    baseQ += "【要点与解析】";

                    baseQ += ("\n\n" + tiku.getExplain() + "\n\n\n\n\n");
                }

            }

            // LinkMovementMethod is what lets the clickable spans in the built text receive taps.
            SpannableString spannable = ActivityUtils.TextViewUtil.buildSpannable(baseQ, spans, new MultiChoiceSelectedBlankTapCallback(this));
            questionView.setMovementMethod(LinkMovementMethod.getInstance());
            questionView.setText(spannable);
        }

    }

    /**
     * Builds a new adapter on each call, so chip colors and listeners reflect the current
     * selection and mode.
     */
    final void showChoicesFlow() {
        flowLayout.setFlowLayoutAdapter(new ChoiceFlowAdapter(this, getHostActivity(), choiceList, R.layout.item_flow_layout_common));
    }

    /**
     * Looks up the first choice whose key equals result and returns its text, or its key when it
     * has no text; null when result is null or matches no choice.
     */
    private String getChoiceText(String result) {
        for (ChoiceTiku choice : choiceList) {
            if (result != null && result.equals(choice.getAnwser())) {

                return CommonUtil.isEmptyObject(choice.getQuestion()) ? choice.getAnwser() : choice.getQuestion();
            }
        }
        return null;
    }

    /**
     * True when a filled blank's stored result is the very same String object as answer, matching
     * the way ChoiceClickListener stores the choice's own key.
     */
    boolean isSelected(String answer) {
        boolean selected = false;
        for (ChoiceTiku selectedChoice : selectedChoices) {
            if (selectedChoice != null && selectedChoice.getResult() != null && selectedChoice.getResult() == answer) {
                selected = true;
                break;
            }
        }
        return selected;
    }

    /**
     * Membership by equals in answers, skipping null entries.
     */
    boolean isAnswer(String answer) {
        boolean diff = false;
        for (String result : answers) {
            if (result != null && result.equals(answer)) {
                diff = true;
                break;
            }
        }
        return diff;
    }


    /**
     * Empties every blank whose stored result is the same String object as result; selectedIndex
     * is left unchanged.
     */
    void removeSelection(String result) {
        int index = 0;
        for (ChoiceTiku selectedChoice : selectedChoices) {
            if (selectedChoice != null && selectedChoice.getResult() == result) {
                selectedChoices[index] = null;
            }
            index++;
        }
    }

}
