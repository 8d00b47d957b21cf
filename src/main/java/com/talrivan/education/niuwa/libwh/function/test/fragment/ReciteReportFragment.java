/*
 * Shows a recitation report as a vertical list: a head row built from ReciteReportHeadBean, then
 * one table row per word entry. newInstance() stores the list and the head bean in the arguments.
 * onViewReady() builds the RecyclerView and its adapter, loadArguments() reads both values back
 * and prepends a column-label entry, and renderReport() turns them into rows. loadArguments() must
 * run before renderReport(), which reads the fields it sets.
 */
package com.talrivan.education.niuwa.libwh.function.test.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.scorestatics.BaseQuizFragment;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.test.bean.ReciteReportHeadBean;
import com.talrivan.education.niuwa.libwh.function.test.bean.ReciteReportTableItemBean;
import com.talrivan.education.niuwa.libwh.function.test.row.ReciteReportHeadRow;
import com.talrivan.education.niuwa.libwh.function.test.row.ReciteReportTableRow;

import java.util.ArrayList;
import java.util.List;

public class ReciteReportFragment extends BaseQuizFragment {

    private RecyclerView recyclerView;
    private NiuwaCommonAdapter adapter;
    private List<ReciteReportTableItemBean> reportItems;
    private ReciteReportHeadBean headBean;

    public ReciteReportFragment() {
    }

    /**
     * The keys "data" and "reciteReportHeadBean" must match the ones read in loadArguments().
     */
    public static ReciteReportFragment newInstance(ArrayList<ReciteReportTableItemBean> list, ReciteReportHeadBean reciteReportHeadBean) {
        ReciteReportFragment fragment = new ReciteReportFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", list);
        args.putSerializable("reciteReportHeadBean", reciteReportHeadBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recite_report;
    }

    @Override
    protected void onViewReady() {
        recyclerView = (RecyclerView) findView(R.id.rvMain);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NiuwaCommonAdapter(getContext());
        recyclerView.setAdapter(adapter);
        loadArguments();
        renderReport();
    }

    private void loadArguments() {
        headBean = (ReciteReportHeadBean) getArguments().getSerializable("reciteReportHeadBean");
        // This cast is unchecked, so a list of another element type fails only when renderReport()
        // reads an item as ReciteReportTableItemBean.
        reportItems = (List<ReciteReportTableItemBean>) getArguments().getSerializable("data");
        // An empty list gets no label entry, so the report shows the head row with no table rows
        // beneath it.
        if (!CommonUtil.isEmptyObject(reportItems)) {
            // A copy takes the header, so a recreated view does not add it to the arguments again.
            reportItems = new ArrayList<>(reportItems);
            // The label entry goes at index 0 so it is drawn as the first table row, directly
            // under the head row.
            reportItems.add(0, new ReciteReportTableItemBean("单词", "中选英", "拼写", "词义", "终极"));
        }
    }

    private void renderReport() {
        // Rows are added in a fixed order: the head row, then the table rows, then addRow() with
        // dp2px(100); each row takes a fresh nextTypeId(). For example, with two words the table
        // part has three rows: the label entry and the two words.
        adapter.refresh();
        adapter.getRowList().append(new ReciteReportHeadRow(getContext(), headBean, adapter.nextTypeId()));
        // reportItems is iterated directly, so it must not be null when this loop runs.
        for (ReciteReportTableItemBean item : reportItems) {
            adapter.getRowList().append(new ReciteReportTableRow(getContext(), item, adapter.nextTypeId()));
        }
        adapter.addRow(DensityUtils.dp2px(100));
        adapter.notifyDataSetChanged();
    }
}
