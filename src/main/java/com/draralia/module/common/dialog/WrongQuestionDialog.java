/*
 * Lists Table_question_wrong records in a RecyclerView under an optional title, one
 * NormalWrongSectionItemRow per record, or shows a no-data view when the list is empty. The title
 * and the list arrive in the arguments bundle. readArguments must run before anything reads
 * questions, because isSimpleFunctionMode and getDimAmount look at the first record. Opening the
 * dialog logs a tracking click, and tapping the content around the panel dismisses it.
 */
package com.draralia.module.common.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.app.R;
import com.draralia.module.common.adapter.LibcoreCommonAdapter;
import com.draralia.module.common.row.chinese.NormalWrongSectionItemRow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WrongQuestionDialog extends BaseDialogFragment {

    private String title;

    /**
     * readArguments replaces this with the bundle's list, or with a new empty list when the bundle
     * has none, so later code never sees null.
     */
    private ArrayList<Table_question_wrong> questions = new ArrayList<Table_question_wrong>();

    /**
     * Kept so onResume can redraw every row each time the dialog resumes.
     */
    LibcoreCommonAdapter adapter;

    /**
     * Copying into an ArrayList lets the list go into the bundle as a Serializable, whatever List
     * type the caller passed.
     */
    public static WrongQuestionDialog newInstance(String title, List<Table_question_wrong> questions) {
        final WrongQuestionDialog frag = new WrongQuestionDialog();
        final Bundle arguments = new Bundle();
        arguments.putSerializable("datas", new ArrayList<Table_question_wrong>(questions));
        arguments.putString("title", title);
        frag.setArguments(arguments);
        return frag;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_wrong);

        readArguments();
        if (isSimpleFunctionMode()) {
            // Simple function mode anchors the content at the bottom, zeroes llWrong's margins and
            // turns dimming off.
            this.setContentGravity(Gravity.BOTTOM);
        }

        // The tracking label is the title plus the first record's result: correct, wrong, a null
        // marker, or a no-questions marker for an empty list.
        if (questions.size() > 0) {
            Wrongable wrongable = questions.get(0).toWrongable();
            if (wrongable != null) {
                TrackManager.getInstance().trackClick(
                    "单题弹窗打开:" + title + " " + (wrongable.correct() ? "正确" : "错误"));
            } else {
                TrackManager.getInstance().trackClick(
                    "单题弹窗打开:" + title + " " + "fatal error wrongable is null");
            }
        } else {
            TrackManager.getInstance().trackClick(
                "单题弹窗打开:" + title + " " + "无错题");
        }
        RecyclerView recyclerView = (RecyclerView) findContentView(R.id.rv);
        LinearLayout llWrong = (LinearLayout) findContentView(R.id.llWrong);
        final TextView tvTitle = (TextView) findContentView(R.id.tvTitle);
        final FrameLayout noData = (FrameLayout) findContentView(R.id.flNoData);

        // A clickable llWrong consumes its own taps, so only taps outside the panel reach the
        // content view's dismiss listener.
        llWrong.setClickable(true);
        if (isSimpleFunctionMode()) {
            LayoutHelper.getInstance().setMargins(llWrong, 0, 0, 0, 0);
        }
        getContentView().setOnClickListener(new WrongQuestionDismissListener(WrongQuestionDialog.this));

        tvTitle.setText(title);
        recyclerView.setPadding(0, 0, 0, 0);

        recyclerView.setLayoutManager(
            new LinearLayoutManager(getContext()));
        adapter = new LibcoreCommonAdapter(getContext());
        recyclerView.setAdapter(adapter);

        if (CommonUtil.isEmptyObject(title)) {
            tvTitle.setVisibility(View.GONE);
        }

        if (questions.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // With more than four records the list height is fixed at 54 dp × 7 + 67 dp = 445 dp; with
        // four or fewer it keeps the layout's height.
        if (questions.size() > 4) {
            recyclerView
                .setLayoutParams(
                    new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dpToPx(54) * 7 + DensityUtils.dpToPx(67)));
        }

        if (questions != null) {
            // All question rows share one view type id from the adapter.
            int type = adapter.nextTypeId();
            for (Table_question_wrong question : questions) {
                adapter.getRowList().append(new NormalWrongSectionItemRow(getHostActivity(),
                    question, adapter, type));
            }
        }

        // addRow is called with 70 dp after the question rows only when there are at least two.
        if (questions.size() > 1) {
            adapter.addRow(DensityUtils.dpToPx(70));
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        title = arguments.getString("title");
        Serializable serializable = arguments.getSerializable("datas");
        // An unchecked cast: a "datas" entry of another type throws ClassCastException here.
        questions = (ArrayList<Table_question_wrong>) serializable;
        if (questions == null) {
            questions = new ArrayList<>();
        }
    }

    private boolean isSimpleFunctionMode() {
        // Returns false for an empty list, so that case keeps the default gravity and margins and
        // a 0.65 dim.
        return questions.size() > 0 && questions.get(0).simpleFunctionMode();
    }

    @Override
    protected float getDimAmount() {
        return isSimpleFunctionMode() ? 0 : 0.65f;
    }

}
