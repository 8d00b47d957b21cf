/*
 * Confirmation screen after an order, with its navigation bar removed. Both the back key and
 * btnBack (through PlaceOrderSuccessClickListener) leave it.
 */
package com.draralia.module.common.activity;

import android.os.Bundle;

import com.talrivan.app.R;
import com.draralia.module.common.system_application_module.EducationActivity;

public class PlaceOrderSuccessActivity extends EducationActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_place_order_success);
        setupViews();
        findViewById(R.id.btnBack).setOnClickListener(new PlaceOrderSuccessClickListener(this));
    }

    private void setupViews() {
        setTitleText("\u63d0\u793a");
        // The navigation bar is taken out of the root layout, so the page shows no bar.
        getRootLayout().removeView(getNavigationBar());
    }

    @Override
    public void onBackPressed() {
        // The default back behavior is replaced with returnToCaller.
        returnToCaller();
    }


    @Override
    protected int setupActionButton() {
        return 90;
    }
}
