/*
 * Shows a horizontal list of round icons with titles, one per RoundIconRowData item. createView
 * inflates a recycler layout, applies the optional background and the padding, and sets a
 * horizontal LinearLayoutManager with a LibcoreCommonAdapter. It then appends one RoundIconItemRow
 * per data item. Item rows size the icon, title and width when their views are created, and bind
 * the text, image, click listener and unread badge. The outer getView does nothing, so the item
 * list is fixed when createView runs, and the size and padding setters only affect views created
 * after they are called.
 */
package com.draralia.module.common.row;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.BadgeView;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.CommonUtil;
import com.talrivan.app.R;
import com.draralia.module.common.adapter.LibcoreCommonAdapter;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.model.bean.RoundIconRowData;

import java.util.List;

public class RoundIconGridRow extends BaseRow<List<RoundIconRowData>> {

    View rootView;
    LibcoreCommonAdapter adapter;
    RecyclerView recyclerView;

    /**
     * textSize is passed to TextView.setTextSize(float), which treats it as sp. The other sizes
     * are converted from dp to pixels when the row is constructed.
     */
    int textSize = 12;
    int itemWidth = DensityUtils.dp2px(80);
    int iconSize = DensityUtils.dp2px(35);
    int titleHeight = DensityUtils.dp2px(30);

    int backgroundColor;
    /**
     * Defaults to 12dp on every side, applied to the RecyclerView in createView.
     */
    Rect padding = new Rect(DensityUtils.dp2px(12), DensityUtils.dp2px(12), DensityUtils.dp2px(12), DensityUtils.dp2px(12));

    public RoundIconGridRow(Context context, List<RoundIconRowData> data, int type) {
        super(context, data, type);
    }

    public void setPadding(Rect padding) {
        this.padding = padding;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    private class RoundIconItemRow extends BaseRow<RoundIconRowData> {

        public RoundIconItemRow(Context context, RoundIconRowData data, int type) {
            super(context, data, type);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextView titleTV = (TextView) view.findViewById(R.id.tvTitle);
            SmartImageView ivIcon = (SmartImageView) view.findViewById(R.id.ivIcon);
            BadgeView badgeView = (BadgeView) view.findViewById(R.id.badgeView);

            RoundIconRowData data = getData();
            titleTV.setTextSize(textSize);
            titleTV.setText(data.getText());

            ImageHelper.getInstance().loadImageDefault(ivIcon, data.getImageUri());

            view.setOnClickListener(data.getClkListener());
            String unRead = data.getUnRead();
            // The badge is hidden first so a reused view does not keep an earlier badge.
            badgeView.setVisibility(View.GONE);
            if (unRead != null) {
                // numeric values show as a count, anything else as plain text
                int unReadInt = CommonUtil.parseIntOrDefault(unRead, -1);
                // -1 is the parse-failure marker. "5" shows a count of 5, "0" stays hidden, and
                // both "new" and "-1" fall to the text branch.
                if (unReadInt != -1){
                    if (unReadInt>0){
                        badgeView.setTextCount(unReadInt);
                        badgeView.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setText(unRead);
                }
            }

            return null;
        }

        @Override
        public View createView(ViewGroup viewGroup, int i) {
            View view = getInflater().inflate(R.layout.item_simple_icon_text, null);
            TextView titleTV = (TextView) view.findViewById(R.id.tvTitle);
            SmartImageView ivIcon = (SmartImageView) view.findViewById(R.id.ivIcon);

            // Each icon is a square iconSize pixels wide. The title is full width and titleHeight
            // tall, and each item is itemWidth wide.
            LayoutHelper.getInstance().setSize(ivIcon, iconSize, iconSize);

            LayoutHelper.getInstance().setSize(titleTV, ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);

            view.setLayoutParams(new ViewGroup.MarginLayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            return view;
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {
        rootView = getInflater().inflate(R.layout.item_recylerview, null);
        // A colour of 0 means no background is applied, leaving the layout's own background.
        if (backgroundColor != 0)
            rootView.setBackgroundColor(backgroundColor);
        adapter = new LibcoreCommonAdapter(getContext());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvRecycler);
        LayoutHelper.getInstance().setPadding(recyclerView, padding.left, padding.top, padding.right, padding.bottom);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        // With null data the adapter stays empty.
        if (getData() != null) {
            for (RoundIconRowData data : getData()) {
                adapter.getRowList().append(new RoundIconItemRow(getContext(), data, 101));
            }
        }

        return rootView;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }
}
