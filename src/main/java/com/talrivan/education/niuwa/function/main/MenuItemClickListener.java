/*
 * Handles taps on the home sliding-menu entries. Each entry is looked up by position in
 * HomeActivity's menuAdapter, and the action depends on its MenuType. Cases that end with break
 * fall through to a ServiceStopRunnable posted 500 ms later. The version check and quit cases
 * return early and skip it.
 */
package com.talrivan.education.niuwa.function.main;

import android.view.View;
import android.widget.AdapterView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.function.account.FirstRegisterStepActivity;
import com.talrivan.education.niuwa.function.account.LoginInputActivity;
import com.talrivan.education.niuwa.function.main.bean.MenuBean;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Package-private so that VersionCheckCallback can reach the activity through this listener.
     */
    final HomeActivity activity;

    MenuItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        MenuBean item = activity.menuAdapter.getItem(i);
        switch (item.getType()) {
            case SWITCH_ACCOUNT:
                LoginInputActivity.launch(activity.asBaseActivity());
                break;

            case REGISTER:
                FirstRegisterStepActivity.launchForResult(activity.asBaseActivity(), 0);
                break;

            case ACCOUNT:
                activity.initTitleBar();
                break;


            case PRIVACY:
                activity.showPrivacyDialog();
                break;

            case CHECK_NEW_VERSION:
                ProgressDialogManager.show(activity.asBaseActivity());
                // VersionCheckCallback dismisses the progress dialog shown above when the response
                // arrives.
                EducationClient.getInstance().fetchAppConfig(new VersionCheckCallback(this));
                return;

            case QUIT:
                // 点击退出按钮
                final AlertConfirmDialog alertConfirmDialog = new AlertConfirmDialog(activity.asBaseActivity());
                alertConfirmDialog.setMessage("真的要退出" + activity.getResources().getString(R.string.app_name) + "吗？");
                alertConfirmDialog.setPositiveListener(new ExitDialogClickListener(this, alertConfirmDialog));
                alertConfirmDialog.show();
                return;

            default:
                break;
        }
        // Reached by SWITCH_ACCOUNT, REGISTER, ACCOUNT, PRIVACY and any unmatched type. For
        // example, a tap on the register entry both starts registration and schedules this
        // runnable.
        MainThread.postDelayed2(new ServiceStopRunnable(this), 500);

    }


}
