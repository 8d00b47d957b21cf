/*
 * An instruction screen for recitation. It has a navigation bar with a green line and a white
 * label on the left, above a RecyclerView filled by a NiuwaCommonAdapter. onCreate gives that
 * adapter the four guide image paths and then a header.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.system_application_module.EducationActivity;

public class ReciteGuidePageActivity extends EducationActivity {

    RecyclerView recyclerView;
    NiuwaCommonAdapter adapter;

    /**
     * Relative image paths handed to the adapter in this order; adding or removing one changes how
     * many guide images are listed.
     */
    String[] guideImages = new String[]{
            "image/guide_page_01.png",
            "image/guide_page_02.png",
            "image/guide_page_03.png",
            "image/guide_page_04.png"
    };

    @Override
    protected int setupActionButton() {
        return 108;
    }

    /**
     * Starts the screen without extras and without a request code.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, ReciteGuidePageActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initTitleBar();
        initRecyclerView();
    }


    private void initTitleBar() {
        getNavigationBar().getRedLine().setBackgroundColor(getResources().getColor(R.color.green_line));
        // The title is a TextView built in code and placed in the bar's left container.
        TextView tv = new TextView(this);
        tv.setText("使用说明");
        tv.setTextColor(Color.WHITE);
        // The single-argument setTextSize uses sp units, so this is 18 sp.
        tv.setTextSize(18);
        getNavigationBar().getLeftContainer().addView(tv);
        // The 10 dp left margin is applied after the label has been added to its container.
        LayoutHelper.getInstance().setMargins(tv, DensityUtils.dp2px(10), 0, 0, 0);
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NiuwaCommonAdapter(this);
        recyclerView.setAdapter(adapter);

        // The images are added first and the header afterwards; where each one appears in the list
        // is decided by the adapter.
        adapter.addInstructions(guideImages);
        adapter.addChineseHeader();
    }
}
