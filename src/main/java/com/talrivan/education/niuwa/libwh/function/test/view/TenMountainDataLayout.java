/*
 * Arranges ten plain views as a pyramid of 4, 3, 2 and 1 items. Each view's background and tag
 * come from a list of TenMountainData set through setItemTenMountainDatas. Children exist only
 * after setItemTenMountainDatas or refresh runs addItemViews; the constructors add none. The
 * natural size is four items wide and four items tall, less three spacings, so neighbouring rows
 * overlap by itemSpacing.
 */
package com.talrivan.education.niuwa.libwh.function.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.education.niuwa.libwh.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TenMountainDataLayout extends ViewGroup {

    /**
     * Background used for every item when the data list is empty.
     */
    private static final int DEFAULT_ICON = R.drawable.icon_chick;


    private int itemWidth = DensityUtils.dp2px(40);
    private int itemHeight = DensityUtils.dp2px(42);
    private int itemSpacing = DensityUtils.dp2px(9);
    /**
     * After setItemTenMountainDatas this is a fixed-size list backed by the passed array.
     */
    private List<TenMountainData> items = new ArrayList<>();

    /**
     * Natural size without the EXACTLY override. onLayout positions rows from measuredHeight even
     * when the parent forces a different height.
     */
    private int measuredWidth;
    private int measuredHeight;

    public TenMountainDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TenMountainDataLayout(Context context) {
        this(context, null);
    }

    public TenMountainDataLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void addItemViews() {
        // Rebuilds all ten children. Each gets its data's icon as background and the data object
        // as tag, so item data can be read back from the views.
        this.removeAllViews();
        for (int i = 0; i < 10; i++) {
            View itemView = new View(getContext());
            itemView.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, itemHeight));
            TenMountainData data = getItemData(i);
            itemView.setBackgroundResource(data.icon);
            itemView.setTag(data);
            this.addView(itemView);
        }
    }

    // An index beyond the data falls back to the last item
    private TenMountainData getItemData(int i) {
        // With no data, each index gets a new default entry with number 1.
        if (CommonUtil.isEmptyObject(items)) {
            return new TenMountainData(DEFAULT_ICON, 1);
        }
        if (i >= 0 && i <= items.size() - 1) {
            // With three items, indices 0 to 2 map one-to-one, and indices 3 to 9 all reuse the
            // third item.
            return items.get(i);
        } else {
            return items.get(items.size() - 1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int wResult = itemWidth * 4 + getPaddingLeft() + getPaddingRight();
        // With 40 × 42 dp items, 9 dp spacing and no padding, the result is 160 dp wide and 4 × 42
        // − 27 = 141 dp tall.
        int hResult = itemHeight * 4 + getPaddingTop() + getPaddingBottom() - itemSpacing * 3;
        measuredWidth = wResult;
        measuredHeight = hResult;
        // Only EXACTLY replaces the natural size; AT_MOST and UNSPECIFIED keep it even when it
        // exceeds the limit.
        wResult = (wMode == MeasureSpec.EXACTLY) ? wSize : wResult;
        hResult = (hMode == MeasureSpec.EXACTLY) ? hSize : hResult;
        setMeasuredDimension(wResult, hResult);
    }

    // Lays the children out as a pyramid: rows of 4, 3, 2 and 1 items from the bottom up, each row centered
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left;
        int right;
        int top;
        int bottom;
        int itemIndex = 0;
        // More than ten children throws. Fewer stop the layout at the first missing child through
        // the return below.
        if (this.getChildCount() > 10) {
            throw new RuntimeException("子类有且只能有十个");
        } else {
            for (int row = 4; row > 0; row--) {
                // With measuredHeight 141 and no padding, the tops are 99, 66, 33 and 0 for rows
                // 4, 3, 2 and 1. Each row rises by one item height less one spacing.
                top = measuredHeight - (5 - row) * itemHeight + (4 - row) * itemSpacing;
                bottom = top + itemHeight;
                for (int column = 0; column < row; column++) {
                    View childView = this.getChildAt(itemIndex);
                    // Each shorter row shifts right by half an item per missing item. Row 3 starts
                    // at 20, and row 1 sits at 60, the centre of a 160-wide base.
                    left = column * itemWidth + (4 - row) * itemWidth / 2;
                    right = left + itemWidth;
                    if (childView == null) {
                        return;
                    }
                    childView.layout(left, top, right, bottom);
                    itemIndex++;
                }
            }
        }
    }

    public void refresh() {
        // Rebuilds the children from the current items, for example after their contents were
        // changed in place.
        this.addItemViews();
    }


    public void setItemTenMountainDatas(TenMountainData... tenMountainDatas) {
        // Calling with no arguments leaves the list empty, so every item falls back to
        // DEFAULT_ICON.
        items = Arrays.asList(tenMountainDatas);
        this.addItemViews();
    }


    /**
     * One pyramid cell: a drawable resource used as the view's background and a number exposed
     * through getNumber.
     */
    public static class TenMountainData {

        private int icon;
        private int number;

        public TenMountainData(int icon, int number) {
            this.icon = icon;
            this.number = number;
        }


        public int getNumber() {
            return number;
        }

        @Override
        public String toString() {
            return "TenMountainData{" +
                    "icon=" + icon +
                    ", number=" + number +
                    '}';
        }
    }

}
