/*
 * Builds one list row per English grammar vocabulary book. The row shows the cover, title,
 * purchase mark, a download-dependent action button, today's practice count, cup statistics, chart
 * shortcuts and an expandable list of courses. createView inflates the layout and, for a book with
 * chart values, calls bindItemViews, bindChartActions and addCourseEntries in that order.
 * bindItemViews sets the downloadState field that DownloadClickListener reads, and
 * CourseDownloadCallback calls bindItemViews again after a successful download.
 * ExpandToggleListener keeps each book's expansion in expandStates, and getView reapplies it
 * through ExpandRestoreTask.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.lorvavik.util.Callback;
import com.selnedor.android.library.expandablelayout.ExpandableLayout;
import com.selnedor.android.library.linechart.model.LineChartData;

import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.cache.ThemeResources;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books_download;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.adapter.Refreshable;
import com.selnedor.android.library.row.ItemRow;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.draralia.module.common.model.bean.LearnAxisAcitivityBean;
import com.draralia.module.common.view.CupStaticsView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnglishGrammarLearnAxisItemRow extends ItemRow<LearnAxisAcitivityBean> {

    /**
     * The third argument is not stored.
     */
    public EnglishGrammarLearnAxisItemRow(Context a2, LearnAxisAcitivityBean b2, Refreshable c2) {
        super(a2, b2);
    }


    /**
     * 1 means no download record, 2 a record whose course edition is missing or different, 3 a
     * matching edition; written by bindItemViews and read by DownloadClickListener.
     */
    int downloadState;


    /**
     * Both maps are keyed by buildBookKey. ExpandToggleListener fills expandStates and
     * bindItemViews fills expandLayouts, where a later call for the same key replaces the earlier
     * layout.
     */
    Map<String, Boolean> expandStates = new HashMap();
    Map<String, ExpandableLayout> expandLayouts = new HashMap();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // Each remembered layout gets a task posted to the main thread, so expansion is restored
        // after this call returns rather than during it. The given view is returned unchanged.
        for (String bagaction : expandLayouts.keySet()) {
            ExpandableLayout layout = expandLayouts.get(bagaction);
            MainThread.post(new ExpandRestoreTask(this, bagaction, layout));

        }
        return convertView;

    }

    @Override
    public View createView(ViewGroup parent, int position) {
        LearnAxisAcitivityBean td = getData();
        LineChartData chartData = td.getData();
        View rootView = ThemeResources.getInstance().inflate(R.layout.item_learn_axis_new);


        // Binding runs only when the group object is a vocabulary book and the chart has at least
        // one value; otherwise the inflated layout is returned with no data or listeners.
        if (td != null && td.getGroupObj() != null && td.getGroupObj() instanceof Table_english_grammar_vocabulary_book) {


            if (chartData.getValues() != null && chartData.getValues().size() > 0) {

                Table_english_grammar_vocabulary_book teacher = (Table_english_grammar_vocabulary_book) td.getGroupObj();

                bindItemViews(teacher, rootView);
                bindChartActions(rootView, chartData, teacher);
                addCourseEntries(teacher, rootView);
            }
        }

        return rootView;

    }

    /**
     * This may run more than once on the same view: each call replaces the click and expand
     * listeners and re-derives downloadState from the stored download record.
     */
    void bindItemViews(final Table_english_grammar_vocabulary_book teacher, View rootView) {
        final View llRootTop = rootView.findViewById(R.id.llRootTop);
        final TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        final TextView tvPurchased = (TextView) rootView.findViewById(R.id.tvPurchased);
        final TextView tvLearn = (TextView) rootView.findViewById(R.id.tvTrain);
        final SmartImageView ivIcon = (SmartImageView) rootView.findViewById(R.id.ivIcon);
        final TextView tvDesc = (TextView) rootView.findViewById(R.id.tvDesc);
        final CupStaticsView viewCupStatics = (CupStaticsView) rootView.findViewById(R.id.viewCupStatics);
        final ExpandableLayout expandableLayout = (ExpandableLayout) rootView.findViewById(R.id.expandable_layout);
        final TextView tvPress = (TextView) rootView.findViewById(R.id.tvPress);
        ivIcon.loadImage(teacher.coverUrl(), R.drawable.bg_transparent, true, true, null);
        if (PermissionManager.getInstance().isAllowed(teacher)) {
            tvPurchased.setVisibility(View.VISIBLE);
        } else {
            tvPurchased.setVisibility(View.GONE);
        }
        // The panel itself takes no clicks; it is toggled from the top area by
        // DownloadClickListener.
        expandableLayout.setClickable(false);


        Table_dict_books_download downloadB = EducationDataQuery.getInstance().findDictBookDownload(TrainHelper.KeyBuilder.englishVocabKey(teacher));


        if (downloadB == null) {
            downloadState = 1;
            tvLearn.setBackgroundResource(R.drawable.shape_round_education_solid);
            tvLearn.setText("下载课程");
        } else {
            // A record with a null edition counts as outdated, as does any edition not equal to
            // the book's.
            if (downloadB.getCourse_edition() == null || !downloadB.getCourse_edition().equals(teacher.getCourse_edition())) {
                downloadState = 2;
                tvLearn.setBackgroundResource(R.drawable.shape_round_education_solid);
                tvLearn.setText("更新课程");
            } else {
                downloadState = 3;
                tvLearn.setBackgroundResource(R.drawable.shape_round_education_solid_green_normal);
                tvLearn.setText("开始学习");
            }
        }
        expandableLayout.setOnExpandListener(new ExpandToggleListener(this, teacher, tvLearn));

        llRootTop.setOnClickListener(new DownloadClickListener(this, teacher, rootView, expandableLayout));


        tvTitle.setText(teacher.getName());
        tvPress.setText(teacher.press);

        tvPress.setVisibility(View.VISIBLE);

        // The cup counts arrive through a callback, so the view update is posted to the main
        // thread. The view gets the preloaded cup count and the number of grammar beans for the
        // book.
        TrainStaticsManager.getInstance().getPreloadCupNums(TrainHelper.KeyBuilder.englishVocabKey(teacher), new Callback<List<String>>() {
            @Override
            public void execute(final List<String> data) {
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        viewCupStatics.setCupNum(data.size(), EducationDataQuery.getInstance().listEnglishGrammarBeans(teacher).size());
                    }
                });
            }
        });
        //今日作业题数目，要通过今日完成数目/总来计算
        int actCount = StorageManager.getInstance().getTrainRecordDao().listTodayByTypeAndSubType(7, TrainHelper.KeyParts.englishVocabCourseBook(teacher)).size();


        // Both counts use the same type and sub type; with 3 records today and 10 overall, the
        // text reads "今日做题数: 3 / 10".
        int allCount = StorageManager.getInstance().getTrainRecordDao().listAllByTypeAndSubType(7, TrainHelper.KeyParts.englishVocabCourseBook(teacher)).size();

        String actCountStr = " " + actCount;

        String allCountStr = " / " + allCount;

        String htmlStr = "今日做题数:" + actCountStr + allCountStr;
        tvDesc.setText(htmlStr);
        tvDesc.setTextSize(13.0F);
        // With a count of zero, the plain text stays. Otherwise the leading " 3" part is enlarged
        // by 1.5384616 times the 13 sp size, about 20 sp, and coloured orange.
        if (actCount > 0) {
            tvDesc.setText(TextViewUtil.highlight(actCountStr, htmlStr, 1.5384616F, true, Integer.valueOf(Color.parseColor("#ff8400"))));
        }


        // The layout is also kept as a tag on the root view.
        rootView.setTag(R.id.Math_List_LearnAxis_ExpandLayout, expandableLayout);
        expandLayouts.put(buildBookKey(teacher), expandableLayout);
    }

    /**
     * The key joins the course and book id as text; for example, values A and 12 give "A12".
     */
    String buildBookKey(Table_english_grammar_vocabulary_book teacher) {
        return teacher.getCourse() + teacher.getBookid();
    }

    private void bindChartActions(View rootView, final LineChartData chartData, final Table_english_grammar_vocabulary_book teacher) {
        final FrameLayout flLearnAxis = (FrameLayout) rootView.findViewById(R.id.flLearnAxis);
        final FrameLayout flWrong = (FrameLayout) rootView.findViewById(R.id.flWrong);
        final TextView tvCupRule = (TextView) rootView.findViewById(R.id.tvCupRule);
        // Each card listener receives this row and the book, and the chart listener also receives
        // the chart data; what each one opens is decided inside those listeners.
        flWrong.setOnClickListener(new WrongQuestionCardClickListener(this, teacher));

        flLearnAxis.setOnClickListener(new LearningStatsClickListener(this, teacher, chartData));

        TextViewUtil.styleAsLink(tvCupRule);
        tvCupRule.setOnClickListener(new CupRuleClickListener(this));


        rootView.findViewById(R.id.flRanking).setOnClickListener(new HistoryRankClickListener(this, teacher));
    }

    private void addCourseEntries(Table_english_grammar_vocabulary_book teacher, View rootView) {
        final LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.llCourse);
        List<EnglishGrammarBean> list = EducationDataQuery.getInstance().listEnglishGrammarBeans(teacher);
        // For each grammar bean, a child row creates its view at position 0, the view is added to
        // the container, and then the child's getView binds into it. An empty list leaves the
        // container empty.
        for (EnglishGrammarBean ob : list) {
            EnglishGrammarNormalCourseItemRow rowX = new EnglishGrammarNormalCourseItemRow(getContext(), ob);
            View child = rowX.createView(linearLayout, 0);
            linearLayout.addView(child);
            rowX.getView(0, child, linearLayout);
        }

    }

    /**
     * The dialog is shown before the request is issued, so progress callbacks always have a
     * visible dialog; CourseDownloadCallback closes it and rebinds rootView when the response
     * arrives.
     */
    final void startDownload(Table_english_grammar_vocabulary_book book, View rootView) {

        TrackManager.getInstance().trackDeviceInfo("开始下载");


        final DownloadProgressDialog dialog = new DownloadProgressDialog(context);
        dialog.show();
        dialog.setMessage("正在建立连接");
        dialog.setNegativeListener(new EmptyClickListener(this));
        EducationClient.getInstance().downloadGrammarVocabulary(book, new CourseDownloadCallback(this, dialog, book, rootView));

    }

}
