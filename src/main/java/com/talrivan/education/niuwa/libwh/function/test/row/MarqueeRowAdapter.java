/*
 * Shows a list of marquee items as one row holding a three-column grid. Each bind creates a new
 * MarqueeItemAdapter, attaches it to the grid and hands it the whole list. Each cell picks an icon
 * by looking for one of three fixed substrings in the item text, shows that text as its caption,
 * and on click routes the item URI through MarqueeItemClickListener. The row view and each cell
 * view keep their holders in tags set by createView.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.handler.ImageHelper;
import com.talrivan.corefeature.education.datamodel.bean.MarqueeBean;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

public class MarqueeRowAdapter extends BaseRow<List<MarqueeBean>> {

    public MarqueeRowAdapter(Context context, List<MarqueeBean> data, int layout) {
        super(context, data, layout);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Binding is skipped when the view carries no holder; the view is returned unchanged.
        MarqueeRowHolder holder = (MarqueeRowHolder) convertView.getTag();
        if (holder != null) {
            List<MarqueeBean> marqueeList = getData();
            // A new adapter on each bind means no cell state survives between binds of this row.
            MarqueeItemAdapter myViewAdapter = new MarqueeItemAdapter(getContext());
            holder.recyclerView.setAdapter(myViewAdapter);
            myViewAdapter.setItems(marqueeList);
            myViewAdapter.notifyDataSetChanged();
        }
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.discussion_main_marquee_item_layout_row, null);
        MarqueeRowHolder holder = new MarqueeRowHolder();
        view.setTag(holder);
        holder.rootView = view;
        holder.recyclerView = holder.findView(view, R.id.rv_main);
        // Three columns; this adapter sets no cap on its item count, so a list of seven items
        // fills three rows of the grid.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        return view;
    }

    private class MarqueeRowHolder extends ViewHolder {
        RecyclerView recyclerView;
    }

    /**
     * Package-visible so MarqueeItemClickListener can take it and reach a context from it.
     */
    class MarqueeItemAdapter extends RecyclerBaseAdapter<MarqueeBean> {

        public MarqueeItemAdapter(Context context) {
            super(context);
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            MarqueeItemHolder holder = (MarqueeItemHolder) convertView.getTag();
            MarqueeBean marqueeBean = getItem(position);
            // An icon is chosen only for non-empty text. The checks run in order, so text
            // containing both the first and second substrings gets the first icon, and text
            // containing none of them clears the image with resource 0. Empty text skips this
            // block and leaves the image untouched.
            if(!CommonUtil.isEmptyObject(marqueeBean.getText())) {
                if(marqueeBean.getText().contains("语文")) {
                    ImageHelper.getInstance().loadImageDefault(holder.imageView, "file:///icon_shortcut_chinese");
                }else if(marqueeBean.getText().contains("数学")){
                    ImageHelper.getInstance().loadImageDefault(holder.imageView, "file:///icon_shortcut_math");
                }else if(marqueeBean.getText().contains("英文")){
                    ImageHelper.getInstance().loadImageDefault(holder.imageView, "file:///icon_shortcut_english");
                }else{
                    holder.imageView.setImageResource(0);
                }
            }
            // The caption is set even when the text is empty, unlike the icon.
            holder.titleView.setText(marqueeBean.getText());
            // A new listener on each bind ties the cell to its current item.
            holder.rootView.setOnClickListener(new MarqueeItemClickListener(this, marqueeBean));
            return null;
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            View view = getInflater().inflate(R.layout.discussion_main_marquee_item_layout_row_item, null);
            MarqueeItemHolder holder = new MarqueeItemHolder();
            holder.rootView = view;
            view.setTag(holder);
            holder.imageView = holder.findView(view, R.id.siv_item);
            holder.titleView = holder.findView(view, R.id.tv_item);
            return view;
        }

        private class MarqueeItemHolder extends ViewHolder {
            private SmartImageView imageView;
            private TextView titleView;
        }
    }
}
