/*
 * Shows one recited word in a list, with its word, its meaning from ReciteTestBean.chineseMeaning
 * and an audio view, plus a highlighted background and a note when the status needs it. createView
 * inflates the row, caches its views in a ReciteViewHolder stored as the tag and sets one font on
 * the text views. getView reads that holder, resets what a recycled view could carry, fills in the
 * bean and makes a tap on the whole row play the word's audio.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;
import com.draralia.module.common.handler.ImageHelper;
import com.talrivan.education.niuwa.libwh.R;

public class ReciteOverviewRow extends BaseRow<ReciteTestBean> {


    public ReciteOverviewRow(Context context, ReciteTestBean data, int rowId) {
        super(context, data, rowId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReciteViewHolder viewHolder = (ReciteViewHolder) convertView.getTag();
        // A view without a ReciteViewHolder tag is returned as it came.
        if (viewHolder != null) {
            ReciteTestBean bean = getData();
            // Resets the exam icon, the answer note and the background first, so a recycled view
            // does not keep a previous word's look.
            viewHolder.examIcon.setVisibility(View.GONE);
            viewHolder.yourAnswer.setText(null);
            viewHolder.yourAnswer.setVisibility(View.GONE);
            viewHolder.rowView.setBackgroundResource(R.drawable.shape_fff4f2_5_radius);
            // Status 2 gets the bordered background, the note and a 3 dp gap above the meaning.
            // Other statuses keep the plain background and a 10 dp gap.
            if (bean.masterStatus() == 2) {
                viewHolder.rowView.setBackgroundResource(R.drawable.shape_f40902_line_fff4f2_5_radius);
                LayoutHelper.getInstance().setMargins(viewHolder.meaning, 0, DensityUtils.dpToPx(3), 0, 0);
                viewHolder.yourAnswer.setVisibility(View.VISIBLE);
                viewHolder.yourAnswer.setText("【需巩固】 ");
            } else {
                LayoutHelper.getInstance().setMargins(viewHolder.meaning, 0, DensityUtils.dpToPx(10), 0, 0);
            }
            viewHolder.word.setText(bean.getName());
            viewHolder.meaning.setText(ReciteTestBean.chineseMeaning(bean.icibaBean()));
            viewHolder.rootView.setOnClickListener(new VoicePlayClickListener(this, viewHolder, bean));
            convertView = null;
        }
        return convertView;
    }


    @Override
    public View createView(ViewGroup parent, int viewType) {
        View contentView = getInflater().inflate(R.layout.row_english_recite_overview, null);
        ReciteViewHolder holder = new ReciteViewHolder();
        holder.rootView = contentView;
        holder.rowView=holder.findView(contentView,R.id.llContainer);
        holder.word = (TextView) holder.findView(contentView, R.id.tvWord);
        holder.audio = (AudioView) holder.findView(contentView, R.id.audioView);
        holder.meaning = (TextView) holder.findView(contentView, R.id.tvMeans);
        holder.examIcon = (ImageView) holder.findView(contentView, R.id.ivExam);
        holder.yourAnswer = (TextView) holder.findView(contentView, R.id.tvYourAnswer);
        // The font is set once when the view is created, not on each bind.
        holder.word.setTypeface(ImageHelper.getInstance().getTnrFont());
        holder.meaning.setTypeface(ImageHelper.getInstance().getTnrFont());
        holder.yourAnswer.setTypeface(ImageHelper.getInstance().getTnrFont());
        contentView.setTag(holder);
        return contentView;
    }

    /**
     * Views are found once in createView, and getView expects every field to be set.
     */
    class ReciteViewHolder extends BaseRow.ViewHolder {
        View rowView;
        TextView word;
        TextView meaning;
        AudioView audio;
        TextView yourAnswer;
        ImageView examIcon;

        private ReciteViewHolder() {}
    }


}
