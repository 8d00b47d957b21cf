/*
 * Shows question items in a full-size RecyclerView with dividers. The list comes from the
 * constructor, or an empty list is used. onViewReady hands it to a TikuListAdapter once the root
 * view exists.
 */
package com.talrivan.education.niuwa.function.english.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.library.recyclerview.DividerDecoration;
import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.function.english.adapter.TikuListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MistakeListFragment extends BaseFragment {
    RecyclerView recyclerView;
    List<Tikuable> tikuList;
    TikuListAdapter adapter;

    public MistakeListFragment(List<Tikuable> tikuList) {
        this.tikuList = tikuList;
    }

    public MistakeListFragment() {
        // Ensures tikuList is not null when onViewReady passes it to the adapter.
        this.tikuList = new ArrayList<Tikuable>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onViewReady() {
        recyclerView = (RecyclerView) getRootView().findViewById(R.id.rvMain);
        // Clears any padding the layout gives rvMain.
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerDecoration());

        adapter = new TikuListAdapter(getActivity());
        adapter.setItems(tikuList);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
