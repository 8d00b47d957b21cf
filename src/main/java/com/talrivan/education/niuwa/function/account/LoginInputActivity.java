/*
 * Runs the login screen, which takes a mobile number or email and a password, checks both locally
 * and sends them to EducationClient.checkAccount. On success LoginResponseListener closes the
 * screen with RESULT_OK. Small listener classes in this package hold the activity and use its
 * package-private views and methods, so those views must be bound before any callback fires. A
 * switch-account button requests the system config instead, and a register link opens
 * FirstRegisterStepActivity for a result.
 */
package com.talrivan.education.niuwa.function.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvavik.client.UserSession;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.R;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.regex.Pattern;

/**
 * 登陆界面
 */
public class LoginInputActivity extends EducationActivity {

    TextView districtNoText;
    EditText userNameInput;
    EditText passwordInput;

    Button loginButton;
    Button logoutButton;
    Button defaultAccountButton;
    Button clearButton;

    int cursorPosition;

    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginInputActivity.class);
        context.startActivity(intent);
    }

    public static void launchForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, LoginInputActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int setupActionButton() {
        return 17;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logininput);
        setTitleText("帐户");
        // Views must be bound before the branch below, which reads logoutButton and
        // defaultAccountButton.
        bindViews();

        boolean isUserAccount = UserDataManager.getInstance().isCurrentUser();
        if (isUserAccount) {
            logoutButton.setVisibility(View.GONE);
            defaultAccountButton.setVisibility(View.VISIBLE);

        } else {
            logoutButton.setVisibility(View.VISIBLE);
            defaultAccountButton.setVisibility(View.GONE);
        }
        // The watcher is already attached, so prefilling also sets the clear button's visibility
        // when the district reads +86.
        userNameInput.setText(UserSession.getInstance().getLastInputUsername());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void bindViews() {
        districtNoText = (TextView) this.findViewById(R.id.tvDistrictNo);
        clearButton = (Button) this.findViewById(R.id.btnUserCancle);
        userNameInput = (EditText) this.findViewById(R.id.edtUserName);
        passwordInput = (EditText) this.findViewById(R.id.edtPassword);
        loginButton = (Button) this.findViewById(R.id.btnLogin);

        userNameInput.addTextChangedListener(new LoginTextWatcher(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        clearButton.setOnClickListener(new ClearAccountClickListener(this));

        TextView registerTextView = (TextView) findView(R.id.tvForgetPW);
        TextViewUtil.underline(registerTextView);
        registerTextView.setOnClickListener(new RegisterNewClickListener(this));

        logoutButton = (Button) findView(R.id.btnLogout);
        defaultAccountButton = (Button) findView(R.id.btnDefaultAccount);
        TextViewUtil.underline(logoutButton);
        logoutButton.setOnClickListener(new SwitchAccountClickListener(this));
    }

    /**
     * 尝试登陆
     */
    final void attemptLogin() {
        String username = userNameInput.getText().toString();
        KeyboardUtil.hideKeyboard(passwordInput);
        // Each check stops at its first failure, in this order: empty username, username format,
        // empty password, password length. Only a fully valid form shows the progress dialog and
        // sends the request.
        if (CommonUtil.isEmptyObject(username)) {
            ErrorDisplayUtils.showMessage("请输入手机号或邮箱");
            return;
        }
        // A 11-digit number starting with 1, such as 13812345678, passes, and so does an email.
        // Dashes are not removed here, so 138-1234-5678 is rejected.
        if (!isValidAccount("+86", username) && !this.isValidEmail(username)) {
            ErrorDisplayUtils.showMessage("请输入正确的手机号或邮箱");
            return;
        }
        String password = passwordInput.getText().toString();
        if (CommonUtil.isEmptyObject(password)) {
            ErrorDisplayUtils.showMessage("请输入密码");
            return;
        }
        if (!this.createTreasureTip(password)) {
            ErrorDisplayUtils.showMessage("请输入6-18位密码,只允许输入英文、数字或符号");
            return;
        }
        ProgressDialogManager.show(this);
        EducationClient.getInstance().checkAccount(username, password, new LoginResponseListener(this));
    }

    /**
     * With +86 the name must be exactly 11 digits with a leading 1; any other district code only
     * needs six or more characters.
     */
    private boolean isValidAccount(String districtNo, String username) {
        String mobileRegex;
        if ("+86".equals(districtNo)) {
            mobileRegex = "^(1)\\d{10}$";
            return Pattern.compile(mobileRegex).matcher(username).matches();
        } else {
            return username.length() >= 6;
        }
    }

    private boolean isValidEmail(String email) {
        String emailRegex = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
        return Pattern.compile(emailRegex).matcher(email).matches();
    }

    /**
     * Leaves the stored position alone when more than one character is replaced at once. Otherwise
     * it places the cursor after the inserted text. When typing lands at 4 or 9 it moves one
     * further, past the dash slots of 138-1234-5678.
     */
    void adjustCursorPosition(int start, int before, int count) {
        if (before > 1) {
            return;
        }
        cursorPosition = start + count;
        if ((cursorPosition == 4 || cursorPosition == 9) && before != 1) {
            cursorPosition += 1;
        }
    }

    private boolean createTreasureTip(String password) {
        // Only the length is checked: 6 to 18 characters, any character except line terminators.
        String mobileRegex = ".{6,18}";
        return Pattern.compile(mobileRegex).matcher(password).matches();
    }
}
