/*
 * Shows an English question with numbered blanks that the student fills through an input box and
 * an on-screen letter keyboard. The question text holds placeholders __1__, __2__ and so on, and
 * refreshQuestionText replaces each one with the word typed for that blank, styled and, while
 * editing, tappable. userAnswers and correctAnswers are parallel per-blank arrays, and
 * currentIndex picks the blank that the input and keyboard serve. Switching blanks always runs
 * syncInputText, refreshKeyboard and then refreshQuestionText. showQuestion must come after
 * onViewReady, since earlier calls are reposted, and buildAnswerString joins the blanks with "|"
 * for submitAnswer.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.InputView;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.util.LayoutHelper;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.selnedor.android.util.ActivityUtils.RandomUtil;
import com.selnedor.android.util.ActivityUtils.TextSpan;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.adapter.KeyboardAdapter;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class EnglishMultiFillTrainFragment extends BaseFragment {

    TextView questionView;
    InputView inputView;
    RecyclerView keyboardView;
    LinearLayout fragmentRoot;
    KeyboardAdapter keyboardAdapter;

    /**
     * Typed text for each blank, null until filled; in review mode this is the question's
     * results() array instead.
     */
    String[] userAnswers;
    String[] correctAnswers;
    /**
     * The blank being edited; it indexes both arrays and is only ever set to 0, to a loop index
     * below userAnswers.length, or to a span's blank index.
     */
    int currentIndex;
    Tikuable question;
    /**
     * Set once initViews has run; until then showQuestion reposts itself.
     */
    boolean initialized;
    /**
     * False switches to review mode: the input and keyboard are hidden and the blanks show right
     * or wrong marks.
     */
    boolean editable = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_english_grammar_fill_train;
    }

    @Override
    protected void onViewReady() {
        initViews();
        initialized = true;
    }

    private void initViews() {
        fragmentRoot = findView(R.id.llFragmentRoot);
        // Hidden until showQuestion fills in a question.
        fragmentRoot.setVisibility(View.INVISIBLE);
        questionView = findView(R.id.tvQuestion);
        inputView = findView(R.id.input);

        inputView.setOnClickRightIV(new InputView.OnClickRightIVListener() {
            @Override
            public void onClick(View v, View rightIV) {

            }
        });

        inputView.setOnTextChangeListener(new InputView.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // The stored answer is compared first, so a change that only echoes it, such as
                // text written back by syncInputText, does nothing.
                if(!CommonUtil.nullToEmpty(userAnswers[currentIndex]).equals(text)){
                    userAnswers[currentIndex] = text;
                    refreshQuestionText();
                    // Once the blank holds as many letters as its answer, jump to the first blank
                    // that is still empty; when all are filled, the focus stays on the current one.
                    if(CommonUtil.nullToEmpty(text).length() >= CommonUtil.nullToEmpty(correctAnswers[currentIndex]).length()) {
                        // The scan starts at blank 0, so it can move backwards. With answers cat,
                        // dog and sun, blank 1 filled and blank 0 empty, typing sun into blank 2
                        // jumps back to blank 0.
                        for(int i=0;i<userAnswers.length;i++){
                            if(CommonUtil.isEmptyObject(userAnswers[i])){
                                currentIndex = i;
                                syncInputText();
                                refreshKeyboard();
                                refreshQuestionText();
                                break;
                            }
                        }
                    }
                }
            }
        });
        // The clear button goes to MultiFillClearInputClickListener, and ClearConfirmOkListener
        // uses that listener's fragment field to empty this input.
        inputView.getmClearInputContentIB().setOnClickListener(new MultiFillClearInputClickListener(this));
        inputView.getInputET().setTextSize(16);
        KeyboardUtil.attachKeyboard(getHostActivity(), inputView.getInputET());

        // The keyboard takes three fifths of the screen height less 48 dp, plus 20 dp. On a 1920
        // px screen at 3 px per dp, (1920 - 144) * 3 / 5 = 1065, and adding 60 gives 1125 px.
        int virtualKeyboardHeight = (KeyboardUtil.getScreenHeight(getHostActivity()) - DensityUtils.dpToPx(48))*3/5 ;
        virtualKeyboardHeight += DensityUtils.dpToPx(20);
        keyboardView = findView(R.id.rvKeyboard);
        keyboardView.setPadding(0, 0, 0, 0);
        keyboardView.setLayoutManager(new GridLayoutManager(getHostActivity(), 5));
        LayoutHelper.getInstance().setViewSize(keyboardView, -1, virtualKeyboardHeight);

        keyboardAdapter = new KeyboardAdapter(getHostActivity());
        keyboardAdapter.setOnItemClickListener(new MultiFillKeyboardItemClickListener(this));
        keyboardView.setAdapter(keyboardAdapter);
    }


    public void showQuestion(final Tikuable question, boolean editable){
        // Before onViewReady, the call is posted again after 100 ms with the same arguments, and
        // this repeats until initialized is set.
        if(!initialized){
            MainThread.postDelayed2(new MultiFillShowQuestionRunnable(this, question, editable), 100);
            return;
        }

        this.question = question;
        this.editable = editable;

        // With editing on, each new question starts on blank 0 with every userAnswers entry null.
        currentIndex = 0;
        fragmentRoot.setVisibility(View.VISIBLE);
        userAnswers = new String[question.answers().length];
        correctAnswers = question.answers();

        if(!editable){
            // Review mode shows the stored results instead of empty blanks and hides the inputs,
            // since nothing can be typed.
            userAnswers = question.results();
            keyboardView.setVisibility(View.GONE);
            inputView.setVisibility(View.GONE);
        }

        refreshQuestionText();
        refreshKeyboard();
    }

    public boolean submitAnswer(QuizActivity activity, Tikuable question, long takeTime, boolean openExplainActivity){
        question.setResult(buildAnswerString());
        question.setTaketime(takeTime);

        // Only records the answer and the time on the question; it always returns false.
        return false;
    }

    /**
     * Builds "|" plus the word for each blank, or "| " for an empty blank, then strips the leading
     * "|". For example, ["cat", null, "dog"] gives "|cat| |dog" and then "cat| |dog", so empty
     * blanks keep their place.
     */
    public String buildAnswerString(){
        StringBuilder answer = new StringBuilder();
        if (userAnswers != null) {
            for (int i = 0; i < userAnswers.length; i++) {
                String answerItem = userAnswers[i];
                if(CommonUtil.isEmptyObject(answerItem)){
                    answer.append("| ");
                }else {
                    answer.append("|" + answerItem);
                }
            }
        }
        answer = new StringBuilder(CommonUtil.stripPrefix(answer.toString(), "|"));
        return answer.toString();
    }

    // Keys are the letters of the answer, padded with random lowercase letters up to ten
    private List<int[]> buildKeyboardChars(String answer){
        // The TreeSet keeps key codes distinct and ascending, so a repeated letter gives only one
        // key. For example, apple yields a, e, l and p, and random letters are added until there
        // are ten. An answer with more than ten distinct characters gets no padding and yields
        // more keys.
        Set<Integer> letters = new TreeSet<>(new IntegerComparator(this));
        if (answer != null) {
            for(int i=0;i<answer.length();i++){
                letters.add((int)answer.charAt(i));
            }
        }
        while (letters.size() < 10){
            letters.add(97 + RandomUtil.randomInt(25));
        }
        List<Integer> sortedLetters = new ArrayList<Integer>(letters);
        Collections.sort(sortedLetters);
        List<int[]> fuhaoArray = new ArrayList<>();
        for (int c : sortedLetters) {
            fuhaoArray.add(new int[]{c});
        }
        return fuhaoArray;
    }
    /**
     * Rebuilds the whole text from questionStr on every call, so it must run after any change to
     * userAnswers, currentIndex or editable; it does nothing when questionStr is null.
     */
    void refreshQuestionText(){
        Tikuable question = this.question;
        if (question.questionStr() != null) {
            List<SpannableBean> highlightRanges = new ArrayList<>();
            String qStr = question.questionStr();
            for (int i = 0; i < userAnswers.length; i++) {
                String answer = correctAnswers[i];
                String studentWord = userAnswers[i];
                boolean isCorrect = !CommonUtil.isEmptyObject(answer) && answer.equals(studentWord);
                // Blank i is marked in the text by its 1-based number, for example __2__ for i =
                // 1.
                String answerPlaceHolder = "__" + (i + 1) + "__";
                String correctAnswer = null;
                if(editable) {
                    // While editing, a lone blank shows the word between underscores. With several
                    // blanks, each shows the word in numbered brackets, for example __( 2 )__
                    // while blank 2 is empty.
                    if (question.answers().length == 1) {
                        if (CommonUtil.isEmptyObject(studentWord)) {
                            studentWord = "_____";
                        } else {
                            studentWord = "__" + studentWord + "__";
                        }
                    } else {
                        if (CommonUtil.isEmptyObject(studentWord)) {
                            studentWord = "__( " + (i + 1) + " )__";
                        } else {
                            studentWord = "__( " + studentWord + " )__";
                        }
                    }
                }else {
                    // In review mode each blank reads number, word and a tick or cross. A wrong or
                    // empty blank is followed by the correct answer in brackets, which is drawn as
                    // its own grey span without a click callback.
                    if (isCorrect) {
                        studentWord = studentWord + " √";
                        correctAnswer = null;
                    } else {
                        if (CommonUtil.isEmptyObject(studentWord)) {
                            studentWord = "未填写";
                        }else {
                            studentWord = studentWord + " x";
                        }
                        correctAnswer = " ( " + answer + " ) ";
                    }
                    studentWord = (i + 1) + ". " + studentWord;
                }
                int index1 = qStr.indexOf(answerPlaceHolder);
                if (index1 >= 0) {
                    qStr = qStr.substring(0, index1) + studentWord
                            + CommonUtil.nullToEmpty(correctAnswer)
                            + qStr.substring(answerPlaceHolder.length() + index1);

                    boolean bold = false;
                    boolean underline = false;
                    String color = "#404040";
                    // While editing, the current blank is bold blue, filled blanks are green and
                    // empty ones are dark grey. In review, every blank is underlined, blue if
                    // right and red if wrong.
                    if(editable){
                        if(i == currentIndex) {
                            bold = true;
                            color = "#0000ff";
                        }else if(!CommonUtil.isEmptyObject(userAnswers[i])){
                            color = "#26b36b";
                        }
                    }else {
                        underline = true;
                        if (isCorrect) {
                            color = "#0000ff";
                        } else {
                            color = "#ff0000";
                        }
                    }

                    highlightRanges.add(new SpannableBean(studentWord, Color.parseColor(color),
                            bold, underline,
                            index1,
                            index1 + CommonUtil.nullToEmpty(studentWord).length(), i, null, editable ? new Callback<SpannableBean>() {
                        @Override
                        public void execute(SpannableBean span) {
                            // The span's index is the blank index i, so tapping a blank moves the
                            // input to that blank.
                            currentIndex = span.getIndex();
                            syncInputText();
                            refreshKeyboard();
                            refreshQuestionText();
                        }
                    } : null));

                    if(correctAnswer != null){
                        highlightRanges.add(new SpannableBean(correctAnswer, Color.parseColor("#888888"),
                                false, false,
                                index1 + CommonUtil.nullToEmpty(studentWord).length(),
                                index1 + CommonUtil.nullToEmpty(studentWord + correctAnswer).length(), i, null,
                                null));
                    }
                }
            }
            // While editing, the end is padded with blank lines; in review, the explanation is
            // appended between blank lines when it is valid.
            if(editable) {
                qStr = qStr + "\n\n\n\n\n";
            } else if (CommonUtil.isValid(question.getExplain())) {
                qStr = qStr + "\n\n" + question.getExplain() + "\n\n\n\n\n";
            }

            SpannableString span1 = TextViewUtil.buildSpannable(qStr, highlightRanges, !editable ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Clickable spans only receive taps when the TextView uses LinkMovementMethod.
            questionView.setMovementMethod(LinkMovementMethod.getInstance());
            questionView.setText(span1);
        }
    }

    /**
     * Puts the current blank's stored answer into the input box and moves the cursor to its end,
     * writing only when the text differs.
     */
    void syncInputText(){
        String answer = userAnswers[currentIndex];
        if(!inputView.getInputET().getText().toString().equals(CommonUtil.nullToEmpty(answer))) {
            inputView.getInputET().setText(answer);
            inputView.getInputET().setSelection(inputView.getInputET().getText().length());
        }
    }

    void refreshKeyboard(){
        // Keys come from the current blank's correct answer, so every letter it needs is on the
        // keyboard; the random padding is drawn anew on each call.
        String answer = correctAnswers[currentIndex];

        keyboardAdapter.setItems(buildKeyboardChars(answer));
        keyboardAdapter.notifyDataSetChanged();
    }


}
