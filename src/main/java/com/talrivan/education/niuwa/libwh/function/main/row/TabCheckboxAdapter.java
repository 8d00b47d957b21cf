/*
 * Binds each KeyValueBean to a tab view: it sizes the title to a quarter of the screen width left
 * after fixed spacing, shows the bean's key, applies the row's checked style and attaches a
 * TabCheckboxClickListener holding the bean and its views.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.selnedor.android.util.AppContextHolder;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.zxing.util.DisplayUtil;

import java.util.List;

class TabCheckboxAdapter extends FlowLayoutAdapter<KeyValueBean> {

    TabCheckboxAdapter(TabCheckScoreRow tabCheckScoreRow, Context context, List list, int i) {
        super(context, list, i);
        parent = tabCheckScoreRow;
    }

    @Override
    public void bindView(int position, KeyValueBean value, View convertView) {
        // Subtracts four 8dp gaps, four 16dp gaps and two 12dp gaps before dividing by four; if
        // these convert to 16, 32 and 24 px on a 1080-pixel screen, each title is (1080 - 64 - 128
        // - 48) / 4 = 210 px.
        int width = (DisplayUtil.getScreenWidth(AppContextHolder.getAppContext())
                - DensityUtils.dpToPx(8) * 4 - DensityUtils.dpToPx(16) * 4
                - DensityUtils.dpToPx(12) * 2) / 4;
        ImageView selectIcon = (ImageView) convertView.findViewById(R.id.ivSelect);
        TextView titleView = (TextView) convertView.findViewById(R.id.tvTitle);
        View targetRoot = convertView.findViewById(R.id.root);
        LayoutHelper.getInstance().setSize(titleView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView.setText(value.getKey());

        parent.applyCheckedStyle(value, selectIcon, titleView);

        targetRoot.setOnClickListener(new TabCheckboxClickListener(this, value, selectIcon, titleView));
    }

    final TabCheckScoreRow parent;
}
