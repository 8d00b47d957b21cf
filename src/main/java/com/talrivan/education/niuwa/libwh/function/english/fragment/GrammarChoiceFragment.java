/*
 * Shows one multiple-choice grammar question with two to four lettered options and collects the
 * learner's pick for a quiz flow. showQuestion builds the prompt rows and then calls fillOptions,
 * which stores correctAnswer and tags each option view with its letter. OptionClickListener,
 * shared by all four options, handles taps. getSelectedAnswer reads the letter back from the
 * selected view's tag, and submitAnswer writes it into the question. Views are bound in
 * onViewReady, and showQuestion posts a delayed DelayedTikuCallback instead of drawing while the
 * view or host activity is missing.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.scorestatics.BaseQuizFragment;
import com.draralia.module.common.utils.ReciteUtils;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

import java.util.List;

public class GrammarChoiceFragment extends BaseFragment implements BaseQuizFragment.TikuProvider {

    LinearLayout rootLayout;
    TextView optionA;
    TextView optionB;
    TextView optionC;
    TextView optionD;
    AudioView audioView;
    LinearLayout formatLayout;
    /**
     * Question currently on screen; getTiku returns it, and it stays null until showQuestion has
     * drawn a question.
     */
    Tikuable currentQuestion;
    String correctAnswer = "";
    String firstAnswer = "";
    StringListener callback;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_english_grammar_choice_train;
    }

    @Override
    protected void onViewReady() {
        bindViews();
    }

    private void bindViews() {
        TextView qMark = (TextView) findView(R.id.tvQuestionMark);
        qMark.setTypeface(ImageHelper.getInstance().getTnrFont());
        audioView = (AudioView) findView(R.id.audioView);
        formatLayout = (LinearLayout) this.findView(R.id.llQuestionFormat);
        rootLayout = (LinearLayout) findView(R.id.llFragmentRoot);
        // The root stays hidden until the first showQuestion call makes it visible, so blank
        // options never show.
        rootLayout.setVisibility(View.INVISIBLE);

        optionA = (TextView) findView(R.id.tvAnswer1);
        optionB = (TextView) findView(R.id.tvAnswer2);
        optionC = (TextView) findView(R.id.tvAnswer3);
        optionD = (TextView) findView(R.id.tvAnswer4);

        // One listener instance serves all four options, so it can only tell them apart by the
        // view it is handed.
        OptionClickListener answerClickListener = new OptionClickListener(this);
        optionA.setOnClickListener(answerClickListener);
        optionB.setOnClickListener(answerClickListener);
        optionC.setOnClickListener(answerClickListener);
        optionD.setOnClickListener(answerClickListener);
    }

    /**
     * Called before each question is drawn so that no selection carries over from the previous
     * one.
     */
    final void resetOptionSelection() {
        optionA.setSelected(false);
        optionB.setSelected(false);
        optionC.setSelected(false);
        optionD.setSelected(false);
    }

    private void fillOptions(Tikuable obj) {
        correctAnswer = obj.getAnwser();

        optionA.setText("A. " + obj.getA());
        optionA.setTag("A");

        optionB.setText("B. " + obj.getB());
        optionB.setTag("B");

        // C and D are shown only when CommonUtil.isValid accepts their text. INVISIBLE keeps their
        // space, so the layout does not shift between three- and four-option questions, and a
        // hidden option keeps its old tag.
        if (CommonUtil.isValid(obj.getC())) {
            optionC.setVisibility(View.VISIBLE);
            optionC.setText("C. " + obj.getC());
            optionC.setTag("C");
        } else {
            optionC.setVisibility(View.INVISIBLE);
        }

        if (CommonUtil.isValid(obj.getD())) {
            optionD.setVisibility(View.VISIBLE);
            optionD.setText("D. " + obj.getD());
            optionD.setTag("D");
        } else {
            optionD.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Scans A to D and returns the tag of the first selected view, for example "C". It returns
     * null when nothing is selected, which submitAnswer treats as no answer.
     */
    public String getSelectedAnswer() {
        TextView[] options = {optionA, optionB, optionC, optionD};
        for (TextView option : options) {
            if (option.isSelected()) {
                return option.getTag().toString();
            }
        }
        return null;
    }

    public void showQuestion(Tikuable obj, int no, int total) {
        if (!isViewCreated() || getHostActivity() == null) {
            // view not ready yet, retry shortly
            MainThread.postDelayed2(new DelayedTikuCallback(this, obj, no, total), 100L);
        } else {
            currentQuestion = obj;

            ScrollView sv = (ScrollView) findView(R.id.svChoice);
            // Scrolls back to the top so a new question is not shown at the previous scroll
            // position.
            sv.smoothScrollTo(0, 0);

            rootLayout.setVisibility(View.VISIBLE);
            resetOptionSelection();

            audioView.setVisibility(View.GONE);
            // Old rows are removed so each question starts with only its own rows.
            formatLayout.removeAllViews();
            View row = null;
            // For type 501 the whole question goes into a single row from questionStr(), with the
            // key label hidden.
            if (obj.getType() == 501) {
                row = LayoutInflater.from(this.getHostActivity()).inflate(R.layout.item_question_dialog_format, null);
                formatLayout.addView(row);
                TextView tvKey = (TextView) row.findViewById(R.id.tvKey);
                tvKey.setTextColor(Color.WHITE);
                TextView tvValue = (TextView) row.findViewById(R.id.tvValue);
                tvValue.setTextColor(Color.WHITE);
                tvKey.setVisibility(View.GONE);
                tvValue.setTypeface(ImageHelper.getInstance().getTnrFont());
                tvValue.setText(obj.questionStr());
            } else {
                // Otherwise one row is made per string. The key label is hidden only when there is
                // at most one string, so three strings give three rows with keys visible.
                List<String> sarr = obj.formatQuestionReturnStringArray();
                for (String s : sarr) {
                    row = LayoutInflater.from(this.getHostActivity()).inflate(R.layout.item_question_dialog_format, null);
                    formatLayout.addView(row);
                    TextView tvKey = (TextView) row.findViewById(R.id.tvKey);
                    tvKey.setTextColor(Color.WHITE);
                    TextView tvValue = (TextView) row.findViewById(R.id.tvValue);
                    tvValue.setTextColor(Color.WHITE);
                    tvValue.setTypeface(ImageHelper.getInstance().getTnrFont());
                    tvValue.setText(s);
                    if (sarr.size() <= 1) {
                        tvKey.setVisibility(View.GONE);
                    }
                }
            }
            // Options are filled after the rows, and this also sets correctAnswer for the new
            // question.
            fillOptions(obj);
        }
    }

    /**
     * Returns true when it opened a confirm dialog because no option is selected, and false after
     * storing the result and taketime. The dialog's positive button runs a TaketimeClickListener
     * built from the same arguments.
     */
    public boolean submitAnswer(final QuizActivity activity, Tikuable question, long taketime, boolean isLastQuestion) {
        boolean b = false;

        if (CommonUtil.isEmptyObject(getSelectedAnswer())) {
            // The last question gets "完成" and any other gets "下一题"; the same label appears in the
            // message and on the positive button.
            String actionStr = isLastQuestion ? "完成" : "下一题";
            AlertConfirmDialog dialog = new AlertConfirmDialog(this.getHostActivity());
            dialog.setMessage("您还未选择答案，确定切换" + actionStr + "吗？");
            dialog.getPositiveButton().setText(actionStr);
            dialog.setPositiveListener(new TaketimeClickListener(this, question, taketime, isLastQuestion, activity));
            dialog.show();
            b = true;
        } else {
            question.setResult(getSelectedAnswer());
            question.setTaketime(taketime);
        }
        return b;
    }

    /**
     * Moves the view 10 px left and back at 50 ms per pass. A repeatCount of 5 gives 6 passes,
     * about 300 ms. In REVERSE mode an even number of passes ends back at the start position.
     */
    void shakeView(View v) {
        TranslateAnimation ta = new TranslateAnimation(0, -10, 0, 0);
        ta.setDuration(50L);
        ta.setRepeatCount(5);
        ta.setRepeatMode(Animation.REVERSE);
        v.startAnimation(ta);
    }

    public void setCallback(StringListener callback) {
        this.callback = callback;
    }

    @Override
    public boolean isCorrect(int standardTextSize) {
        boolean isCorrect = false;
        if (this.currentQuestion != null) {
            TextView tv = new TextView(this.getHostActivity());
            ReciteUtils.setFontSize(tv, standardTextSize);
            if (this.formatLayout != null) {
                for (int i = 0; i < this.formatLayout.getChildCount(); i++) {
                    View v = this.formatLayout.getChildAt(i);
                    TextView tv1 = (TextView) v.findViewById(R.id.tvKey);
                    // COMPLEX_UNIT_PX is used because getTextSize returns pixels; the default
                    // unit, sp, would scale the value a second time.
                    tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize());
                    tv1 = (TextView) v.findViewById(R.id.tvValue);
                    tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize());
                }
            }
            isCorrect = true;
        }
        return isCorrect;
    }

    @Override
    public Tikuable getTiku() {
        return this.currentQuestion;
    }
}
