/*
 * Builds a three-tile row whose tile sizes and margins scale with the screen width, and shows a
 * count of wrong entries stored since the wrong list was last viewed. createView sizes the tiles
 * and wires the left and right-top tiles to dialog-opening listeners and the right-bottom tile to
 * WrongListClickListener. It then fills the count badge through refreshCount, which can be called
 * again later to update it. The row carries no data, and getView returns the view unchanged.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;

public class SpecialFunctionRow extends com.selnedor.android.library.row.BaseRow<String> {

    /**
     * Holder of the view last made by createView; refreshCount does nothing while it is null.
     */
    SpecialFunctionHolder holder;
    /**
     * Last count computed by refreshCount; WrongListClickListener appends it to its tracking
     * label.
     */
    long wrongCount;

    public SpecialFunctionRow(Context context, int viewType) {
        super(context, null, viewType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SpecialFunctionHolder holder = (SpecialFunctionHolder) convertView.getTag();

        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = this.getInflater().inflate(R.layout.special_function_layout_row, null);

        holder = new SpecialFunctionHolder();
        view.setTag(holder);
        holder.leftLayout = (LinearLayout) holder.findView(view, R.id.ll_left);
        holder.rightTopLayout = (LinearLayout) holder.findView(view, R.id.ll_right_top);
        holder.rightBottomLayout = (LinearLayout) holder.findView(view, R.id.ll_right_bottom);
        holder.leftText = (TextView) holder.findView(view, R.id.tvLeft);
        holder.numberText = (TextView) holder.findView(view, R.id.right_bottom_number);

        int screenWidth = getScreenWidth();//屏幕宽(像素,如:480px)
        // Sizes are proportions of a 380-unit-wide design scaled to the real width: on a 760px
        // screen the left tile is 165*760/380 = 330px wide and 380px tall with a 24px left margin,
        // and each result is truncated by the int cast.
        LayoutHelper.getInstance().setMargins(holder.leftLayout, (int) (screenWidth * 12F / 380F), DensityUtils.dpToPx(12), 0, 0);
        LayoutHelper.getInstance().setMargins(holder.rightTopLayout, (int) (screenWidth * 11F / 380F), DensityUtils.dpToPx(12), (int) (screenWidth * 12F / 380F), 0);
        LayoutHelper.getInstance().setMargins(holder.rightBottomLayout, (int) (screenWidth * 11F / 380F), (int) (screenWidth * 10F / 380F), (int) (screenWidth * 12F / 380F), 0);

        LayoutHelper.getInstance().setSize(holder.leftLayout, (int) (screenWidth * 165F / 380F), (int) (screenWidth * 190F / 380F));
        LayoutHelper.getInstance().setSize(holder.rightTopLayout, (int) (screenWidth * 180F / 380F), (int) (screenWidth * 90F / 380F));
        LayoutHelper.getInstance().setSize(holder.rightBottomLayout, (int) (screenWidth * 180F / 380F), (int) (screenWidth * 90F / 380F));

        holder.leftLayout.setOnClickListener(new ListenClickListener(this));
        holder.rightTopLayout.setOnClickListener(new WordClickListener(this));
        holder.rightBottomLayout.setOnClickListener(new WrongListClickListener(this));

        holder.leftText.setText(ActivityUtils.TextViewUtil.createSpannedText("(语文)", "听默\n语音播报\n(语文)", 0.9F, false));

        // Called only after holder is set, so the badge is filled as soon as the view exists.
        refreshCount();
        return view;
    }

    /**
     * Counts wrong entries stored since the last recorded view of the wrong list activity, saves
     * that count, and shows it on the badge: 0 or less hides the badge, 1 to 99 shows the number,
     * and 150 shows "99+".
     */
    public void refreshCount() {
        if(holder != null) {
            long newWrongCount = StorageManager.getInstance().getWrongStore().countSince(UserDataManager.getInstance().getTipShown().getLastTimeViewWrongListActivity());
            wrongCount = newWrongCount;

            if (newWrongCount > 0) {
                holder.numberText.setVisibility(View.VISIBLE);
                if (newWrongCount > 99) {
                    holder.numberText.setText("99+");
                } else {
                    holder.numberText.setText(String.valueOf(newWrongCount));
                }
            } else {
                holder.numberText.setVisibility(View.GONE);
            }
        }
    }

    private int getScreenWidth() {
        // Width in pixels of the default display, read through the window manager.
        return ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }



    private class SpecialFunctionHolder extends com.selnedor.android.library.row.BaseRow.ViewHolder {
        private LinearLayout leftLayout;
        private LinearLayout rightTopLayout;
        private LinearLayout rightBottomLayout;
        TextView leftText;
        TextView numberText;
    }
}
