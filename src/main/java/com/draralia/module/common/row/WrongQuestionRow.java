/*
 * Shows one answered question from an answer record in a list row. The row holds the question text
 * with its number, the user's answer marked differently for right and wrong answers, a link to an
 * answer dialog, optional audio, a picture and grid text. getView rebuilds everything from the
 * row's Wrongable data on each bind. It also builds a Table_question_wrong record and hands it to
 * the answer, analysis and recite listeners. EnglishGrammarBean data gets recite and help actions
 * plus recite tags; other Tikuable data gets a tap-for-analysis listener. Tikuable types 516 to
 * 518 replace the answer with a link to score details.
 */
package com.draralia.module.common.row;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.datamodel.view.LongRectProgressView;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.LayoutHelper;
import com.selnedor.android.util.TimeFormatter;
import com.selnedor.android.util.ActivityUtils.DurationUtil;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.client.UserSession;
import com.lorvavik.util.CommonUtil;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.bean.EnglishWordBean;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.utils.HtmlUtils;
import com.draralia.module.common.utils.ReciteUtils;
import com.draralia.module.common.view.TianzigeTextView;

import java.util.List;

public class WrongQuestionRow extends BaseRow<Wrongable> {
    TextView textView;
    /**
     * Passed on to the ReciteUtils helpers together with the row's views.
     */
    RecyclerView.Adapter adapter;
    /**
     * Together with groupId and unitId, this is copied into each record built in getView and, when
     * showCreateTime is set, turned into a title key.
     */
    int categoryId;
    String groupId;
    String unitId;
    /**
     * Shown as relative time in createTimeView.
     */
    long createTimeMillis;
    /**
     * Also read in createView, where false hides the create-time and today views permanently, so
     * the value must be fixed before the view is created.
     */
    boolean showCreateTime;
    /**
     * First recite chip of the row, set by ReciteFlowAdapter; the recite tip points at it.
     */
    View label;

    // lets the separate listener classes of this row open a recite entry
    static void showReciteDetail(WrongQuestionRow row, Table_user_recite recite) {
        row.openReciteDetail(recite);
    }

