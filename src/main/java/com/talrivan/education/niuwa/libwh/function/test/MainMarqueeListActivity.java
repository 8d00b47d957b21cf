/*
 * Lists marquee entries in two sections, notices and course updates. onCreate first shows the
 * entries cached by UserDataManager, split by type, and then starts a network refresh through
 * MarqueeListHandler, whose callback rebuilds the course section. Pull-to-refresh and load-more go
 * to RefreshHandler and LoadMoreListener. The last-viewed time is read before it is updated, so
 * rows compare against the earlier value.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.MarqueeBean;
import com.talrivan.corefeature.education.handler.MarqueeListHandler;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.test.row.MarqueePolymerizationRow;
import com.talrivan.education.niuwa.libwh.function.test.row.MarqueeRow;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.ArrayList;
import java.util.List;

public class MainMarqueeListActivity extends EducationActivity {
    PtrClassicFrameLayout refreshLayout;
    MarqueeListHandler marqueeLoader;
    RecyclerView recyclerView;

    private NiuwaCommonAdapter adapter;
    // 最后一次查看时间
    long lastViewTime;
    /**
     * noticeList holds type 2 entries and courseList everything else. noticeList is filled only in
     * onCreate; the network callback never replaces it.
     */
    List<MarqueeBean> courseList;
    List<MarqueeBean> noticeList;

    @Override
    protected int setupActionButton() {
        return 89;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MainMarqueeListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_loadmore);
        getRootLayout().setBackgroundColor(Color.parseColor("#ffffff"));
        initTitleBar();
        initRecyclerView();
        initLoader();

        List<MarqueeBean> list = UserDataManager.getInstance().getMarquees();
        // Read before the loop below overwrites the stored value, so lastViewTime keeps the
        // previous one.
        lastViewTime = UserDataManager.getInstance().getTipShown().getLastTimeViewNews();
        // 查看最新的一条公告
        for (MarqueeBean bean : list) {
            // Only the first type 1 entry in list order counts, and its time is saved. If no entry
            // has type 1, the stored time is left unchanged.
            if (bean.getType() == 1) {
                UserDataManager.getInstance().getTipShown().setLastTimeViewNews(bean.getTime());
                UserDataManager.getInstance().saveTipShown();
                break;
            }
        }

        noticeList = new ArrayList<>();
        courseList = new ArrayList<>();

        for (MarqueeBean bean : list) {
            // Type 2 goes to noticeList; every other type, type 1 included, goes to courseList.
            if (bean.getType() == 2) {
                noticeList.add(bean);
            } else {
                courseList.add(bean);
            }
        }

        refreshItems(courseList);

        // 自动刷新
        marqueeLoader.refresh();
    }

    private void initTitleBar() {
        setTitleText("更新公告");
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0,0,0,0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NiuwaCommonAdapter(this);
        recyclerView.setAdapter(new com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter(adapter));
    }

    private void initLoader() {
        // On every response the refresh is ended and load-more is enabled with the handler's
        // hasMore flag, even on failure. Only a successful response rebuilds the list. A null body
        // leaves the notice section alone on screen.
        marqueeLoader = new MarqueeListHandler(new Callback<GeneralResponseData<List<MarqueeBean>>>() {
            @Override
            public void execute(GeneralResponseData<List<MarqueeBean>> data) {
                refreshLayout.refreshComplete();
                refreshLayout.setLoadMoreEnable(true);
                refreshLayout.loadMoreComplete(marqueeLoader.isHasMore());
                if (data.isOperationSuccessful()) {
                    List<MarqueeBean> courses = new ArrayList<>();
                    if (data.getBody() != null) {
                        for (MarqueeBean bean : data.getBody()) {
                            // Notices are shown from noticeList, so they are left out here.
                            if (bean.getType() != 2) {
                                courses.add(bean);
                            }
                        }
                    }
                    refreshItems(courses);
                }
            }
        });
        // Assigned after the callback is created, which is fine because the callback reads this
        // field only when it runs.
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrLayout);
        refreshLayout.setPtrHandler(new RefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    /**
     * Adds a notice header, the notices and a 15dp divider when noticeList has entries, then a
     * course header and one row per entry. Entries with links get a MarqueePolymerizationRow with
     * a fresh type id from nextTypeId. The others share the fixed MAIN_MARQUEE_LIST type.
     */
    private void refreshItems(List<MarqueeBean> list) {
        adapter.refresh();
        if (!CommonUtil.isEmptyObject(noticeList)) {
            adapter.addTextRow("意见反馈和讨论区");
            adapter.addMarquee(noticeList);
            adapter.addDivider(Color.parseColor("#f5f5f5"), DensityUtils.dp(15));
        }
        if(!CommonUtil.isEmptyObject(list)){
            adapter.addTextRow("课程更新");
            for (MarqueeBean bean : list) {
                if(!CommonUtil.isEmptyObject(bean.paramBean().getLinks())){
                    adapter.getRowList().append(new MarqueePolymerizationRow(asBaseActivity(), bean, adapter.nextTypeId(), lastViewTime));
                }else{
                    adapter.getRowList().append(new MarqueeRow(asBaseActivity(), bean, NiuwaCommonAdapter.Type.MAIN_MARQUEE_LIST.getValue(), lastViewTime));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

}
