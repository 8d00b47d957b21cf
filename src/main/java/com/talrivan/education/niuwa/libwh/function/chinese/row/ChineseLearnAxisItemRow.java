/*
 * Renders one Chinese textbook's learning-history card in a list. It inflates the item layout and
 * sets the main button's label and colour from the book's download record. It also fills in the
 * title, cover, cup count and today's answer count, then wires each panel to a listener class in
 * this package. The listeners keep a reference back to this row, reading its buttonState field or
 * calling startDownload, so what binding leaves in that field decides what a later tap does. Each
 * bound ExpandableLayout is stored under a course key, and getView posts an ExpandStateRunnable
 * per stored layout to reopen the ones marked expanded in expandedStates.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.expandablelayout.ExpandableLayout;
import com.selnedor.android.library.linechart.model.LineChartData;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.cache.ThemeResources;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.datamodel.response.Response;
import com.lorvavik.util.HandlerCallback;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.CollectProgressBarInfo;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books_download;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyParts;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.draralia.module.common.model.bean.LearnAxisAcitivityBean;
import com.draralia.module.common.view.CupStaticsView;

import java.util.HashMap;
import java.util.Map;

public class ChineseLearnAxisItemRow extends BaseRow<LearnAxisAcitivityBean> {

    /**
     * 1：未下载 2：更新课程 3：开始学习
     */
    int buttonState;

    /**
     * Expansion flags keyed by courseKey, read by ExpandStateRunnable. Only an entry equal to true
     * reopens a layout; a missing or false entry leaves it unchanged.
     */
    Map<String, Boolean> expandedStates = new HashMap<>();
    /**
     * The layout bound for each courseKey, filled in bindItemView. A later bind for the same key
     * replaces the earlier layout, so only the most recent one is restored.
     */
    Map<String, ExpandableLayout> expandLayouts = new HashMap<>();

    public ChineseLearnAxisItemRow(Context context, LearnAxisAcitivityBean data) {
        super(context, data);
    }

    /**
     * Returns convertView as passed and binds nothing itself. It posts one restore task for every
     * stored layout, not just the one at this position, and the tasks run on the main thread after
     * this call returns.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 恢复已展开的布局
        for (String key : expandLayouts.keySet()) {
            final ExpandableLayout l = expandLayouts.get(key);
            MainThread.post(new ExpandStateRunnable(this, key, l));
        }

        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        final LearnAxisAcitivityBean bean = getData();

        final LineChartData data = bean.getData();

        View convertView = ThemeResources.getInstance().inflate(R.layout.item_learn_axis_new);

        // Only a Table_chinese_book group gets bound; any other group object yields the bare
        // inflated layout with no text, state or click listeners.
        if (bean != null && bean.getGroupObj() != null && bean.getGroupObj() instanceof Table_chinese_book) {

            Table_chinese_book book = (Table_chinese_book) bean.getGroupObj();
            // With no chart values the layout comes back unbound: buttonState keeps its previous
            // value and no listeners are set.
            if (data.getValues() == null || data.getValues().size() <= 0) {
                return convertView;
            }

            // bindItemView must run first, because it sets buttonState, which the download
            // listener reads on every tap.
            bindItemView(book, convertView);

            bindChartButtons(convertView, data, book);
        }

        return convertView;
    }

    void bindItemView(final Table_chinese_book book, View convertView) {
        final View viewItem = convertView.findViewById(com.talrivan.education.niuwa.libwh.R.id.llRootTop);
        TextView tvTitle = (TextView) convertView.findViewById(com.talrivan.education.niuwa.libwh.R.id.tvTitle);
        TextView tvPurchased = convertView.findViewById(R.id.tvPurchased);

        TextView trainView = convertView.findViewById(R.id.tvTrain);
        SmartImageView ivIcon = convertView.findViewById(R.id.ivIcon);
        TextView tvDesc = (TextView) convertView.findViewById(R.id.tvDesc);
        CupStaticsView cupStaticsView = convertView.findViewById(R.id.viewCupStatics);
        ExpandableLayout expandableLayout = convertView.findViewById(R.id.expandable_layout);

        final TextView tvCups = convertView.findViewById(R.id.tvCups);

        convertView.findViewById(R.id.cupRoot).setVisibility(View.VISIBLE);
        cupStaticsView.setVisibility(View.GONE);

        // The purchased badge is shown only when the permission manager reports the book as
        // bought.
        if(PermissionManager.getInstance().isPurchased(book)){
            tvPurchased.setVisibility(View.VISIBLE);
        }else{
            tvPurchased.setVisibility(View.GONE);
        }

        expandableLayout.setClickable(false);

        // The button state comes from the download record under the book's key. With no record the
        // state is 1; if the record's course_edition equals the book's, it is 3; otherwise it is
        // 2. For example, a record at edition A for a book now at edition B shows "更新课程".
        Table_dict_books_download findDict = EducationDataQuery.getInstance().findDictBookDownload(KeyBuilder.chineseBookKey(book));

        if (findDict == null) {
            buttonState = 1;
            trainView.setBackgroundResource(R.drawable.shape_round_education_solid);
            trainView.setText("下载课程");
        } else {
            // A record with a null course_edition always falls to state 2, even when the book's
            // own edition is null too.
            if (findDict.getCourse_edition() != null && findDict.getCourse_edition().equals(book.course_edition)) {
                buttonState = 3;
                trainView.setBackgroundResource(R.drawable.shape_round_education_solid_green_normal);
                trainView.setText("开始学习");
            } else {
                buttonState = 2;
                trainView.setBackgroundResource(R.drawable.shape_round_education_solid);
                trainView.setText("更新课程");
            }
        }

        // buttonState is one field on the row, so the listener acts on whatever value the latest
        // bind left, not necessarily the value set just above.
        viewItem.setOnClickListener(new DownloadClickListener(this, book, convertView));

        // The leading-space grade label is passed as the part, with 0.6 as the factor, inside the
        // full "school_version grade" string.
        tvTitle.setText(TextViewUtil.resizePart(" " + GradeLabels.gradeDisplayName(book.grade), book.school_version + " " + GradeLabels.gradeDisplayName(book.grade), 0.6f, false));

        ivIcon.loadImage(book.getCoverUrl(), R.drawable.bg_transparent, true, true, null);

        //获取杯子数量
        TrainStaticsManager.getInstance().getPreloadCupNums(KeyBuilder.chineseBookKey(book),
                new LearnAxisCupCallback(this, book, tvCups));

        //今日答题统计
        {
            // Question type 4 is used here and in the wrong-question store. Today's count is
            // shown against the all-time finished count, e.g. " 3/10".
            int finishQuestionNum = StorageManager.getInstance().getTrainRecords().listAllByTypeAndSubType(4, KeyParts.chineseBookCourseBook(book)).size();

            int todayQuestionNum = StorageManager.getInstance().getTrainRecords().listTodayByTypeAndSubType(4, KeyParts.chineseBookCourseBook(book)).size();

            String s1 = " " + todayQuestionNum;
            String s2 = "/" + finishQuestionNum;
            String allsSring = "今日做题数:" + s1 + s2;

            tvDesc.setText(allsSring);
            // The base size of 13 is set before the highlight branch, because the 1.5384616 factor
            // below is worked out against it.
            tvDesc.setTextSize(13);

            //当用户开始做题时，今日做题数突出显示
            if (todayQuestionNum > 0) {
                // 1.5384616 is 20/13, so the highlighted count shows at about 20 at the base size
                // of 13. Only s1, the leading space plus today's count, is resized and
                // coloured.
                tvDesc.setText(TextViewUtil.resizeAndColorPart(s1, allsSring, 1.5384616f, true, Integer.valueOf(Color.parseColor("#ff8400"))));
            }

        }

        // tag
        convertView.setTag(R.id.Math_List_LearnAxis_ExpandLayout, expandableLayout);
        // The same layout is tagged on the view and recorded for restoring expansion in getView.
        expandLayouts.put(courseKey(book), expandableLayout);

    }

    /**
     * A plain concatenation of course and book id with no separator between them.
     */
    private String courseKey(Table_chinese_book book) {
        return book.course + book.getBookid();
    }

    /**
     * Wires the wrong-question, statistics, ranking and cup-rule targets for one bound card; the
     * listeners capture book and data as they are at bind time.
     */
    private void bindChartButtons(final View convertView, final LineChartData data, final Table_chinese_book book) {

        FrameLayout flLearnAxis = (FrameLayout) convertView.findViewById(com.talrivan.education.niuwa.libwh.R.id.flLearnAxis);
        FrameLayout flWrong = (FrameLayout) convertView.findViewById(com.talrivan.education.niuwa.libwh.R.id.flWrong);
        TextView tvCupRule = convertView.findViewById(R.id.tvCupRule);

        flWrong.setOnClickListener(new WrongQuestionClickListener(this, book));

        flLearnAxis.setOnClickListener(new StatisticsClickListener(this, book, data));
        View flRank = convertView.findViewById(R.id.flRanking);

        flRank.setOnClickListener(new RankingClickListener(this, book));

        // The cup-rule link is hidden, yet it is still underlined and given a listener, so it
        // works if it is made visible elsewhere.
        tvCupRule.setVisibility(View.GONE);
        TextViewUtil.underline(tvCupRule);
        tvCupRule.setOnClickListener(new CupRuleClickListener(this));

    }

    /**
     * The dialog opens before the request starts. Progress and the result are handled by
     * AxisDownloadCallback, which rebinds convertView when the download succeeds.
     */
    final void startDownload(final Table_chinese_book book, final View convertView) {
        final DownloadProgressDialog progressDialog = new DownloadProgressDialog(context);

        progressDialog.show();
        // The title is set after show(), so the dialog is already on screen when it changes.
        progressDialog.setTitle("正在建立连接");
        progressDialog.setNegativeListener(new AxisDownloadCancelClickListener(this));
        // The cancel listener receives only the row, while the result callback gets the dialog,
        // book and item view it needs to update the card.
        EducationClient.getInstance().uploadChineseBook(book, new AxisDownloadCallback(this, progressDialog, book, convertView));
    }


}
