/*
 * Dialog that cannot be cancelled, whose continue button runs the stored callback, if any, and
 * then closes. The nested interface lets callers pass a plain onNext handler as that callback.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.os.Bundle;
import android.widget.TextView;

import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.dialog.BaseDialogFragment;

public class AnswerCorrectDialog extends BaseDialogFragment {


    Callback callback;

    public static AnswerCorrectDialog newInstance(Callback callback) {
        final AnswerCorrectDialog dialog = new AnswerCorrectDialog();
        // Kept in a field rather than in the empty arguments bundle, so it does not survive
        // recreation.
        dialog.callback = callback;
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_answer_correct);
        continueView = (TextView) findContentView(R.id.tv_continue);
        continueView.setOnClickListener(new AnswerCorrectContinueListener(this));
        setCancelable(false);
    }

    private TextView continueView;

    /**
     * Next listener handed to newInstance; the dialog runs it as its callback when Continue is
     * pressed.
     */
    public interface OnDialogFragmentClickListener extends Callback {
        void onNext();

        @Override
        default void execute(Object result) {
            onNext();
        }
    }

}
