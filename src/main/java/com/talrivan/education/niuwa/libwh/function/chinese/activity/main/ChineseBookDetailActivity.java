/*
 * Shows one Chinese textbook as a learn-axis row above its units in a RecyclerView. Callers open
 * it through start or startWithQuestionType, which put the course and book id into extras.
 * onCreate looks up the book from those extras and finishes with an error message when it is
 * missing. The first onResume, and any onResume after a child returns OK, dispatches a
 * BookDetailAxisLoader. Its updater fills the axis row only while this activity is resumed. An OK
 * result from child code 151 or 152 is passed on to this activity's caller through setResult.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.ActionListener;
import com.draralia.module.common.handler.LearnAxisHandler;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.adapter.ChineseBookDetailAdapter;

import java.util.List;

public class ChineseBookDetailActivity extends EducationActivity {
    Table_chinese_book book;
    List<Table_chinese_unit> units;

    RecyclerView recyclerView;
    ChineseBookDetailAdapter adapter;
    String questionType;

    /**
     * Each screen has its own handler, and BookDetailAxisLoader reads it to build the axis
     * entries.
     */
    LearnAxisHandler taskHandler = new LearnAxisHandler();

    /**
     * firstLoad is set only after a book is found, so onResume skips the adapter when onCreate
     * bailed out. onActivityResult sets needsRefresh, and the next onResume clears it.
     */
    boolean firstLoad;
    boolean needsRefresh;

    /**
     * context is cast to Activity, so it must be one. loadBookData reads the course and bookid
     * extras back.
     */
    public static void start(Table_chinese_book book, Context context, int requestCode) {
        Intent intent = new Intent(context, ChineseBookDetailActivity.class);
        intent.putExtra("course", book.getCourse());
        intent.putExtra("bookid", book.getBookid());
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Same as start, plus a question type that setupRecyclerView passes to adapter.addUnits.
     * Without this extra, questionType is null.
     */
    public static void startWithQuestionType(Table_chinese_book book, String questionType, Context context, int requestCode) {
        Intent intent = new Intent(context, ChineseBookDetailActivity.class);
        intent.putExtra("course", book.getCourse());
        intent.putExtra("bookid", book.getBookid());
        intent.putExtra("questionType", questionType);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int setupActionButton() {
        return 28;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getContainer2().setBackgroundResource(R.drawable.bg_chinese_detail_page);
        loadBookData();
        // finish() does not stop onCreate, so this return skips the title and list setup, which
        // would dereference the null book.
        if (book == null) {
            return;
        }
        setupTitleBar();
        setupRecyclerView();

        firstLoad = true;
        TrackManager.getInstance().trackInfoLoad(TrainHelper.KeyBuilder.chineseBookKey(book));
    }

    private void loadBookData() {
        String courseType = getIntent().getStringExtra("course");
        // A missing bookid extra reads as 0.
        int bookId = getIntent().getIntExtra("bookid", 0);
        questionType = getIntent().getStringExtra("questionType");

        book = EducationDataQuery.getInstance().findChineseBook(courseType, bookId);

        if (book == null) {
            ErrorDisplayUtils.showMessage("课程不存在");
            finish();
        }
        // Units use the same course and book id, and setupRecyclerView adds them below the axis
        // row.
        units = EducationDataQuery.getInstance().listChineseUnits(courseType, bookId);
    }

    private void setupTitleBar() {
        getNavigationBar().getRedLine().setBackgroundColor(getResources().getColor(R.color.green_line));
        setTitleText(book.school_version + "  " + GradeLabels.gradeDisplayName(book.grade));
    }

    private void setupRecyclerView() {

        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ChineseBookDetailAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);

        // The axis row is added before the units so it comes first. BookDetailAxisUpdater fills it
        // later through getLearnAxisRow.
        adapter.addLearnAxis();

        adapter.addUnits(units, questionType);
    }

    @Override
    protected void onResume() {
        super.onResume();

        ActionListener axisActionListener = new BookDetailAxisLoader(this);

        // Both flags are cleared before the dispatch, so repeated resumes without a new child
        // result do not reload the axis.
        if (firstLoad || needsRefresh) {
            firstLoad = false;
            needsRefresh = false;
            DispatchFacade.dispatch(new BookDetailDelegatingTask(this, axisActionListener));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android delivers results before onResume, so setting needsRefresh here makes the very
        // next onResume reload the axis. Only OK results with code 151 or 152 count.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 151:
                case 152: {
                    setResult(RESULT_OK);
                    needsRefresh = true;
                    break;
                }
                default:
                    break;
            }
        }
    }

}
