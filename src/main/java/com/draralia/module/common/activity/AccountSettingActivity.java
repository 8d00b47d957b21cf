/*
 * Shows an account screen with two editable fields and a text "save" button in the title bar that
 * sends both fields to the server. onCreate binds the fields first and then fills them, the first
 * from the session's display name and the second from UserDataManager's token. saveProfile reads
 * both fields, logs the nickname through TrackManager and shows a progress dialog. It then sends
 * an UpdateUserRequest with only the first two arguments set, and hands the result to a
 * SaveResponseCallback built on this activity.
 */
package com.draralia.module.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.lorvavik.client.UserSession;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.request.UpdateUserRequest;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.app.R;
import com.draralia.module.common.system_application_module.EducationActivity;

/**
 * 账户管理界面
 */
public class AccountSettingActivity extends EducationActivity{
    EditText nicknameEdit, remarksEdit;

    @Override
    protected int setupActionButton() {
        return 19;
    }

    /**
     * The context is cast to Activity, so callers must pass an Activity; any other Context throws
     * ClassCastException. The result comes back to that activity's onActivityResult under
     * requestCode.
     */
    public static void startForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, AccountSettingActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        initTitleBar();
        bindViews();

        // This must follow bindViews, otherwise both EditText fields are still null here.
        nicknameEdit.setText(UserSession.getInstance().getDisplayName());
        remarksEdit.setText(UserDataManager.getInstance().getToken());
    }

    /**
     * Hides the action button's image and shows white text instead, padded 10dp on the right. A
     * click goes to SaveClickListener, which is given this activity.
     */
    private void initTitleBar() {
        setTitleText("账户管理");
        getActionButton().getImageView().setVisibility(View.GONE);
        getActionButton().getTextView().setVisibility(View.VISIBLE);
        getActionButton().getTextView().setText("保存修改");
        getActionButton().getTextView().setPadding(0, 0, DensityUtils.dpToPx(10), 0);
        getActionButton().getTextView().setTextColor(Color.parseColor("#ffffff"));
        getActionButton().setOnClickListener(new SaveClickListener(this));
    }

    private void bindViews() {
        nicknameEdit = (EditText) findView(R.id.edtNickname);
        remarksEdit  = (EditText) findView(R.id.edtRemarks);
    }

    /**
     * Package-private so classes in the same package can trigger the save. Neither field is
     * checked here: empty fields are sent as empty strings, and the last two request arguments are
     * passed as null.
     */
    final void saveProfile() {
        String nickname = nicknameEdit.getText().toString();
        String remarks = remarksEdit.getText().toString();

        TrackManager.getInstance().trackDeviceInfo("昵称:" + nickname);
        ProgressDialogManager.show(this);
        EducationClient.getInstance().updateUser(new UpdateUserRequest(nickname, remarks, null, null), new SaveResponseCallback(this));
    }
}
