/*
 * Shows a list of wrong-answer records passed in through the Intent. Both start() overloads store
 * an ArrayList<Table_question_wrong> under "wrongs". onCreate reads that list back, hides the
 * action button, builds the RecyclerView and hands the list to LibcoreCommonAdapter.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.draralia.module.common.adapter.LibcoreCommonAdapter;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.education.niuwa.libwh.R;

import java.util.ArrayList;
import java.util.List;

public class EducationWrongListActivity2 extends EducationActivity {
    RecyclerView recyclerView;

    LibcoreCommonAdapter adapter;

    /**
     * The empty list is replaced in onCreate by the extra, which is null if the activity was
     * started without "wrongs".
     */
    ArrayList<Table_question_wrong> wrongs = new ArrayList<>();

    public static void start(Context context, ArrayList<Table_question_wrong> wrongs) {
        Intent intent = new Intent(context, EducationWrongListActivity2.class);
        // The list is stored as a Serializable extra, so every element is serialized with it.
        intent.putExtra("wrongs", wrongs);
        context.startActivity(intent);
    }

    /**
     * Each Wrongable is converted to a table row, and conversions that return null are dropped.
     * For example, three inputs with one null conversion give two rows. A null list still starts
     * the screen, with an empty list.
     */
    public static void start(Context context, List<? extends Wrongable> wrongs) {
        ArrayList<Table_question_wrong> elements = new ArrayList<>();
        if (wrongs != null) {
            for (Wrongable wrong : wrongs) {
                Table_question_wrong table = wrong.toTableQuestionWrong();
                if (table != null) {
                    elements.add(table);
                }
            }
        }
        Intent intent = new Intent(context, EducationWrongListActivity2.class);
        intent.putExtra("wrongs", elements);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loadWrongsFromIntent();
        initToolbar();
        initRecyclerView();
        // This must follow initRecyclerView, because the adapter is created there.
        adapter.addWrongQuestions(wrongs);
    }

    private void loadWrongsFromIntent() {
        // Unchecked cast; it matches the ArrayList type that both start methods store.
        wrongs = (ArrayList<Table_question_wrong>) getIntent().getSerializableExtra("wrongs");
    }

    private void initToolbar() {
        setTitleText("错题集");
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getActionButton().setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) this.findViewById(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new com.selnedor.android.library.recyclerview.DividerDecoration());
        adapter = new LibcoreCommonAdapter(this);
        recyclerView.setAdapter(adapter);
    }

}
