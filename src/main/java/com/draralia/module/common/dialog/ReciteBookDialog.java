/*
 * Shows one recite entry in a list row, with start, delete and un-master buttons. The entry comes
 * from the arguments, while the delete and un-master listeners come from setters and are attached
 * as the view is built.
 */
package com.draralia.module.common.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.app.R;
import com.draralia.module.common.adapter.LibcoreCommonAdapter;
import com.draralia.module.common.row.english.ReciteBookAdapter;

public class ReciteBookDialog extends BaseDialogFragment {

    RecyclerView recyclerView;
    LibcoreCommonAdapter adapter;
    Table_user_recite recite;

    /**
     * Must be set before onInitView runs, because it is attached there and not after.
     */
    View.OnClickListener deleteListener;

    public void setDeleteListener(View.OnClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Like deleteListener, it only takes effect if set before the view is built.
     */
    public void setUnmasterListener(View.OnClickListener unmasterListener) {
        this.unmasterListener = unmasterListener;
    }

    View.OnClickListener unmasterListener;

    /**
     * The entry is stored in the arguments under "citiao" and read back in onInitView.
     */
    public static ReciteBookDialog create(Table_user_recite recite) {
        ReciteBookDialog dialog = new ReciteBookDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("citiao",recite);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        recite=(Table_user_recite)getArguments().getSerializable("citiao");

        inflateContent(R.layout.dialog_recite_book);
        recyclerView=(RecyclerView)findContentView(R.id.rvMain);
        // Zero padding lets the row fill the list edge to edge.
        recyclerView.setPadding(0,0,0,0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        adapter=new LibcoreCommonAdapter(this.getActivity());
        recyclerView.setAdapter(adapter);
        // One row adapter renders the entry inside the shared common adapter. Mode 1 is set on it
        // before it is appended to the row list.
        ReciteBookAdapter reciteBookAdapter=new ReciteBookAdapter(getActivity(),recite,recyclerView,adapter,null,300);
        reciteBookAdapter.setMode(1);
        adapter.getRowList().append(reciteBookAdapter);

        findContentView(R.id.btnStart).setOnClickListener(new ReciteNotesClickListener(this));

        findContentView(R.id.btnDelete).setOnClickListener(deleteListener);

        // The un-master button and its line show only when the entry's delete flag is 1.
        if (recite.getIsDelete()==1){
            findContentView(R.id.line).setVisibility(View.VISIBLE);
            findContentView(R.id.btnUnMaster).setVisibility(View.VISIBLE);
        } else {
            findContentView(R.id.line).setVisibility(View.GONE);
            findContentView(R.id.btnUnMaster).setVisibility(View.GONE);
        }

        // The listener is attached even while the button is hidden.
        findContentView(R.id.btnUnMaster).setOnClickListener(unmasterListener);
    }

}
