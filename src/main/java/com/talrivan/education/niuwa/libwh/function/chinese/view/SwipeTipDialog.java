/*
 * Centred, non-cancelable tip dialog showing a fixed message about swiping down to the next word
 * group, with a check box and a confirm button. The check-box state goes into checked through
 * SwipeTipCheckListener. The confirm button is handed to CizuPreviewClickListener.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.view.checkbox.SmoothCheckBox;
import com.draralia.module.common.dialog.BaseDialogFragment;

public class SwipeTipDialog extends BaseDialogFragment {

    private SmoothCheckBox checkBox;
    private TextView knownButton;
    /**
     * Package-visible field written by SwipeTipCheckListener; false until the box is ticked.
     */
    boolean checked;

    private TextView messageView;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_edit_custom_listem_tip);
        // Applied while the content is built, so the dialog cannot be cancelled from the start.
        setCancelable(false);
        setContentGravity(Gravity.CENTER);
        initViews();
    }

    private void initViews() {
        checkBox = (SmoothCheckBox) findContentView(R.id.check_box);
        checkBox.setOnCheckedChangeListener(new SwipeTipCheckListener(this));
        knownButton = (TextView) findContentView(R.id.tv_iknown);
        knownButton.setOnClickListener(new CizuPreviewClickListener(this));
        messageView = (TextView) findContentView(R.id.tvMessage);
        messageView.setText("滑动：向下滑动可以切换到下一词组");
    }

}
