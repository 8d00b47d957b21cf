/*
 * Handles a tap on one key-value checkbox item. It reports the opposite of the icon's current
 * selection to the owning row's listener, if one is set, and then redraws the item from its bean.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavik.datamodel.bean.KeyValueBean;

class CheckBoxClickListener implements View.OnClickListener {
    final KeyValueFlowAdapter parent;
    final ImageView checkView;
    final KeyValueBean bean;
    final TextView titleView;

    CheckBoxClickListener(KeyValueFlowAdapter parent, KeyValueBean bean, ImageView checkView, TextView titleView) {
        this.parent = parent;
        this.bean = bean;
        this.checkView = checkView;
        this.titleView = titleView;
    }

    @Override
    public void onClick(View v) {
        if (parent.owner.selectListener != null) {
            //取反
            parent.owner.selectListener.onItemSelect(bean, !checkView.isSelected());
        }
        // The redraw reads the bean's value, not the icon, so the item only visibly toggles if the
        // listener has already updated that value.
        parent.owner.updateCheckState(bean, checkView, titleView);
    }
}
