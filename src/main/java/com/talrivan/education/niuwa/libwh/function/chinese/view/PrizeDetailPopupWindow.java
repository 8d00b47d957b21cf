/*
 * Small popup describing one treasure: its picture and name, then either a number (for tid 1) or a
 * description. When compose entries exist, it also shows a horizontal list of the treasures those
 * entries produce. The SimpleTreasureBean is turned into a full TreasureBean through
 * TreasureHelper, and all views are filled once in initView, called from the constructor. The
 * popup is focusable and outside-touchable. Callers open it centred through showAt, as
 * TreasureClickListener and TreasureItemClickListener do.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selnedor.android.library.view.SmartImageView;
import com.talrivan.corefeature.education.datamodel.bean.ComposeBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.TreasureHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.handler.ImageHelper;

import java.util.List;

public class PrizeDetailPopupWindow extends PopupWindow {

    private Context context;
    private SimpleTreasureBean bean;

    public PrizeDetailPopupWindow(Context context, SimpleTreasureBean bean) {
        this.context = context;
        this.bean = bean;
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setWidth(LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together with focus, this lets a tap outside the popup dismiss it, and the back key
        // reaches the popup first.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        initView();
        // Tracking runs after initView and builds the TreasureBean a second time from the same
        // bean to log its name.
        TrackManager.getInstance().trackDeviceInfo("打开宝物详情弹窗:" + TreasureHelper.getInstance().buildTreasure(bean).getName());
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.prize_detail_popup_window_layout, null);

        // The icon and the name below both come from this bean, built from the same
        // SimpleTreasureBean as the tracking call.
        TreasureBean treasureBean = TreasureHelper.getInstance().buildTreasure(bean);

        View popupGroup = contentView;
        SmartImageView prizeIcon = (SmartImageView) popupGroup.findViewById(R.id.prize_icon);
        prizeIcon.loadImage(treasureBean.picUrl(), R.drawable.loading_treasure, true, false, null);

        TextView prizeName = (TextView) popupGroup.findViewById(R.id.prize_name);
        prizeName.setTypeface(ImageHelper.getInstance().getFszFont());
        prizeName.setText(treasureBean.getName());
        // For tid 1 only the number view is made visible; for any other tid the description title
        // and text are made visible instead.
        if (isOne(bean.getTid())) {
            TextView number = (TextView) contentView.findViewById(R.id.gold_number);
            number.setTypeface(ImageHelper.getInstance().getFszFont());
            number.setVisibility(View.VISIBLE);
            // append keeps whatever text the layout gives the view and adds the count after it,
            // e.g. a num of 50 adds "50".
            number.append(String.valueOf(bean.getNum()));
        } else {
            TextView descTitle = (TextView) contentView.findViewById(R.id.prize_desc_title);
            descTitle.setTypeface(ImageHelper.getInstance().getFszFont());
            descTitle.setVisibility(View.VISIBLE);
            TextView desc = (TextView) contentView.findViewById(R.id.prize_desc);
            desc.setTypeface(ImageHelper.getInstance().getFszFont());
            desc.setVisibility(View.VISIBLE);
            if (treasureBean != null) {
                if (treasureBean.getDesc() != null) {
                    // The description is appended after the desc view's layout text; a null
                    // description leaves that text alone.
                    desc.append(treasureBean.getDesc());
                }
                List<ComposeBean> list = treasureBean.getComposeList();
                // The compose section and its list are shown only when there is at least one
                // ComposeBean; a null or empty list leaves out_group as the layout set it.
                if (list != null && list.size() > 0) {
                    contentView.findViewById(R.id.out_group).setVisibility(View.VISIBLE);
                    TextView tip = (TextView) contentView.findViewById(R.id.compose_tip);
                    tip.setTypeface(ImageHelper.getInstance().getFszFont());
                    RecyclerView composeList = (RecyclerView) contentView.findViewById(R.id.compose_list);
                    ComposeAdapter adapter = new ComposeAdapter(context, list);
                    // A horizontal, non-reversed LinearLayoutManager lays the results out in one
                    // row, in list order.
                    composeList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    composeList.setAdapter(adapter);
                }
            }
        }
        this.setContentView(contentView);
    }

    /**
     * A thin wrapper over showAtLocation; the view serves only to find the window to show in.
     */
    public void showAt(View view, int gravity, int dx, int dy) {
        this.showAtLocation(view, gravity, dx, dy);
    }

    private boolean isOne(long bean) {
        return 1 == bean;
    }

    /**
     * Holds the icon and name views of one compose result; the name font is set once per holder,
     * not on every bind.
     */
    private static class PrizeIconViewHolder extends RecyclerView.ViewHolder {

        private SmartImageView iconView;
        private TextView nameView;

        public PrizeIconViewHolder(View itemView) {
            super(itemView);
            iconView = (SmartImageView) itemView.findViewById(R.id.prize_icon);
            nameView = (TextView) itemView.findViewById(R.id.prize_name);
            nameView.setTypeface(ImageHelper.getInstance().getFszFont());
        }
    }

    /**
     * Lists the output treasure of each ComposeBean, keeping a reference to the list passed in.
     */
    private static class ComposeAdapter extends RecyclerView.Adapter<PrizeIconViewHolder> {

        private Context context;
        private List<ComposeBean> composeList;

        public ComposeAdapter(Context context, List<ComposeBean> composeList) {
            this.context = context;
            this.composeList = composeList;
        }

        @Override
        public PrizeIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(context);
            View itemView = inflater.inflate(R.layout.prize_detail_compose_item, null);
            PrizeIconViewHolder viewHolder = new PrizeIconViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(PrizeIconViewHolder holder, int position) {
            // Each position shows getOut() of the ComposeBean at that position, e.g. position 0
            // binds the first entry's output treasure.
            SimpleTreasureBean data = composeList.get(position).getOut();
            TreasureBean bean = TreasureHelper.getInstance().buildTreasure(data);
            holder.iconView.loadImage(bean.picUrl(), R.drawable.loading_treasure, true, false, null);
            holder.nameView.setText(bean.getName());
        }

        @Override
        public int getItemCount() {
            // The count follows the list size, which the popup has already checked to be above
            // zero before creating this adapter.
            return composeList.size();
        }
    }
}
