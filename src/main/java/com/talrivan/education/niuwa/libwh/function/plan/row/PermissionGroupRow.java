/*
 * Renders one purchasable permission group as a list row. createView inflates the layout, stores a
 * PermissionGroupHolder in the view's tag and fills the content that does not change: the name
 * (with a savings line when the group is discounted), the tips and one intro badge per balance
 * entry. getView reads that holder back on every bind and switches the two buttons between a
 * purchased state and a detail-and-buy state, depending on whether PermissionManager reports local
 * permission for the group. getView therefore needs a convertView that createView produced.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.Balance;
import com.talrivan.corefeature.education.datamodel.response.body.GetPermissionGroupBody;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.education.niuwa.libwh.R;

public class PermissionGroupRow extends BaseRow<GetPermissionGroupBody> {
    public PermissionGroupRow(Context context, GetPermissionGroupBody body, int rowType) {
        super(context, body, rowType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Precondition: convertView must be a view built by createView, whose tag holds the
        // PermissionGroupHolder.
        PermissionGroupHolder permissionHolder = (PermissionGroupHolder) convertView.getTag();
        GetPermissionGroupBody body = getData();
        // This check runs again on every bind, so a permission granted elsewhere switches the row
        // to the purchased state the next time getView runs.
        if(PermissionManager.getInstance().hasLocalPermission( body.getPermissionGroup( ) )){
            permissionHolder.detailButton.setText("已购买");
            // Both listeners are cleared, and the buy button is hidden, because the same view may
            // still carry listeners from an earlier bind in the unpurchased state.
            permissionHolder.detailButton.setOnClickListener(null);
            permissionHolder.buyButton.setOnClickListener(null);
            permissionHolder.buyButton.setVisibility(View.GONE);
        }else{
            permissionHolder.detailButton.setText("查看详情");
            permissionHolder.buyButton.setVisibility(View.VISIBLE);

            // Fresh listeners are attached on each bind. Each one captures this row and its body,
            // so a click opens the group that is shown.
            permissionHolder.detailButton.setOnClickListener(new SeeDetailClickListener(this,body));
            permissionHolder.buyButton.setOnClickListener(new BuyNowClickListener(this,body));
        }
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int type) {
        View row = getInflater().inflate(R.layout.item_plan_permission_youhui,null);
        PermissionGroupHolder permissionHolder = new PermissionGroupHolder();
        row.setTag(permissionHolder);
        permissionHolder.rootView = row;
        permissionHolder.nameView = (TextView) row.findViewById(R.id.main_menu_row_name);
        permissionHolder.tipsView = (TextView) row.findViewById(R.id.tvTips);
        permissionHolder.detailButton = (TextView) row.findViewById(R.id.tv_see_detail);
        permissionHolder.buyButton = (TextView) row.findViewById(R.id.tv_promptly_buy);

        LinearLayout llPermissionGroupIntro = (LinearLayout) row.findViewById(R.id.llPermissionGroupIntro);

        GetPermissionGroupBody body = getData();
        // The savings line appears only when the actual price is strictly lower. For example,
        // origin 99.0 and actual 79.5 show the name, then a line with CommonUtil.round2(19.5)
        // followed by the currency text. An equal or higher actual price shows the bare name.
        if(body.getActualPrice()<body.getOriginPrice()){
            permissionHolder.nameView.setText(body.getName()+"\n立省"+ CommonUtil.round2( body.getOriginPrice()-body.getActualPrice() )+"元");
        }else {
            permissionHolder.nameView.setText(body.getName());
        }
        permissionHolder.tipsView.setText(body.getTips());

        // When balances is null, no badges are added. Otherwise each balance gets its own inflated
        // intro view, and these views are appended in list order.
        if(body.getBalances() != null){
            for(Balance balance : body.getBalances()){
                View rowIntro = getInflater().inflate(R.layout.item_plan_permission_youhui_intro,null);
                TextView tvIntroIcon = (TextView) rowIntro.findViewById(R.id.tvIntroIcon);
                TextView tvIntroDetail = (TextView) rowIntro.findViewById(R.id.tvIntroDetail);
                tvIntroIcon.setText(balance.getTag());
                tvIntroDetail.setText(balance.getName());

                // The color is optional, and only a valid value restyles the badge. A "#" is
                // prepended before Color.parseColor, so the stored value must be hex digits
                // without the hash, such as "FF6600". A malformed value makes parseColor throw
                // IllegalArgumentException.
                if(CommonUtil.isValid(balance.getColor())){
                    int color = Color.parseColor("#"+balance.getColor());
                    // The stroke width is 1dp and the corner radius is 2dp, both converted to
                    // pixels before they are applied to the drawable.
                    int width = DensityUtils.dpToPx(1);
                    int dp=DensityUtils.dpToPx(2);

                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(dp);
                    shape.setStroke(width, color);  //设置shape边框宽度与颜色

                    tvIntroIcon.setTextColor(color);
                    tvIntroIcon.setBackground(shape);
                }

                // Badges are added only in createView, so they reflect the data at creation time.
                // getView never rebuilds them.
                llPermissionGroupIntro.addView(rowIntro);
            }
        }

        return row;
    }

    /**
     * Holds the four text views that createView looks up once. getView reuses them through the
     * view's tag.
     */
    private class PermissionGroupHolder extends BaseRow.ViewHolder {
        TextView nameView;
        TextView tipsView;
        TextView detailButton;
        TextView buyButton;
    }
}
