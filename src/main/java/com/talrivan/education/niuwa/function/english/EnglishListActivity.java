/*
 * Builds the English home screen as one RecyclerView of rows: a header, a skip row, a learn-axis
 * row, optional exam and grammar sections read from MemCacheManager, then a section title, a
 * filter row and the book list. The onCreate order matters: initRefresh creates bookHandler and
 * the pull-to-refresh layout, then refreshIfStale builds the adapter and its fixed rows, handing
 * bookHandler to the filter row. Each bookHandler response closes the refresh and load-more
 * indicators and, on success, calls bindBooks to rebuild every row. onActivityResult only sets
 * flags, and onResume later turns them into a reload or a refresh.
 */
package com.talrivan.education.niuwa.function.english;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.client.executor.TaskExecutor;
import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.handler.GradeBookHandler;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.function.english.adapter.EnglishListAdapter;
import com.talrivan.education.niuwa.libwh.function.english.row.EnglishChapterRow;
import com.talrivan.education.niuwa.libwh.function.math.row.SkipEnglishRow;
import com.talrivan.education.niuwa.function.english.row.EnglishGrammarGridRow;
import com.talrivan.education.niuwa.function.english.row.FilterRow;
import com.draralia.module.common.handler.LearnAxisHandler;
import com.draralia.module.common.model.bean.RoundIconRowData;
import com.draralia.module.common.row.DividerRow;
import com.draralia.module.common.row.ImageTitleRow;
import com.draralia.module.common.row.LearnAxisSectionRow;
import com.draralia.module.common.row.RoundIconGridRow;
import com.draralia.module.common.row.TitleSectionRow;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.ArrayList;
import java.util.List;

public class EnglishListActivity extends EducationActivity {

    /**
     * 刷新控件
     */
    PtrClassicFrameLayout loadMoreLayout;
    /**
     * 适配器
     */
    EnglishListAdapter adapter;
    LinearLayoutManager layoutManager;
    GradeBookHandler bookHandler;
    /**
     * 列表
     */
    RecyclerView recyclerView;
    ImageTitleRow headerRow;
    SkipEnglishRow mathRow;
    LearnAxisSectionRow moreRow;

    TitleSectionRow practiceRow;
    TitleSectionRow backWordsRow;
    FilterRow syncRow;
    TitleSectionRow optionalRow;

    LearnAxisHandler handler = new LearnAxisHandler();
    /**
     * Stays true until the first onResume, so the initial list task is dispatched only once per
     * activity instance.
     */
    boolean firstLoad = true;
    /**
     * Set by onActivityResult and consumed by the next onResume; it is cleared before the work
     * runs, so one result triggers one refresh.
     */
    boolean needRefresh = false;
    /**
     * Same pattern as needRefresh, but a reload reruns the list task without scrolling or
     * refreshing the learn-axis row.
     */
    boolean needReload = false;

