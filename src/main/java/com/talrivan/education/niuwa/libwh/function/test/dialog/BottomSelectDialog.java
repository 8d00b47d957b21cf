/*
 * Shows a bottom-anchored dialog with a fixed title row followed by one selectable row for each
 * string in the list given to newInstance. The list travels through the fragment arguments, while
 * the callback is held in a field that only newInstance sets. onInitView builds the RecyclerView
 * and its adapter, adds the title row, then hands the strings and a ShortcutEditCallback wrapping
 * this dialog to the adapter.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.lorvavik.util.Callback;
import com.lorvavik.util.CollectionUtils;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部显示文字列表选择 Dialog
 */

public class BottomSelectDialog extends BaseDialogFragment{

    /**
     * Set only in newInstance and not stored in the arguments.
     */
    Callback<String> callback;
    RecyclerView recyclerView;
   NiuwaCommonAdapter adapter;
    private List<String> items;

    public static BottomSelectDialog newInstance(ArrayList<String> textArray, Callback<String> callback) {
        BottomSelectDialog dialog = new BottomSelectDialog();
        dialog.callback = callback;
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("textArray", textArray);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Reads back the list that newInstance put in the arguments, passed through orEmptyList
        // before the adapter sees it.
        items = CollectionUtils.orEmptyList(getArguments().getStringArrayList("textArray")) ;

        inflateContent(R.layout.dialog_bottom_common_recycleview);
        setContentGravity(Gravity.BOTTOM);

        recyclerView = (RecyclerView) findContentView(R.id.rvMain);
        // Zeroes whatever padding the layout gives the list.
        recyclerView.setPadding(0 , 0 , 0 , 0);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new NiuwaCommonAdapter(getContext());
        recyclerView.setAdapter(adapter);


        addHeader("选择作业名称");

        //设置 item 项
        adapter.addStringChoices(items, new ShortcutEditCallback(this));
    }

    //添加头部（标题）
    private void addHeader( String title){
        // Inserts the title at position getItemCount(), after any rows the adapter already holds;
        // onInitView calls this before adding the choices.
        adapter.addCommonRow(new TextRowBinder(this , title) , adapter.getItemCount());
    }
}
