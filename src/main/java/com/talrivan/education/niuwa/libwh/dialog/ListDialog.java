/*
 * Dialog that shows a single vertical RecyclerView, taken from the activity_main_fragment layout.
 * The list is backed by a NiuwaCommonAdapter that receives one dialog row. newInstance attaches an
 * empty arguments Bundle.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;

/**
 * 列表窗口
 */
public class ListDialog extends BaseDialogFragment {

    RecyclerView recyclerView;

    NiuwaCommonAdapter adapter;

    public static ListDialog newInstance() {

        ListDialog dialog = new ListDialog();

        Bundle args = new Bundle();


        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.activity_main_fragment);

        recyclerView = (RecyclerView) findContentView(R.id.rvMain);
        // Clears the reused layout's padding, gives the list a vertical LinearLayoutManager, then
        // attaches the adapter before adding its row.
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        adapter = new NiuwaCommonAdapter(getContext());

        recyclerView.setAdapter(adapter);
        adapter.addDialogRow();
    }

}
