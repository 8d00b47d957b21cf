/*
 * Builds a hint dialog pinned to the top of the screen that cannot be cancelled, so the button
 * wired to a close listener is its only exit.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.os.Bundle;
import android.view.Gravity;

import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.dialog.BaseDialogFragment;

public class AddBookWordHintDialog extends BaseDialogFragment {

    public static AddBookWordHintDialog newInstance() {
        final AddBookWordHintDialog dialog = new AddBookWordHintDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_add_book_word_hint);
        findContentView(R.id.tv_i_know).setOnClickListener(new AddBookWordHintCloseListener(this));
        setContentGravity(Gravity.TOP);
        // With cancelling turned off, the tv_i_know button's listener is the only shown way to
        // close this dialog.
        setCancelable(false);
    }
}
