/*
 * Lists wrong questions after a review, with a header line giving how many of them now count as
 * correct. newInstance stores the list in the arguments, onViewReady builds the RecyclerView and
 * adapter and shows the stored list if it is not empty, and showWrongQuestions can be called again
 * later with another list. Next and home views come from the layout for the navigation contract.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.scorestatics.BaseQuizFragment;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.main.AbstractTrainActivity;

import java.util.ArrayList;
import java.util.List;

public class WrongListFragment extends BaseQuizFragment implements AbstractTrainActivity.TrainViewHolder {
    /**
     * The cast requires the list to be an ArrayList or null; any other List type throws
     * ClassCastException.
     */
    public static WrongListFragment newInstance(List<Table_question_wrong> wrongQuestions) {
        WrongListFragment fragment = new WrongListFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("data",(ArrayList)wrongQuestions);
        fragment.setArguments(bundle);

        return fragment;
    }

    RecyclerView recyclerView;
    NiuwaCommonAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auto_review_finish;
    }

    @Override
    protected void onViewReady() {

        // The adapter is created before the data is read, so showWrongQuestions works only after
        // this method has run.
        recyclerView = (RecyclerView) findView(R.id.rv_main);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter = new NiuwaCommonAdapter(getHostActivity());
        recyclerView.setAdapter(adapter);
        // Missing arguments or an empty list leave the list with no rows.
        if(getArguments()!=null){
            List<Table_question_wrong> wrongQuestions = (ArrayList)getArguments().getSerializable("data");
            if(!CommonUtil.isEmptyObject(wrongQuestions)){
                this.showWrongQuestions(wrongQuestions);
            }
        }
    }

    /**
     * A null list is ignored. Otherwise the adapter is refreshed, and then the count of entries
     * whose toWrongable().correct() is true goes in first as text, followed by the questions. For
     * example, five entries of which two are now correct give the header text "2" and five
     * question rows.
     */
    public void showWrongQuestions(List<Table_question_wrong> wrongQuestions){
        if(wrongQuestions!=null){
            adapter.refresh();
            int correctCount = 0;
            for (Table_question_wrong inst : wrongQuestions) {
                correctCount = inst.toWrongable().correct()?(correctCount+1):correctCount;
            }
            adapter.addQuestionText(""+correctCount);
            adapter.addWrongQuestions(wrongQuestions);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View getNextView() {
        return findView(R.id.fl_Next);
    }

    /**
     * The home button serves as the previous control.
     */
    @Override
    public View getPrevView() {
        return findView(R.id.ivHome);
    }

    @Override
    public View getBackView() {
        return null;
    }
}
