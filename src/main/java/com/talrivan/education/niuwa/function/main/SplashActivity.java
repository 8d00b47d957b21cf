/*
 * Decides at launch whether to go straight to the main tabs or to show the personal-information
 * dialog first. With a current session user it starts MainTabActivity and finishes. Otherwise
 * showPrivacyDialog builds a non-cancelable dialog whose text carries coloured spans, two of which
 * open the user agreement and privacy pages in WebViewActivity. The agree, refuse and dismiss
 * actions are handed to separate listener classes, each of which receives this activity.
 */
package com.talrivan.education.niuwa.function.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.SessionUtils;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.ServerConfig;
import com.talrivan.education.niuwa.BaseApplication;
import com.talrivan.education.niuwa.R;
import com.draralia.module.common.dialog.AlertConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {

    public static BaseApplication application;
    AlertConfirmDialog privacyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A signed-in user skips the privacy dialog; this starts the main screen and finishes
        // this activity.
        if (SessionUtils.getCurrentUser() != null) {
            goToMain();
            // finish removes the splash from the back stack, so pressing back from the main tabs
            // does not return here.
            finish();
        } else {
            showPrivacyDialog();
        }
    }


    final void goToMain() {
        startActivity(new Intent(this, MainTabActivity.class));
    }


    final Activity getActivity() {
        return this;
    }


    protected void showPrivacyDialog() {
        //来一段隐私政策
        privacyDialog = new AlertConfirmDialog(getActivity());
        privacyDialog.setTitle("个人信息保护指引");
        String privacyText = " 请充分阅读并理解";
        privacyText += "\n《用户服务协议》和《隐私政策》";
        privacyText += "\n1. 在仅浏览时，为保障服务所需，我们申请系统权限收集设备信息，日志信息，用于信息推送和安全控制，并申请存储权限，用于下载学习资料及缓存相关文件。";
        privacyText += "\n2. GPS，摄像头，麦克风，相册等敏感权限均不会默认开启，只有经过明示授权才会为实现功能或服务时使用，你均可以拒绝且不影响你继续使用牛娃法宝。";
        List<SpannableBean> spans = new ArrayList<>();
        // Each span names a substring of privacyText to style, so its first argument must appear
        // in that text exactly. This first span is grey and has no click action.
        spans.add(new SpannableBean("请充分阅读并理解", privacyText, Color.parseColor("#808080"), true, false, null));
        // The two link spans open URLs built by ServerConfig.getWebUrl from a fixed path.
        // WebViewActivity.open casts the context to Activity, and getActivity satisfies that by
        // returning this.
        spans.add(new SpannableBean("《用户服务协议》", privacyText, Color.parseColor("#ff2767"), true, false, new Callback<SpannableBean>() {
            @Override
            public void execute(SpannableBean bean) {
                WebViewActivity.open(getActivity(), ServerConfig.getWebUrl("/userprotocol"));
            }
        }));

        spans.add(new SpannableBean("《隐私政策》", privacyText, Color.parseColor("#ff2767"), true, false, new Callback<SpannableBean>() {
            @Override
            public void execute(SpannableBean bean) {
                WebViewActivity.open(getActivity(), ServerConfig.getWebUrl("/userprivacy"));
            }
        }));
        privacyDialog.show();

        privacyDialog.bindBackKey();

        privacyDialog.styleConfirmButton();
        // LinkMovementMethod lets the clickable spans receive taps in the message view.
        privacyDialog.getMessageView().setMovementMethod(LinkMovementMethod.getInstance());
        privacyDialog.getMessageView().setGravity(Gravity.LEFT);
        privacyDialog.getMessageView().setLineSpacing(DensityUtils.dipToPx(2), 1F);

        privacyDialog.getMessageView().setText(ActivityUtils.TextViewUtil.createSpannable(
                privacyText,
                spans, null));

        privacyDialog.setCancelable(false);
        privacyDialog.setDimAmount(0.8f);

        privacyDialog.getNegativeButton().setText("拒绝");

        privacyDialog.getNegativeButton().setOnClickListener(new SplashExitClickListener(this));

        privacyDialog.getPositiveButton().setText("同意");

        privacyDialog.getPositiveButton().setOnClickListener(new SplashStartClickListener(this));

        privacyDialog.setDismissListener(new SplashDismissListener(this));
    }


}
