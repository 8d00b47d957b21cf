/*
 * Shows question items through a RecyclerBaseAdapter, one inflated row per item. createView builds
 * a holder, applies a shared font and text sizes once, and stores the holder as the row's tag.
 * getItemView reads the holder back, resets the optional views, and fills question, answer and
 * exam marker, adding the item's earlier result when masterStatus is 2.
 */
package com.talrivan.education.niuwa.function.english.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.R;
import com.draralia.module.common.handler.ImageHelper;

public class TikuListAdapter extends RecyclerBaseAdapter<Tikuable> {
    private class TikuViewHolder extends RecyclerBaseAdapter.RecyclerItemHolder {
        View rootView;
        AudioView audioView;
        TextView wordText;
        TextView meansText;
        ImageView examIcon;
        TextView yourAnswerText;
        View containerView;
    }

    public TikuListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View rootView = getInflater().inflate(R.layout.item_education_english_pre_trainlist, null);
        TikuViewHolder holder = new TikuViewHolder();
        holder.rootView = rootView;
        holder.wordText = (TextView) holder.findView(rootView, R.id.tvWord);
        holder.audioView = (AudioView) holder.findView(rootView, R.id.audioView);
        holder.meansText = (TextView) holder.findView(rootView, R.id.tvMeans);
        holder.examIcon = (ImageView) holder.findView(rootView, R.id.ivExam);
        holder.yourAnswerText = (TextView) holder.findView(rootView, R.id.tvYourAnswer);
        holder.containerView = holder.findView(rootView, R.id.llContainer);

        holder.wordText.setTypeface(ImageHelper.getInstance().getTnrFont());
        holder.meansText.setTypeface(ImageHelper.getInstance().getTnrFont());
        holder.yourAnswerText.setTypeface(ImageHelper.getInstance().getTnrFont());

        // Sizes passed to setTextSize(float) are in scaled pixels.
        holder.meansText.setTextSize(18);
        holder.yourAnswerText.setTextSize(16);
        rootView.setTag(holder);

        holder.wordText.setTextSize(17);
        // Allows multiple lines so long questions wrap.
        holder.wordText.setSingleLine(false);

        return rootView;
    }

    @Override
    public View getItemView(int position, View contentView, ViewGroup parent) {
        TikuViewHolder holder = (TikuViewHolder) contentView.getTag();
        // A view without a holder tag is returned untouched.
        if (holder != null) {
            Tikuable item = getItem(position);
            // Reset first because rows are recycled; otherwise a previous item's icon or result
            // text would stay visible.
            holder.examIcon.setVisibility(View.GONE);
            holder.yourAnswerText.setText(null);
            holder.yourAnswerText.setVisibility(View.GONE);

            // Status 2 shows the prefixed result line and sets the answer's top margin to 3dp;
            // other statuses use 10dp, set on every bind so a recycled row never keeps the wrong
            // margin.
            if (item.masterStatus() == 2) {
                LayoutHelper.getInstance().setMargins(holder.meansText, 0, DensityUtils.dp2px(3), 0, 0);
                holder.yourAnswerText.setVisibility(View.VISIBLE);
                holder.yourAnswerText.setText("[历史错题] " + item.getResult());
            } else {
                LayoutHelper.getInstance().setMargins(holder.meansText, 0, DensityUtils.dp2px(10), 0, 0);
            }
            if (item.exam()) {
                holder.examIcon.setVisibility(View.VISIBLE);
            }
            holder.wordText.setText(item.getQuestion());
            holder.meansText.setText(item.getAnwser());
            // The audio view stays hidden for every item, and no click listener is set.
            holder.audioView.setVisibility(View.GONE);
        }
        return contentView;
    }
}
