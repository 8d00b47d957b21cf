/*
 * Renders a list of achievements as a four-column grid inside a single row. createView inflates
 * the row, sets up a RecyclerView with a GridLayoutManager and an inner AchievementAdapter, and
 * hands the row's data to the adapter. An empty list hides the grid and shows a tip text instead.
 * For each cell, the adapter's createView builds a holder and tags it on the view. getItemView
 * reads that tag back and binds the book cover, the name, the completion percentage and a click
 * listener that opens the matching question bank.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.cache.ThemeResources;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.AchievementBean;
import com.talrivan.education.niuwa.libwh.R;

import java.util.Arrays;
import java.util.List;

public class AchievementListRow extends BaseRow<List<AchievementBean>> {

    public AchievementListRow(Context context, List<AchievementBean> achievementList, int viewType) {
        super(context, achievementList, viewType);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // All setup is done in createView, and this override returns null.
        return null;
    }


    @Override
    public View createView(ViewGroup parent, int viewType) {
        View convertView = getInflater().inflate(R.layout.item_person_info_achievements, null);

        RecyclerView mRecyclerView = (RecyclerView) convertView.findViewById(R.id.rvFull);

        // Clearing the padding lets the grid cells use the row's full width.
        mRecyclerView.setPadding(0, 0, 0, 0);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mRecyclerView.setLayoutManager(layoutManager);
        AchievementAdapter adapter = new AchievementAdapter(getContext());

        TextView tv_tip = (TextView) convertView.findViewById(R.id.tv_tip);
        // An empty list still gives the adapter a single default AchievementBean. The grid itself
        // is set GONE and the tip is made visible, so that placeholder cell is not displayed.
        if (CommonUtil.isEmptyObject(getData())){
            AchievementBean achievementBean=new AchievementBean();
            adapter.setItems(Arrays.asList(new AchievementBean[]{achievementBean}));
            mRecyclerView.setVisibility(View.GONE);
            tv_tip.setVisibility(View.VISIBLE);
        }else {
            adapter.setItems(getData());
        }
        // The adapter is attached only after its items are set, in both branches.
        mRecyclerView.setAdapter(adapter);

        return convertView;
    }


    /**
     * Cell adapter for the grid. createView and getItemView meet through the view tag, so
     * getItemView expects a view that this adapter's createView produced.
     */
    class AchievementAdapter extends RecyclerBaseAdapter<AchievementBean> {

        public AchievementAdapter(Context context) {
            super(context);
        }


        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            // The holder is the tag set in createView. A view without that tag would give a null
            // holder here.
            AchievementViewHolder viewHolder = (AchievementViewHolder) convertView.getTag();

            AchievementBean achievementBean = getItem(position);
            // A total of zero skips the whole percent block, which also keeps the division below
            // from running with a zero divisor.
            if (achievementBean.getTotalCount() != 0) {
                viewHolder.percentLayout.setVisibility(View.VISIBLE);
                // Done count times 100 over the total, capped at 100. For example, 3 of 4 gives
                // 75, and 5 of 4 gives 125, which is capped to 100.
                float percent = Math.min(100,achievementBean.getDoneCount() * 100f / achievementBean.getTotalCount());
                // Only exactly 100 shows the good icon, a fixed 100% label and the cleared
                // background instead of a sized label.
                if (percent == 100) {
                    viewHolder.goodIcon.setVisibility(View.VISIBLE);
                    viewHolder.percentText.setText( "100%");
                    viewHolder.bookLayout.setBackgroundResource(R.drawable.class_clear);
                } else {
                    viewHolder.goodIcon.setVisibility(View.GONE);
                    // Restores the background saved in createView, since a recycled holder may
                    // still carry the cleared background from an earlier bind.
                    viewHolder.bookLayout.setBackgroundDrawable(viewHolder.defaultBookBackground);
                    // Formatted with no decimals, so 66.67 shows as 67%.
                    viewHolder.percentText.setText(String.format("%.0f%%", percent));

                    // The label width scales over 0 to 60 dp. At 75% it is 45 dp. At 20% it would
                    // be 12 dp, which is raised to 23.
                    ViewGroup.LayoutParams layoutParams = viewHolder.percentText.getLayoutParams();
                    // bar width follows the percentage, at least 23
                    layoutParams.width = DensityUtils.dp2px((int) Math.max(23,percent / 100 * 60));
                    viewHolder.percentText.setLayoutParams(layoutParams);
                }
            }else

            {
                // Hidden here; the other branch shows it again for a recycled holder.
                viewHolder.percentLayout.setVisibility(View.GONE);
            }

            System.out.println("frank loadimage:" + achievementBean.getBookPicUrl() + " name=" + achievementBean.getBookName());


            // The cover and the name are bound for every item, including items whose total is
            // zero.
            viewHolder.bookImage.loadImage(achievementBean.getBookPicUrl());

            viewHolder.bookNameText.setText(achievementBean.getBookName());

            // A new listener is created on each bind and carries this position's bean, so a
            // recycled cell opens the bean it currently shows.
            viewHolder.itemView.setOnClickListener(new ViewAchievementClickListener(this, achievementBean));

            return null;
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            View convertView = ThemeResources.getInstance().inflate(R.layout.item_achievement);
            AchievementViewHolder viewHolder = new AchievementViewHolder();
            viewHolder.itemView = convertView;

            viewHolder.percentText = (TextView) viewHolder.findView(convertView, R.id.tvTitle);
            viewHolder.bookImage = (SmartImageView) viewHolder.findView(convertView, R.id.ivBook);
            viewHolder.goodIcon = (ImageView) viewHolder.findView(convertView, R.id.iv_good);
            viewHolder.bookNameText = (TextView) viewHolder.findView(convertView, R.id.tv_bookname);
            viewHolder.bookLayout = (FrameLayout) viewHolder.findView(convertView, R.id.flBook);
            // The layout's original background is captured before any bind changes it, so
            // getItemView can restore it for books that are not finished.
            viewHolder.defaultBookBackground = viewHolder.bookLayout.getBackground();
            viewHolder.percentLayout = (LinearLayout) viewHolder.findView(convertView, R.id.ll_percent);

            // getItemView reads this holder back from the tag.
            convertView.setTag(viewHolder);
            return convertView;
        }

        /**
         * Per-cell view references, filled once in createView and reused on every bind of that
         * cell.
         */
        private class AchievementViewHolder extends RecyclerItemHolder {
            TextView percentText;

            SmartImageView bookImage;

            ImageView goodIcon;

            TextView bookNameText;

            FrameLayout bookLayout;

            Drawable defaultBookBackground;

            LinearLayout percentLayout;
        }
    }
}
