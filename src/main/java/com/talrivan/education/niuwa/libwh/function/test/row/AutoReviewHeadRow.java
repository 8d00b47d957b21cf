/*
 * Draws a header row with a cover image scaled to the screen width and one large tile per
 * character of the row's string. createView records how many children the layout starts with. Each
 * getView removes any tiles added after those children, then adds a tile for every character.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.zxing.util.DisplayUtil;

public class AutoReviewHeadRow extends BaseRow<String> {
    public AutoReviewHeadRow(Context context, String bean, int viewType) {
        super(context, bean, viewType);
    }

    @Override
    public View getView(int position, View cacheView, ViewGroup parent) {
        AutoReviewHeadHolder holder = (AutoReviewHeadHolder) cacheView.getTag();
        int width = DisplayUtil.getScreenWidth(getContext());
        // Cover height keeps a 360:192.5 ratio to the screen width; for example, a width of 1080
        // gives 1080 × 192.5 / 360 = 577.5, truncated to 577.
        LayoutHelper.getInstance().setViewSize(holder.cover, width, (int) (width * 192.5f / 360));

        String text = getData();
        // Tiles from an earlier bind are removed before new ones are added. Splitting is per
        // UTF-16 unit, so a surrogate pair becomes two tiles.
        holder.rootLayout.removeViews(holder.baseChildCount, holder.rootLayout.getChildCount() - holder.baseChildCount);
        for (int i = 0; i < text.length(); i++) {
            String str = text.substring(i,i+1);
            holder.rootLayout.addView(createCharView(str));
        }

        return null;
    }

    /**
     * Each tile is 73 × 82 dp with 4 dp side margins and centered black text of size 50.
     */
    private TextView createCharView(String str){
        TextView textView = new TextView(getContext());
        textView.setBackgroundResource(R.drawable.shape_review_head_text_bg);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(73), DensityUtils.dp2px(82));
        lp.setMargins(DensityUtils.dp2px(4), 0, DensityUtils.dp2px(4), 0);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(50);
        textView.setTextColor(Color.BLACK);
        textView.setText(str);
        return textView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View cacheView = getInflater().inflate(R.layout.row_auto_review_head, null);
        AutoReviewHeadHolder holder = new AutoReviewHeadHolder();
        cacheView.setTag(holder);
        holder.rootView = cacheView;

        holder.cover = (ImageView) holder.findView(cacheView, R.id.iv_bg);

        holder.rootLayout = (LinearLayout) holder.findView(cacheView, R.id.ll_root);
        // Recorded before any tile is added, so getView removes only tiles and keeps the layout's
        // own children.
        holder.baseChildCount = holder.rootLayout.getChildCount();

        return cacheView;
    }

    private class AutoReviewHeadHolder extends ViewHolder {

        private ImageView cover;
        private LinearLayout rootLayout;
        private int baseChildCount;
    }

}
