/*
 * Reacts to a tap on one tab: it tells the row's listener, if there is one, the requested state,
 * then restyles the tab from the bean's value.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavik.datamodel.bean.KeyValueBean;

class TabCheckboxClickListener implements View.OnClickListener {

    TabCheckboxClickListener(TabCheckboxAdapter tabCheckboxAdapter, KeyValueBean keyValueBean, ImageView imageView, TextView textView) {
        parent = tabCheckboxAdapter;
        bean = keyValueBean;
        selectIcon = imageView;
        titleView = textView;
    }

    @Override
    public void onClick(View v) {
        if (parent.parent.listener != null) {
            parent.parent.listener.onItemChecked(bean, !selectIcon.isSelected());
        }

        // Runs even with no listener; the bean is unchanged then, so the tab keeps its look.
        parent.parent.applyCheckedStyle(bean, selectIcon, titleView);
    }

    final TabCheckboxAdapter parent;
    final KeyValueBean bean;
    final ImageView selectIcon;
    final TextView titleView;
}
