/*
 * Shows a question built from three numbers with two answer boxes, which are filled by tapping a
 * custom flow-layout keyboard instead of the soft keyboard. showTiku parses the numbers, builds a
 * key list per answer in initChoices, selects the first box and binds the keyboard. The key
 * handlers then edit whichever TextView selectedView points to. The listeners and runnables in
 * this package keep the fragment as their owner and call into its package-private members.
 * showTiku has to wait until onViewReady has set initialized.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.view.InputView;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.util.ActivityUtils;
import com.hankcs.hanlp.seg.Nature;
import com.hankcs.hanlp.seg.common.Term;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.talrivan.corefeature.education.datamodel.bean.DTikuable;
import com.talrivan.corefeature.education.datamodel.bean.SimpleKeyValueBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.view.LineView;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MathTikuFragment extends BaseFragment {
    /**
     * selectedView is the answer box that keyboard keys write into; it is null between
     * resetQuestions and selectQuestion.
     */
    TextView numberText1, numberText2, numberText3, questionView, question1View, selectedView;
    LinearLayout rootLayout;
    TextView formatView;
    InputView inputView;
    FlowLayout keyboardLayout;
    /**
     * Sized from the question's answers; in review mode userAnswers is replaced by the question's
     * stored results.
     */
    String[] userAnswers, correctAnswers;
    List<Term>[] choiceLists;

    Tikuable tikuable;

    /**
     * True means answering mode, with the keyboard and input shown; false means review mode, with
     * both hidden.
     */
    boolean checkMode = true;


    Set<Integer> selectedIndexes = new HashSet<Integer>();
    int selectedIndex;

    int currentPosition;

    boolean isUnfinished;

    /**
     * Set only once onViewReady has found the views; showTiku checks it before touching any view.
     */
    boolean initialized;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_math_551_type2_final;
    }

    @Override
    protected void onViewReady() {
        initViews();
        initialized = true;
    }

    private void initViews() {
        rootLayout = (LinearLayout) findView(R.id.llFragmentRoot);
        rootLayout.setVisibility(View.INVISIBLE);
        numberText1 = (TextView) findView(R.id.tv_number1);
        numberText2 = (TextView) findView(R.id.tv_number2);
        numberText3 = (TextView) findView(R.id.tv_number3);
        questionView = (TextView) findView(R.id.tv_question);
        questionView.setOnClickListener(new QuestionClickListener(this));
        question1View = (TextView) findView(R.id.tv_question1);
        question1View.setOnClickListener(new Question1ClickListener(this));
        LineView lineView = (LineView) findView(R.id.line_view);
        // Posted so the lines are computed after layout, when the line view has a real width
        // rather than 0.
        lineView.post(new LineDrawRunnable(this, lineView));
        formatView = (TextView) findView(R.id.tvFormat);
        inputView = (InputView) findView(R.id.input);
        inputView.getInputET().setBackground(null);
        inputView.setOnClickRightIV(new RightIconClickListener(this));
        inputView.setOnTextChangeListener(new InputTextChangeListener(this));
        inputView.getmClearInputContentIB().setOnClickListener(new ClearInputClickListener(this));

        inputView.getInputET().setTextSize(16);

        // The system soft keyboard stays hidden because answers are entered through
        // keyboardLayout.
        ActivityUtils.KeyboardUtil.hideSoftInput(getHostActivity(), inputView.getInputET());
        keyboardLayout = (FlowLayout) findView(R.id.flowKeyboard);


    }

    /**
     * Makes the given box the key target and clears the input field. The chosen box gets the
     * red-line background and the other box gets the plain one; a view that is neither box changes
     * no backgrounds.
     */
    void selectQuestion(TextView currentView) {
        selectedView = currentView;
        inputView.getInputET().setText("");
        if (selectedView == questionView) {
            questionView.setBackgroundResource(R.drawable.shape_e5f3f8_red_line_5_radius);
            question1View.setBackgroundResource(R.drawable.shape_e5f3f8_5_radius);
        } else if (selectedView == question1View) {
            question1View.setBackgroundResource(R.drawable.shape_e5f3f8_red_line_5_radius);
            questionView.setBackgroundResource(R.drawable.shape_e5f3f8_5_radius);
        }
    }


    public void showTiku(Tikuable tiku, boolean checkMode) {
        if (!initialized) {
            // The views are not ready yet, so the same call is retried every 100 ms until
            // onViewReady has run.
            MainThread.postDelayed2(new DelayedShowRunnable(this, tiku, checkMode), 100);
        } else {
            this.tikuable = tiku;
            inputView.getInputET().setText("");
            // Splits on "|"; for example "x|3|5|8" yields the numbers 3, 5 and 8. With fewer than
            // four non-empty parts, the rest of the setup is skipped.
            String[] strings = tikuable.getB().split("[|]");
            if (strings.length >= 4 && !CommonUtil.isEmptyObject(strings[0]) && !CommonUtil.isEmptyObject(strings[1]) && !CommonUtil.isEmptyObject(strings[2]) && !CommonUtil.isEmptyObject(strings[3])) {

                // A part that is not an integer only logs the error; the number views keep their
                // old text and setup continues.
                try {
                    setNumbers(Integer.parseInt(strings[1]), Integer.parseInt(strings[2]), Integer.parseInt(strings[3]));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                this.checkMode = checkMode;

                currentPosition = 0;
                selectedIndexes = new HashSet<Integer>();

                rootLayout.setVisibility(View.VISIBLE);

                // initChoices below needs tikuable and correctAnswers to be set before it runs.
                userAnswers = new String[tikuable.answers().length];

                correctAnswers = tikuable.answers();

                initChoices();

                if (!checkMode) {
                    userAnswers = tikuable.results();
                    keyboardLayout.setVisibility(View.GONE);
                    inputView.setVisibility(View.GONE);
                } else {
                    keyboardLayout.setVisibility(View.VISIBLE);
                    inputView.setVisibility(View.VISIBLE);
                }

                selectedIndex = 0;

                showFormat();
                // resetQuestions clears both boxes and selectedView, and selectQuestion then picks
                // the first box. showKeyboard must run after that, because KeyboardAdapter binds
                // no keys while selectedView is null.
                resetQuestions();
                selectQuestion(questionView);
                showKeyboard();
            }


        }
    }

    private void resetQuestions() {
        questionView.setText("");
        question1View.setText("");
        selectedView = null;
    }

    private void setNumbers(int num1, int num2, int num3) {
        numberText1.setText(String.valueOf(num1));
        numberText2.setText(String.valueOf(num2));
        numberText3.setText(String.valueOf(num3));
    }


    /**
     * When isUnfinished is set, shows a prompt dialog, writes nothing and returns true; otherwise
     * stores the joined answer and the time taken in params and returns false.
     */
    public boolean fillResult(QuizActivity activity, Tikuable params, long takeTime, boolean check) {

        boolean unfinish = false;
        if (isUnfinished) {
            AlertConfirmDialog.createWithText(getHostActivity(), "尚未完成做题，请点击继续做题！");
            return true;
        } else {
            String result = buildResult();
            params.setResult(result);
            params.setTaketime(takeTime);
        }

        return unfinish;
    }

    /**
     * Joins the trimmed box texts with "|", so boxes "12 " and "3" give "12|3" and two empty boxes
     * give "|".
     */
    public String buildResult() {

        return questionView.getText().toString().trim() + "|" + question1View.getText().toString().trim();
    }

    /**
     * Builds a key list for each answer. Real input keys given for that answer's index are used as
     * they are, unshuffled. Otherwise the distractor candidates are the question's choice keys
     * plus that entry's choices, minus the answer itself. segmentText then works on the answer
     * alone, or on the answer with one random candidate, and the result is shuffled into a new
     * list.
     */
    private void initChoices() {
        choiceLists = new List[correctAnswers.length];

        List<DTikuable> dRealInputLists = tikuable.toDParam().getParams();

        Map<String, Boolean> choiceMap = new HashMap<>();
        if (!CommonUtil.isEmptyObject(tikuable.choicesArray())) {
            for (SimpleKeyValueBean choicesBean : tikuable.choicesArray()) {
                choiceMap.put(choicesBean.getKey(), true);
            }
        }

        for (int i = 0; i < correctAnswers.length; i++) {
            String answer = correctAnswers[i];
            // Copied for each answer, so adding this entry's choices and removing its answer leave
            // the shared map unchanged.
            Map<String, Boolean> choiceForThis = new HashMap<>(choiceMap);

            if (dRealInputLists != null && dRealInputLists.size() > i) {
                DTikuable dRealInputTiku = dRealInputLists.get(i);
                List<String> dRealInputList = dRealInputTiku.realInputKeys();
                if (!CommonUtil.isEmptyObject(dRealInputList)) {
                    ArrayList<Term> list = new ArrayList<>();
                    for (String choiceForThis1 : dRealInputList) {
                        list.add(new Term(choiceForThis1, null));
                    }
                    choiceLists[i] = list;
                    continue;
                } else {
                    if (!CommonUtil.isEmptyObject(dRealInputTiku.getChoices())) {
                        for (String choice : dRealInputTiku.getChoices()) {
                            choiceForThis.put(choice, true);
                        }
                    }
                }

            }

            // For example, choices A and B with answer A leave only B, which becomes the extra
            // choice.
            choiceForThis.remove(answer);
            if (CommonUtil.isEmptyObject(choiceForThis)) {
                choiceLists[i] = CommonUtil.shuffleToNew(H5RouteUtils.segmentText(Arrays.asList(2, 3, 4), answer));
            } else {
                List<String> extraChoices = new ArrayList<String>(choiceForThis.keySet());
                String extraChoice = extraChoices.get(CommonUtil.randomIndex(extraChoices.size() - 1));
                choiceLists[i] = CommonUtil.shuffleToNew(H5RouteUtils.segmentText(Arrays.asList(2, 3, 4), answer, extraChoice));
            }
        }


    }


    // Entries written as "@@...@" carry a format hint instead of a key
    private void showFormat() {
        // An out-of-range position, including an empty choiceLists, leaves the hint area as it is.
        if (currentPosition >= choiceLists.length || currentPosition < 0) {
            return;
        }
        String format = null;
        List<Term> lists = choiceLists[currentPosition];
        if (lists != null) {
            // The first term written as "@@cm@" or similar supplies the hint, here "cm".
            for (Term term : lists) {
                format = CommonUtil.findFirstGroup(term.word, "^@@(.*)@$");
                if (!CommonUtil.isEmptyObject(format)) {
                    break;
                }
            }
        }
        // With no hint, the top area is hidden but keeps its space in the layout.
        if (CommonUtil.isEmptyObject(format)) {
            findView(R.id.top_root).setVisibility(View.INVISIBLE);
            formatView.setText(null);
        } else {
            findView(R.id.top_root).setVisibility(View.VISIBLE);
            formatView.setText(format);
        }


    }

    private void showKeyboard() {
        if (currentPosition >= choiceLists.length || currentPosition < 0) {
            return;
        }

        List<Term> lists = choiceLists[currentPosition];

        // Format-hint terms are left out, since showFormat shows them above the keyboard.
        List<Term> finalList = new ArrayList<>();
        if (lists != null) {
            for (Term term : lists) {
                String format = CommonUtil.findFirstGroup(term.word, "^@@(.*)@$");
                if (CommonUtil.isEmptyObject(format)) {
                    finalList.add(term);
                }

            }
        }
        // Added last, so delete and clear always follow the answer keys; their natures send them
        // to the backspace and clear handlers.
        finalList.add(new Term("DELETE", Nature.delete));
        finalList.add(new Term("CLEAR", Nature.clear));


        KeyboardAdapter adapter = new KeyboardAdapter(this, getHostActivity(), finalList, R.layout.item_math_tiku_train_flowlayout);

        keyboardLayout.setFlowLayoutAdapter(adapter);

        ((ScrollView) findView(R.id.svInput)).smoothScrollTo(0, 0);
    }


}
