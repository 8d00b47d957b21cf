/*
 * EditText that weighs its content per character through countChar and trims any input that pushes
 * the total past maxCount. The view registers itself as its own TextWatcher. beforeTextChanged
 * saves the caret and the old text. afterTextChanged compares lengths, and when the text grew and
 * the weighted total exceeds the limit, it shows the optional error toast and deletes characters
 * according to autoDeleteType. The saved fields are shared between these callbacks, so trimming
 * depends on beforeTextChanged running before each change. An optional inner watcher receives
 * every callback after this class's own handling.
 */
package com.talrivan.education.niuwa.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

import com.lorvavik.util.CommonUtil;
import com.talrivan.education.niuwa.R;

public abstract class EditTextWithCountCheck extends EditText implements TextWatcher {
    protected String countErrorPrompt;
    protected int minCount = 0;
    /**
     * There is no effective limit unless one is set by the layout attribute or by setMaxCount.
     */
    protected int maxCount = Integer.MAX_VALUE;
    protected TextWatcher watcher = null;
    /**
     * This is the mode used when the layout gives no value for it.
     */
    protected AutoDeleteType autoDeleteType = AutoDeleteType.AutoDelete_InputEnd;
    /**
     * Caret position before the latest edit; it is taken as the place where the new text starts.
     */
    private int selectionStart = 0;
    /**
     * Text before the latest edit; it gives the growth delta and the kept length in
     * deleteAfterInput.
     */
    private String previousText = "";

    public EditTextWithCountCheck(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(context, attrs);
        // Watching itself routes every edit through the trimming logic.
        this.addTextChangedListener(this);

        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
    }

    public EditTextWithCountCheck(Context context) {
        this(context, null);
    }

    public EditTextWithCountCheck(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context ctx, AttributeSet attrs) {
        // 读取自定义属性
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.EditTextWithCountCheck);

        // The indices follow the order of the EditTextWithCountCheck styleable. Each default is
        // the field's current value, so missing attributes keep 0, Integer.MAX_VALUE and InputEnd.
        minCount = a.getInt(0, minCount);
        maxCount = a.getInt(1, maxCount);
        countErrorPrompt = a.getString(2);
        autoDeleteType = AutoDeleteType.from(a.getInt(3, autoDeleteType.getValue()));

