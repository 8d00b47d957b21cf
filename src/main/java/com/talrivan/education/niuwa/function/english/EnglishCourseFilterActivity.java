/*
 * Shows a list of textbooks filtered by a course or a grade group passed in the launching Intent,
 * with pull-to-refresh and load-more. onCreate reads the extras, sets the title from them, builds
 * the RecyclerView with its adapter, then creates the GradeBookHandler and pull layout, and last
 * asks the handler for its first load. The handler's callback is where results land: it ends the
 * refresh, enables load-more using the handler's has-more flag, and replaces the adapter's books
 * only on a successful response. The three listener classes are handed the activity itself, so
 * they can reach these fields.
 */
package com.talrivan.education.niuwa.function.english;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.selnedor.android.library.recyclerview.SimpleDividerDecoration;
import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.GradeGroup;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.handler.GradeBookHandler;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.function.english.adapter.EnglishCourseFilterAdapter;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.Arrays;
import java.util.List;

public class EnglishCourseFilterActivity extends EducationActivity {

    RecyclerView recyclerView;
    GradeBookHandler dataLoader;
    EnglishCourseFilterAdapter adapter;
    PtrClassicFrameLayout ptrLayout;

    /**
     * Both come from the Intent and either may be null; when both are set the title uses the
     * course, while the loader is given both filters.
     */
    Table_dict_books course;
    GradeGroup gradeGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_loadmore);

        // Must run first, since the title and the loader filters read course and gradeGroup.
        readIntentExtras();

        initTitle();

        // Despite its name this builds the RecyclerView and adapter; it must precede
        // initPtrLayout, whose callback writes into adapter.
        refreshIfStale();

        initPtrLayout();

        // dataLoader only exists after initPtrLayout, so this first load has to come last.
        dataLoader.refresh();


    }

    protected  void initTitle() {
        setTitleText(getTitleText());
    }

    private void readIntentExtras(){
        course = (Table_dict_books) getIntent().getSerializableExtra("course");
        gradeGroup = (GradeGroup) getIntent().getSerializableExtra("grade");
    }

    /**
     * Returns null when neither extra was passed.
     */
    private String getTitleText() {
        if (course != null) {
            return course.getSchool_version();
        } else if (gradeGroup != null) {
            return  gradeGroup.getName();
        }
        return null;
    }


    private void refreshIfStale() {

        recyclerView = (RecyclerView) findViewById(R.id.rvMain);

        recyclerView.setPadding(0, 0, 0, 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.addItemDecoration(new SimpleDividerDecoration());

        adapter = new EnglishCourseFilterAdapter(this);

        adapter.setOnItemClickListener(new CourseFilterItemClickListener(this));

        // The list is given the wrapper rather than adapter itself, yet the load callback updates
        // and notifies adapter directly.
        recyclerView.setAdapter(new com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter(adapter));

    }

    private void initPtrLayout() {

        dataLoader = new GradeBookHandler(new Callback<GeneralResponseData<List<Table_dict_books>>>() {
            @Override
            public void execute(GeneralResponseData<List<Table_dict_books>> result) {

                // Both indicators are reset on every response, failed or not; only the book list
                // depends on success.
                ptrLayout.refreshComplete();

                ptrLayout.setLoadMoreEnable(true);
                ptrLayout.loadMoreComplete(dataLoader.isHasMore());

                if (result.isOperationSuccessful()) {
                    adapter.replaceBooks(result.getBody());
                    adapter.notifyDataSetChanged();
                }

            }
        });

        // Filters are set before the first refresh; a single grade group is passed as a
        // one-element list.
        if (course != null) {
            dataLoader.setGradeName(course.getCourse());
        }
        if (gradeGroup != null) {
            dataLoader.setGradeGroups(Arrays.asList(gradeGroup));
        }

        // ptrLayout is assigned after the callback that uses it is built; this works because the
        // callback can only fire after refresh() in onCreate.
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrLayout);

        ptrLayout.setPtrHandler(new CourseFilterRefreshListener(this));

        ptrLayout.setOnLoadMoreListener(new CourseFilterLoadMoreListener(this));

    }






}
