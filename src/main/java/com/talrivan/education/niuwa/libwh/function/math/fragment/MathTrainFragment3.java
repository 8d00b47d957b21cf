/*
 * Quiz page for math questions answered with an on-screen keypad, with the questions shown on a
 * touch-disabled wheel picker. showQuestions takes one question by page index, resets the answer,
 * sets the input direction from the question type, then rebuilds the keys and the wheel. Every key
 * listener sends its code array to onKeyInput, which adds the key text at the active end or
 * deletes one character there, stores the text as the question's result and refreshes the wheel.
 * initViews must run before showQuestions, since that method uses the picker, adapter and
 * direction view set up there.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.library.recyclerview.GridSpacingItemDecoration;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.wheelpicker.MathWheelPicker;
import com.selnedor.android.util.AppContextHolder;
import com.selnedor.android.util.AudioUtil;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestionWrap;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionType;
import com.talrivan.corefeature.education.exception.TypeNotExistException;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.scorestatics.BaseQuizFragment;
import com.draralia.module.common.math.adapter.MathKeyboardAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MathTrainFragment3 extends BaseQuizFragment {
    RecyclerView recyclerView;
    MathKeyboardAdapter keyAdapter;

    @Override
    protected int getPageId() {
        return 201;
    }

    MathWheelPicker wheelPicker;

    public static MathTrainFragment3 newInstance() {
        Bundle args = new Bundle();
        MathTrainFragment3 fragment = new MathTrainFragment3();
        fragment.setArguments(args);
        return fragment;
    }

    public TextView getNextView(){
        return nextView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_education_math_train;
    }

    @Override
    protected void onViewReady() {
        initViews();
    }

    TextView nextView;
    TextView inputDirectionView;
    /**
     * 0 默认输入（追加到末尾）；其他 反向输入（插入到开头）
     */
    int inputDirection = 0;
    final int wideSpace = DensityUtils.dpToPx(24);
    final int mediumSpace = DensityUtils.dpToPx(12);
    final int smallSpace = DensityUtils.dpToPx(6);
    /**
     * Key edge chosen so that five keys, five small gaps, one wide gap and one medium gap fill the
     * screen width. On a 1080 px screen at density 3 (gaps 18, 72 and 36 px) it is (1080 - 90 - 72
     * - 36) / 5 = 176 px.
     */
    final int keySize = (KeyboardUtil.getScreenWidth(AppContextHolder.getAppContext()) - smallSpace * 5 - wideSpace - mediumSpace) / 5;

    private void initViews() {

        wheelPicker = (MathWheelPicker) findView(R.id.wheel);
        wheelPicker.setDisableTouch(true);
        //init keyboard
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getHostActivity(), 3);
        recyclerView = (RecyclerView) findView(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(gridLayoutManager);
        keyAdapter = new MathKeyboardAdapter(getHostActivity());
        keyAdapter.setOnItemClickListener(new KeyItemClickListener(this));
        recyclerView.setAdapter(keyAdapter);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(smallSpace));

        //other keys
        TextView backspaceTV = (TextView) findView(R.id.tvKeyBack);
        adjustView(backspaceTV, keySize, keySize);
        backspaceTV.setOnClickListener(new BackKeyClickListener(this));

        //next
        nextView = (TextView) findView(R.id.tvNext);
        // The Next key spans two keys plus the gap between them in both directions, for example 2
        // * 176 + 18 = 370 px.
        adjustView(nextView, keySize * 2 + smallSpace, keySize * 2 + smallSpace);
        adjustViewBounds(nextView, 0, smallSpace, 0, 0);

        inputDirectionView = (TextView) findView(R.id.tvInputDirection);

    }

    MathQuestion currentQuestion;

    /**
     * Rebuilds every key for a question: nine grid keys from its input keys, the zero key from the
     * tenth input key, and five mark keys from its mark keys.
     */
    private void showQuestion(MathQuestion question) {
        keyAdapter.setItems(buildKeyCodes(question));
        keyAdapter.notifyDataSetChanged();
        setupZeroKey(question, keySize);
        setupMarkKeys(question, keySize, smallSpace);
    }

    /**
     * Returns nine code arrays. With no input keys these are the fixed default codes, one for each
     * key, in the order listed. Otherwise entry i holds the character codes of input key i, and
     * positions past the list get the codes of an empty string, so four input keys leave keys five
     * to nine blank.
     */
    private List<int[]> buildKeyCodes(MathQuestion question) {
        List<String> inputKeys = question.getInputKeys();
        List<int[]> codes = new ArrayList<>();
        //default
        int[] keysDefault = new int[]{55, 56, 57,
                52, 53, 54,
                49, 50, 51};
        for (int i = 0; i < keysDefault.length; i++) {
            codes.add(new int[]{keysDefault[i]});
        }
        if (!CommonUtil.isEmptyObject(inputKeys)) {
            codes.clear();
            for (int i = 0; i < 9; i++) {
                if (i < inputKeys.size()) {
                    codes.add(CommonUtil.toIntArray(inputKeys.get(i).toCharArray()));
                } else {
                    codes.add(CommonUtil.toIntArray("".toCharArray()));
                }
            }
        }
        return codes;
    }

    /**
     * The zero key shows "0" when the question has no input keys and the tenth input key when
     * there are at least ten. With one to nine input keys it is blank, since the custom set has no
     * tenth entry.
     */
    private void setupZeroKey(MathQuestion question, int length) {
        TextView zeroTV = (TextView) findView(R.id.tvZero);
        adjustView(zeroTV, length, length);
        KeyValueBean zero = toKeyValue("0");
        List<String> inputKeys = question.getInputKeys();
        if (!CommonUtil.isEmptyObject(inputKeys)) {
            if (inputKeys.size() >= 10) {
                zero = toKeyValue(inputKeys.get(9));
            } else {
                zero = toKeyValue("");
            }
        }
        zeroTV.setText(zero.getKey());
        zeroTV.setOnClickListener(new ZeroKeyClickListener(this, zero));
    }

    private void setupMarkKeys(MathQuestion question, int keyLength, int marginLeft) {
        List<String> markKeys = question.getMarkKeys();
        // The three default marks are used only when markKeys is null. A non-null list replaces
        // them even when it is empty, which leaves all five mark views blank.
        List<KeyValueBean> marks = Arrays.asList(toKeyValue("-"), toKeyValue("."), toKeyValue("/"));
        if (markKeys != null) {
            marks = new ArrayList<>();
            for (String key : markKeys) {
                marks.add(toKeyValue(key));
            }
        }
        // The five fixed mark views are filled in order. Views past the end of the marks list get
        // no text and an empty-key listener, so with the defaults the fourth and fifth views are
        // blank.
        for (int i = 0; i < 5; i++) {
            TextView markTV = null;
            if (i == 0) {
                markTV = (TextView) findView(R.id.tvNS);
            } else if (i == 1) {
                markTV = (TextView) findView(R.id.tvPoint);
            } else if (i == 2) {
                markTV = (TextView) findView(R.id.tvDash);
            } else if (i == 3) {
                markTV = (TextView) findView(R.id.tvKeyBack2);
            } else if (i == 4) {
                markTV = (TextView) findView(R.id.tvDash2);
            }
            adjustView(markTV, keyLength, keyLength);
            adjustViewBounds(markTV, i == 0 || i == 1 || i == 2 || i == 4 ? marginLeft : 0,
                    i == 3 || i == 4 ? marginLeft : 0, 0, 0);
            if (i < marks.size()) {
                KeyValueBean mark = marks.get(i);
                markTV.setText(mark.getKey());
                markTV.setOnClickListener(new MarkKeyClickListener(this, mark));
            } else {
                markTV.setText(null);
                markTV.setOnClickListener(new EmptyKeyClickListener(this));
            }

        }
    }

    /**
     * Wraps a key text as a bean whose key is the label and whose value3 is the text's
     * character-code array, the form the key listeners pass to onKeyInput. Null is turned into an
     * empty text.
     */
    private KeyValueBean toKeyValue(String digit) {
        digit = CommonUtil.nullToEmpty(digit);
        return new KeyValueBean(digit, null, null, CommonUtil.toIntArray(digit.toCharArray()));
    }

    /**
     * The answer typed for the current question. It is null until showQuestions sets it to empty,
     * and onKeyInput changes nothing while it is null.
     */
    String answerText;

    void onKeyInput(int[] keyCodes) {
        // The click sound plays on every call, even when the input is then ignored.
        AudioUtil.instance().playFile(LogFileWriter.getInstance().resolveAssetPath("ttl/click.mp3"));
        if (keyCodes == null || keyCodes.length == 0 || answerText == null) {
            return;
        }
        // -5 is the delete key
        if (keyCodes[0] == -5) {
            // Delete removes one character at the active end: "123" becomes "12" in the default
            // direction and "23" in reverse. An empty answer stays unchanged.
            if (answerText.length() > 0) {
                if (inputDirection == 0) {
                    answerText = answerText.substring(0, answerText.length() - 1);
                } else {
                    answerText = answerText.substring(1, answerText.length());
                }
            }
        } else {
            // Other codes become text added at the active end, for example key "4" on "12" gives
            // "124", or "412" in reverse.
            String keyString = TextViewUtil.toKeyString(keyCodes);
            if (inputDirection == 0) {
                answerText += keyString;
            } else {
                answerText = keyString + answerText;
            }
        }
        // The result is written back to the question so buildQuestionTexts shows it on the wheel.
        if (currentQuestion != null) {
            currentQuestion.setResult(answerText);
        }
        refreshWheel();
    }

    /**
     * Builds one wheel line for each wrap. A question without an answer is used as it is.
     * Otherwise each blank of parentheses around underscores is replaced by the answer, and a
     * temporary marker shows whether any blank was found; with no blank the answer is appended
     * after a space. Example: "3+4=(__)" with answer 7 gives "3+4= ( 7 ) ".
     */
    private List<String> buildQuestionTexts(List<MathQuestionWrap> questionWraps) {
        List<String> texts = new ArrayList<>();
        for (MathQuestionWrap wrap : questionWraps) {
            String answer = CommonUtil.nullToEmpty(wrap.getQuestion().getResult());
            String question = CommonUtil.nullToEmpty(wrap.getQuestionString());
            if (CommonUtil.isEmptyObject(answer)) {
                texts.add(question);
                continue;
            }
            // put the answer into the blank "( ___ )", or append it when there is no blank
            question = question.replaceAll("\\(\\s*[_]+\\s*\\)", " ( _-=" + answer + " ) ");
            if (question.contains("_-=")) {
                texts.add(question.replace("_-=", ""));
            } else {
                texts.add(question + " " + answer);
            }
        }
        return texts;
    }

    /**
     * Sets the label and selected state from inputDirection, where nonzero means reverse, and
     * attaches a new toggle listener on each call.
     */
    final void refreshDirectionButton() {
        String text = inputDirection == 0 ? "开启反向输入" : "切换默认输入";
        inputDirectionView.setText(text);
        inputDirectionView.setSelected(inputDirection != 0);
        inputDirectionView.setOnClickListener(new DirectionToggleListener(this));
    }

    List<MathQuestionWrap> questionWraps;

    /**
     * An unknown or missing question type shows an error and returns before any field changes, so
     * the previous question stays active. Otherwise the answer text starts empty, while the
     * question's stored result is only overwritten on the next key press.
     */
    public void showQuestions(List<MathQuestionWrap> questionWraps, int pageIndex) {
        MathQuestion question = questionWraps.get(pageIndex).getQuestion();
        Table_math_question typeBean = null;
        try {
            typeBean = MathQuestionType.from(question.getType());
        } catch (TypeNotExistException e) {
            e.printStackTrace();
            ErrorDisplayUtils.showError(e.getMessage());
            return;
        }
        if (typeBean == null) {
            ErrorDisplayUtils.showError("加载题型出错");
            return;
        }
        this.currentQuestion = question;
        this.questionWraps = questionWraps;
        this.answerText = "";
        this.inputDirection = typeBean.getInput_direction();
        refreshDirectionButton();
        showQuestion(question);
        refreshWheel();
        // The wheel data is refreshed first, so the selected index refers to the new list.
        wheelPicker.setSelectedIndex(pageIndex);

    }

    /**
     * Rebuilds every line from questionWraps on each keystroke, so showQuestions must have set
     * that list first.
     */
    private void refreshWheel() {
        wheelPicker.setData(buildQuestionTexts(this.questionWraps));
    }
}
