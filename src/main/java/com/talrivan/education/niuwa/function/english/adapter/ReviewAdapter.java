/*
 * Binds reviewed English word answers into horizontally scrolling cards and animates a time bar on
 * each card shortly after creation. The constructor starts animFloatAnimator, which drives
 * setAnimFloat. While that animator exists, bindItem registers each bound holder in holders so
 * setAnimFloat can advance its progress view and seconds label. When the animation ends,
 * AnimationEndListener nulls the field and later binds write the final seconds directly.
 * createView builds a holder and stores it as the view's tag, which getItemView reads back before
 * calling bindItem.
 */
package com.talrivan.education.niuwa.function.english.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.datamodel.view.LongRectProgressView;
import com.selnedor.android.library.hscrollview.HScrollView;
import com.selnedor.android.library.hscrollview.HScrollViewAdapter;
import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.PropertyAnimatorBuilder;
import com.talrivan.corefeature.education.datamodel.bean.EnglishWordBean;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.education.niuwa.R;

import java.util.ArrayList;
import java.util.List;

public class ReviewAdapter extends HScrollViewAdapter<EnglishWordBean> {
    /**
     * Holders bound while the animation runs; each is added at most once and none is removed here.
     */
    List<ReviewViewHolder> holders = new ArrayList<>();

    class ReviewViewHolder extends RecyclerBaseAdapter.RecyclerItemHolder {
        View rootView;
        HScrollView scrollView;
        LinearLayout containerView;
        TextView questionTypeText;
        TextView takeTimeText;
        TextView questionText;
        TextView answerText;
        ColorStateList answerDefaultColors;
        TextView correctAnswerText;
        AudioView audioView;
        ImageView checkIcon;
        LongRectProgressView progressView;
        EnglishWordBean word;
    }

    public ReviewAdapter(Context context, HScrollView scrollView) {
        super(context, scrollView);

        // The animator field is already assigned here because field initializers run before the
        // rest of the constructor body, even though it is declared below; it runs for 2000 ms
        // after a 200 ms delay with deceleration.
        animFloatAnimator.setDuration(2000);
        animFloatAnimator.setStartDelay(200);
        animFloatAnimator.setInterpolator(new DecelerateInterpolator());
        animFloatAnimator.setEndCallback(new AnimationEndListener(this));
        animFloatAnimator.start();
    }

    // animates the "animFloat" property, i.e. calls setAnimFloat
    PropertyAnimatorBuilder animFloatAnimator = new PropertyAnimatorBuilder(this, "animFloat");
    public void setAnimFloat(float f) {
        //use copied list
        List<ReviewViewHolder> tempHolders = new ArrayList<>(holders);
        // Iterating a copy means holders added to the list during the loop are not visited until
        // the next call.
        for (ReviewViewHolder holder : tempHolders) {
            holder.progressView.setAnimFloat(f);
            // The label counts up toward the full take time, e.g. 4500 ms at f = 0.5 gives (int)
            // 2.25 = 2 seconds.
            holder.progressView.setInnerText((int) (holder.word.getTaketime() * f / 1000) + " 秒");
        }
    }

    @Override
    public View getItemView(int position, View contentView, ViewGroup parent) {
        // Assumes contentView came from createView, whose tag is the holder.
        ReviewViewHolder holder = (ReviewViewHolder) contentView.getTag();
        bindItem(getItem(position), holder);
        return null;
    }

    private void bindItem(EnglishWordBean item, ReviewViewHolder holder) {
        Table_dict_books book = EducationDataQuery.getInstance().findDictBook(item.course, item.bookid);

        holder.word = item;
        holder.questionTypeText.setText(book.school_version + book.grade);
        // The bar compares take time with 2000 ms per letter, capped at 100: a 5-letter word
        // allows 10000 ms, so 4500 ms shows 45 and 25000 ms shows 100.
        holder.progressView.setmPercentage(Math.min(100, (int) (item.getTaketime() * 100 / (item.getWord().length() * 2000))));
        // Once the animation has ended the field is null, so the label shows the full seconds at
        // once instead of registering for updates.
        if(animFloatAnimator == null){
            holder.progressView.setInnerText(item.getTaketime()/1000 + " 秒");
        }else{
            if(!holders.contains(holder)){
                holders.add(holder);
            }
        }
        holder.questionText.setText(item.means);
        // Cleared on every bind because holders are reused across words.
        holder.correctAnswerText.setText(null);
        holder.audioView.setVisibility(View.VISIBLE);
        holder.audioView.playPath(item.toVoicePath());
        // Wrong answers show the user's result above the correct word with the word highlighted in
        // blue, red text and a false icon; correct answers restore the colors captured in
        // createView so a reused holder does not stay red.
        if (!item.correct()) {
            SpannableString ss = ActivityUtils.TextViewUtil.highlight(item.word, item.getResult() + "\n" + item.word, 1, false, Color.BLUE);
            holder.answerText.setText(ss);
            holder.answerText.setTextColor(getContext().getResources().getColor(R.color.color_red_db384c));
            holder.checkIcon.setImageResource(R.drawable.devices_icon_false);
        } else {
            holder.answerText.setText(item.getResult());
            holder.answerText.setTextColor(holder.answerDefaultColors);
            holder.checkIcon.setImageResource(R.drawable.devices_icon_true);
        }
        // A new listener on each bind ties the click to this holder's audio view.
        holder.containerView.setOnClickListener(new ReviewAudioClickListener(this, holder));
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_education_review_english, null);
        ReviewViewHolder holder = new ReviewViewHolder();
        HScrollView scrollView = (HScrollView) rootView.findViewById(R.id.HScroll_scrollview);
        holder.rootView = rootView;
        holder.scrollView = scrollView;
        holder.questionTypeText = (TextView) rootView.findViewById(R.id.tvQuestionType);
        holder.takeTimeText = (TextView) rootView.findViewById(R.id.tvTakeTime);
        holder.questionText = (TextView) rootView.findViewById(R.id.tvQuestion);
        holder.answerText = (TextView) rootView.findViewById(R.id.tvAnswer);
        // Captured before any bind changes it, so the correct-answer branch can restore the
        // layout's original colors.
        holder.answerDefaultColors = holder.answerText.getTextColors();
        holder.correctAnswerText = (TextView) rootView.findViewById(R.id.tvCorrectAnswer);
        holder.audioView = (AudioView) rootView.findViewById(R.id.audioView);
        holder.containerView = (LinearLayout) rootView.findViewById(R.id.llRoot);
        holder.checkIcon = (ImageView) holder.findView(rootView, R.id.ivCheck);
        holder.progressView = (LongRectProgressView) holder.findView(rootView, R.id.progressTime);

        rootView.setTag(holder);
        return rootView;
    }
}
