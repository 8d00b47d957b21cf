/*
 * Shows one course's details in a single scrolling list, made of a detail block, an outline table
 * and comments, with a three-tab strip above it whose taps scroll the list. The TeachDetailBean
 * comes from the "teachDetailBean" intent extra and must be present, because onCreate uses it
 * unchecked. onCreate builds the views and then issues two outline requests for the same teach id.
 * Their callbacks, TeachOutlineLoadCallback and TeachOutlineCacheCallback, store teachList,
 * rebuild the list through updateContent and call showLearnTip. The learn and catalogue buttons
 * get listeners that read this activity's package-private fields.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.library.magicindicator.MagicIndicator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.AppContextHolder;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.TeachBean;
import com.talrivan.corefeature.education.datamodel.bean.TeachDetailBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.test.row.TableRow;
import com.talrivan.education.niuwa.libwh.function.test.row.TableRow.TableRowBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OldTeachDetailActivity extends EducationActivity {
    @Override
    protected int setupActionButton() {
        return 113;
    }
    TeachDetailBean teachDetail;
    /**
     * Null until an outline callback succeeds, so CatalogueClickListener checks for null before
     * opening its dialog.
     */
    ArrayList<TeachBean> teachList;
    /**
     * Filled in initViews before the navigator gets its adapter, which takes the tab count and
     * labels from this list.
     */
    List<String> tabTitles = new ArrayList<>();
    private TableRow tableRow = null;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    NiuwaCommonAdapter adapter;
    MagicIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        teachDetail = (TeachDetailBean) getIntent().getSerializableExtra("teachDetailBean");
        initTitle();
        initViews();
        TrackManager.getInstance().trackDeviceInfo(teachDetail.getTeachid());
        // The views and adapter exist before the requests go out, because both callbacks write
        // into adapter. The progress dialog appears only when the first request reports no cache,
        // and TeachOutlineCacheCallback dismisses it on any response.
        if (!EducationClient.getInstance().prepareRequest(teachDetail.getTeachid(),
                true, new TeachOutlineLoadCallback(this)).hasCache()) {
            ProgressDialogManager.show(asBaseActivity());
        }

        EducationClient.getInstance().prepareRequest(teachDetail.getTeachid(),
                false, new TeachOutlineCacheCallback(this));
    }


    /**
     * Shows the learn tip at most twice. A stored count of 0 becomes 1 and the tip shows, 1
     * becomes 2 and it shows again, and from 2 on nothing happens. The new count is saved before
     * the tip is shown.
     */
    final void showLearnTip() {
        int count = UserDataManager.getInstance().getTipShown().getShowTeachDetailTipsCounts();
        if (count < 2) {
            count += 1;
            UserDataManager.getInstance().getTipShown().setShowTeachDetailTipsCounts(count);
            UserDataManager.getInstance().saveTipShown();
            showViewWhenReady(new WeixinLearnViewProvider(this), "本课件为微信H5版。点击'前往微信学习'，打开分享后的链接，即可使用。\n\n（适用安卓和苹果用户）", null);

        }
    }

    protected void initTitle() {
        setTitleText("课本详情");
    }

    private void initViews() {

        {
            // A tap on tab i scrolls the list to position i (see TeachTitleClickListener), so this
            // order follows the order in which updateContent adds the detail, the outline table
            // and the comments.
            tabTitles.add("介绍");
            tabTitles.add("学习大纲");
            tabTitles.add("评论");
            recyclerView = (RecyclerView) findView(R.id.rv_main);
            recyclerView.setPadding(0, 0, 0, 0);
            //将布局管理器设置给RecyclerView
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            //实例化适配器
            adapter = new NiuwaCommonAdapter(this);

            //为RecyclerView设置适配器
            recyclerView.setAdapter(new com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter(adapter));

            indicator = (MagicIndicator) findView(R.id.indicator);
            CommonNavigator navigator = new CommonNavigator(AppContextHolder.appContext);
            navigator.setScrollPivotX(0.35f);
            navigator.setAdapter(refreshIfStale());
            indicator.setNavigator(navigator);
        }

        findView(R.id.rl_weixin_learn).setOnClickListener(new WeixinLearnClickListener(this));
        findView(R.id.iv_catalogue).setOnClickListener(new CatalogueClickListener(this));

    }

    /**
     * Calls adapter.refresh() first, then adds the detail, the outline table and the comments in
     * that fixed order, and redraws once with a single notifyDataSetChanged.
     */
    void updateContent(List<TeachBean> teachBeanList) {
        //显示课本详情、学习大纲和评论
        adapter.refresh();
        adapter.addTeachDetail(teachDetail);
        showCategoryTable(teachBeanList);
        adapter.addProductComments(teachDetail.getCommentArray());
        adapter.notifyDataSetChanged();
    }

    private com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter refreshIfStale() {
        return new TeachTitleAdapter(this);
    }

    void showCategoryTable(List<TeachBean> teachBeans) {
        // LinkedHashMap keeps groups in the order in which each category2 value first appears. For
        // example, beans with category2 A, B, A give two groups: A holds the first and third
        // beans, and B holds the second.
        Map<String, List<TeachBean>> groupMap = new LinkedHashMap<>();
        for (TeachBean bean : teachBeans) {
            String category2 = bean.getCategory2();
            if (groupMap.containsKey(category2)) {
                groupMap.get(category2).add(bean);
            } else {
                List<TeachBean> beans = new ArrayList<>();
                beans.add(bean);
                groupMap.put(category2, beans);
            }
        }

        // Each group becomes one table row, and each bean in it becomes a column of its title and
        // "day" plus its day, so day 5 gives "day5". An empty input list gives a table with only
        // its header.
        TableRowBean tableRowBean = new TableRowBean();
        List<TableRowBean.TableRowItemBean> rowItemBeans = new ArrayList<>();
        for (Map.Entry<String, List<TeachBean>> each : groupMap.entrySet()) {
            String grammar = each.getKey();
            List<TeachBean> list = each.getValue();
            TableRowBean.TableRowItemBean bean = new TableRowBean.TableRowItemBean();
            List<TableRowBean.TableRowItemColumnBean> columnBeans = new ArrayList<>();
            for (TeachBean teachBean : list) {
                TableRowBean.TableRowItemColumnBean columnBean = new TableRowBean.TableRowItemColumnBean(teachBean.getTitle(), "day" + teachBean.getDay());
                columnBeans.add(columnBean);
            }
            bean.setGrammar(grammar);
            bean.setTableRowItemColumnBeen(columnBeans);
            rowItemBeans.add(bean);
        }

        tableRowBean.setTableHead(new TableRowBean.TableRowHeadBean("语法", "知识点", "时间", "学习进度"));
        tableRowBean.setTableRowItemBeen(rowItemBeans);
        adapter.addTableRow(tableRowBean);
    }

}
