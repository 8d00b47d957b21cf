/*
 * Fills the popup layout from getLayoutId with clickable rows, one per addItem call, and appends
 * them to the llContainer view, so rows appear in call order. Each row is an icon and a title
 * inflated from a shared row layout.
 */
package com.selnedor.android.library.popupmenu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.ResourceIds;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;

/**
 * 主弹出菜单
 */
public class MainPopMenu extends BasePopMenu {

    public MainPopMenu(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutRes.devices_popup_main_menu;
    }


    /**
     * 添加子菜单
     */
    public void addItem(int drawableId, String title, View.OnClickListener listener) {
        // Rows go into the content view that the base constructor already gave to the popup
        // window.
        ViewGroup containerView = (ViewGroup)this.getContentView().findViewById(ResourceIds.IdRes.llContainer);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(ResourceIds.LayoutRes.android_devices_view_icon_title, null);

        ImageView iconView = (ImageView)view.findViewById(ResourceIds.IdRes.ivIcon);
        TextView titleView = (TextView) view.findViewById(ResourceIds.IdRes.tvTitle);

        titleView.setTextColor(Color.parseColor("#404040"));
        // setTextSize(float) treats 16 as scaled pixels.
        titleView.setTextSize(16); //SP

        iconView.setImageResource(drawableId);
        titleView.setText(title);
        // The listener is on the whole row, so a tap anywhere on it fires, and nothing here closes
        // the menu.
        view.setOnClickListener(listener);


        containerView.addView(view);

        //默认大小
        LayoutHelper.getInstance().setSize(iconView, DensityUtils.dpToPx(18), DensityUtils.dpToPx(18));
        LayoutHelper.getInstance().setMargins(iconView, DensityUtils.dpToPx(16), 0, DensityUtils.dpToPx(12), 0);
        LayoutHelper.getInstance().setSize(titleView, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(50));

        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(0, 0, DensityUtils.dpToPx(12), 0);

    }



}
