/*
 * Runs the final registration screen, where a mobile number and password complete the RegisterBean
 * from the previous step. While the district reads +86, PhoneTextWatcher drives
 * adjustCursorPosition and formatPhoneNumber, which keep the number in a 3-4-4 layout such as
 * 138-1234-5678. The action button runs submitForm, which strips the dashes, validates, fills the
 * bean and asks the user to confirm the number. Confirming calls confirmRegistration, which sends
 * the bean through EducationClient.register; RegisterResponseListener then finishes the screen.
 */
package com.talrivan.education.niuwa.function.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.util.ViewEnableUtil;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.RegisterBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.education.niuwa.R;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.regex.Pattern;

public class ThirdRegisterStepActivity extends EducationActivity {

    EditText phoneInput;
    ImageView passwordToggle;
    EditText passwordInput;

    private String phone;
    private LinearLayout countrySelector;
    private TextView countryNameText;
    private Button clearButton;
    /**
     * Carries state between the two callbacks of one edit: adjustCursorPosition sets it in
     * onTextChanged and formatPhoneNumber applies it in afterTextChanged.
     */
    private int cursorPosition;

    private RegisterBean registerBean;
    private String presetPhone;
    TextView districtNoText;

    private View.OnClickListener clearClickListener = new ClearPhoneClickListener(this);

    public static void launch(RegisterBean registerBean, Context context, int requestCode) {
        Intent intent = new Intent(context, ThirdRegisterStepActivity.class);
        // Stored under the register key, which loadRegisterBean reads back.
        intent.putExtra("register", registerBean);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int setupActionButton() {
        return 85;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirdstep_register);
        loadRegisterBean();
        setupTitleBar();
        refreshIfStale();
    }

    private void loadRegisterBean() {
        registerBean = (RegisterBean) getIntent().getSerializableExtra("register");
        // Without the extra the screen still works, starting from a new empty bean.
        if (registerBean == null) {
            registerBean = new RegisterBean();
        }
    }

    protected void submitForm() {
        // Strips the dashes added by formatPhoneNumber, so 138-1234-5678 is validated and stored
        // as 13812345678.
        phone = phoneInput.getText().toString().replace("-", "");
        KeyboardUtil.hideKeyboard(passwordInput);
        if (CommonUtil.isEmptyObject(phone)) {
            ErrorDisplayUtils.showMessage("请输入手机号");
            return;
        }
        if (!this.isValidAccount("+86", phone)) {
            ErrorDisplayUtils.showMessage("请输入正确的手机号");

            return;
        }
        String password = passwordInput.getText().toString();
        if (CommonUtil.isEmptyObject(password)) {
            ErrorDisplayUtils.showMessage("请设置密码");
            return;
        }
        // Rejects passwords outside 6 to 18 characters, or with any character CommonUtil reports
        // as Chinese.
        if (!this.isValidPassword(password)) {
            ErrorDisplayUtils.showMessage("请输入6-18位密码,只允许输入英文、数字或符号");
            return;
        }
        TrackManager.getInstance().trackDeviceInfo("弹窗确认手机号:" + phone);
        registerBean.setUsername(phone);
        registerBean.setPassword(password);
        AlertConfirmDialog alertDialog = new AlertConfirmDialog(this);
        // The dialog shows the dashed form as typed, while the bean already holds the digits only.
        alertDialog.setMessage(phoneInput.getText().toString());
        alertDialog.setTitle("请确认手机号");
        alertDialog.getPositiveButton().setText("确认");
        alertDialog.setPositiveListener(new ConfirmRegisterClickListener(this));
        alertDialog.show();
    }

    private void setupTitleBar() {
        setTitleText("输入注册信息");
        getActionButton().getImageView().setVisibility(View.GONE);
        getActionButton().getTextView().setVisibility(View.VISIBLE);
        getActionButton().getTextView().setText("注册");
        getActionButton().getTextView().setPadding(0, 0, DensityUtils.dpToPx(10), 0);
        getActionButton().getTextView().setTextColor(Color.parseColor("#ffffff"));

        getBackButton().getImageView().setVisibility(View.GONE);
        getBackButton().getTextView().setVisibility(View.VISIBLE);
        getBackButton().getTextView().setText("上一步");
        getBackButton().getTextView().setTextColor(Color.parseColor("#ffffff"));

        getActionButton().setOnClickListener(new RegisterClickListener(this));
    }

