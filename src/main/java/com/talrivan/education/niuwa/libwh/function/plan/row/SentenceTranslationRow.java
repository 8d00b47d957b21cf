/*
 * Renders one question as a sentence-translation overview row. createView inflates the layout and
 * stores a holder of its views as the tag. getView reads the holder back, resets every view an
 * earlier bind may have changed, then fills in the question, the answer and, for some types,
 * related phrases. displayMode picks the answer colour and whether phrases become tappable links
 * that open PermissionActivity with the phrase's value.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.activity.PermissionActivity;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;

import java.util.Arrays;
import java.util.List;

public class SentenceTranslationRow extends BaseRow<Tikuable> {
    int questionNumber;
    int displayMode;
    AudioView audioView;
    public SentenceTranslationRow(Context context, Tikuable t, int displayMode, int questionNumber, int position) {
        super(context, t, position);
        this.questionNumber = questionNumber;
        this.displayMode = displayMode;
        audioView = new AudioView(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
        SentenceViewHolder holder = (SentenceViewHolder) convertView.getTag();
        if(holder!=null) {
            Tikuable t = getData();
            // Views are reused across items, so each bind first hides the image, answer label and
            // phrase list, then re-shows only what this item needs.
            holder.examImage.setVisibility(View.GONE);
            holder.yourAnswerText.setText(null);
            holder.yourAnswerText.setVisibility(View.GONE);
            holder.phraseLayout.setVisibility(View.GONE);
            // A masterStatus() of 2 switches to the highlighted background and shows the extra
            // label in yourAnswerText; any other value uses the plain yellow background.
            if (t.masterStatus() == 2) {
                holder.container.setBackgroundResource(R.drawable.shape_f40902_line_fff4f2_5_radius);
                holder.yourAnswerText.setVisibility(View.VISIBLE);
                holder.yourAnswerText.setText("【需巩固】 ");
            } else {
                holder.container.setBackgroundResource(R.drawable.shape_round_rect_light_yellow);
            }
            holder.audioView.setVisibility(View.GONE);

            // displayMode 1 gives the dark answer colour; every other value gives the red one.
            if(displayMode == 1){
                holder.meansText.setTextColor(Color.parseColor("#523123"));
            }else{
                holder.meansText.setTextColor(Color.parseColor("#f7472f"));
            }
            // Types 5 and 505 show the bare answer plus any phrases parsed from getD(); other
            // types prefix the answer with a label and show no phrases.
            if(t.getType() == 5 || t.getType() == 505) {
                holder.wordText.setText(questionNumber + ". " + t.getQuestion());
                holder.meansText.setText(t.getAnwser());
                List<KeyValueBean> phrases = CommonUtil.parseKeyValues(t.getD());
                // An empty or absent phrase list skips fillPhrases, so the phrase layout stays
                // hidden from the reset above.
                if(!CommonUtil.isEmptyObject(phrases)){
                    fillPhrases(holder, phrases);
                }
            }else{
                holder.wordText.setText(questionNumber + ". " + t.getQuestion());
                holder.meansText.setText("【回答】"+t.getAnwser());
            }
            return null;
        }
        return convertView;
    }

    private void fillPhrases(SentenceViewHolder holder, List<KeyValueBean> phrases) {
        holder.phraseLayout.setVisibility(View.VISIBLE);
        // Clearing first stops phrases from an earlier bind of this reused view from piling up.
        holder.phraseLayout.removeAllViews();
        for(final KeyValueBean bean : phrases){
            View row = getInflater().inflate(R.layout.item_phrase, null);
            TextView phraseText = (TextView)row.findViewById(R.id.tvPhrase);
            String text = "【相关短语】"+bean.getKey()+" "+bean.getValue();
            if(displayMode == 1){
                // In mode 1, only the key part of the text becomes a red clickable span; tapping
                // it opens PermissionActivity with that phrase's value.
                phraseText.setText(TextViewUtil.buildSpannable(text, Arrays.asList(new SpannableBean(bean.getKey(), text, Color.RED, true, true,
                        new Callback<SpannableBean>() {
                            @Override
                            public void execute(SpannableBean v) {
                                PermissionActivity.start(bean.getValue(), getContext(), 150);
                            }
                        })), null));
                phraseText.setMovementMethod(LinkMovementMethod.getInstance());// 使TextView获得链接阅读功能
            }else{
                // Other modes show the same text with no link.
                phraseText.setText(text);
            }
            holder.phraseLayout.addView(row);
        }
    }

    @Override
    public View createView(ViewGroup container, int position) {
        View convertView = getInflater().inflate(R.layout.row_sentenct_translation_overview,null);
        SentenceViewHolder holder = new SentenceViewHolder();
        holder.rootView = convertView;
        // getView dereferences each of these holder fields, so the layout must contain every one
        // of these IDs.
        holder.container = holder.findView(convertView, R.id.llContainer);
        holder.wordText = (TextView)holder.findView(convertView, R.id.tvWord);
        holder.audioView = (AudioView)holder.findView(convertView, R.id.audioView);
        holder.meansText = (TextView)holder.findView(convertView, R.id.tvMeans);
        holder.examImage = (ImageView)holder.findView(convertView, R.id.ivExam);
        holder.yourAnswerText = (TextView)holder.findView(convertView, R.id.tvYourAnswer);
        holder.phraseLayout = (LinearLayout)holder.findView(convertView, R.id.llPhrase);
        convertView.setTag(holder);
        return convertView;
    }
    private class SentenceViewHolder extends BaseRow.ViewHolder {
        View container;
        TextView wordText;
        AudioView audioView;
        TextView meansText;
        ImageView examImage;
        TextView yourAnswerText;
        LinearLayout phraseLayout;
    }
}
