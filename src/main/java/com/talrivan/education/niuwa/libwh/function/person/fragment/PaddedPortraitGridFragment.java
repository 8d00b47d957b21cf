/*
 * Shows a list of PortraitBean in a three-column grid with 12 dp side padding, filled by
 * addPurchasePortraits. The list is kept in the argument bundle under "data", which Android keeps
 * when the fragment is recreated. onViewReady reads the list back, builds the RecyclerView and
 * adapter, then fills them.
 */
package com.talrivan.education.niuwa.libwh.function.person.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.corefeature.education.datamodel.bean.PortraitBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.scorestatics.BaseQuizFragment;

import java.util.ArrayList;

public class PaddedPortraitGridFragment extends BaseQuizFragment {

    RecyclerView recyclerView;
    NiuwaCommonAdapter adapter;
    ArrayList<PortraitBean> portraits;

    public static PaddedPortraitGridFragment newInstance(ArrayList<PortraitBean> portraits) {
        PaddedPortraitGridFragment fragment = new PaddedPortraitGridFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", portraits);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_wrap;
    }

    @Override
    protected void onViewReady() {
        loadArguments();
        initRecyclerView();
        updateAdapter();
    }

    /**
     * Updates both the bundle and the field but does not redraw; updateAdapter must follow.
     * getArguments is non-null only for instances made by newInstance.
     */
    public void setPortraits(ArrayList<PortraitBean> portraits){
        getArguments().putSerializable("data", portraits);
        this.portraits=portraits;
    }

    private void loadArguments() {

        portraits = (ArrayList<PortraitBean>)getArguments().getSerializable("data");
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findView(R.id.rvMain);
        recyclerView.setPadding(DensityUtils.dpToPx(12),0, DensityUtils.dpToPx(12),0);
        recyclerView.setLayoutManager(new GridLayoutManager(getHostActivity(), 3));

        adapter = new NiuwaCommonAdapter(getHostActivity());

        recyclerView.setAdapter(adapter);
    }


    /**
     * Does nothing before onViewReady has built the adapter. Otherwise it clears the adapter, adds
     * the current portraits and notifies, so each call rebuilds the grid from scratch.
     */
    public void updateAdapter() {

        if (adapter != null) {
            adapter.refresh();
            adapter.addPurchasePortraits(portraits);
            adapter.notifyDataSetChanged();
        }
    }


}