    private void refreshIfStale() {
        phoneInput = (EditText) findViewById(R.id.edtUserName);
        clearButton = (Button) findViewById(R.id.btnUserCancle);
        districtNoText = (TextView) findViewById(R.id.tvDistrictNo);
        countryNameText = (TextView) findViewById(R.id.tvSelectCountry);
        countrySelector = (LinearLayout) findViewById(R.id.llSelectCountry);
        passwordInput = (EditText) findViewById(R.id.edtPassword);
        passwordToggle = (ImageView) this.findView(R.id.btnPassword);

        View flPassword = findViewById(R.id.flPassword);
        // The click target is the surrounding password frame, not the toggle image.
        flPassword.setOnClickListener(new PasswordToggleClickListener(this));

        clearButton.setOnClickListener(clearClickListener);
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));

        if (presetPhone != null) {
            phoneInput.setText(presetPhone);
        }
    }

    /**
     * Runs in onTextChanged, before formatPhoneNumber. A change replacing more than one character,
     * such as formatPhoneNumber's own setText, leaves the stored position alone. Otherwise the
     * cursor goes after the inserted text, as the worked examples at the next check show.
     */
    void adjustCursorPosition(int start, int before, int count) {
        if (before > 1) {
            return;
        }
        this.cursorPosition = start + count;
        // Typing the 4th digit into 138 gives 4, then 5, the end of 138-1. A single-character
        // deletion (before 1) skips the shift, so the cursor stays where the character was
        // removed.
        if ((this.cursorPosition == 4 || this.cursorPosition == 9) && before != 1) {
            this.cursorPosition += 1;
        }
    }

    void formatPhoneNumber(Editable phone) {
        String _phone = phone.toString();
        ViewEnableUtil.setVisible(!_phone.isEmpty(), this.clearButton);
        String newPhone;
        String phoneWithoutDividerLine = _phone.indexOf("-") >= 0 ? _phone.replace("-", "") : _phone;
        // Four to seven digits get one dash after the third, so 1381 becomes 138-1. A stray dash
        // is moved, so 1381-234 becomes 138-1234. A trailing dash is dropped, so 138-1234- becomes
        // 138-1234. Text with exactly one dash at index 3 is left alone.
        if ((phoneWithoutDividerLine.length() >= 4 && phoneWithoutDividerLine.length() <= 7)) {
            if (_phone.length() - phoneWithoutDividerLine.length() == 1 && _phone.substring(3, 4).equals("-")) {
                return;
            } else {
                newPhone = phoneWithoutDividerLine.substring(0, 3) + "-" + phoneWithoutDividerLine.substring(3);
            }
        } else if (phoneWithoutDividerLine.length() <= 7) {
            if (phoneWithoutDividerLine.length() == 3 && _phone.length() == 4) {
                newPhone = phoneWithoutDividerLine;
            } else {
                return;
            }
        } else {
            // Eight or more digits get dashes after the third and seventh, so 138123456 becomes
            // 138-1234-56. Digits past the eleventh all go into the last group. Text with exactly
            // two dashes at indexes 3 and 8 is already formatted and left alone.
            if (_phone.length() - phoneWithoutDividerLine.length() == 2 && _phone.substring(3, 4).equals("-") && _phone.substring(8, 9).equals("-")) {
                return;
            }
            newPhone = phoneWithoutDividerLine.substring(0, 3) + "-" + phoneWithoutDividerLine.substring(3, 7) + "-" + phoneWithoutDividerLine.substring(7);
        }
        // setText re-runs PhoneTextWatcher on the new text. The early returns above catch that
        // pass, so formatting does not loop.
        this.phoneInput.setText(newPhone);
        // Clamps the saved cursor to the new length, because removing a dash can leave the text
        // shorter than the saved index.
        cursorPosition = cursorPosition < newPhone.length() ? cursorPosition : newPhone.length();
        this.phoneInput.setSelection(cursorPosition);
    }

    private boolean isValidAccount(String districtNo, String username) {
        String accountRegex;
        if ("+86".equals(districtNo)) {
            accountRegex = "^(1)\\d{10}$";
            return Pattern.compile(accountRegex).matcher(username).matches();
        } else {
            return username.length() >= 6;
        }
    }

    private boolean isValidPassword(String password) {
        String mobileRegex = ".{6,18}";
        if (Pattern.compile(mobileRegex).matcher(password).matches()) {
            for (int i = 0; i < password.length(); i++) {
                if (CommonUtil.isChineseChar(password.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    final void confirmRegistration() {
        requestRegister();
    }

    private void requestRegister() {
        // RegisterResponseListener dismisses this dialog in both outcomes.
        ProgressDialogManager.show(this);
        EducationClient.getInstance().register(registerBean, new RegisterResponseListener(this));
    }
}
