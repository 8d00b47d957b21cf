/*
 * Click handler that passes the bean it was built with to its row's clickCallback. It checks that
 * callback for null at click time, so a row without one ignores clicks.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.TeachBean;

class TeachClickListener implements View.OnClickListener {
    final TeachBean bean;
    final TeachBeanRow row;

    TeachClickListener(TeachBeanRow row, TeachBean teachBean) {
        this.row = row;
        this.bean = teachBean;
    }

    @Override
    public void onClick(View v) {
        if (this.row.clickCallback != null) {
            this.row.clickCallback.execute(this.bean);
        }
    }
}
