/*
 * Binds each option chip in the head row's flow layout. An option whose key contains the package
 * marker shows price details taken from the GetPermissionGroupBody in its third value, together
 * with a recommend tag. Any other option shows a gift tag instead. The chip whose key matches the
 * owner's selected item gets the selected background, and every chip gets a listener that changes
 * the selection. The adapter keeps the option list and the flow layout so that the listener can
 * hand both back to the owner for a rebind.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.talrivan.corefeature.education.datamodel.response.body.GetPermissionGroupBody;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class PermissionSelectAdapter extends FlowLayoutAdapter<KeyValueBean> {
    final PlanPermissionHeadRow owner;
    /**
     * This is the same list the adapter was built with in bindOptions. It is passed back to
     * bindOptions when the selection changes.
     */
    final List options;
    final FlowLayout flowLayout;

    PermissionSelectAdapter(PlanPermissionHeadRow planPermissionHeadRow, Context context, List<KeyValueBean> items,int mLayoutId, List options, FlowLayout flowLayout){
        super(context,items,mLayoutId);
        owner = planPermissionHeadRow;
        this.options = options;
        this.flowLayout = flowLayout;
    }

    @Override
    public void bindView(int position, final KeyValueBean kv, View convertView) {
        LinearLayout ll_bg_root= (LinearLayout)convertView.findViewById(R.id.ll_bg_root);
        LinearLayout ll_money_root= (LinearLayout)convertView.findViewById(R.id.ll_money_root);
        ImageView iv_gift_tag= (ImageView)convertView.findViewById(R.id.iv_gift_tag);
        ImageView iv_recommend_tag= (ImageView)convertView.findViewById(R.id.iv_recommend_tag);
        TextView tvActualPrice= (TextView)convertView.findViewById(R.id.tvActualPrice);
        TextView tvOriginPrice= (TextView)convertView.findViewById(R.id.tvOriginPrice);
        View lineOriginPrice = convertView.findViewById(R.id.lineOriginPrice);

        // All optional parts are hidden first, so each bind starts from one known state, whatever
        // the view showed before.
        ll_money_root.setVisibility(View.GONE);
        iv_gift_tag.setVisibility(View.GONE);
        iv_recommend_tag.setVisibility(View.GONE);

        // This matches the keys "套餐1", "套餐2" and so on that rebuildOptions creates for permission
        // groups. Other keys, such as the plan option's title, take the gift-tag branch.
        if(kv.getKey().contains("套餐")){
            ll_money_root.setVisibility(View.VISIBLE);
            iv_recommend_tag.setVisibility(View.VISIBLE);

            GetPermissionGroupBody body = (GetPermissionGroupBody)kv.getValue3();
            // A package option with a null body keeps the price area and recommend tag visible but
            // leaves the price texts unchanged.
            if(body != null) {
                // When the prices are exactly equal, the group name replaces the original price
                // and the strike line is hidden. With origin 99 and actual 79, the original-price
                // label shows round2(99) with the line visible, and the actual price shows
                // round2(79).
                if(body.getOriginPrice() - body.getActualPrice() == 0){
                    tvOriginPrice.setText(body.getName());
                    lineOriginPrice.setVisibility(View.GONE);
                }else{
                    tvOriginPrice.setText("原价：" + com.lorvavik.util.CommonUtil.round2(body.getOriginPrice()));
                    lineOriginPrice.setVisibility(View.VISIBLE);
                }
                tvActualPrice.setText(""+com.lorvavik.util.CommonUtil.round2(body.getActualPrice()));
            }
        }else{
            iv_gift_tag.setVisibility(View.VISIBLE);
        }
        TextView tv_title= (TextView)convertView.findViewById(R.id.tv_title);
        tv_title.setText(kv.getKey());

        // The selection is matched by key, not by object identity, so a rebuilt option list still
        // highlights the right chip. owner.selectedItem is set in the head row's constructor and
        // must stay non-null.
        if(kv.getKey().equals(owner.selectedItem.getKey())){
            ll_bg_root.setBackgroundResource(R.drawable.shape_permission_select_bg);
        }else{
            ll_bg_root.setBackgroundResource(R.drawable.shape_permission_no_select_bg);
        }

        // A new listener is attached on every bind and captures this chip's option.
        convertView.setOnClickListener(new PermissionSelectClickListener(this,kv));
    }
}
