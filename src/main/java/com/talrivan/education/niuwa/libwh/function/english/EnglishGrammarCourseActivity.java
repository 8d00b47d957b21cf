/*
 * Lists the English grammar vocabulary books for one course in a RecyclerView. A VocabularyLoader,
 * a grade-group state handler, fetches data by dispatching a GrammarLoadTask while a progress
 * dialog shows. Its callback dismisses the dialog and, on success, rebuilds the adapter with a
 * filter menu row followed by the grammar rows. initViews creates the adapter before the loader's
 * first refresh, so the callback has a list to fill. Results from child screens refresh the list,
 * and code 152 also passes RESULT_OK back to this screen's caller.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.GradeGroup;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.handler.GradeGroupStateHandler;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.english.row.FilterMenuRow;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EnglishGrammarCourseActivity extends EducationActivity {

    String courseName;
    NiuwaCommonAdapter adapter;
    RecyclerView recyclerView;
    VocabularyLoader loader;

    @Override
    protected int setupActionButton() {
        return 95;
    }

    /**
     * Stores the tab id under "course" and the title under "name"; the context must be an Activity
     * because of the cast.
     */
    public static void launch(String grammarTabId, String courseTitle, Context context, int resultCode) {
        Intent intent = new Intent(context, EnglishGrammarCourseActivity.class);
        intent.putExtra("course", grammarTabId);
        intent.putExtra("name", courseTitle);
        ((Activity) context).startActivityForResult(intent, resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initFromIntent();
        initViews();

        // The callback dismisses the dialog shown in requestPage; on failure, or with no adapter,
        // the list is left as it was.
        loader = new VocabularyLoader(new Callback<GeneralResponseData<List<Table_english_grammar_vocabulary_book>>>() {
            @Override
            public void execute(GeneralResponseData<List<Table_english_grammar_vocabulary_book>> responseData) {
                ProgressDialogManager.dismiss(asBaseActivity());
                if (responseData.isOperationSuccessful() && adapter != null) {
                    adapter.refresh();
                    // copySelectionsToSaved and copyFiltersToSaved return the loader's own list
                    // fields, not copies.
                    adapter.getRowList().append(new FilterMenuRow(asBaseActivity(),loader, loader.copySelectionsToSaved()
                            , loader.copyFiltersToSaved(), 500));
                    adapter.addGrammarNormalRows(responseData.getBody());
                    adapter.refresh();
                }
            }
        });
        loadData();
    }

    private void initFromIntent() {
        courseName = getIntent().getStringExtra("course");
        String displayName = getIntent().getStringExtra("name");
        // Tracks the display name and course id as one string, e.g. "Grammar / 12".
        TrackManager.getInstance().trackDeviceInfo(displayName + " / " + courseName);
        setTitleText(displayName);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        // Clearing the padding lets rows span the whole list area.
        recyclerView.setPadding(0,0,0,0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NiuwaCommonAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 151 only refreshes; 152 also sets this screen's result to OK. Other codes, and
            // any non-OK result, are ignored.
            switch (requestCode) {
                case 151:
                    adapter.refresh();
                    break;
                case 152:
                    setResult(RESULT_OK);
                    adapter.refresh();
                    break;
            }
        }
    }

    private void loadData() {
        loader.refresh();
    }

    /**
     * Inner loader tied to this activity; the selections it inherits from the base handler drive
     * buildGroupMap.
     */
    class VocabularyLoader extends GradeGroupStateHandler<Table_english_grammar_vocabulary_book> {

        final EnglishGrammarCourseActivity activity = EnglishGrammarCourseActivity.this;

        List<GradeGroup> gradeGroups2;
        List<Table_english_grammar_vocabulary_book> vocabularyBooks;

        public List<GradeGroup> copySelectionsToSaved() {
            return gradeGroups2;
        }

        public List<Table_english_grammar_vocabulary_book> copyFiltersToSaved() {
            return vocabularyBooks;
        }

        public VocabularyLoader(Callback<GeneralResponseData<List<Table_english_grammar_vocabulary_book>>> callback) {
            super(callback);
        }

        /**
         * No comparator is supplied; the base handler receives null.
         */
        @Override
        protected Comparator<Table_english_grammar_vocabulary_book> getComparator() {
            return null;
        }

        /**
         * Collects the period of each selected value that is a vocabulary book, in the map's
         * iteration order; other values are skipped, and with no selections the list is empty.
         */
        final List<String> buildGroupMap() {
            List<String> map = new ArrayList<>();
            for (Object o : this.selections.values()) {
                if (o instanceof Table_english_grammar_vocabulary_book) {
                    map.add(((Table_english_grammar_vocabulary_book) o).getPeriod());
                }
            }
            return map;
        }

        @Override
        protected void requestPage(int pageNumber, Callback<List<Table_english_grammar_vocabulary_book>> callback) {
            // Shows the progress dialog that the activity's callback dismisses, then runs
            // GrammarLoadTask through the dispatcher; pageNumber is not passed on.
            ProgressDialogManager.show(asBaseActivity());
            com.lorvavik.client.executor.DispatchFacade.dispatch(new GrammarLoadTask(this, callback));
        }
    }
}
