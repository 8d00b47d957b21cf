/*
 * Screen for one dictionary book's vocabulary training list. start launches it for a result with
 * the book in the "bean" extra, and onCreate reads that book back, sets the title and prepares a
 * vertical list with dividers.
 */
package com.talrivan.education.niuwa.function.english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.library.recyclerview.DividerDecoration;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.education.niuwa.R;

public class EnglishTrainListActivity extends EducationActivity {

    RecyclerView recyclerView;
    Table_dict_books book;

    /**
     * Casts context to Activity, so callers must pass an Activity; the result comes back under
     * requestCode.
     */
    public static void start(Table_dict_books item, Context context, int requestCode) {

        Intent intent = new Intent(context, EnglishTrainListActivity.class);
        intent.putExtra("bean", item);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The book is read from the "bean" extra; book is null if the extra is missing.
        loadBook();
        setTitleText("英文词汇量训练");
        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        // Padding is cleared so rows reach the list edges.
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration());
    }

    private void loadBook() {
        book = (Table_dict_books) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
