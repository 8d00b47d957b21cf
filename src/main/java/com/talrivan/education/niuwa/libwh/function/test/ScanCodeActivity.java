/*
 * QR scan screen built on CaptureBaseActivity. handleResult receives the decoded result and
 * onScanError reports failures, and both paths end the activity. A non-empty decoded text goes
 * back to the caller with RESULT_OK, together with the callback extra this screen was started
 * with.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.selnedor.android.library.view.NavigationBar;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.google.zxing.Result;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.zxing.CaptureBaseActivity;

/**
 * 扫描二维码
 */
public class ScanCodeActivity extends CaptureBaseActivity {

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        initTitleBar();
    }

    private void initTitleBar() {
        getNavigationBar().setBackgroundColor(Color.parseColor("#48dc98"));
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_back_full);
        setTitleText("二维码扫描");
        //将导航条加到最上层
        NavigationBar navigationBar = getNavigationBar();
        // A view may have only one parent, so the bar is removed from the root layout before it is
        // added to the second container.
        getRootLayout().removeView(navigationBar);
        getContainer2().addView(navigationBar);
    }

    @Override
    public void handleResult(Result rawResult) {
        String result = rawResult.getText();
        // Empty text counts as a failure. No result is set on this path, so the caller sees
        // RESULT_CANCELED.
        if (result.equals("")) {
            onScanError("扫描二维码失败！");
        } else {
            ErrorDisplayUtils.logResult(result);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            // The caller's callback extra is echoed back unchanged. If it was absent, null is
            // stored under that key.
            bundle.putString("callback", getIntent().getStringExtra("callback"));
            intent.putExtras(bundle);
            this.setResult(RESULT_OK, intent);
        }
        this.finish();
    }

    @Override
    public void onScanError(String errorMsg) {
        ErrorDisplayUtils.showError(errorMsg);
        this.finish();
    }
}
