/*
 * Test screen that fills a RecyclerView through NiuwaCommonAdapter. It first adds every stored
 * English grammar vocabulary book, then two entries built from the same five-string list.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutTestActivity extends EducationActivity {

    RecyclerView recyclerView;
    NiuwaCommonAdapter adapter;

    List<String> tags = new ArrayList<>();

    String[] headlines = {
            "成语大赛",
            "敬请期待"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setupToolbar();
        setupRecyclerView();

    }

    private void setupToolbar() {
        // Uses the same green line colour as the Chinese detail screen, with a fixed test title.
        getNavigationBar().getRedLine().setBackgroundColor(getResources().getColor(R.color.green_line));
        setTitleText("流动布局测试页面");
    }

    private void setupRecyclerView() {

        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // All books are read from StorageManager during onCreate, on the UI thread.
        List<Table_english_grammar_vocabulary_book> eBooks = StorageManager.getInstance().englishGrammar().getAll();

        adapter = new NiuwaCommonAdapter(this);

        // The adapter is attached first, and its rows are appended afterwards.
        recyclerView.setAdapter(adapter);

        adapter.addEnglishGrammarBooks(eBooks);

        List<String> list = new ArrayList<>();
        list.add("推荐一");
        list.add("推荐二");
        list.add("推荐三");
        list.add("推荐四");
        list.add("推荐五");

        // The same list instance is passed twice, so both calls add the same five strings.
        adapter.addStringList(list);
        adapter.addStringList(list);

    }
}