        a.recycle();
    }

    public void setMinCount(int minCount) {
        // Negative values are ignored and the previous limit stays.
        if (minCount >= 0) {
            this.minCount = minCount;
        }
    }

    public int getMinCount() {
        return this.minCount;
    }

    public void setMaxCount(int maxCount) {
        if (maxCount >= 0) {
            this.maxCount = maxCount;
        }
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    public void setCountErrorPrompt(String countErrorPrompt) {
        this.countErrorPrompt = countErrorPrompt;
    }

    public String getCountErrorPrompt() {
        return this.countErrorPrompt;
    }

    public String getTextString() {
        // Returns a trimmed copy; for example, "  hi " gives "hi".
        return this.getText().toString().trim();
    }

    /**
     * 检查长度是否超出限制
     */
    protected boolean checkWithinLimit(String info, LengthChecker checker) {
        boolean withinLimit = true;
        // The toast appears only when a prompt is set. The result is false whenever the weighted
        // length exceeds the checker's limit.
        if (checker.exceeds(countLength(info))) {
            String errPrompt = getCountErrorPrompt();
            if (errPrompt != null) {
                Toast.makeText(getContext(), errPrompt, Toast.LENGTH_SHORT).show();
            }
            withinLimit = false;
        } else {
            withinLimit = true;
        }

        return withinLimit;
    }

    /**
     * 判断文本长度是否超过最大限制长度
     *
     * @param info 需要验证的文本
     * @return 符合长度限制返回<code>true</code>,否则返回<code>false</code>
     */
    public boolean isWithinLimit(String info) {
        return checkWithinLimit(info, new MaxCountChecker(this));
    }

    /**
     * 按 countChar 统计字符串的长度。
     *
     * @param s 将要统计的字符串
     * @return 字符串的统计长度
     */
    protected int countLength(String s) {
        // Returns 0 for what CommonUtil.isEmptyObject reports as empty. Otherwise it sums
        // countChar over each char, so three chars of weight 1 give 3.
        if(CommonUtil.isEmptyObject(s)){
            return 0;
        }
        int length = 0;
        for(int i = 0; i < s.length(); i++){
            length+=countChar(s.charAt(i));
        }
        return length;
    }

    /**
     * 单个字符计入的长度
     */
    public abstract int countChar(char chr);


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This snapshot is taken before the edit is applied; afterTextChanged and the delete
        // helpers depend on it.
        selectionStart = this.getSelectionStart();
        previousText = s.toString();

        if (watcher != null) {
            watcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (watcher != null) {
            watcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only growth is checked, so deletions and same-length replacements never trigger
        // trimming. The deletion made while trimming fires these callbacks again, but the text
        // then shrinks, so no second trim runs.
        int deltaLength = s.toString().length() - previousText.length();
        if (deltaLength > 0) {
            handleOverflow(s, deltaLength);
        }

        // The inner watcher sees the text after any trimming.
        if (watcher != null) {
            watcher.afterTextChanged(s);
        }
    }

    /**
     * 处理输入字数超过最大限制的情况
     *
     * @param editable 字数更新后的文本
     * @param delta    新增的字数
     */
    private void handleOverflow(Editable editable, int delta) {
        String cur = editable.toString();
        // 输入后的新文本超出限制长度做以下处理
        if (!isWithinLimit(cur)) {
            // isWithinLimit has already shown the error toast before this cut.
            applyAutoDelete(editable, autoDeleteType, cur, delta);
        }
    }

    /**
     * @param len 要匹配的统计长度
     * @return 得到匹配的字符个数
     */
    private int findCutIndex(Editable editable, String s, int len) {
        int countLength = 0;
        int index;

        // Counts leading chars until their weight reaches len: an exact hit includes that char,
        // and an overshoot excludes it. With weight 1 and len 3, "abcdef" yields 3, and with
        // weight 2 it yields 1. With weight 1, a len of 0 or less yields 0, and a len beyond the
        // total yields s.length().
        for (index = 0; index < s.length(); index++) {
            countLength += countChar(s.charAt(index));
            if (countLength == len) {
                index += 1;
                break;
            } else if (countLength > len) {
                break;
            }
        }

        return index >= 0 ? index : 0;
    }

    /**
     * 從開頭截掉  countLength(s) - getMaxCount() 個字符
     */
    private void deleteFromStart(Editable editable, String s) {
        // For example, max 5 with "abcdefg" gives an excess of 2, so "ab" is removed.
        int endIndex = findCutIndex(editable, s, countLength(s) - getMaxCount());
        editable.delete(0, endIndex);
    }

    /**
     * 從末尾截掉超出  getMaxCount() 的字符
     */
    private void deleteFromEnd(Editable editable, String s) {
        // Keeps the prefix that fits the max: max 5 with "abcdefg" leaves "abcde".
        int endIndex = findCutIndex(editable, s, getMaxCount());
        editable.delete(endIndex, editable.length());
    }

    /**
     * 刪除输入文字开头的字符，截掉 countLength(s) - getMaxCount() 個字符
     *
     * @param inputTxt 输入文字
     */
    private void deleteBeforeInput(Editable editable, String s, String inputTxt) {
        int afterLen = countLength(s);
        int endIndex = findCutIndex(editable, inputTxt, afterLen - getMaxCount());
        // Removes the excess from the front of the inserted run. With max 5, old text "abc" and
        // "defg" typed at 3, the excess is 2, which leaves "abcfg".
        editable.delete(selectionStart, endIndex + selectionStart);
    }

    /**
     * 刪除输入文字末尾的字符，只保留  getMaxCount() - preLen 的长度
     *
     * @param editable
     * @param inputTxt 输入文字
     * @param cnt      输入文字的长度
     */
    private void deleteAfterInput(Editable editable, String inputTxt, int cnt) {
        int preLen = countLength(previousText);
        int endIndex = findCutIndex(editable, inputTxt, getMaxCount() - preLen);
        // Keeps only what fits after the old text. In the same case the room is 5 - 3 = 2, so
        // chars 5 to 7 are deleted, leaving "abcde".
        editable.delete(endIndex + selectionStart, selectionStart + cnt);

    }


    /**
     * 按删除方式截掉超出限制的文字
     *
     * @param editable 更新后的文本
     * @param cur      更新后的文字
     * @param delta    新增的字数
     */
    private void applyAutoDelete(Editable editable, AutoDeleteType deleteType, String cur, int delta) {
        // Assumes the new text was inserted at the saved caret, so the delta chars starting there
        // are the input.
        String input = cur.substring(selectionStart, selectionStart + delta);

        switch (deleteType) {
            case AutoDelete_Start:
                deleteFromStart(editable, cur);
                break;
            case AutoDelete_End:
                deleteFromEnd(editable, cur);
                break;
            case AutoDelete_InputStart:
                deleteBeforeInput(editable, cur, input);
                break;
            default:
                // AutoDelete_InputEnd lands here, along with any other value.
                deleteAfterInput(editable, input, delta);
        }
    }


    /**
     * 输入长度限制器
     */
    protected interface LengthChecker {
        /**
         * 检测指定长度值是否超出限制
         *
         * @param len 指定长度值
         * @return 超出限制返回<code>true</code>,否则返回<code>false</code>
         */
        boolean exceeds(int len);
    }

    public enum AutoDeleteType {
        AutoDelete_Start(0),//从开始删除
        AutoDelete_End(1),//从末尾删除
        AutoDelete_InputStart(2),//从输入字符开始删除
        AutoDelete_InputEnd(3);//从输入字符结尾删除

        private final int value;

        private AutoDeleteType(int value) {
            this.value = value;
        }

        /**
         * Unknown values fall back to AutoDelete_InputEnd.
         */
        public static AutoDeleteType from(int p) {
            for (AutoDeleteType type : values()) {
                if (type.getValue() == p) {
                    return type;
                }
            }
            return AutoDelete_InputEnd;
        }

        public int getValue() {
            return value;
        }
    }
}