    @Override
    protected int setupActionButton() {
        return 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_loadmore);
        getRootLayout().setBackgroundColor(Color.parseColor("#ffffff"));
        setupToolbar();
        // initRefresh must run before refreshIfStale, because createFilter receives bookHandler,
        // which would still be null if the order were swapped.
        initRefresh();
        refreshIfStale();
        loadData();
        ensureLoggedIn2();
    }

    final void ensureLoggedIn2() {
        // The progress dialog appears only when the English API data is not up to date, but the
        // tiku info load runs every time.
        if (!EducationClient.getInstance().isEnglishApiUpToDate()) {
            ProgressDialogManager.show(this);
        }
        EducationClient.getInstance().loadEnglishTikuInfo(true, null);
    }


    protected void setupToolbar() {
        getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
        getNavigationBar().getRedLine().setVisibility(View.GONE);

        getBackButton().setImage(R.drawable.icon_home);
        adjustView(getBackButton().getImageView(), DensityUtils.dp(30), DensityUtils.dp(30));
        // The bar is detached from the root before being added to the second container, because
        // Android throws if a view that still has a parent is added elsewhere.
        getRootLayout().removeView(getNavigationBar());
        getContainer2().addView(getNavigationBar());
    }

    private void initRefresh() {
        bookHandler = new GradeBookHandler(new Callback<GeneralResponseData<List<Table_dict_books>>>() {
            @Override
            public void execute(GeneralResponseData<List<Table_dict_books>> o) {
                // The indicators are reset for every response, failed or not, so the spinner and
                // load-more footer never stay stuck; only a successful body is bound.
                loadMoreLayout.refreshComplete();
                loadMoreLayout.setLoadMoreEnable(true);
                // Tells the footer whether the handler reports more pages, which controls whether
                // another load-more can start.
                loadMoreLayout.loadMoreComplete(bookHandler.isHasMore());
                if (o.isOperationSuccessful()) {
                    bindBooks(o.getBody());
                }
            }
        });
        loadMoreLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrLayout);
        loadMoreLayout.setPtrHandler(new ListRefreshListener(this));
        loadMoreLayout.setOnLoadMoreListener(new ListLoadMoreListener(this));
    }

    private void refreshIfStale() {
        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new ListScrollListener(this));

        // Rows are made through the adapter's factory methods, and nextTypeId gives each row its
        // own view type id.
        adapter = new EnglishListAdapter(this, layoutManager, recyclerView);
        headerRow = adapter.createHeader("A thousand-li journey is started by taking the first step.\n千里之行,始于足下.", Color.parseColor("#22000000"), R.drawable.bg_english_list_header);
        adapter.getRowList().append(mathRow = new SkipEnglishRow(asBaseActivity(), null, adapter.nextTypeId()));
        moreRow = adapter.createLearnAxis();

        practiceRow = adapter.createSection("考试刷题", R.drawable.icon_course, null);
        optionalRow = adapter.createSection("同步教材 - 背单词", R.drawable.icon_course, null);
        syncRow = adapter.createFilter(bookHandler);

        // The RecyclerView gets the adapter wrapped in PtrWrapperAdapter, while bindBooks and
        // onResume notify the inner adapter directly.
        recyclerView.setAdapter(new com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter(adapter));
    }

    public void bindBooks(List<Table_dict_books> o) {
        // Each call rebuilds the whole row list from scratch: refresh runs first, then the
        // prebuilt rows are appended again in a fixed order, so any change to row order belongs
        // here.
        adapter.refresh();

        adapter.getRowList().append(headerRow);
        if (mathRow != null) {
            adapter.getRowList().append(mathRow);
        }
        if (backWordsRow != null) {
            adapter.getRowList().append(backWordsRow);
        }
        adapter.getRowList().append(moreRow);

        List<Table_english_grammar_vocabulary_book> topBooks = MemCacheManager.getInstance().getVocabularyFirstTen();
        List<Table_english_grammar_vocabulary_book> vocabBooks = MemCacheManager.getInstance().getVocabularyRest();
        // Either list being non-empty enters the block, and each inner check adds only its own
        // part; for example, no top books and three vocabulary books add just the grammar section.
        if (!CommonUtil.isEmptyObject(vocabBooks) || !CommonUtil.isEmptyObject(topBooks)) {
            if (!CommonUtil.isEmptyObject(topBooks)) {
                adapter.getRowList().append(new DividerRow(asBaseActivity(), Color.parseColor("#f5f5f5"), DensityUtils.dp(10), adapter.nextTypeId()));
                adapter.getRowList().append(new DividerRow(asBaseActivity(), Color.parseColor("#cdcdcd"), 1, adapter.nextTypeId()));
                adapter.getRowList().append(new EnglishChapterRow(asBaseActivity(), "考试、考级、竞赛刷题", adapter.nextTypeId()));
                adapter.getRowList().append(new EnglishGrammarGridRow(asBaseActivity(), topBooks, adapter.nextTypeId()));
            }

            if (!CommonUtil.isEmptyObject(vocabBooks)) {
                adapter.getRowList().append(new DividerRow(asBaseActivity(), Color.parseColor("#cdcdcd"), 1, adapter.nextTypeId()));
                adapter.getRowList().append(new DividerRow(asBaseActivity(), Color.parseColor("#f5f5f5"), DensityUtils.dp(10), adapter.nextTypeId()));
                adapter.getRowList().append(new DividerRow(asBaseActivity(), Color.parseColor("#cdcdcd"), 1, adapter.nextTypeId()));
                adapter.getRowList().append(new EnglishChapterRow(asBaseActivity(), "英文语法体系", adapter.nextTypeId()));

                List<RoundIconRowData> topIcons = new ArrayList<>();
                for (Table_english_grammar_vocabulary_book book : vocabBooks) {
                    // Each book becomes one icon labelled with its school version, with its image
                    // path built from its course, and taps go to a GrammarBookClickListener bound
                    // to that book.
                    topIcons.add(new RoundIconRowData(book.getSchool_version(), "file:///icon_english_" + book.getCourse(), null, new GrammarBookClickListener(this, book)));
                }
                RoundIconGridRow row = new RoundIconGridRow(asBaseActivity(), topIcons, adapter.nextTypeId());
                // Four columns share the width left after 22dp of padding. At 1080px wide and
                // density 3, (1080 - 66) / 4 = 253px per item, and the icon becomes 253 - 84 =
                // 169px.
                int itemWidth = (ActivityUtils.KeyboardUtil.getScreenWidth(asBaseActivity()) - DensityUtils.dp(22)) / 4;
                row.setItemWidth(itemWidth);
                row.setIconSize(itemWidth - DensityUtils.dp(28));
                // The 11dp left and right padding adds up to the 22dp subtracted above, so the
                // four items fill the row exactly.
                row.setPadding(new Rect(DensityUtils.dp(11), DensityUtils.dp(16), DensityUtils.dp(11), DensityUtils.dp(22)));
                row.setTitleHeight(DensityUtils.dp(36));
                row.setTextSize(14);
                adapter.getRowList().append(row);
            }
        }
        adapter.getRowList().append(optionalRow);
        adapter.getRowList().append(syncRow);
        // Books are shown after the filter row, and the single notify call at the end redraws the
        // rebuilt list once.
        adapter.showBooks(o);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Rows are redrawn on every resume, even when neither flag is set.
        adapter.notifyDataSetChanged();
        ActionListener listener = new ListLoadTask(this);
        if (firstLoad) {
            firstLoad = false;
            // Only the first resume goes through DispatchFacade with ListTaskWrapper; later
            // reloads call the same listener directly.
            DispatchFacade.dispatch(new ListTaskWrapper(this, listener));
        }
        if (needRefresh) {
            needRefresh = false;
            listener.execute();
            // After a refresh, the list scrolls to position 2 and the learn-axis row reloads
            // itself.
            recyclerView.scrollToPosition(2);
            moreRow.refresh();
        }
        if (needReload) {
            needReload = false;
            listener.execute();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results count. Request code 151 marks a reload and 152 a refresh, and
        // Android delivers this callback before onResume, so the flags take effect on return.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 151:
                    needReload = true;
                    break;
                case 152:
                    needRefresh = true;
                    break;
                default:
                    break;
            }
        }
    }

    final void loadData() {
        // The initial data load is handed to the TaskExecutor as a ListRefreshRunnable rather than
        // run inside onCreate.
        TaskExecutor.getInstance().submit(new ListRefreshRunnable(this));
    }

    @Override
    protected Object createDataListener() {
        return new ListCourseEventListener(this);
    }
}
