/*
 * Lists the words of a book unit using the same row layout as TikuListAdapter. createView builds a
 * holder, sets fonts and stores it as the row's tag. getItemView resets the optional views, fills
 * word and meaning, and shows the earlier result for items whose masterStatus is 2. It also
 * attaches a WordAudioClickListener that plays the word when the row is tapped.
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
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.education.niuwa.R;
import com.draralia.module.common.handler.ImageHelper;

public class WordListAdapter extends RecyclerBaseAdapter<Table_dict_book_unit_words> {
    class WordViewHolder extends RecyclerBaseAdapter.RecyclerItemHolder {
        View rootView;
        AudioView audioView;
        TextView wordText;
        TextView meansText;
        ImageView examIcon;
        TextView yourAnswerText;

        /**
         * Private constructor, so holders are created only by code within the adapter.
         */
        private WordViewHolder() {}
    }

    public WordListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View rootView = getInflater().inflate(R.layout.item_education_english_pre_trainlist, null);
        WordViewHolder holder = new WordViewHolder();
        holder.rootView = rootView;
        holder.wordText = (TextView) holder.findView(rootView, R.id.tvWord);
        holder.audioView = (AudioView) holder.findView(rootView, R.id.audioView);
        holder.meansText = (TextView) holder.findView(rootView, R.id.tvMeans);
        holder.examIcon = (ImageView) holder.findView(rootView, R.id.ivExam);
        holder.yourAnswerText = (TextView) holder.findView(rootView, R.id.tvYourAnswer);

        holder.wordText.setTypeface(ImageHelper.getInstance().getTnrFont());
        holder.meansText.setTypeface(ImageHelper.getInstance().getTnrFont());
        holder.yourAnswerText.setTypeface(ImageHelper.getInstance().getTnrFont());

        // Text sizes and line settings are left at the layout's values.
        rootView.setTag(holder);
        return rootView;
    }

    @Override
    public View getItemView(int position, View contentView, ViewGroup parent) {
        WordViewHolder holder = (WordViewHolder) contentView.getTag();
        // Views without a holder tag are returned without binding.
        if (holder != null) {
            Table_dict_book_unit_words item = getItem(position);
            // Reset on every bind since rows are reused between words.
            holder.examIcon.setVisibility(View.GONE);
            holder.yourAnswerText.setText(null);
            holder.yourAnswerText.setVisibility(View.GONE);

            // Status 2 adds the prefixed result line with a 3dp top margin on the meaning;
            // otherwise the margin is 10dp.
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
            holder.wordText.setText(item.word);
            holder.meansText.setText(item.means);

            // A fresh listener per bind captures the current item, so a reused row plays the word
            // it now shows.
            holder.rootView.setOnClickListener(new WordAudioClickListener(this, holder, item));
        }
        return contentView;
    }
}
