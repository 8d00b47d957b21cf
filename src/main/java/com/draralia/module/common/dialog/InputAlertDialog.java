/*
 * Extends the library input alert with a title inside a scroll view and a message view, found once
 * in the constructor. A one-shot global layout listener keeps a long title from taking up more
 * than 150 dp.
 */
package com.draralia.module.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrivan.app.R;

/**
 * Shares its simple name with the library class it extends, so the parent is written out with its
 * full package.
 */
public class InputAlertDialog extends com.selnedor.android.library.dialog.InputAlertDialog {

    TextView titleView;
    ScrollView titleScroll;
    TextView messageView;

    public InputAlertDialog(Context context) {
        super(context);
        titleView = (TextView) contentView.findViewById(R.id.tvTitle);
        titleScroll = (ScrollView) contentView.findViewById(R.id.svTitle);
        messageView = (TextView) contentView.findViewById(R.id.tvMessage);

        // The cap can only be checked after the first layout, when the title's real height is
        // known; TitleLayoutListener removes itself after that pass.
        titleScroll.getViewTreeObserver().addOnGlobalLayoutListener(new TitleLayoutListener(this));
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.alertdialog_input_okcancel;
    }

    /**
     * Shows the input field and gives it the focus.
     */
    public void enableInput() {
        // Sets the field visible and enabled before requesting focus, because a hidden or disabled
        // view cannot take focus.
        getInputView().setVisibility(View.VISIBLE);
        getInputView().setEnabled(true);
        getInputView().requestFocus();
    }
}
