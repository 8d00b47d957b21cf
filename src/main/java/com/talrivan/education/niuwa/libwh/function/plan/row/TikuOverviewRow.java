/*
 * Renders one question in the overview list, choosing among four layouts by question type.
 * createView inflates the row and stores a holder of its views as the tag. getView takes the
 * holder back, resets state a reused view may carry, then fills the word and meaning texts.
 * Audio-type rows make the whole row clickable through AudioClickListener, which loads the
 * question's songs into the row's audio view.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.AudioView;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

public class TikuOverviewRow extends BaseRow<Tikuable> {
    public TikuOverviewRow(Context context, Tikuable t, int position) {
        super(context, t, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
        TikuViewHolder holder = (TikuViewHolder) convertView.getTag();
        if(holder!=null) {
            Tikuable t = getData();
            // Reset block: the image, answer label, audio view, row click listener and meaning
            // visibility all return to defaults, because a reused view may still hold another
            // item's settings.
            holder.examImage.setVisibility(View.GONE);
            holder.yourAnswerText.setText(null);
            holder.yourAnswerText.setVisibility(View.GONE);
            // A masterStatus() of 2 shows the highlight background and label, as in
            // SentenceTranslationRow.
            if (t.masterStatus() == 2) {
                holder.container.setBackgroundResource(R.drawable.shape_f40902_line_fff4f2_5_radius);
                holder.yourAnswerText.setVisibility(View.VISIBLE);
                holder.yourAnswerText.setText("【需巩固】 ");
            } else {
                holder.container.setBackgroundResource(R.drawable.shape_round_rect_light_yellow);
            }
            holder.audioView.setVisibility(View.GONE);
            holder.rootView.setOnClickListener(null);
            holder.meansText.setVisibility(View.VISIBLE);

            // Type 2 builds a header line and a value line. The value line starts with as many
            // spaces as the number prefix has characters, then the question. It then adds getA()
            // and getB() only when CommonUtil.isValid accepts them, each with its own header
            // label. For example, position 3 gives the prefix "3. ", so the value line begins with
            // three spaces.
            if(t.getType() == 2){
                String index = (position+1-1)+". ";
                String title = index + "动词原形";
                String content = "";
                for(int i=0;i<index.length();i++){
                    content += " ";
                }
                content += t.getQuestion();
                t.getQuestion();
                if(CommonUtil.isValid(t.getA())){
                    title += "  过去式";
                    content += "  "+t.getA();
                }
                if(CommonUtil.isValid(t.getB())){
                    title += "  过去分词";
                    content += "  "+t.getB();
                }
                holder.wordText.setText(title);
                holder.meansText.setText(content);
            }else if(t.getType() == 515
                    || t.getType() == 15
                    || t.getType() == 516
                    || t.getType() == 517) {
                // Types 515, 15, 516 and 517 show getA() as the meaning, drop the container's
                // minimum height, set tighter padding and show the audio view.
                holder.wordText.setText((position+1-1)+ ". " + t.getQuestion());
                holder.meansText.setText(t.getA());
                holder.container.setMinimumHeight(0);
                holder.container.setPadding(0, DensityUtils.dp2px(13),DensityUtils.dp2px(20), DensityUtils.dp2px(13));
                holder.audioView.setVisibility(View.VISIBLE);
                // The listener is rebuilt on each bind so it refers to this item; the reset above
                // removes it for all other types.
                holder.rootView.setOnClickListener(new AudioClickListener(this, holder, t));
            }else if(t.getType() != 5 && t.getType() != 505) {
                // Any type other than 5 and 505 that reaches here shows only title() and hides the
                // meaning text.
                holder.wordText.setText((position+1-1)+ ". " + t.title());
                holder.meansText.setVisibility(View.GONE);
            }else{
                holder.wordText.setText((position+1-1)+ ". " + t.getQuestion());
                // Types 5 and 505 put the answer into a single meaning text, followed, after a
                // blank line, by one line per parsed phrase.
                StringBuilder meansBuilder = new StringBuilder("【中译英】"+t.getAnwser());
                List<KeyValueBean> phrases = CommonUtil.parseKeyValues(t.getD());
                if(!CommonUtil.isEmptyObject(phrases)){
                    meansBuilder.append("\n");
                    for(final KeyValueBean bean : phrases){
                        meansBuilder.append("\n【相关短语】"+bean.getKey()+" "+bean.getValue());
                    }
                }
                holder.meansText.setText(meansBuilder.toString());
            }
            return null;
        }
        return convertView;
    }

    @Override
    public View createView(ViewGroup container, int position) {
        View convertView = getInflater().inflate(R.layout.row_tiku_overview,null);
        TikuViewHolder holder = new TikuViewHolder();
        holder.rootView = convertView;
        holder.container = holder.findView(convertView, R.id.llContainer);
        holder.wordText = (TextView)holder.findView(convertView, R.id.tvWord);
        holder.audioView = (AudioView)holder.findView(convertView, R.id.audioView);
        holder.meansText = (TextView)holder.findView(convertView, R.id.tvMeans);
        holder.examImage = (ImageView)holder.findView(convertView, R.id.ivExam);
        holder.yourAnswerText = (TextView)holder.findView(convertView, R.id.tvYourAnswer);
        convertView.setTag(holder);
        return convertView;
    }
    class TikuViewHolder extends BaseRow.ViewHolder {
        View container;
        TextView wordText;
        AudioView audioView;
        TextView meansText;
        ImageView examImage;
        TextView yourAnswerText;

        private TikuViewHolder() {}
    }
}
