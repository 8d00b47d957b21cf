/*
 * Renders one marquee message as a list row with two alternative layouts inside the same inflated
 * view: a text block with title and body, or an image block with an optional banner, a title and a
 * grid of up to three images. getView fills the shared parts first (type text, new markers,
 * elapsed time, more links and row click) and then picks a layout, the text block only when the
 * item has neither a banner nor image URIs. A tap on the row, on the image grid or on a grid cell
 * all end in the row's click listener, which submits a record before opening the URI. Views are
 * found once in createView and kept in a holder tag.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.LayoutHelper;
import com.selnedor.android.util.TimeFormatter;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.MarqueeBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.zxing.util.DisplayUtil;

import java.util.List;

public class MarqueeRow extends BaseRow<MarqueeBean> {
    /**
     * Time threshold for the new markers; only items whose time is strictly later show them.
     */
    long cutoffTime;

    public MarqueeRow(Context context, MarqueeBean data, int layout, long cutoffTime) {
        super(context, data, layout);
        this.cutoffTime = cutoffTime;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The null check skips all binding when the view carries no holder, such as a view not
        // made by createView; the view is then returned unchanged.
        final MarqueeRowHolder holder = (MarqueeRowHolder) convertView.getTag();
        if (holder != null) {
            final MarqueeBean marqueeBean = getData();
            holder.typeView.setText(marqueeBean.getTypeStr());
            // Both markers are set together so that whichever header variant is showing matches
            // the item.
            if(marqueeBean.getTime()>cutoffTime) {
                holder.newFlagImage.setVisibility(View.VISIBLE);
                holder.flagImage.setVisibility(View.VISIBLE);
            }else {
                holder.newFlagImage.setVisibility(View.GONE);
                holder.flagImage.setVisibility(View.GONE);
            }
            //类型为2时隐藏时间栏
            if(marqueeBean.getType()== 2){
                holder.timeView.setVisibility(View.GONE);
                holder.timeView2.setVisibility(View.GONE);
            }else {
                holder.timeView.setVisibility(View.VISIBLE);
                // formatTimeAgo turns the item time into a relative label; the same text goes to
                // both time views because either header may be on screen.
                holder.timeView.setText(TimeFormatter.formatTimeAgo(marqueeBean.getTime()));
                holder.timeView2.setVisibility(View.VISIBLE);
                holder.timeView2.setText(TimeFormatter.formatTimeAgo(marqueeBean.getTime()));
            }
            //更多
            if(!CommonUtil.isEmptyObject(marqueeBean.getUri())){
                holder.moreView.setVisibility(View.VISIBLE);
                holder.singleMoreView.setVisibility(View.VISIBLE);
                // A new listener is set on each bind and cleared in the else branch, so a reused
                // view never keeps the previous item's click target.
                holder.rootView.setOnClickListener(new MarqueeRowClickListener(this, marqueeBean));
            }else {
                holder.moreView.setVisibility(View.GONE);
                holder.singleMoreView.setVisibility(View.GONE);
                holder.rootView.setOnClickListener(null);
            }

            //图片显示
            if(CommonUtil.isEmptyObject(marqueeBean.paramBean().getBanner()) && CommonUtil.isEmptyObject(marqueeBean.imageUris())){
                bindTextOnly(holder, marqueeBean);
            }else {
                bindImageLayout(holder, marqueeBean);
            }
        }
        return convertView;
    }

    /**
     * Text layout: shows the top header and the text block and hides the image block; title and
     * body are each hidden when empty.
     */
    private void bindTextOnly(MarqueeRowHolder holder, MarqueeBean marqueeBean) {
        holder.topView.setVisibility(View.VISIBLE);
        holder.singleImageLayout.setVisibility(View.GONE);
        holder.multiImageLayout.setVisibility(View.VISIBLE);
        //标题文本
        if(!CommonUtil.isEmptyObject(marqueeBean.getTitle())) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(marqueeBean.getTitle());
        }else {
            holder.titleView.setVisibility(View.GONE);
        }
        //正文文本
        if(!CommonUtil.isEmptyObject(marqueeBean.getText())) {
            holder.messageView.setVisibility(View.VISIBLE);
            holder.messageView.setText(marqueeBean.getText());
        }else {
            holder.messageView.setVisibility(View.GONE);
        }
    }

    /**
     * Image layout: hides the top header and text block, then shows the banner and the image grid
     * independently, each only when its own data is present. The title is set without an empty
     * check.
     */
    private void bindImageLayout(MarqueeRowHolder holder, MarqueeBean marqueeBean) {
        holder.topView.setVisibility(View.GONE);
        holder.multiImageLayout.setVisibility(View.GONE);
        holder.singleImageLayout.setVisibility(View.VISIBLE);

        //设置banner图图片大小
        if(CommonUtil.isEmptyObject(marqueeBean.paramBean().getBanner())){
            holder.singleImage.setVisibility(View.GONE);
        }else {
            holder.singleImage.setVisibility(View.VISIBLE);
            // Banner width is the screen width minus 32 dp and height is width times 320 over 980.
            // Example: a 1080 px screen at 3x density gives 1080 - 96 = 984 px wide and 984 * 320
            // / 980 = 321.3, cast down to 321 px tall.
            int width = DisplayUtil.getScreenWidth(getContext()) - DensityUtils.dipToPx(32);
            LayoutHelper.getInstance().setViewSize(holder.singleImage, width, (int) (width * 320f / 980f));
            // The banner path, like each grid image URI, is joined to the base URL from the user
            // data manager.
            holder.singleImage.loadImage(UserDataManager.getInstance().getBaseUrl()+marqueeBean.paramBean().getBanner(), R.drawable.shape_white_5_radius, true, false, null);
        }
        //设置标题文本
        holder.singleTitleView.setText(marqueeBean.getTitle());
        //设置图片列表
        List<String> imageUriStr = marqueeBean.imageUris();
        if(CommonUtil.isEmptyObject(imageUriStr)){
            holder.imageList.setVisibility(View.GONE);
        }else {
            holder.imageList.setVisibility(View.VISIBLE);
            // A fresh adapter is created on every bind rather than kept on the holder, so no cell
            // state carries over between items.
            MarqueeImageAdapter imageRowAdapter = new MarqueeImageAdapter(getContext());
            holder.imageList.setAdapter(imageRowAdapter);
            //点击图片列表时触发整行点击
            holder.imageList.setOnTouchListener(new MarqueeRowTouchListener(this, holder));
            // Cell clicks likewise trigger performClick on the row root, reaching the same row
            // listener.
            imageRowAdapter.setOnItemClickListener(new MarqueeRowItemClickListener(this, holder));
            // The full URI list is passed in; the adapter's getItemCount limits the visible cells
            // to three.
            imageRowAdapter.setItems(imageUriStr);
            imageRowAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.main_marquee_item_layout_row, null);
        MarqueeRowHolder holder = new MarqueeRowHolder();
        view.setTag(holder);
        holder.rootView = view;
        holder.typeView = holder.findView(view, R.id.tvTypeStr);
        holder.newFlagImage = holder.findView(view, R.id.iv_new_flag);
        holder.timeView = holder.findView(view, R.id.tv_time);

        holder.topView = holder.findView(view, R.id.ll_top);
        holder.flagImage = holder.findView(view, R.id.iv_new_flag2);
        holder.timeView2 = holder.findView(view, R.id.tv_time2);
        holder.multiImageLayout = holder.findView(view, R.id.ll_multi_image_root);
        holder.titleView = holder.findView(view, R.id.tvTitle);
        holder.messageView = holder.findView(view, R.id.tv_message);
        holder.imageList = holder.findView(view, R.id.rv_multi_image);
        // Three columns, which with the adapter's cap of three cells keeps the image grid to a
        // single row.
        holder.imageList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        holder.moreView = holder.findView(view, R.id.tv_more);

        holder.singleImageLayout = holder.findView(view, R.id.ll_single_image_root);
        holder.singleImage = holder.findView(view, R.id.siv_single_image);
        holder.singleTitleView = holder.findView(view, R.id.tv_single_title);
        holder.singleMoreView = holder.findView(view, R.id.tv_single_more);
        return view;
    }

    /**
     * Holds the views of both layouts at once; getView switches between the text group and the
     * image group by visibility instead of inflating different layouts.
     */
    class MarqueeRowHolder extends ViewHolder {
        TextView typeView;
        ImageView newFlagImage;
        TextView timeView;

        //多张图片
        View topView;
        ImageView flagImage;
        TextView timeView2;
        LinearLayout multiImageLayout;
        TextView titleView;
        TextView messageView;
        RecyclerView imageList;
        TextView moreView;

        //单张图片
        LinearLayout singleImageLayout;
        SmartImageView singleImage;
        TextView singleTitleView;
        TextView singleMoreView;

        /**
         * Private, so holders are created only by code inside MarqueeRow, here createView.
         */
        private MarqueeRowHolder() {}
    }

    /**
     * Grid adapter for the image URIs; each cell loads the base URL joined with its URI.
     */
    class MarqueeImageAdapter extends RecyclerBaseAdapter<String>{

        public MarqueeImageAdapter(Context context){
            super(context);
        }

        @Override
        public int getItemCount() {
            // Example: five URIs report a count of three, so only the first three are bound; two
            // URIs report two.
            if(getItems().size() <= 3){
                return super.getItemCount();
            }
            return 3;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            // Reads the holder set by createView from the cell's tag; getItem gives the URI at
            // this position.
            MarqueeImageHolder holder = (MarqueeImageHolder) convertView.getTag();
            String imageUri = getItem(position);
            holder.imageView.loadImage(UserDataManager.getInstance().getBaseUrl() + imageUri, R.drawable.shape_white_5_radius, true, false, null);
            return convertView;
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            View view = getInflater().inflate(R.layout.item_main_marquee_image, null);
            MarqueeImageHolder holder = new MarqueeImageHolder();
            view.setTag(holder);
            holder.rootView = view;
            holder.imageView = holder.findView(view, R.id.siv_main);
            return view;
        }

        class MarqueeImageHolder extends ViewHolder {
            SmartImageView imageView;
        }
    }

}
