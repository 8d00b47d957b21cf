/*
 * Shows a numbered, read-only list of sentence translation questions under a header image and
 * title. newInstance packs the questions, title and mode into the arguments, and onViewReady reads
 * them back and builds one row per question in a RecyclerView. If the question list is empty, the
 * screen is left as inflated.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.plan.row.SentenceTranslationRow;
import com.talrivan.education.niuwa.libwh.function.test.zxing.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class SentenceTranslationOverviewFragment extends BaseFragment {


    /**
     * The list goes in as a Serializable, so every Tikuable in it must be serializable when the
     * arguments are saved.
     */
    public static SentenceTranslationOverviewFragment newInstance(String title, ArrayList<Tikuable> tikuables,int mode) {
        SentenceTranslationOverviewFragment fragment = new SentenceTranslationOverviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("datas", tikuables);
        bundle.putString("title", title);
        bundle.putInt("mode", mode);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sentence_translation_overview_layout;
    }

    RecyclerView recyclerView;
    NiuwaCommonAdapter adapter;

    List<Tikuable> tikuables;
    String title;
    int mode;

    @Override
    protected void onViewReady() {
        title = getArguments().getString("title");
        tikuables = (ArrayList) getArguments().getSerializable("datas");
        mode = getArguments().getInt("mode");
        // Returning early leaves the header unsized, the title unset and the list without a layout
        // manager or adapter.
        if(CommonUtil.isEmptyObject(tikuables)){
            return;
        }

        ImageView headView = (ImageView) findView(R.id.iv_head);
        // The header spans the screen width with a 1080:408 ratio; a 1080 px screen gives 408 px,
        // a 720 px screen 720 * 408 / 1080 = 272 px.
        LayoutHelper.getInstance().adjustView(headView, DisplayUtil.getScreenWidth(getContext()),DisplayUtil.getScreenWidth(getContext())*408/1080);

        TextView titleView = (TextView)findView(R.id.tv_title);
        titleView.setText(title);

        // This is a plain lookup on the root view rather than findView, with the list's own
        // padding cleared.
        recyclerView = (RecyclerView)this.getRootView().findViewById(R.id.rvMain);
        recyclerView.setPadding(0,0,0,0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NiuwaCommonAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        // Rows are numbered from 1 in list order; each also gets the mode and the constant 2.
        int i = 1;
        for (Tikuable tikuable : tikuables) {
            SentenceTranslationRow row = new SentenceTranslationRow(getHostActivity(), tikuable, mode, i++, 2);
            adapter.getRowList().append(row);
        }

        // Adds a final row from 50dp converted to pixels, after all question rows.
        adapter.addRow(DensityUtils.dpToPx(50));
    }

    /**
     * Only calls the parent.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
