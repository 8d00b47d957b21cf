/*
 * Centred, non-cancelable tip dialog with a message, a check box and a confirm button. The
 * message, plain or styled, must be set before the dialog builds its views, because initViews
 * reads it only once. The check box writes its state into checked through TipCheckChangeListener.
 * TipConfirmClickListener closes the dialog and calls clickListener only when the box is ticked.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.view.checkbox.SmoothCheckBox;
import com.draralia.module.common.dialog.BaseDialogFragment;

public class SpannableTipDialog extends BaseDialogFragment {

    private SmoothCheckBox checkBox;
    private TextView knownButton;
    /**
     * Package-visible so the check and confirm listeners can share it; false until the box is
     * ticked.
     */
    boolean checked;

    private TextView messageView;

    private SpannableString message;

    /**
     * Optional; invoked on confirm only if checked is true.
     */
    View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setMessage(String tip) {
        // Wraps plain text, so both setters store the same type.
        this.message = new SpannableString(tip);
    }

    public void setSpannableMessage(SpannableString tip) {
        this.message = tip;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_edit_custom_listem_tip);
        setContentGravity(Gravity.CENTER);
        initViews();
    }

    // Always stays non-cancelable, whatever the caller asks for
    @Override
    public void setCancelable(boolean cancel) {
        super.setCancelable(false);
    }

    private void initViews() {
        checkBox = (SmoothCheckBox) findContentView(R.id.check_box);
        checkBox.setOnCheckedChangeListener(new TipCheckChangeListener(this));
        knownButton = (TextView) findContentView(R.id.tv_iknown);
        knownButton.setOnClickListener(new TipConfirmClickListener(this));
        messageView = (TextView) findContentView(R.id.tvMessage);
        // A message set after this point is not shown; setText with null shows empty text.
        messageView.setText(message);
    }

}
