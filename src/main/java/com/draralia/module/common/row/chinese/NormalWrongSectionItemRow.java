/*
 * Renders one stored wrong question in a recycled list row. createView inflates the layout and
 * stores a ViewHolder as its tag, and getView reads that holder, turns the record into a Wrongable
 * and fills in the question, the answers, the time, audio, picture and tianzige parts. Later steps
 * in getView override earlier ones, so visibility and the root click listener end up set by the
 * last matching branch. English grammar questions hand their buttons to ReciteUtils with callbacks
 * back to this row, while Tikuable questions get the analysis listener and, for interactive types,
 * a link to their score page.
 */
package com.draralia.module.common.row.chinese;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.datamodel.view.LongRectProgressView;
import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.TimeFormatter;
import com.lorvavik.util.CommonUtil;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.handler.ProgressTimes;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.utils.HtmlUtils;
import com.draralia.module.common.utils.ReciteUtils;
import com.draralia.module.common.view.TianzigeTextView;

public class NormalWrongSectionItemRow extends BaseRow<Table_question_wrong> {
    /**
     * Adapter handed to the ReciteUtils binders for English grammar questions.
     */
    RecyclerBaseAdapter callback;
    /**
     * Set to the current holder's question text on every getView call.
     */
    TextView questionView;

    public NormalWrongSectionItemRow(Context context, Table_question_wrong table_question_wrong, RecyclerBaseAdapter adapter, int position) {
        super(context, table_question_wrong, position);
        callback = adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder comes from the tag that createView set, so convertView must have been built
        // by createView of this row type.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        Table_question_wrong table_question_wrong = getData();
        Wrongable wrongable = table_question_wrong.toWrongable();
        // Views are recycled, so listeners and optional sections are reset before the branches
        // below set them again; clickable is cleared because an earlier setOnClickListener on a
        // reused view would have left it on.
        holder.rootView.setOnClickListener(null);
        holder.yourAnswerText.setOnClickListener(null);
        holder.yourAnswerText.setClickable(false);
        questionView = holder.questionText;
        holder.citiaoLayout.setVisibility(View.GONE);
        holder.addReciteLayout.setVisibility(View.GONE);
        holder.askForHelpText.setVisibility(View.GONE);
        holder.timeText.setText(TimeFormatter.formatTimeAgo(table_question_wrong.getCreatetime()));
        // position is zero-based, so position 0 is shown as question 1 in the prefix placed before
        // the question and answer HTML.
        holder.questionText.setText(HtmlUtils.fromHtml("第" + (position + 1) + "题：" + wrongable.questionAndAnswerHTML(),
                holder.questionText));
        String str = "回答: " + CommonUtil.nullToEmpty(wrongable.getResult());
        // A correct answer is blue and marked with a tick; a wrong one is red and gets a cross
        // only in the plain-text form. When resultHtml is present it is rendered as HTML at size
        // 15, otherwise the plain string is formatted with a 1.5f relative size.
        if(wrongable.correct()) {
            holder.yourAnswerText.setTextColor(this.getContext().getResources().getColor(R.color.blue_special));
            if(!CommonUtil.isEmptyObject(wrongable.resultHtml())) {
                holder.yourAnswerText.setTextSize(15);
                holder.yourAnswerText.setText(Html.fromHtml("回答: " + wrongable.resultHtml()) + "  √");
            }
            else {
                holder.yourAnswerText.setText(ActivityUtils.TextViewUtil.formatRelativeSize(str, str + "  √", 1.5f, false));
            }
        }
        else {
            holder.yourAnswerText.setTextColor(this.getContext().getResources().getColor(R.color.app_liao_red));
            if(CommonUtil.isEmptyObject(wrongable.resultHtml())) {
                holder.yourAnswerText.setText(ActivityUtils.TextViewUtil.formatRelativeSize(str, str + "  ×", 1.5f, false));
            }
            else {
                holder.yourAnswerText.setTextSize(15);
                holder.yourAnswerText.setText(Html.fromHtml("回答: " + wrongable.resultHtml()));
            }
        }

        String str2 = "答案: " + wrongable.correctAnswer();
        holder.correctAnswerText.setText(str2);
        // The correct answer is made visible here and may be hidden again below by simple mode or
        // by the hard-wrong and priority checks.
        holder.correctAnswerText.setVisibility(View.VISIBLE);
        // With a voice path the audio view is loaded and a tap anywhere on the row plays it; a
        // Tikuable question later replaces that row listener with the analysis one.
        if(CommonUtil.isValid(wrongable.voicePath())) {
            holder.audioView.setVisibility(View.VISIBLE);
            holder.audioView.playPath(wrongable.voicePath());
            holder.rootView.setOnClickListener(new NormalWrongSectionAudioClickListener(this, holder));
        }
        else {
            holder.audioView.setVisibility(View.GONE);
        }

        // The today icon follows the creation date, but hiddenTimeAndToday runs after it and wins,
        // hiding both the icon and the time.
        if(ActivityUtils.DateUtil.isToday(table_question_wrong.getCreatetime())) {
            holder.todayIcon.setVisibility(View.VISIBLE);
        }
        else {
            holder.todayIcon.setVisibility(View.GONE);
        }
        // Progress is reported into progressView, whose parent is then hidden on every bind.
        ProgressTimes.reportWrongTime(holder.progressView, table_question_wrong, wrongable);
        if(table_question_wrong.hiddenTimeAndToday()) {
            holder.todayIcon.setVisibility(View.GONE);
            holder.timeText.setVisibility(View.GONE);
        }

        // Simple mode hides the question, the time and both answer lines and paints the root
        // layout white.
        if(table_question_wrong.simpleFunctionMode()) {
            holder.questionText.setVisibility(View.GONE);
            holder.timeText.setVisibility(View.GONE);
            holder.yourAnswerText.setVisibility(View.GONE);
            holder.correctAnswerText.setVisibility(View.GONE);
            holder.rootLayout.setBackgroundColor(Color.WHITE);
        }

        ((View)holder.progressView.getParent()).setVisibility(View.GONE);
        // The picture and the tianzige text each show only when their value passes isValid and are
        // hidden otherwise, so a recycled row does not keep an old one.
        if(CommonUtil.isValid(wrongable.picPath())) {
            holder.picView.setVisibility(View.VISIBLE);
            ImageHelper.getInstance().loadImageDefault(holder.picView, wrongable.picPath());
        }
        else {
            holder.picView.setVisibility(View.GONE);
        }

        if(CommonUtil.isValid(wrongable.tianzigeStr())) {
            holder.tianzigeView.setVisibility(View.VISIBLE);
            holder.tianzigeView.setText(wrongable.tianzigeStr());
        }
        else {
            holder.tianzigeView.setVisibility(View.GONE);
        }

        // English grammar questions hand their views to ReciteUtils, together with the adapter,
        // the wrong record, its type, the simple-mode flag and callbacks that lead back to this
        // row.
        if(wrongable != null && wrongable instanceof EnglishGrammarBean) {
            EnglishGrammarBean englishgrammarbean = (EnglishGrammarBean) wrongable;
            // A hard-wrong question keeps its correct answer hidden.
            if(TikuQuestionHelper.getInstance().isHardWrong(englishgrammarbean)) {
                holder.correctAnswerText.setVisibility(View.GONE);
            }

            ReciteUtils.bindWrongQuestionActions(getContext(),
                    callback,
                    holder.rootView,
                    holder.askForHelpText,
                    holder.addReciteLayout,
                    holder.reportErrorText,
                    englishgrammarbean,
                    table_question_wrong.getType(),
                    table_question_wrong,
                    table_question_wrong.simpleFunctionMode(),
                    new ReciteTipCallback(this));

            // The audio binder also gets the fragment manager and a separate callback for audio
            // recite tips.
            ReciteUtils.bindAudioReciteActions(getContext(),
                    getFragmentManagerOrDefault(),
                    callback,
                    holder.audioView,
                    holder.askForHelpText,
                    holder.addReciteLayout,
                    englishgrammarbean,
                    table_question_wrong.getType(),
                    table_question_wrong,
                    new AudioReciteTipCallback(this));
        }
        else if(wrongable != null && wrongable instanceof Tikuable) {
            // Priority items hide the correct answer; every Tikuable gets the analysis listener on
            // the root view, replacing the audio listener set above.
            if(TikuQuestionHelper.getInstance().isPriorityItem(((Tikuable) wrongable))) {
                holder.correctAnswerText.setVisibility(View.GONE);
            }
            Tikuable tikuable = (Tikuable) wrongable;
            holder.rootView.setOnClickListener(new NormalWrongSectionAnalysisClickListener(this, tikuable, table_question_wrong));
        }

        // Interactive Tikuable questions treat their result as a URI; the score UUID taken from it
        // builds a TikuReadBean, and only when that bean is non-null does the answer line become a
        // blue size-14 prompt that opens the score page.
        if(wrongable != null && wrongable instanceof Tikuable && TikuQuestionHelper.getInstance().isInteractiveType(((Tikuable) wrongable))) {
            holder.askForHelpText.setVisibility(View.GONE);
            String str3 = TikuQuestionHelper.getInstance().getScoreUuidFromUri(wrongable.getResult());
            TikuReadBean tikureadbean = TikuReadBean.toTikuReadBean(str3);
            if(tikureadbean != null) {
                holder.yourAnswerText.setTextColor(Color.BLUE);
                holder.yourAnswerText.setTextSize(14);
                holder.yourAnswerText.setText("\n[点击查看批改]\n");
                // Setting this listener makes the answer text clickable again after the reset at
                // the top.
                holder.yourAnswerText.setOnClickListener(new NormalWrongSectionScoreDetailClickListener(this, tikureadbean));
            }
        }

        return null;
    }

