/*
 * Shows a list of PortraitBean in a three-column grid filled by addChoosePortraits. The list is
 * held in the argument bundle under "data". onViewReady reads it into the field, creates the grid
 * layout and adapter, and fills them.
 */
package com.talrivan.education.niuwa.libwh.function.person.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talrivan.corefeature.education.datamodel.bean.PortraitBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.scorestatics.BaseQuizFragment;

import java.util.ArrayList;

public class PortraitGridFragment extends BaseQuizFragment {

    RecyclerView recyclerView;
    NiuwaCommonAdapter adapter;
    ArrayList<PortraitBean> portraits;

    public static PortraitGridFragment newInstance(ArrayList<PortraitBean> portraits) {
        PortraitGridFragment fragment = new PortraitGridFragment();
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
     * Also stores the list in the bundle, so a recreated fragment loads it instead of the list
     * passed to newInstance. The grid changes only on the next updateAdapter.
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
        recyclerView.setLayoutManager(new GridLayoutManager(getHostActivity(), 3));

        adapter = new NiuwaCommonAdapter(getHostActivity());

        recyclerView.setAdapter(adapter);
    }


    /**
     * Does nothing until the adapter exists; each call clears the adapter and adds the whole list
     * again.
     */
    public void updateAdapter() {

        if (adapter != null) {
            adapter.refresh();
            adapter.addChoosePortraits(portraits);
            adapter.notifyDataSetChanged();
        }
    }


}
