/*
 * Builds the header row of a plan's purchase view: the user's name and photo, a fixed top tip, a
 * toggleable container and a flow layout of selectable options. The option list always starts with
 * one entry for the plan itself, followed by one numbered package per permission group, sorted by
 * ascending actual price. Options are rebuilt by createView and by setPermissionGroups, but only
 * once headerHolder exists. The choice lives in selectedItem, starts as the plan option and
 * changes through chip clicks, which rebind the options and call selectCallback.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.client.UserSession;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.response.body.GetPermissionGroupBody;
import com.talrivan.education.niuwa.libwh.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlanPermissionHeadRow extends BaseRow<Plan>{
    /**
     * Assigned by createView and null until then. While it is null, rebuildOptions does nothing
     * and bindOptions skips the tips update.
     */
    PlanPermissionHeadRow.PlanPermissionHeadHolder headerHolder;

    /**
     * Current choice, compared with each option by key when drawing chips and by value when
     * choosing the highlighted tip.
     */
    KeyValueBean selectedItem;

    List<GetPermissionGroupBody> permissionGroups;

    Callback<KeyValueBean> selectCallback;

    public PlanPermissionHeadRow(Context context, Plan data, int rowType) {
        super(context, data, rowType);
        // Built with the same title and value as the first option that rebuildOptions creates, so
        // the plan option starts out selected.
        selectedItem = new KeyValueBean(getData().title(), getRecommendTip(), null, null);
    }

    private String getRecommendTip(){
        return "强烈推荐选购套餐。";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlanPermissionHeadHolder holder = (PlanPermissionHeadHolder) convertView.getTag();
        return convertView;
    }

    public KeyValueBean getSelectedItem() {
        return selectedItem;
    }

    public void setSelectCallback(Callback<KeyValueBean> selectCallback) {
        this.selectCallback = selectCallback;
    }

    /**
     * This may run before or after createView. Before it, the list is only stored and sorted, and
     * createView builds the options later. A null list yields only the plan option.
     */
    public void setPermissionGroups(List<GetPermissionGroupBody> permissionGroups) {
        this.permissionGroups = permissionGroups;
        if(this.permissionGroups != null){
            // Collections.sort reorders the caller's list in place.
            Collections.sort(this.permissionGroups, new PermissionPriceComparator(this));
        }
        rebuildOptions();
    }

    private void rebuildOptions(){
        if(headerHolder != null){
            List<KeyValueBean> option2s = new ArrayList<KeyValueBean>();
            option2s.add(new KeyValueBean(getData().title(), getRecommendTip(), null, null));
            // Numbering starts at 1 and follows the sorted order, so the cheapest group becomes
            // "套餐1".
            if(!CommonUtil.isEmptyObject(permissionGroups)){
                int order = 1;
                for(GetPermissionGroupBody pg : permissionGroups){
                    // For example, origin 99, actual 79 and name "A" give "套餐1: A", then the
                    // savings text with round2(20) and the currency. When the difference is
                    // exactly 0, the savings part is dropped.
                    String groupName = "套餐"+order+": "+pg.getName()+"，立省"+ CommonUtil.round2( pg.getOriginPrice()-pg.getActualPrice() )+"元";
                    if(pg.getOriginPrice()-pg.getActualPrice() == 0){
                        groupName = "套餐"+order+": "+pg.getName();
                    }
                    // The "套餐N" key is how PermissionSelectAdapter recognises package chips. The
                    // group goes in the fourth constructor argument, and the adapter reads it back
                    // with getValue3.
                    option2s.add(new KeyValueBean("套餐"+order, groupName, null, pg));
                    order++;
                }
            }
            // The options are shown in the second flow layout, fl_serve1.
            bindOptions(option2s, headerHolder.serveLayoutSecond);
        }
    }

    /**
     * Builds the tips text from the recommendation line, a blank line, and each option's value
     * other than the recommendation. The value equal to the selected item's value is passed to
     * buildHighlightText as the part to highlight. Selecting the plan option therefore highlights
     * the recommendation line, and selecting a package highlights that package's line.
     */
    private SpannableString buildTitleText(List<KeyValueBean> list){
        String tips = getRecommendTip()+"\n";
        String boldPart = "";
        for(KeyValueBean kv : list){
            if(kv.getValue() != null){
                if(!kv.getValue().equals( getRecommendTip())){
                    tips += "\n"+kv.getValue();
                }
                if(kv.getValue().equals( selectedItem.getValue() )){
                    boldPart = kv.getValue();
                }
            }
        }
        return TextViewUtil.buildHighlightText(tips, new String[]{boldPart}, 1.1f, true, Color.RED);
    }

    /**
     * PermissionSelectClickListener calls this after a selection change. The tips need
     * headerHolder, but the adapter is replaced either way, which redraws every chip's background.
     */
    void bindOptions(List<KeyValueBean> list, FlowLayout serveLayout){
        if(headerHolder != null){
            headerHolder.youhuiTips.setText(buildTitleText(list));
        }
        serveLayout.setFlowLayoutAdapter(new PermissionSelectAdapter(this,getContext(), list, R.layout.flow_plan_permission_selection1, list, serveLayout));
    }

    @Override
    public View createView(ViewGroup parent, int type) {
        View row = getInflater().inflate(R.layout.row_my_serve_head, null);
        headerHolder = new PlanPermissionHeadHolder();
        headerHolder.serveLayout = (FlowLayout) headerHolder.findView(row, R.id.fl_serve);
        headerHolder.serveLayoutSecond = (FlowLayout) headerHolder.findView(row, R.id.fl_serve1);
        headerHolder.userPhoto = (SmartImageView) headerHolder.findView(row, R.id.siv_user_photo);
        headerHolder.userNickname = (TextView) headerHolder.findView(row, R.id.tv_user_nickname);
        headerHolder.topTips = (TextView) headerHolder.findView(row, R.id.tvTopTips);
        headerHolder.youhuiTips = (TextView) headerHolder.findView(row, R.id.tvYouhuiTips);

        headerHolder.alipayContainer = (FrameLayout) headerHolder.findView(row, R.id.flAlipay);

        row.setTag(headerHolder);
        headerHolder.rootView = row;
        headerHolder.topTips.setText("付费后可以使用完整题库");
        // An empty session display name falls back to the placeholder "无名".
        if(CommonUtil.isEmptyObject(UserSession.getInstance().getDisplayName())){
            headerHolder.userNickname.setText("无名");
        }else{
            headerHolder.userNickname.setText(UserSession.getInstance().getDisplayName());
        }
        headerHolder.userPhoto.loadImage(UserDataManager.getInstance().getPortraitInfo().portraitUrl(), R.drawable.bg_default_portrait, true, false, null);

        // The container must have at least one child. Its first child starts as selected, and
        // PermissionToggleClickListener flips it afterwards.
        headerHolder.alipayContainer.getChildAt(0).setSelected(true);
        headerHolder.alipayContainer.setOnClickListener(new PermissionToggleClickListener(this,headerHolder));

        // This runs after headerHolder is assigned, so groups set before createView now appear as
        // options.
        rebuildOptions();

        return row;
    }

    /**
     * Holds the header's views. Only the container field is package-visible, so that
     * PermissionToggleClickListener can reach it.
     */
    class PlanPermissionHeadHolder extends BaseRow.ViewHolder{
        private FlowLayout serveLayout;
        private FlowLayout serveLayoutSecond;
        private SmartImageView userPhoto;
        private TextView userNickname;
        private TextView topTips;
        private TextView youhuiTips;
        FrameLayout alipayContainer;

        private PlanPermissionHeadHolder() {}
    }
}
