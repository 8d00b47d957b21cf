/*
 * Home list of Chinese courses inside a pull-to-refresh layout. It shows a header, a skip-plan
 * row, the learn-axis row, a game section and a paged, filterable course list. onCreate builds the
 * ChineseBookListHandler before the adapter because the filter row and refreshData both use it.
 * The handler's callback fills the course rows and scrolls toward the course named by the type
 * extra. The axis row loads through DispatchFacade on the first resume, and loads again after a
 * child activity returns OK. ensureLoginAndLoad requests course info, and CourseListEventHandler
 * handles the response.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.h.activity.BaseActivity;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.client.executor.TaskExecutor;
import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.handler.LearnAxisHandler;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.handler.ChineseBookListHandler;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.adapter.ChineseListAdapter;
import com.talrivan.education.niuwa.libwh.function.chinese.row.ChineseSkipPlanAdapter;
import com.talrivan.education.niuwa.libwh.function.test.b.RecyclerScroller;

import java.util.List;

public class ChineseListActivity extends EducationActivity {

    ChineseListAdapter adapter;
    PtrClassicFrameLayout refreshLayout;
    RecyclerView recyclerView;
    ChineseBookListHandler dataLoader;
    LearnAxisHandler taskHandler = new LearnAxisHandler();
    /**
     * firstLoad limits the DispatchFacade axis load to the first onResume. onActivityResult sets
     * each pending flag, and onResume clears it when it acts on it.
     */
    boolean firstLoad = true;
    LinearLayoutManager layoutManager;
    boolean pendingLearnAxisRefresh = false;
    boolean pendingGameRefresh = false;

    /**
     * Uses startActivity, so this screen returns no result. findCourseIndex compares the type
     * extra with each book's key.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, ChineseListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int setupActionButton() {
        return 21;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_loadmore);
        ((BaseActivity) this).findViewById(R.id.loadmoreRoot).setBackgroundColor(Color.parseColor("#f3f6e3"));
        // Order matters. refreshIfStale creates dataLoader and refreshLayout, setupRecyclerView
        // passes dataLoader to addFilter, and refreshData then uses it.
        readCourseType();
        setupToolbar();
        refreshIfStale();
        setupRecyclerView();
        refreshData();
        ensureLoginAndLoad();
    }

    private void readCourseType() {
        courseType = getIntent().getStringExtra("type");
    }

    final void ensureLoginAndLoad() {
        // The progress dialog appears only when the Chinese API data is not up to date.
        // CourseListEventHandler dismisses it when the course response arrives.
        if (!EducationClient.getInstance().isChineseApiUpToDate()) {
            ProgressDialogManager.show(this);
        }
        EducationClient.getInstance().loadChineseInfo(false, null);
    }

    private String courseType;

    protected void setupToolbar() {
        getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_home);
        adjustView(getBackButton().getImageView(), DensityUtils.dpToPx(30), DensityUtils.dpToPx(30));
        // Moves the navigation bar out of the root layout into getContainer2(), after making it
        // transparent and hiding its red line.
        getRootLayout().removeView(getNavigationBar());
        getContainer2().addView(getNavigationBar());
    }

    private void refreshIfStale() {
        dataLoader = new ChineseBookListHandler(new Callback<GeneralResponseData<List<Table_chinese_book>>>() {
            @Override
            public void execute(GeneralResponseData<List<Table_chinese_book>> result) {
                // Each result first ends the refresh and load-more states and re-enables load more
                // with the handler's hasMore flag. This happens even when the request failed.
                refreshLayout.refreshComplete();
                refreshLayout.setLoadMoreEnable(true);
                refreshLayout.loadMoreComplete(dataLoader.isHasMore());

                if (result.isOperationSuccessful()) {
                    List<Table_chinese_book> data = result.getBody();
                    int idx = findCourseIndex(data);
                    // The index from findCourseIndex is passed with the books. -1 means no match,
                    // and then the list does not scroll.
                    adapter.setBooks(data, idx);
                    adapter.notifyDataSetChanged();
                    if (idx != -1) {
                        int skipCount = adapter.countNormalItems();
                        // Targets the row one before the match, offset by countNormalItems(). With
                        // 6 rows and idx = 3, the target is 6 + 2 = 8. With idx = 0, Math.max
                        // keeps it at 6.
                        scrollToPosition(skipCount + Math.max(0, idx - 1));
                    }
                }
            }
        });

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrLayout);
        refreshLayout.setPtrHandler(new RefreshTrigger(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreTrigger(this));
    }

    /**
     * Returns the index of the first book whose chineseBookKey equals courseType. It returns -1
     * when courseType is empty or no book matches.
     */
    private int findCourseIndex(List<Table_chinese_book> items) {
        int courseIndex = -1;
        if (!CommonUtil.isEmptyObject(courseType)) {
            for (int i = 0; i < items.size(); ++i) {
                String courseKey = TrainHelper.KeyBuilder.chineseBookKey(items.get(i));
                if (CommonUtil.equalsSafe(courseKey, courseType)) {
                    courseIndex = i;
                    break;
                }
            }
            if (courseIndex == -1) {
                courseIndex = -1;
            }
        }
        return courseIndex;
    }

    private void setupRecyclerView() {

        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // This listener shifts floating window menus along with the list's scroll.
        recyclerView.addOnScrollListener(new CourseListScrollListener(this));
        adapter = new ChineseListAdapter(this, layoutManager, recyclerView);

        // Rows are appended in display order: header, skip-plan row, learn-axis row, game title
        // and games, course title, then the filter. CourseListAxisUpdater adds the history-record
        // row later.
        adapter.addHeader("学而不思则罔，思而不学则殆", Color.parseColor("#22000000"), R.drawable.bg_chinese_list_header);
        adapter.getRowList().append(new ChineseSkipPlanAdapter(asBaseActivity(), null, adapter.nextTypeId()));

        adapter.addLearnAxis();
        adapter.getLearnAxisRow().setItemBackgroundColor(getResources().getColor(R.color.green_section_bg)).setLineColor(getResources().getColor(R.color.green_line));

        adapter.addSectionRow("成语闯关", R.drawable.icon_fast_game, null).setTitleBackgroundColor(getResources().getColor(R.color.green_section_bg)).setLineColor(Color.TRANSPARENT).setGapColor(getResources().getColor(R.color.green_section_bg));
        adapter.addGameSection();

        adapter.addSectionRow("最新课程", R.drawable.icon_course, null).setTitleBackgroundColor(getResources().getColor(R.color.green_line)).setLineColor(Color.TRANSPARENT).setGapColor(getResources().getColor(R.color.green_section_bg));

        // The filter receives the same dataLoader whose callback refills the books.
        adapter.addFilter(dataLoader);


        // The RecyclerView gets the PtrWrapperAdapter wrapper. The inner adapter stays in the
        // adapter field for row access.
        recyclerView.setAdapter(new PtrWrapperAdapter((RecyclerView.Adapter) adapter));

    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();

        ActionListener axisActionListener = new CourseListAxisLoader(this);

        // Only the first resume loads through DispatchFacade. The later reloads call execute
        // directly on the UI thread, and the loader still posts its update with runOnUiThread.
        if (firstLoad) {
            firstLoad = false;
            DispatchFacade.dispatch(new CourseListDelegatingTask(this, axisActionListener));
        }

        if (pendingLearnAxisRefresh) {
            pendingLearnAxisRefresh = false;
            axisActionListener.execute();
            // After a LearnAxisActivity return, the list jumps to position 1.
            recyclerView.scrollToPosition(1);
        }

        // If both flags are set, the loader runs twice in one resume.
        if (pendingGameRefresh) {
            pendingGameRefresh = false;
            axisActionListener.execute();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 151 sets pendingGameRefresh. Code 152, which AxisRecordClickListener uses
                // to start LearnAxisActivity, sets pendingLearnAxisRefresh. Both apply only to OK
                // results.
                case 151: {
                    pendingGameRefresh = true;
                    break;
                }
                case 152: {
                    if (data != null) {
                        data.getStringExtra("backFrom");
                    }
                    pendingLearnAxisRefresh = true;
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Submits dataLoader.refresh to TaskExecutor. It is called from onCreate, from RefreshTrigger
     * on a pull, and from CourseListEventHandler after a cache update.
     */
    final void refreshData() {
        TaskExecutor.getInstance().submit(new CourseListRefreshRunnable(this));
    }

    @Override
    protected Object createDataListener() {
        return new CourseListEventHandler(this);
    }

    final void scrollToPosition(int position) {
        RecyclerScroller.scrollToPosition(recyclerView, position);
    }
}
