/*
 * Adds a third button, found once after the layout is inflated, to the shared ok/cancel alert.
 */
package com.draralia.module.common.dialog;

import android.content.Context;
import android.widget.Button;

import com.selnedor.android.library.dialog.OkCancelAlertDialog;
import com.talrivan.app.R;

public class ThreeButtonDialog extends OkCancelAlertDialog {

    Button thirdButton;

    public ThreeButtonDialog(Context context) {
        super(context);
        // Relies on the super constructor having inflated the three-button layout from
        // getLayoutId().
        thirdButton = (Button) contentView.findViewById(R.id.btnThird);
    }

    public Button getThirdButton() {
        return thirdButton;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_three_buttons;
    }
}
