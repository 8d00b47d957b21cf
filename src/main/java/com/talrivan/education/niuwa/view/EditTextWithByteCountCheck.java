/*
 * Count-checked text field in which every char weighs 1, so the limits are compared against the
 * string's char count.
 */
package com.talrivan.education.niuwa.view;

import android.content.Context;
import android.util.AttributeSet;

public class EditTextWithByteCountCheck extends EditTextWithCountCheck {
    public EditTextWithByteCountCheck(Context context) {
        this(context, null);
    }
    public EditTextWithByteCountCheck(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public EditTextWithByteCountCheck(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public int countChar(char chr) {
        // With a weight of 1, findCutIndex cuts at exactly the requested count; a limit of 5 keeps
        // five chars.
        return 1;
    }
}