    @Override
    public View createView(ViewGroup viewGroup, int position) {
        ViewHolder holder = new ViewHolder();
        View view = getInflater().inflate(R.layout.item_row_english_wrong, null);
        holder.rootView = view;
        holder.rootLayout = (LinearLayout) view.findViewById(R.id.llRoot);
        holder.questionText = (TextView) view.findViewById(R.id.tvQuestion);
        holder.timeText = (TextView) view.findViewById(R.id.tvCreateTime);
        holder.yourAnswerText = (TextView) view.findViewById(R.id.tvYourAnswer);
        holder.correctAnswerText = (TextView) view.findViewById(R.id.tvCorrectAnswer);
        holder.audioView = (AudioView) view.findViewById(R.id.audioView);
        holder.todayIcon = (ImageView) view.findViewById(R.id.ivToday);
        holder.picView = (SmartImageView) view.findViewById(R.id.ivPic);
        holder.tianzigeView = (TianzigeTextView) view.findViewById(R.id.tvTianzi);
        holder.askForHelpText = (TextView) view.findViewById(R.id.tvAskForHelp);
        holder.menuLayout = (LinearLayout) view.findViewById(R.id.llMenu);
        holder.flowLayout = (FlowLayout) view.findViewById(R.id.flow_layout);
        holder.citiaoLayout = (LinearLayout) view.findViewById(R.id.llCitiao);
        holder.addReciteLayout = (LinearLayout) view.findViewById(R.id.llAddRecite);
        holder.progressView = (LongRectProgressView) view.findViewById(R.id.progressTime);
        holder.reportErrorText = (TextView) view.findViewById(R.id.tvReportError);
        holder.correctAnswerText.setTypeface(ImageHelper.getInstance().getTnrFont());
        holder.yourAnswerText.setTypeface(ImageHelper.getInstance().getTnrFont());
        view.setTag(holder);
        holder.yourAnswerText.setTextSize(10);
        holder.correctAnswerText.setTextSize(15);
        return view;
    }

    /**
     * Holds the looked-up children of one inflated item so getView can rebind without searching
     * the layout again.
     */
    class ViewHolder extends BaseRow.ViewHolder {

        TextView questionText;
        TextView timeText;
        TextView yourAnswerText;
        TextView correctAnswerText;
        AudioView audioView;
        ImageView todayIcon;
        SmartImageView picView;
        TianzigeTextView tianzigeView;
        LinearLayout menuLayout;
        LinearLayout citiaoLayout;
        LinearLayout addReciteLayout;
        TextView askForHelpText;
        FlowLayout flowLayout;
        LongRectProgressView progressView;
        TextView reportErrorText;
        LinearLayout rootLayout;

        ViewHolder() {
            super();
        }
    }

}
