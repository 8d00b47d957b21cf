/*
 * Renders one learning-history card for a dictation book and keeps each card's expanded or
 * collapsed state across rebinds. createView inflates the card and acts only when the bean holds a
 * Table_dict_books group and chart values exist. In that case it fills the header, wires the
 * chart, wrong-question, cup-rule and ranking actions, and adds one EnglishUnitWordsRow view per
 * unit. State is shared through two maps keyed by courseKey: LearnAxisExpandListener writes
 * expandStates, and getView posts a RestoreExpandStateRunnable for each entry of expandLayouts to
 * reopen layouts recorded as open.
 */
package com.talrivan.education.niuwa.function.english.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.expandablelayout.ExpandableLayout;
import com.selnedor.android.library.linechart.model.LineChartData;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.cache.ThemeResources;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.R;
import com.draralia.module.common.model.bean.LearnAxisAcitivityBean;
import com.draralia.module.common.view.CupStaticsView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnglishLearnAxisItemRow extends BaseRow<LearnAxisAcitivityBean> {

    public EnglishLearnAxisItemRow(Context context, LearnAxisAcitivityBean learnAxisAcitivityBean) {
        super(context, learnAxisAcitivityBean);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every layout remembered so far is visited, not only the one for this position, and the
        // restore runs on a later main-thread turn rather than inside getView.
        for (String key : expandLayouts.keySet()) {
            final ExpandableLayout layout = expandLayouts.get(key);
            MainThread.post2(new RestoreExpandStateRunnable(this, key, layout));
        }
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        LearnAxisAcitivityBean bean = getData();
        LineChartData data = bean.getData();

        View v = ThemeResources.getInstance().inflate(R.layout.item_learn_axis_new);
        if (bean != null && bean.getGroupObj() != null
                && bean.getGroupObj() instanceof Table_dict_books
                && data.getValues() != null && data.getValues().size() > 0) {
            Table_dict_books bookItem = (Table_dict_books) bean.getGroupObj();
            bindHeader(bookItem, v);
            bindChartActions(v, data, (Table_dict_books) bean.getGroupObj());
            bindCourseWords(bookItem, v);
        }

        return v;
    }

    /**
     * Last open state per courseKey, written by LearnAxisExpandListener; a key with no entry has
     * never been toggled.
     */
    Map<String, Boolean> expandStates = new HashMap<String, Boolean>();

    /**
     * Layout last bound for each courseKey; binding the same book again replaces the earlier
     * entry.
     */
    Map<String, ExpandableLayout> expandLayouts = new HashMap<String, ExpandableLayout>();


    private void bindHeader(Table_dict_books bookItem, View v) {
        View llRootTop = v.findViewById(R.id.llRootTop);
        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        TextView tvPurchased = (TextView) v.findViewById(R.id.tvPurchased);
        TextView tvTrain = (TextView) v.findViewById(R.id.tvTrain);
        SmartImageView ivIcon = (SmartImageView) v.findViewById(R.id.ivIcon);
        TextView tvDesc = (TextView) v.findViewById(R.id.tvDesc);
        final CupStaticsView cupStaticsView = (CupStaticsView) v.findViewById(R.id.viewCupStatics);
        final ExpandableLayout expandableLayout = (ExpandableLayout) v.findViewById(R.id.expandable_layout);


        if (PermissionManager.getInstance().isPurchased(bookItem)) {
            tvPurchased.setVisibility(View.VISIBLE);
        } else {
            tvPurchased.setVisibility(View.GONE);
        }

        // Taps on the layout itself are turned off, so user opening and closing go through the
        // header click listener on llRootTop.
        expandableLayout.setClickable(false);

        expandableLayout.setOnExpandListener(new LearnAxisExpandListener(this, bookItem, tvTrain));
        llRootTop.setOnClickListener(new LearnAxisHeaderClickListener(this, expandableLayout, bookItem));

        // The grade name is the part highlighted at factor 0.6 within the full title. For school
        // version S and grade name G, the text reads "S  G" with G styled.
        tvTitle.setText(TextViewUtil.highlight(
                GradeLabels.gradeDisplayName(bookItem.grade),
                bookItem.school_version + "  " + GradeLabels.gradeDisplayName(bookItem.grade),
                0.6f, false
        ));
        // Final copy so the anonymous callback below can read the book.
        final Table_dict_books book = bookItem;

        ivIcon.loadImage(
                bookItem.cover_filename,
                R.drawable.bg_transparent, true, true, null);

        TrainStaticsManager.getInstance().getPreloadCupNums(
                TrainHelper.KeyBuilder.dictBooksKey(bookItem),
                new Callback<List<String>>() {
                    @Override
                    public void execute(List<String> integers) {
                        // Cups earned is the size of the returned list, and the total is the
                        // number of unit-word entries of the book. For example, 4 results against
                        // 12 units shows 4 of 12.
                        cupStaticsView.setCupNum(
                                integers.size(),
                                EducationDataQuery.getInstance().listDictUnitWords(book.course, book.bookid).size());
                    }
                }
        );

        // Both queries use answer type 2 and the book's course-book key, so today's count and the
        // all-time count cover the same book.
        List<?> records = StorageManager.getInstance().getAnswerStorage().listTodayByTypeAndSubType(2, TrainHelper.KeyParts.dictBooksCourseBook(bookItem));
        List<?> aLLRecords = StorageManager.getInstance().getAnswerStorage().listAllByTypeAndSubType(2, TrainHelper.KeyParts.dictBooksCourseBook(bookItem));
        String a = " " + records.size();
        // With 3 answers today out of 40 in all, the text becomes the label followed by " 3 / 40".
        String b = " / " + aLLRecords.size();
        String desc = "今日做题数:" + a + b;
        tvDesc.setText(desc);
        tvDesc.setTextSize(13);
        // The plain text stays when nothing was answered today. Otherwise the " N" part is
        // highlighted in orange at 1.5384615384615385, which is 20/13 and so amounts to 20 against
        // the size 13 set just above.
        if (records.size() > 0) {
            tvDesc.setText(TextViewUtil.highlight(a, desc, 1.5384615384615385f, true, Integer.valueOf(Color.parseColor("#ff8400"))));
        }
        v.setTag(R.id.Math_List_LearnAxis_ExpandLayout, expandableLayout);
        expandLayouts.put(courseKey(bookItem), expandableLayout);
    }

    // Key under which a book's expand state and layout are remembered
    String courseKey(Table_dict_books bookItem) {
        // Course and book id are joined as text with no separator, so course C and book id B give
        // "CB".
        return bookItem.course + bookItem.getBookid();
    }

    private void bindChartActions(View v, final LineChartData data, final Table_dict_books book) {
        FrameLayout flLearnAxis = (FrameLayout) v.findViewById(R.id.flLearnAxis);
        FrameLayout flWrong = (FrameLayout) v.findViewById(R.id.flWrong);
        TextView tvCupRule = (TextView) v.findViewById(R.id.tvCupRule);

        flWrong.setOnClickListener(new WrongQuestionCardClickListener(this, book));

        flLearnAxis.setOnClickListener(new LearnStatisticsClickListener(this, book, data));

        TextViewUtil.underline(tvCupRule);
        tvCupRule.setOnClickListener(new CupRuleClickListener(this));//查看金杯规则
        v.findViewById(R.id.flRanking).setOnClickListener(new RankingClickListener(this, book));//排行榜
    }


    private void bindCourseWords(final Table_dict_books bookItem, View v) {
        LinearLayout llCourse = (LinearLayout) v.findViewById(R.id.llCourse);
        final List<Table_dict_book_unit_words> listWords = EducationDataQuery.getInstance().listDictUnitWords(bookItem.course, bookItem.bookid);
        // Permissions are assigned to the whole word list before any row is built, so they are in
        // place when each EnglishUnitWordsRow requests its own.
        PermissionManager.getInstance().assignPermissions(listWords, bookItem);
        for (Table_dict_book_unit_words word : listWords) {
            // Each unit row is built with createView directly, with llCourse as parent and
            // position 0, and added in list order.
            View word_view = new EnglishUnitWordsRow(getContext(), word).createView(llCourse, 0);
            llCourse.addView(word_view);
        }
    }
}
