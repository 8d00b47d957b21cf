/*
 * Lists recited words under a titled header. newInstance packs the title and word list into the
 * arguments bundle. onViewReady reads them back, sizes the header image to the screen width and
 * fills a RecyclerView with one ReciteOverviewRow per word followed by one extra row.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.english.row.ReciteOverviewRow;
import com.talrivan.education.niuwa.libwh.function.test.zxing.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class ReciteOverviewFragment extends BaseFragment {

    RecyclerView recyclerView;
    NiuwaCommonAdapter adapter;
    List<ReciteTestBean> recitedWords;
    String title;

    /**
     * Data travels in the arguments bundle, which Android keeps when it recreates the fragment;
     * the list is stored as a Serializable.
     */
    public static ReciteOverviewFragment newInstance(String title, ArrayList<ReciteTestBean> list) {
        ReciteOverviewFragment fragment = new ReciteOverviewFragment();
        Bundle args = new Bundle();
        args.putSerializable("datas", list);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_english_recite_overview;
    }

    @Override
    protected void onViewReady() {
        title = getArguments().getString("title");
        recitedWords = (List<ReciteTestBean>) getArguments().getSerializable("datas");
        // On a missing or empty list it returns before the header, title and list are set up.
        if(CommonUtil.isEmptyObject(recitedWords)){
            return;
        }
        ImageView iv_head = (ImageView) findView(R.id.iv_head);
        // Header height is width * 408 / 1080 in integer math, so 1080 px gives 408 and 720 px
        // gives 272.
        LayoutHelper.getInstance().adjustView(iv_head, DisplayUtil.getScreenWidth(getActivity()), DisplayUtil.getScreenWidth(getActivity()) * 408 / 1080);
        TextView title_tv = (TextView) findView(R.id.tv_title);
        title_tv.setText(title);
        recyclerView = (RecyclerView) this.getRootView().findViewById(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NiuwaCommonAdapter(getContext());
        recyclerView.setAdapter(adapter);
        for(ReciteTestBean bean : recitedWords){
            // Rows are appended straight to the row list, each built with the host activity, the
            // bean and 2.
            adapter.getRowList().append(new ReciteOverviewRow(getHostActivity(), bean, 2));
        }
        // Added after the loop, so this 50 dp row comes after every word row.
        adapter.addRow(DensityUtils.dp2px(50));
    }
}
