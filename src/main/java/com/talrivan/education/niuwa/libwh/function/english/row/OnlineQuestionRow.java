/*
 * Binds one online question, held as CommentData, into a recycled list item. createView inflates
 * the layout and stores every child view in an OnlineQuestionViewHolder as the tag. getView reads
 * that tag and fills the views from the data, a grammar book lookup and the stored study progress
 * for this question. Tapping the item goes to OnlineQuestionClickListener. The list type and last
 * visit time given at construction decide whether the new question badge is updated and shown.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.TimeFormatter;
import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentBookKeyBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.datamodel.database.Table_user_study_progress;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;

public class OnlineQuestionRow extends BaseRow<CommentData> {

    private class OnlineQuestionViewHolder extends BaseRow.ViewHolder {
        TextView titleView;
        TextView nicknameView;
        TextView rewardCountView;
        TextView descView;
        TextView replyCountView;
        TextView dateView;
        TextView myReplyNicknameView;
        LinearLayout rewardLayout;
        SmartImageView portraitView;
        LinearLayout myReplyLayout;
        SmartImageView myReplyPortraitView;
        ImageView newReplyIcon;
        View replyBlockView;
        TextView replyStatusView;
    }

    /**
     * Only the value 4 matters here: it turns off updating of the new question badge in getView.
     */
    int listType;
    /**
     * Compared with the question's create time; a value of 0 or less means the badge is hidden.
     */
    long lastVisitTime;

    public OnlineQuestionRow(Context context, CommentData entry, int listType, long lastVisitTime, int type) {
        super(context, entry, type);
        this.listType = listType;
        this.lastVisitTime = lastVisitTime;
    }

    @Override
    public String getKey() {
        return getData().uuid();
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        OnlineQuestionViewHolder viewHolder = (OnlineQuestionViewHolder) convertView.getTag();

        CommentData commentData = getData();

        CommentBookKeyBean commentBookKeyBean = commentData.commentBookKeyBean();

        // Reply count and its block are hidden first and shown again only when a matching grammar
        // book exists and there is more than one comment, so a recycled view never keeps a count
        // from an earlier question.
        viewHolder.replyCountView.setVisibility(View.GONE);
        viewHolder.replyBlockView.setVisibility(View.GONE);

        if(commentBookKeyBean.getQuestion() != null) {
            // The question is turned into an English grammar type key and looked up; a miss leaves
            // the description text as it was.
            Table_english_grammar_vocabulary_book r = EducationDataQuery.getInstance().findGrammarBook(TrainHelper.KeyBuilder.englishGrammarTypeKey(commentBookKeyBean.getQuestion()));
            if(r != null) {
                viewHolder.descView.setText("【" + r.getPeriod() + " " + r.getSchool_version() + "】");

                if(commentData.fullCommentList().size() > 1) {
                    // One comment is subtracted from the full list: a list of 4 comments shows
                    // 3人回答.
                    viewHolder.replyCountView.setText((commentData.fullCommentList().size()-1) + "人回答");
                    viewHolder.replyCountView.setVisibility(View.VISIBLE);
                    viewHolder.replyBlockView.setVisibility(View.VISIBLE);
                }
            }

            // get(0) requires the simple list to hold at least one element. The asked text is gray
            // (#aaaaaa) unless that comment's status is normal, in which case it is green
            // (#31c27c).
            CommentBean lastComment = commentData.simpleCommentList().get(0);
            viewHolder.titleView.setText(Html.fromHtml(commentBookKeyBean.getQuestion().commentQuestionHtml() + "<br/><br/>提问: <font color='#" + (lastComment.getStatus() != CommentBean.STATUS_NORMAL ? "aaaaaa" : "31c27c") + "'>" + lastComment.confirmedText() + "</font>"));
        }else{
            viewHolder.titleView.setText("未知题目");
        }

        // The reward line shows only for a positive count, with the number highlighted in green
        // inside the sentence; zero or a negative count hides it.
        if (commentData.getCount() > 0) {
            viewHolder.rewardLayout.setVisibility(View.VISIBLE);
            viewHolder.rewardCountView.setText(ActivityUtils.TextViewUtil.highlight("" + commentData.getCount(), "悬赏 " + commentData.getCount() + " 金币", 1, false, Color.parseColor("#31c27c")));
        } else {
            viewHolder.rewardLayout.setVisibility(View.GONE);
        }

        CommentBean lastComment = commentData.simpleCommentList().get(0);
        // This covers a null first element, not an empty list. The null branch resets both
        // portraits to the default image and clears both nicknames, so a recycled view shows no
        // earlier user.
        if(lastComment != null){
            viewHolder.portraitView.loadImage(lastComment.getPortrait().portraitUrl(), R.drawable.bg_default_portrait, true, false, null);
            viewHolder.myReplyPortraitView.loadImage(lastComment.getPortrait().portraitUrl(), R.drawable.bg_default_portrait, true, false, null);
            viewHolder.nicknameView.setText(lastComment.getNickname());
            viewHolder.myReplyNicknameView.setText(lastComment.getNickname());
        }else {
            viewHolder.myReplyPortraitView.loadImage(null, R.drawable.bg_default_portrait);
            viewHolder.portraitView.loadImage(null, R.drawable.bg_default_portrait);
            viewHolder.nicknameView.setText(null);
            viewHolder.myReplyNicknameView.setText(null);
        }

        viewHolder.dateView.setText(TimeFormatter.formatTimeAgo(commentData.getCreatetime()));

        // Another user's question that has been replied to shows the my-reply block and hides the
        // asker's portrait and name. The user's own question hides the portrait and replaces the
        // nickname set above with a red label. Any other question shows the portrait with a gray
        // name. The nickname must already be written at this point for the owner label to win.
        if (!commentData.owner() && commentData.replied()) {
            viewHolder.myReplyLayout.setVisibility(View.VISIBLE);
            viewHolder.portraitView.setVisibility(View.GONE);
            viewHolder.nicknameView.setVisibility(View.INVISIBLE);
        } else {
            if(commentData.owner()){
                viewHolder.portraitView.setVisibility(View.GONE);
                viewHolder.nicknameView.setTextColor(getContext().getResources().getColor(R.color.red_score_statics));
                viewHolder.nicknameView.setText("‘我’的提问");
            }else {
                viewHolder.nicknameView.setTextColor(Color.parseColor("#808080"));
                viewHolder.portraitView.setVisibility(View.VISIBLE);
            }
            viewHolder.myReplyLayout.setVisibility(View.GONE);
            // Visibility is restored here because an earlier bind of this view may have left the
            // nickname invisible.
            viewHolder.nicknameView.setVisibility(View.VISIBLE);
        }

        // rootView is set in createView, so the listener covers the whole item.
        viewHolder.rootView.setOnClickListener(new OnlineQuestionClickListener(this, commentData));

        // Badge questions created since the last visit
        if (listType != 4) {
            // Example: a create time of 1000 with a last visit of 500 shows the badge, while a
            // last visit of 0 never does, whatever the create time. With list type 4 this block is
            // skipped and the badge keeps whatever visibility the view already had.
            if (commentData.getCreatetime() > lastVisitTime && lastVisitTime > 0) {
                viewHolder.newReplyIcon.setVisibility(View.VISIBLE);
                viewHolder.newReplyIcon.setImageResource(R.drawable.icon_corner_online_question_new);
            } else {
                viewHolder.newReplyIcon.setVisibility(View.GONE);
            }
        }

        // Status text needs both a stored study progress entry for this question and a last
        // comment; otherwise it is hidden.
        Table_user_study_progress userStudyProgress = StorageManager.getInstance().studyProgressStorage().findOnlineQuestion(commentData);
        CommentBean lastUserComment = commentData.lastComment();
        if(userStudyProgress != null && lastUserComment != null){
            viewHolder.replyStatusView.setVisibility(View.VISIBLE);
            // For the user's own last comment the text reports the review result: approved for
            // normal status and rejected for reject status. Any other status hides the text.
            if(lastUserComment.owner()){
                if(lastUserComment.getStatus() == CommentBean.STATUS_NORMAL){
                    viewHolder.replyStatusView.setText("审核已通过");
                }else if(lastUserComment.getStatus() == CommentBean.STATUS_REJECT){
                    viewHolder.replyStatusView.setText("审核未通过");
                }else {
                    viewHolder.replyStatusView.setVisibility(View.GONE);
                }
            }else {
                // Otherwise replies newer than the stored view time are counted: 2 shows 有 2 条新回复,
                // and 0 or less falls back to the general new reply text.
                int n = commentData.newReply(userStudyProgress.getViewTime());
                if(n > 0) {
                    viewHolder.replyStatusView.setText("有 " + n + " 条新回复");
                }else{
                    viewHolder.replyStatusView.setText("有新回复");
                }
            }
        }else{
            viewHolder.replyStatusView.setVisibility(View.GONE);
        }

        return null;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View convertView = this.getInflater().inflate(R.layout.item_online_question_row, null);
        OnlineQuestionViewHolder tag = new OnlineQuestionViewHolder();
        tag.rootView = convertView;
        tag.portraitView = (SmartImageView) tag.findView(convertView, R.id.ivPortrait);
        tag.titleView = (TextView) tag.findView(convertView, R.id.tvTitle);
        tag.replyCountView = (TextView) tag.findView(convertView, R.id.tvReplyCount);
        tag.dateView = (TextView) tag.findView(convertView, R.id.tvDate);
        tag.nicknameView = (TextView) tag.findView(convertView, R.id.tvNickname);
        tag.rewardCountView = (TextView) tag.findView(convertView, R.id.tvReward);
        tag.rewardLayout = (LinearLayout) tag.findView(convertView, R.id.llReward);
        tag.newReplyIcon = (ImageView) tag.findView(convertView, R.id.ivNewReply);
        tag.descView = (TextView) tag.findView(convertView, R.id.tvDesc);
        tag.myReplyLayout = (LinearLayout) tag.findView(convertView, R.id.llMyReply);
        tag.myReplyPortraitView = (SmartImageView) tag.findView(convertView, R.id.ivMyReplyPortrait);
        tag.myReplyNicknameView = (TextView) tag.findView(convertView, R.id.tvMyReplyNickname);
        tag.replyStatusView = (TextView) tag.findView(convertView, R.id.tvReplyStatus);
        tag.replyBlockView = tag.findView(convertView, R.id.viewReplyBlock);

        convertView.setTag(tag);
        return convertView;
    }
}
