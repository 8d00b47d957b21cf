/*
 * Shows a horizontal RecyclerView, found by the rvMain id in the inflated layout. It is backed by
 * a PickPhotoGridAdapter filled with seven PathUrlBean items made with their no-argument
 * constructor.
 */
package com.talrivan.education.niuwa.function.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.libwh.adapter.PickPhotoGridAdapter;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends EducationActivity {

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.row_recite_pretrain_group_gallery);
        recyclerView = (RecyclerView) findView(com.talrivan.education.niuwa.R.id.rvMain);
        // Horizontal orientation without reversed layout puts the items in one row, with the first
        // item at the start.
        recyclerView.setLayoutManager(new LinearLayoutManager(asBaseActivity(), LinearLayoutManager.HORIZONTAL, false));
        PickPhotoGridAdapter adapter = new PickPhotoGridAdapter(asBaseActivity());
        recyclerView.setAdapter(adapter);

        List<PathUrlBean> list2 = new ArrayList<>();
        list2.add(new PathUrlBean());
        list2.add(new PathUrlBean());
        list2.add(new PathUrlBean());
        list2.add(new PathUrlBean());
        list2.add(new PathUrlBean());
        list2.add(new PathUrlBean());
        list2.add(new PathUrlBean());
        // The adapter is already attached to the view, so setItems alone fills the list with the
        // seven beans.
        adapter.setItems(list2);
    }
}