    public WrongQuestionRow(Context context, Wrongable bean, int viewType, RecyclerView.Adapter adapter, int categoryId, String groupId, String unitId, long createTimeMillis, boolean showCreateTime) {
        super(context, bean, viewType);
        this.adapter = adapter;
        this.categoryId = categoryId;
        this.groupId = groupId;
        this.unitId = unitId;
        this.createTimeMillis = createTimeMillis;
        this.showCreateTime = showCreateTime;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String timeLabelHTML;
        WrongQuestionHolder holder = (WrongQuestionHolder) convertView.getTag();
        Wrongable bean = getData();
        // A new record is built on every bind, with both timestamps set to now, the bean's JSON,
        // its take time, the current user id and the question uuid; it is not kept by the row,
        // only passed to the listeners below.
        Table_question_wrong errorBook = new Table_question_wrong(bean.getWrong_uuid(), System.currentTimeMillis(), System.currentTimeMillis(), this.categoryId, this.groupId, this.unitId, bean.toJson(), bean.takeTime(), UserSession.getInstance().getUid(), bean.questionuuid());
        errorBook.hiddenTimeAndToday(true);
        holder.wrongable = bean;
        // With showCreateTime, the question gets a grey title prefix for its category, group and
        // unit, followed by two line breaks; otherwise the prefix is empty.
        if (this.showCreateTime) {
            KeyBuilder keyBuilder = null;
            timeLabelHTML = "<font color=\"#aaaaaa\">" + EducationDataQuery.getInstance().describeTitleWithDetail(keyBuilder.keyOf(this.categoryId, this.groupId, this.unitId)) + "</font><br/><br/>";
        } else {
            timeLabelHTML = "";
        }
        // Numbering uses position + 1, so the row at position 0 reads as question 1.
        holder.questionView.setText(HtmlUtils.fromHtml(timeLabelHTML + "\u7b2c" + (position + 1) + "\u9898: " + bean.questionAndAnswerHTML(), holder.questionView));
        String s_yourAnswer = "\u60a8\u7684\u56de\u7b54: " + CommonUtil.nullToEmpty(bean.getResult());
        // Size, visibility and click state are reset on every bind because views are reused; the
        // score-detail branch below makes this view clickable, blue and larger, and a recycled
        // view would otherwise keep those settings.
        holder.yourAnswerView.setTextSize(10.0f);
        holder.yourAnswerView.setVisibility(View.VISIBLE);
        holder.yourAnswerView.setOnClickListener(null);
        holder.yourAnswerView.setClickable(false);
        // Correct answers use grey text and hide the answer link with INVISIBLE so the space
        // stays; wrong answers use darker question text, the app's red for the answer, and a
        // visible link.
        if (bean.correct()) {
            holder.questionView.setTextColor(Color.parseColor("#666666"));
            holder.yourAnswerView.setTextColor(Color.parseColor("#666666"));
            holder.correctAnswerView.setVisibility(View.INVISIBLE);
            if (CommonUtil.isEmptyObject((Object) bean.resultHtml())) {
                holder.yourAnswerView.setText(TextViewUtil.buildScaledText(s_yourAnswer, s_yourAnswer + "  \u221a", 1.5f, false));
            } else {
                // With result HTML, the answer switches to 15 sp and shows the parsed HTML instead
                // of the plain result.
                holder.yourAnswerView.setTextSize(15.0f);
                holder.yourAnswerView.setText(Html.fromHtml("\u60a8\u7684\u56de\u7b54: " + bean.resultHtml()) + "  \u221a");
            }
        } else {
            holder.questionView.setTextColor(Color.parseColor("#202020"));
            holder.yourAnswerView.setTextColor(getContext().getResources().getColor(R.color.app_liao_red));
            holder.correctAnswerView.setVisibility(View.VISIBLE);
            if (CommonUtil.isEmptyObject((Object) bean.resultHtml())) {
                holder.yourAnswerView.setText(TextViewUtil.buildScaledText(s_yourAnswer, s_yourAnswer + "  \u00d7", 1.5f, false));
            } else {
                holder.yourAnswerView.setTextSize(15.0f);
                holder.yourAnswerView.setText(Html.fromHtml("\u56de\u7b54: " + bean.resultHtml()));
            }
        }
        holder.correctAnswerView.setText("[\u67e5\u770b\u7b54\u6848]");
        TextViewUtil.setUnderline(holder.correctAnswerView);
        // The listener captures the position and the record built above, so the dialog title
        // matches the number shown in the row.
        holder.correctAnswerView.setOnClickListener(new AnswerClickListener(this, position, errorBook));
        holder.createTimeView.setText(TimeFormatter.formatTimeAgo(this.createTimeMillis));
        holder.takeTimeView.setText("\u7528\u65f6: " + DurationUtil.toSeconds(bean.takeTime()) + "\u79d2");
        holder.timeProgressView.setFillGoodColor(-3355444, 2.0f);
        // Must run before the Tikuable branch below, which may replace the root click listener set
        // here.
        bindAudio(bean, holder);
        // The picture and grid text are shown only when the bean has values, and are otherwise set
        // to GONE so a reused view does not keep the previous bean's content.
        if (CommonUtil.isValid(bean.picPath())) {
            holder.picView.setVisibility(View.VISIBLE);
            ImageHelper.getInstance().loadImageDefault(holder.picView, bean.picPath());
        } else {
            holder.picView.setVisibility(View.GONE);
        }
        if (CommonUtil.isValid(bean.tianzigeStr())) {
            holder.tianzigeView.setVisibility(View.VISIBLE);
            holder.tianzigeView.setText(bean.tianzigeStr());
        } else {
            holder.tianzigeView.setVisibility(View.GONE);
        }
        // These three start hidden on every bind; only the EnglishGrammarBean branch below makes
        // them visible or passes them to helpers.
        holder.citiaoLayout.setVisibility(View.GONE);
        holder.addReciteLayout.setVisibility(View.GONE);
        holder.askForHelpView.setVisibility(View.GONE);
        // EnglishGrammarBean is checked first; other Tikuable beans take this branch, and beans
        // that are neither get nothing from this block.
        if (bean == null || !(bean instanceof EnglishGrammarBean)) {
            if (bean != null && (bean instanceof Tikuable)) {
                // Priority items hide both answer views, leaving only the question.
                if (TikuQuestionHelper.getInstance().isPriorityItem((Tikuable) bean)) {
                    holder.correctAnswerView.setVisibility(View.GONE);
                    holder.yourAnswerView.setVisibility(View.GONE);
                }
                final Tikuable tikuable = (Tikuable) bean;
                // Tapping anywhere in the row opens the analysis with the record built above; this
                // replaces any root listener that bindAudio set.
                holder.rootView.setOnClickListener(new TikuableAnalysisClickListener(this, tikuable, errorBook));
            }
        } else {
            EnglishGrammarBean grammarBean = (EnglishGrammarBean) bean;
            // The same priority rule as in the other branch hides both answer views.
            if (TikuQuestionHelper.getInstance().isPriorityItem((Tikuable) bean)) {
                holder.correctAnswerView.setVisibility(View.GONE);
                holder.yourAnswerView.setVisibility(View.GONE);
            }
            // Each helper gets a task that runs its base work and then a RowRefreshTask for this
            // row, so the helper can have the row redrawn after it acts.
            ReciteUtils.bindWrongQuestionActions(getContext(), this.adapter, holder.rootView, holder.askForHelpView, holder.addReciteLayout, holder.reportErrorView, grammarBean, this.categoryId, errorBook, false, new BaseTask() {
                public void execute() {
                    super.execute();
                    new RowRefreshTask(WrongQuestionRow.this).execute();
                }
            });
            ReciteUtils.bindAudioReciteActions(getContext(), getFragmentManagerOrDefault(), this.adapter, holder.audioView, holder.askForHelpView, holder.addReciteLayout, grammarBean, this.categoryId, errorBook, new BaseTask() {
                public void execute() {
                    super.execute();
                    new RowRefreshTask(WrongQuestionRow.this).execute();
                }
            });
            // Recite entries are looked up by the bean's real uuid and the category, and the tag
            // area is shown only when at least one entry exists.
            List<Table_user_recite> list = StorageManager.getInstance().userReciteDao().listByQuestionAndType(grammarBean.realUuid(), this.categoryId);
            if (!CommonUtil.isEmptyObject((Object) list)) {
                holder.citiaoLayout.setVisibility(View.VISIBLE);
                bindReciteTags(holder, list);
            }
        }
        // For Tikuable types 516, 517 and 518, the help link is hidden and the result is parsed
        // for a score uuid; this runs after the branches above, so it overrides their answer text.
        if (bean != null && (bean instanceof Tikuable) && (((Tikuable) bean).getType() == 516 || ((Tikuable) bean).getType() == 517 || ((Tikuable) bean).getType() == 518)) {
            holder.askForHelpView.setVisibility(View.GONE);
            final TikuReadBean tikuBean = TikuReadBean.toTikuReadBean(TikuQuestionHelper.getInstance().getScoreUuidFromUri(bean.getResult()));
            // When no score bean comes back, the answer keeps the text set earlier.
            if (tikuBean != null) {
                holder.yourAnswerView.setTextColor(Color.BLUE);
                holder.yourAnswerView.setTextSize(14.0f);
                holder.yourAnswerView.setText("\n[\u70b9\u51fb\u67e5\u770b\u6279\u6539]\n");
                holder.yourAnswerView.setOnClickListener(new ScoreDetailClickListener(this, tikuBean));
            }
        }
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // Views are looked up once and kept in the tagged holder; getView casts the tag back, so
        // it only works on views created here.
        View convertView = getInflater().inflate(R.layout.item_row_english_wrong, null);
        WrongQuestionHolder holder = new WrongQuestionHolder();
        holder.rootView = convertView;
        holder.questionView = (TextView) holder.findView(convertView, R.id.tvQuestion);
        holder.createTimeView = (TextView) holder.findView(convertView, R.id.tvCreateTime);
        holder.yourAnswerView = (TextView) holder.findView(convertView, R.id.tvYourAnswer);
        holder.correctAnswerView = (TextView) holder.findView(convertView, R.id.tvCorrectAnswer);
        holder.audioView = (AudioView) holder.findView(convertView, R.id.audioView);
        holder.todayView = (ImageView) holder.findView(convertView, R.id.ivToday);
        holder.timeProgressView = (LongRectProgressView) holder.findView(convertView, R.id.progressTime);
        holder.takeTimeView = (TextView) holder.findView(convertView, R.id.tvTakeTime);
        holder.takeTimeLayout = (LinearLayout) holder.findView(convertView, R.id.llTaketime);
        holder.picView = (SmartImageView) holder.findView(convertView, R.id.ivPic);
        holder.tianzigeView = (TianzigeTextView) holder.findView(convertView, R.id.tvTianzi);
        holder.askForHelpView = (TextView) convertView.findViewById(R.id.tvAskForHelp);
        holder.menuLayout = (LinearLayout) convertView.findViewById(R.id.llMenu);
        holder.flowLayout = (FlowLayout) convertView.findViewById(R.id.flow_layout);
        holder.citiaoLayout = (LinearLayout) convertView.findViewById(R.id.llCitiao);
        holder.addReciteLayout = (LinearLayout) convertView.findViewById(R.id.llAddRecite);
        holder.reportErrorView = (TextView) convertView.findViewById(R.id.tvReportError);
        // These timing views start GONE and getView never shows them, though it still fills them
        // with values.
        holder.timeProgressView.setVisibility(View.GONE);
        holder.takeTimeLayout.setVisibility(View.GONE);
        holder.takeTimeView.setVisibility(View.GONE);
        if (!this.showCreateTime) {
            holder.createTimeView.setVisibility(View.GONE);
            holder.todayView.setVisibility(View.GONE);
        }
        holder.yourAnswerView.setTypeface(ImageHelper.getInstance().getTnrFont());
        // Gives the answer link a 20 dp top margin.
        LayoutHelper.getInstance().setMargins(holder.correctAnswerView, 0, DensityUtils.dipToPx(20), 0, 0);
        // Width fixed to 150 dp; the height stays match-parent.
        LayoutHelper.getInstance().setSize(holder.timeProgressView, DensityUtils.dipToPx(150), ViewGroup.LayoutParams.MATCH_PARENT);
        convertView.setTag(holder);
        // These sizes are defaults; getView sets the answer size again on every bind.
        holder.yourAnswerView.setTextSize(10.0f);
        holder.correctAnswerView.setTextSize(15.0f);
        return convertView;
    }

