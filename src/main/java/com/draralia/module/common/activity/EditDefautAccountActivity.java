/*
 * Lets the user set a default account from an email username and a password. onCreate sets up a
 * text "save" button in the title bar and binds the views. The username is pre-filled from the
 * session only when UserDataManager reports the current user. hideKeyboardAndSave hides the
 * keyboard and then runs refreshIfStale. refreshIfStale checks the input in a fixed order and
 * sends an UpdateUserRequest only when every check passes. That request leaves nickname and
 * remarks null, and its result goes to a SaveResultCallback.
 */
package com.draralia.module.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.client.UserSession;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.request.UpdateUserRequest;
import com.talrivan.app.R;
import com.draralia.module.common.system_application_module.EducationActivity;

/**
 * 设置默认账户界面
 */

public class EditDefautAccountActivity extends EducationActivity {
    /**
     * These three views are package-private, unlike the private ones below, so classes in the same
     * package can reach them.
     */
    ImageView passwordToggle;
    EditText passwordEdit, usernameEdit;

    private Button cancelButton;
    private TextView countryView, districtNoView;
    private LinearLayout countrySelector;

    @Override
    protected int setupActionButton() {
        return 16;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editdefaultaccount);
        initTitleBar();
        bindViews();
    }

    /**
     * Entry point for saving. The keyboard is hidden through usernameEdit before validation, so an
     * error message is not covered by the keyboard.
     */
    protected void hideKeyboardAndSave() {
        ActivityUtils.KeyboardUtil.hideKeyboard(usernameEdit);
        refreshIfStale();
    }

    private void initTitleBar() {
        setTitleText("设置默认账户");
        getActionButton().getImageView().setVisibility(View.GONE);
        getActionButton().getTextView().setVisibility(View.VISIBLE);
        getActionButton().getTextView().setText("保存设置");
        getActionButton().getTextView().setPadding(0, 0, DensityUtils.dpToPx(10), 0);
        getActionButton().getTextView().setTextColor(Color.parseColor("#ffffff"));
        getActionButton().setOnClickListener(new SaveAccountClickListener(this));
    }

    private void bindViews() {
        usernameEdit = (EditText) findViewById(R.id.edtUserName);
        cancelButton = (Button) findViewById(R.id.btnUserCancle);
        districtNoView = (TextView) findViewById(R.id.tvDistrictNo);
        countryView = (TextView) findViewById(R.id.tvSelectCountry);
        countrySelector = (LinearLayout) findViewById(R.id.llSelectCountry);
        passwordEdit = (EditText) findViewById(R.id.edtPassword);
        passwordToggle = (ImageView) findView(R.id.btnPassword);
        // The hint asks for an email, but the input type stays plain text, so the keyboard does
        // not switch to an email layout.
        usernameEdit.setHint("请输入邮箱");
        usernameEdit.setInputType(InputType.TYPE_CLASS_TEXT);

        // When isCurrentUser is false, the username field starts empty.
        if (UserDataManager.getInstance().isCurrentUser()) {
            usernameEdit.setText(UserSession.getInstance().getUsername());
        }

        // The click target is the flPassword container, not the passwordToggle image itself.
        findViewById(R.id.flPassword).setOnClickListener(new PasswordVisibilityListener(this));
        cancelButton.setOnClickListener(new ClearTextClickListener(this));

    }

    /**
     * Checks run in this order: empty username, empty password, email format, password rule. Only
     * the first failing message is shown. For example, "abc" with password "123456" passes both
     * emptiness checks, fails the email check and shows the email message, and no request is sent.
     * The password message states the rule as 6 to 18 letters, digits or symbols.
     */
    private void refreshIfStale() {
        String username = usernameEdit.getText().toString();
        String password = passwordEdit.getText().toString();

        if (CommonUtil.isEmptyObject(username)) {
            ErrorDisplayUtils.show("请输入用户名");
        } else if (CommonUtil.isEmptyObject(password)) {
            ErrorDisplayUtils.show("请输入密码");
        } else if (!ActivityUtils.TextViewUtil.isEmail(username)) {
            ErrorDisplayUtils.show("请输入正确的邮箱作为用户名");
        } else if (!ActivityUtils.TextViewUtil.isValidPassword(password)) {
            ErrorDisplayUtils.show("请输入6-18位密码,只允许输入英文、数字或符号");
        } else {
            // The progress dialog is shown only on the path that actually sends a request.
            ProgressDialogManager.show(this);
            EducationClient.getInstance().updateUserSetting(new UpdateUserRequest(null, null, username, password), new SaveResultCallback(this));
        }
    }
}
