/*
 * Runs the first registration screen, where the user enters a nickname before moving on to the
 * phone and password screen. The title bar's action button calls submitNickname through
 * FirstStepNextClickListener. FirstStepTextWatcher dims or brightens that button's label as the
 * field empties or fills. A valid nickname goes into a fresh RegisterBean, which is handed to
 * ThirdRegisterStepActivity through its launch intent.
 */
package com.talrivan.education.niuwa.function.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.RegisterBean;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.view.EditTextWithByteCountCheck;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.selnedor.android.library.row.DensityUtils;
import com.draralia.module.common.system_application_module.EducationActivity;

public class FirstRegisterStepActivity extends EducationActivity {

    /**
     * Carries data to the next screen; this activity writes only the nickname into it.
     */
    private RegisterBean registerBean = new RegisterBean();

    private EditTextWithByteCountCheck nameInput;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public static void launchForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, FirstRegisterStepActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int setupActionButton() {
        return 84;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitleBar();
        setContentView(R.layout.activity_firststep_register);
        initPlaceholder();
        setupTitleBar();
        refreshIfStale();
    }

    private void refreshIfStale() {
        nameInput = (EditTextWithByteCountCheck) findViewById(R.id.edtName);
        nameInput.addTextChangedListener(new FirstStepTextWatcher(this));
    }

    protected void submitNickname() {
        KeyboardUtil.hideKeyboard(nameInput);
        String nickname = nameInput.getTextString();
        // Checks run in order: empty first, then fewer than two characters. A single letter shows
        // the 2-12 message and stays on this screen.
        if (CommonUtil.isEmptyObject(nickname)) {
            ErrorDisplayUtils.showMessage("请输入新\"昵称\"");
        } else if (nameInput.length() < 2) {
            ErrorDisplayUtils.showMessage("请输入2-12个字");
        } else {
            registerBean.setNickname(nickname);
            ThirdRegisterStepActivity.launch(registerBean, this, 153);
        }
    }

    private void initPlaceholder() {
    }

    private void setupTitleBar() {
        setTitleText("输入新“昵称");
        getActionButton().getImageView().setVisibility(View.GONE);
        getActionButton().getTextView().setVisibility(View.VISIBLE);
        getActionButton().getTextView().setText("下一步");
        getActionButton().getTextView().setPadding(0, 0, DensityUtils.dpToPx(10), 0);
        // The label starts semi-transparent (alpha 0x55) because the field starts empty;
        // FirstStepTextWatcher makes it opaque once text appears.
        getActionButton().getTextView().setTextColor(Color.parseColor("#55ffffff"));

        getActionButton().setOnClickListener(new FirstStepNextClickListener(this));
    }
}
