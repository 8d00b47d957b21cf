package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.BadgeView;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.adapter.LibcoreCommonAdapter;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.model.bean.RoundIconRowData;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

/**
 * Shows icon-and-label entries as a grid inside a RecyclerView, each entry wrapped in an inner
 * RoundIconItemRow. createView builds the grid, installs the adapter and calls bindItems; getView
 * binds nothing. The setters only change fields, so they take effect when those fields are read
 * later: span and padding in createView, icon size and item width as each item view is created,
 * and text size as each item is bound.
 */
public class RoundIconRow extends BaseRow<List<RoundIconRowData>> {

    /**
     * Created in createView; until then, bindItems only stores the data.
     */
    LibcoreCommonAdapter adapter;
    RecyclerView recyclerView;
    int backgroundColor;
    /**
     * Passed to TextView.setTextSize, so it is read as scaled pixels (sp).
     */
    int textSize = 12;
    /**
     * Defaults are 80dp per item, 5 grid columns and a 35dp square icon.
     */
    int itemWidth = DensityUtils.dpToPx(80), spanCount = 5, iconSize = DensityUtils.dpToPx(35);


    public void setPadding(Rect padding) {
        this.padding = padding;
    }

    /**
     * Pixel offsets applied to the RecyclerView in createView; all four start at zero.
     */
    Rect padding = new Rect(DensityUtils.dpToPx(0), DensityUtils.dpToPx(0), DensityUtils.dpToPx(0), DensityUtils.dpToPx(0));

    public RoundIconRow(Context context, List<RoundIconRowData> data, int index) {
        super(context, data, index);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_recylerview, null);
        // Zero means no colour was chosen, so the inflated layout keeps its own background.
        if(backgroundColor != 0){
            view.setBackgroundColor(backgroundColor);
        }
        adapter = new LibcoreCommonAdapter(getContext());
        recyclerView = (RecyclerView) view.findViewById(R.id.rvRecycler);
        LayoutHelper.getInstance().adjustViewBounds(recyclerView, padding.left, padding.top, padding.right, padding.bottom);
        // The column count is read only here, so calling setItemSpan later does not change a grid
        // that already exists.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        recyclerView.setAdapter(adapter);
        bindItems(getData());
        return view;
    }

    /**
     * Stores the list even before a view exists. Once the adapter is present, it clears the old
     * rows, appends one item row per entry and notifies the adapter. A null list leaves the grid
     * empty.
     */
    public void bindItems(List<RoundIconRowData> data) {
        setData(data);
        if (adapter != null) {
            adapter.refresh();
            if (getData() != null) {
                for (RoundIconRowData bean : getData()) {
                    // Each row's index is the adapter's item count at the moment that row is
                    // appended.
                    adapter.getRowList().append(new RoundIconItemRow(getContext(), bean, adapter.getItemCount()));
                }
            }
            adapter.notifyDataSetChanged();
            recyclerView.scrollBy(1, 1);
        }
    }

    public void setItemSpan(int itemWidth, int spanCount) {
        this.itemWidth = itemWidth;
        this.spanCount = spanCount;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    private class RoundIconItemRow extends BaseRow<RoundIconRowData> {


        public RoundIconItemRow(Context context, RoundIconRowData data, int index) {
            super(context, data, index);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView titleText = (TextView) convertView.findViewById(R.id.tvTitle);
            SmartImageView iconImage = (SmartImageView) convertView.findViewById(R.id.ivIcon);
            BadgeView badgeView = (BadgeView) convertView.findViewById(R.id.badgeView);
            RoundIconRowData bean = getData();
            titleText.setTextSize(textSize);
            titleText.setText(bean.getText());
            ImageHelper.getInstance().loadImageDefault(iconImage, bean.getImageUri());
            convertView.setOnClickListener(bean.getClkListener());
            // The badge starts hidden. A number above zero shows as a count, and zero keeps it
            // hidden. Anything parseIntOrDefault turns into -1 is shown as written. For example,
            // "3" shows 3, "0" shows nothing and "new" shows the word new.
            String tips = bean.getUnRead();
            badgeView.setVisibility(View.INVISIBLE);
            if (tips != null) {
                int count = CommonUtil.parseIntOrDefault(tips, -1);
                if (count != -1) {
                    if (count > 0) {
                        badgeView.setTextCount(count);
                        badgeView.setVisibility(View.VISIBLE);
                    }
                } else {
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setText(tips);
                }

                // The background is set whenever tips is non-null, even when a zero count keeps
                // the badge hidden. A resource of 0 falls back to the default badge drawable.
                if (bean.getUnReadRes() != 0) {
                    badgeView.setBackgroundResource(bean.getUnReadRes());
                } else {
                    badgeView.setBackgroundResource(R.drawable.new_badge_view_bg);
                }
            }
            return null;
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            View view = getInflater().inflate(R.layout.new_item_simple_icon_text, null);
            SmartImageView iconImage = (SmartImageView) view.findViewById(R.id.ivIcon);
            // A per-entry icon size overrides the row-wide iconSize.
            if (getData().getIconSize() != null) {
                LayoutHelper.getInstance().adjustView(iconImage, getData().getIconSize().getWidth(), getData().getIconSize().getHeight());
            } else {
                LayoutHelper.getInstance().adjustView(iconImage, iconSize, iconSize);
            }
            // Every cell gets the same fixed width and wraps its height.
            view.setLayoutParams(new ViewGroup.MarginLayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }
    }

}
