/*
 * Shows a book unit's words in a full-size RecyclerView with dividers through a WordListAdapter.
 * The words come from the constructor and are passed to the adapter in onViewReady, once the root
 * view containing rvMain is available.
 */
package com.talrivan.education.niuwa.function.english.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.library.recyclerview.DividerDecoration;
import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.function.english.adapter.WordListAdapter;

import java.util.List;

public class WordListFragment extends BaseFragment {
    RecyclerView recyclerView;
    List<Table_dict_book_unit_words> words;
    WordListAdapter adapter;

    /**
     * Leaves words null; onViewReady passes it to setItems as is.
     */
    public WordListFragment(){

    }

    public WordListFragment(List<Table_dict_book_unit_words> words) {
        this.words = words;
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

        adapter = new WordListAdapter(getActivity());
        adapter.setItems(words);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
