/*
 * Dialog that shows a grammar preview in a one-row list. onInitView reads the grammar bean and
 * request code from the arguments, builds a GrammarPreviewRow and fills it at once with pretrain
 * words loaded in place. Each onStart then dispatches GrammarDataLoader, which loads the words
 * again together with the stored wrong questions and posts both back to the row through
 * GrammarDataApplier. The row's callback, GrammarReloadCallback, dismisses the dialog.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorvavik.client.executor.DispatchFacade;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.bean.PretrainWordsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.english.row.GrammarPreviewRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 英语语法题对话框
 *
 */
public class EnglishGrammarDialog extends BaseDialogFragment {

    GrammarPreviewRow wordRow;
    RecyclerView recyclerView;
    NiuwaCommonAdapter adapter;
    EnglishGrammarBean grammarBean;
    int requestCode;

    /**
     * The bean and request code go into the argument bundle, and onInitView reads them back from
     * there.
     */
    public static EnglishGrammarDialog newInstance(EnglishGrammarBean wordBean, int requestCode) {
        EnglishGrammarDialog dialog = new EnglishGrammarDialog();
        Bundle args = new Bundle();
        args.putSerializable("bean", wordBean);
        args.putInt("requestCode", requestCode);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.activity_main_fragment);
        grammarBean = (EnglishGrammarBean) getArguments().getSerializable("bean");
        requestCode = getArguments().getInt("requestCode");
        recyclerView = (RecyclerView) findContentView(R.id.rvMain);
        // Padding is cleared so the single row fills the list's whole width.
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NiuwaCommonAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // wordRow is assigned inline because GrammarDataApplier later reaches the row through this
        // field; a null field makes that update a no-op.
        adapter.getRowList().append(wordRow = new GrammarPreviewRow(getContext(), grammarBean, new GrammarReloadCallback(this), requestCode, adapter.nextTypeId()));
        // This first fill has words only, with no wrong-question data; the loader started in
        // onStart replaces it with both.
        PretrainWordsBean wordsBean = loadPretrainWords();
        wordRow.setData(wordsBean.getAllWords());

    }

    @Override
    public void onStart(){
        super.onStart();
        // This runs on every start, so each time the dialog comes back into view its words and
        // wrong questions are loaded again.
        DispatchFacade.dispatch(new GrammarDataLoader(this));
    }

    /**
     * Groups the stored wrong answers for this bean's course book and unit (type 7) by the uuid of
     * each record's converted bean. For example, three records whose beans share uuid A give one
     * entry A with a three-item list, and no records give an empty map. Each toWrongable result is
     * cast to EnglishGrammarBean, so the records must convert to that type.
     */
    final Map<String, List<Table_question_wrong>> loadWrongQuestions() {
        List<Table_question_wrong> wrongQuestions = StorageManager.getInstance().getWrongQuestionDao().listByTypeSubTypeAndQuestionType(7, TrainHelper.KeyParts.tikuableCourseBook(grammarBean), TrainHelper.KeyParts.tikuableUnitId(grammarBean));
        Map<String, List<Table_question_wrong>> wrongQuestionMap = new HashMap<>();
        for (Table_question_wrong q : wrongQuestions) {
            EnglishGrammarBean wrongable = (EnglishGrammarBean) q.toWrongable();
            List<Table_question_wrong> rows = wrongQuestionMap.get(wrongable.getUuid());
            if (rows == null) {
                rows = new ArrayList<>();
                wrongQuestionMap.put(wrongable.getUuid(), rows);
            }
            rows.add(q);
        }
        return wrongQuestionMap;
    }

    /**
     * Builds the pretrain word set for this bean using the user's grammar choice train count.
     * onInitView and GrammarDataLoader both call it.
     */
    final PretrainWordsBean loadPretrainWords() {
        return EducationDataQuery.getInstance().buildPretrainWords(grammarBean, UserDataManager.getInstance().getGrammarChoiceTrainNum(), true, null);
    }

}
