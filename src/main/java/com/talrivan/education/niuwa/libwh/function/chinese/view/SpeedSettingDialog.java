/*
 * A bottom-anchored dialog for picking a speed on a BubbleSeekBar. The speed starts at 1 or at the
 * constructor value and is updated by SpeedChangeListener. The save and cancel listeners report
 * through callback; save sends the speed and cancel always sends -1.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.view.BubbleSeekBar;
import com.draralia.module.common.dialog.BaseDialogFragment;

@SuppressLint("ValidFragment")
public class SpeedSettingDialog extends BaseDialogFragment {

    BubbleSeekBar speedBar;

    TextView cancelButton;

    /**
     * This is the seek bar's starting position and the value Save reports. It is 1 when the
     * no-argument constructor is used.
     */
    int speed = 1;
    TextView saveButton;

    /**
     * Optional; when it is null, Save and Cancel only dismiss the dialog.
     */
    Callback<Integer> callback;

    public SpeedSettingDialog() {

    }

    public SpeedSettingDialog(int speed) {
        this.speed = speed;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.popupwindow_dictation_speed);
        setContentGravity(Gravity.BOTTOM);
        initViews();
    }

    private void initViews() {
        speedBar = (BubbleSeekBar) findContentView(R.id.bsb_speed_change);
        // The progress is set before the listener is attached, so the initial position is never
        // passed to SpeedChangeListener.
        speedBar.setProgress(speed);
        speedBar.setOnProgressChangedListener(new SpeedChangeListener(this));

        cancelButton = (TextView) findContentView(R.id.tv_cancel);
        saveButton = (TextView) findContentView(R.id.tv_save);
        saveButton.setOnClickListener(new SpeedSaveClickListener(this));

        cancelButton.setOnClickListener(new SpeedCancelClickListener(this));
    }

    public void setCallback(Callback<Integer> callback) {
        this.callback = callback;
    }
}
