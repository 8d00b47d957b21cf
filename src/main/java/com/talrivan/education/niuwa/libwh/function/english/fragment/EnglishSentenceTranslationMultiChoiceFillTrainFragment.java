/*
 * Shows a translation fill-in question whose numbered blanks (__1__, __2__, …) are filled by
 * tapping word tiles in a flow layout. showQuestion waits until onViewReady has looked up the
 * views, loads the choices and answer key, and calls renderQuestion. renderQuestion rewrites the
 * question text into styled spans and rebuilds the tile flow; selectedChoices and currentIndex are
 * the state it reads. A tile tap writes into the blank at currentIndex, advances it and
 * re-renders. In review mode stored results are shown with marks, the choice list and the
 * explanation, and buildResult joins the selections for submission.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.fragment.BaseFragment;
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

/**
 * 英语单句-多选题型-通用-译句型
 */

public class EnglishSentenceTranslationMultiChoiceFillTrainFragment extends BaseFragment {

    LinearLayout rootLayout;
    TextView tvRoot;
    TextView tvQuestionType;
    FlowLayout flowLayout;

    Tikuable tikuable;
    List<ChoiceTiku> choices;

    /**
     * One slot per blank, sized from the answer key in showQuestion; a null slot is an unfilled
     * blank.
     */
    ChoiceTiku[] selectedChoices;
    String[] answers;
    /**
     * Blank that the next tapped tile fills; the tap handler keeps it between 0 and
     * selectedChoices.length - 1.
     */
    int currentIndex;
    boolean viewsReady;
    boolean interactive = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sentence_translation_multi_choice_fill_train;
    }

    @Override
    protected void onViewReady() {
        initViews();
        viewsReady = true;
    }

    private void initViews() {
        rootLayout = (LinearLayout) findView(R.id.llFragmentRoot);
        // Kept invisible until showQuestion has content to render.
        rootLayout.setVisibility(View.INVISIBLE);
        tvRoot = (TextView) findView(R.id.tvQuestion);
        tvQuestionType = (TextView) findView(R.id.tvQuestionType);
        flowLayout = (FlowLayout) findView(R.id.flow_layout);
    }

    public void showQuestion(final Tikuable tikuable, boolean interactive) {

        // The view fields are null before onViewReady, so the call is reposted every 100 ms with
        // the same arguments until they exist.
        if (!viewsReady) {
            MainThread.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    showQuestion(tikuable, interactive);
                }
            }, 100L);
            return;
        }
        this.tikuable = tikuable;
        this.interactive = interactive;
        choices = tikuable.toChoices();
        // Only types 5 and 505 shuffle the choices into a new list and set the type label; other
        // types keep the toChoices order and leave the label as it is.
        if (tikuable.getType() == 5 || tikuable.getType() == 505) {

            choices = CommonUtil.shuffleToNew(choices);
            if (tikuable.toDParam().getJsMode() == 1) {
                tvQuestionType.setText("【改句型】");
            } else {
                tvQuestionType.setText("【翻译】");
            }

        }
        currentIndex = 0;
        rootLayout.setVisibility(View.VISIBLE);

        answers = tikuable.answers();
        // The blank count comes from the answer key, not from the placeholders in the text.
        selectedChoices = new ChoiceTiku[answers.length];
        // In review mode stored result i fills slot i; slots past the end of the stored list stay
        // null and render as unfilled.
        if (!interactive) {

            List<ChoiceTiku> lstSelected = tikuable.multiResults();
            if (lstSelected != null) {
                for (int i = 0; i < lstSelected.size(); i++) {

                    selectedChoices[i] = lstSelected.get(i);
                }
            }

            findView(R.id.svChoices).setVisibility(View.GONE);
            findView(R.id.tvTips).setVisibility(View.GONE);
        }

        renderQuestion();

    }

    public boolean submitAnswer(QuizActivity context, Tikuable tikuable, long time, boolean first) {

        // Stores the joined selections and the time on the question; the method always returns
        // false.
        tikuable.setResult(buildResult());
        Tikuable dest = tikuable;
        dest.setTaketime(time);

        return false;
    }

    public String buildResult() {

        StringBuilder sb = new StringBuilder();
        // Each slot appends "|" and its answer, or "| " when empty. Example: slots [a, null, c]
        // build "|a| |c", which is then passed to stripPrefix with "|".
        for (ChoiceTiku obj : selectedChoices) {
            if (obj == null) {
                sb.append("| ");
                continue;
            }
            sb.append("|" + obj.getAnwser());
        }

        return CommonUtil.stripPrefix(sb.toString(), "|");
    }

    final void renderQuestion() {

        final Tikuable tiku = tikuable;

        // With no question text nothing is rendered, and the text view and tiles keep their
        // previous content.
        if (tiku.questionStr() == null) {
            return;
        }
        List<SpannableBean> lstSpannable = new ArrayList<SpannableBean>();
        String strQuestion = tiku.questionStr();
        for (int index = 0; index < selectedChoices.length; index++) {

            final ChoiceTiku mustChoice = selectedChoices[index];
            String choiceStr = "__" + (index + 1) + "__";
            String choiceStrColor = "#0000ff";
            String extraStr = null;
            String extraStrColor = "#26b36b";
            boolean underline = false;
            boolean bold = false;
            // While answering, a filled blank shows the choice's question text if it has one, else
            // its answer, inside underscores; an empty blank keeps its number.
            if (interactive) {
                if (mustChoice == null) {
                    choiceStr = "__" + (index + 1) + "__";
                    choiceStrColor = "#ffffff";
                } else if (!CommonUtil.isEmptyObject(mustChoice.getQuestion())) {
                    choiceStr = "__" + mustChoice.getQuestion() + "__";
                } else {
                    choiceStr = "__" + mustChoice.getAnwser() + "__";
                }

            } else {
                // In review mode a blank shows the chosen word with √, or with x plus a separate
                // green span naming the correct word; with no selection, or a result matching no
                // choice, it shows 未填写. The number is prefixed, e.g. "2. went x".
                bold = true;
                if (mustChoice != null) {
                    String question = getQuestionForAnswer(mustChoice.getResult());
                    if (mustChoice.correct()) {
                        choiceStr = question + " √";
                    } else {
                        choiceStr = question == null ? "未填写" : question + " x";
                        extraStr = " ( " + getQuestionForAnswer(mustChoice.getAnwser()) + " √ ) ";
                    }
                } else {
                    choiceStr = "未填写";
                }
                choiceStr = (index + 1) + ". " + choiceStr;
                choiceStrColor = (mustChoice != null && mustChoice.correct()) ? "#0000ff" : "#ff0000";
            }

            String raw = "__" + (index + 1) + "__";
            // Searches the partly rewritten text, so earlier replacements are already in place.
            // Example: "I __1__ home" with "went" in blank 1 becomes "I __went__ home", with a
            // span from 2 to 10.
            int i = strQuestion.indexOf(raw);
            if (i >= 0) {
                strQuestion = strQuestion.substring(0, i) + choiceStr + CommonUtil.nullToEmpty(extraStr) + strQuestion.substring(i + raw.length());
                Integer tag = null;
                if (interactive) {
                    // The current blank is underlined in blue; other blanks are green when filled
                    // and white when empty.
                    if (index == currentIndex) {
                        underline = true;
                        choiceStrColor = "#0000ff";
                    } else {

                        choiceStrColor = "#26b36b";
                        if (CommonUtil.isEmptyObject(mustChoice)) {
                            choiceStrColor = "#ffffff";
                        } else {
                            choiceStrColor = "#26b36b";
                        }
                    }
                }
                SpannableBean spannableBean = new SpannableBean(choiceStr, Color.parseColor(choiceStrColor), underline, bold, i, i + CommonUtil.nullToEmpty(choiceStr).length(), index, tag, interactive ? new SentenceTranslationBlankTapCallback(this) : null);
                lstSpannable.add(spannableBean);

                if (extraStr != null) {

                    // The extra span starts where the blank's text ends, so the two spans do not
                    // overlap.
                    spannableBean = new SpannableBean(extraStr, Color.parseColor(extraStrColor), underline, false, i + CommonUtil.nullToEmpty(choiceStr).length(), i + CommonUtil.nullToEmpty(choiceStr + extraStr).length(), index, tag, null);
                    lstSpannable.add(spannableBean);
                }
            }
        }

        if (interactive) {

            strQuestion += "\n\n\n\n\n";
        } else {

            strQuestion += "\n\n每空格限填一词，每词只能填一次\n\n";

            // Review mode lists every choice after the question, dark grey for words in the answer
            // key and light grey for the rest, each span starting at the text's current end.
            for (ChoiceTiku c : choices) {

                String title = null;
                if (CommonUtil.isEmptyObject(c.getQuestion())) {
                    title = c.getAnwser() + "\n\n";
                } else {
                    title = c.getAnwser() + ". " + c.getQuestion() + "\n\n";
                }
                String color = isCorrectAnswer(c.getAnwser()) ? "#606060" : "#cccccc";
                SpannableBean spannableBean = new SpannableBean(title, Color.parseColor(color), false, false, strQuestion.length(), (strQuestion + title).length(), 0, null, null);
                lstSpannable.add(spannableBean);

                strQuestion = strQuestion + title;
            }

            if (CommonUtil.isValid(tiku.getExplain())) {

                // The heading span is passed with underline on and bold off.
                lstSpannable.add(new SpannableBean("【要点与解析】", 0, true, false, strQuestion.length(), (strQuestion + "【要点与解析】").length(), 0, null, null));
                strQuestion = strQuestion + "【要点与解析】" + "\n\n" + tiku.getExplain() + "\n\n\n\n\n";
            }
        }

        // The tile flow is rebuilt on every render so tile colors follow the latest selection;
        // LinkMovementMethod lets clickable spans in a TextView receive taps.
        SpannableString sp = ActivityUtils.TextViewUtil.buildSpannable(strQuestion, lstSpannable, null);
        setupAdapter();
        tvRoot.setMovementMethod(LinkMovementMethod.getInstance());
        tvRoot.setText(sp);
    }

    final void setupAdapter() {

        SentenceChoiceFlowAdapter adapter = new SentenceChoiceFlowAdapter(getContext(), choices, R.layout.item_sentence_translation_flow_layout_common);
        flowLayout.setFlowLayoutAdapter(adapter);
    }

    public View getNextView() {
        return findView(R.id.tv_next);
    }

    class SentenceChoiceFlowAdapter extends com.selnedor.android.library.flowlayout.FlowLayoutAdapter<ChoiceTiku> {

        SentenceChoiceFlowAdapter(Context context, List<ChoiceTiku> dataList, int layoutId) {
            super(context, dataList, layoutId);
        }


        @Override
        public void bindView(int position, final ChoiceTiku t, View view) {

            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            if (CommonUtil.isEmptyObject(t.getQuestion())) {
                tvTitle.setText(t.getAnwser());
            } else {
                tvTitle.setText(t.getAnwser() + ". " + t.getQuestion());
            }
            tvTitle.setTag(t);

            // A tile is highlighted while answering if its word is in some blank, and in review
            // mode if it is in the answer key.
            if ((isAnswerSelected(t.getAnwser()) && interactive) || (isCorrectAnswer(t.getAnwser()) && !interactive)) {
                tvTitle.setTextColor(Color.parseColor("#ffffff"));
                tvTitle.setBackgroundResource(R.drawable.shape_round_fd634c);
            } else {
                tvTitle.setBackgroundResource(R.drawable.shape_round_white);
                tvTitle.setTextColor(Color.parseColor("#1a133e"));
            }
            // Review mode sets no listener, so tiles cannot change the result.
            tvTitle.setOnClickListener(interactive ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ChoiceTiku choiceTiku = (ChoiceTiku) v.getTag();
                    choiceTiku.setResult(choiceTiku.getAnwser());
                    // Any blank already holding this word is emptied before the word goes into the
                    // current blank, so each word sits in at most one blank.
                    clearSelection(choiceTiku.getAnwser());
                    selectedChoices[currentIndex] = choiceTiku;
                    currentIndex++;
                    // The cursor stops at the last blank, so later taps overwrite it. Example:
                    // with 3 blanks the third tap leaves currentIndex at 2.
                    if (currentIndex > selectedChoices.length - 1) {
                        currentIndex = selectedChoices.length - 1;
                    }
                    renderQuestion();
                }
            } : null);
        }
    }

    /**
     * Maps an answer key to display text: the matching choice's question if non-empty, else its
     * answer; null if answer is null or matches no choice.
     */
    private String getQuestionForAnswer(String answer) {

        for (ChoiceTiku c : choices) {

            if (answer != null && answer.equals(c.getAnwser())) {
                return !CommonUtil.isEmptyObject(c.getQuestion()) ? c.getQuestion() : c.getAnwser();
            }
        }

        return null;
    }

    private boolean isAnswerSelected(String answer) {

        boolean selected = false;
        for (ChoiceTiku c : selectedChoices) {
            if (c != null && c.getResult() != null && c.getResult() == answer) {
                selected = true;
                break;
            }
        }
        return selected;
    }

    /**
     * True if answer equals an entry of the answer key; null entries are skipped.
     */
    private boolean isCorrectAnswer(String answer) {

        boolean correct = false;
        for (String c : answers) {
            if (c != null && c.equals(answer)) {
                correct = true;
                break;
            }
        }
        return correct;
    }

    /**
     * Empties every blank whose result matches answer, without moving currentIndex.
     */
    private void clearSelection(String answer) {
        int j = 0;
        for (ChoiceTiku c : selectedChoices) {
            if (c != null && c.getResult() == answer) {

                selectedChoices[j] = null;
            }
            j++;
        }
    }
}