    /**
     * The chip adapter receives the row, its holder and the chip item layout.
     */
    private void bindReciteTags(WrongQuestionHolder holder, List<Table_user_recite> tagList) {
        holder.flowLayout.setFlowLayoutAdapter(new ReciteFlowAdapter(this, getContext(), tagList, R.layout.item_flow_layout_normal_wrong, holder));
    }

    /**
     * Private, so the listener classes reach it through the static showReciteDetail; the dialog
     * gets a RowRefreshTask for this row.
     */
    private void openReciteDetail(Table_user_recite recite) {
        ReciteUtils.showReciteDialog(getContext(), recite, new RowRefreshTask(this));
    }

    /**
     * Only EnglishWordBean data shows and plays the audio view and gets a row click listener;
     * other beans leave the audio view and the root listener unchanged here.
     */
    private void bindAudio(Wrongable bean, WrongQuestionHolder holder) {
        if (bean instanceof EnglishWordBean) {
            holder.audioView.setVisibility(View.VISIBLE);
            holder.audioView.playPath(((EnglishWordBean) bean).toVoicePath());
            holder.rootView.setOnClickListener(new RowClickListener(this, holder));
        }
    }

    class WrongQuestionHolder extends BaseRow.ViewHolder {
        TextView questionView;
        TextView askForHelpView;
        TextView reportErrorView;
        TextView yourAnswerView;
        LinearLayout takeTimeLayout;
        LinearLayout menuLayout;
        LinearLayout citiaoLayout;
        LinearLayout addReciteLayout;
        TextView correctAnswerView;
        TextView createTimeView;
        TextView takeTimeView;
        AudioView audioView;
        ImageView todayView;
        LongRectProgressView timeProgressView;
        /**
         * Set on every bind, so code that receives the holder reads the bean that was bound most
         * recently.
         */
        Wrongable wrongable;
        SmartImageView picView;
        TianzigeTextView tianzigeView;
        FlowLayout flowLayout;
    }
}
