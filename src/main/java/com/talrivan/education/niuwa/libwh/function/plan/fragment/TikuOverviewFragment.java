/*
 * Lists a set of questions under a title. newInstance stores the title and the list in the
 * argument bundle. onViewReady reads them back and fills a RecyclerView with one title row, one
 * TikuOverviewRow per question and a 50 dp spacer at the end.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.english.row.OverviewTitleRow;
import com.talrivan.education.niuwa.libwh.function.plan.row.TikuOverviewRow;

import java.util.ArrayList;
import java.util.List;

public class TikuOverviewFragment extends BaseFragment {

    RecyclerView rvMain;
    NiuwaCommonAdapter adapter;
    List<Tikuable> datas;
    String title;

    /**
     * The list is stored as a Serializable under the datas key, and onViewReady casts it back to
     * ArrayList<Tikuable>, so both sides must keep that key and type.
     */
    public static TikuOverviewFragment newInstance(String title, ArrayList<Tikuable> quizList) {
        TikuOverviewFragment frag = new TikuOverviewFragment();
        Bundle arg = new Bundle();
        arg.putSerializable("datas", quizList);
        arg.putString("title", title);
        frag.setArguments(arg);
        return frag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tiku_overview_layout;
    }

    @Override
    protected void onViewReady() {

        title = getArguments().getString("title");
        datas = (ArrayList<Tikuable>)getArguments().getSerializable("datas");

        // When the list counts as empty nothing is set up, and rvMain and adapter stay null.
        if (!CommonUtil.isEmptyObject(datas)) {

            rvMain = (RecyclerView) getRootView().findViewById(R.id.rvMain);

            rvMain.setPadding(0, 0, 0, 0);

            rvMain.setLayoutManager(new LinearLayoutManager(getActivity()));

            // The adapter is attached before any rows are appended; rows are added through its row
            // list afterwards.
            adapter = new NiuwaCommonAdapter(getActivity());

            rvMain.setAdapter(adapter);

            adapter.getRowList().append(new OverviewTitleRow(this.getHostActivity(), title, 1));

            // Rows follow the list's order, directly after the title row.
            for (Tikuable tikuable : datas) {
                adapter.getRowList().append(new TikuOverviewRow(this.getHostActivity(), tikuable, 2));
            }

            //增加底部高度
            adapter.addRow(DensityUtils.dpToPx(50));

        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
