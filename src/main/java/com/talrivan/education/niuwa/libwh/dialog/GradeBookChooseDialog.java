/*
 * Lets the user pick a Chinese book. One NiuwaCommonAdapter first lists the user's history
 * choices, then the grade groups in use. BookItemClickListener swaps the grade list for books. The
 * dialog closes on cancel, or when a Chinese unit event reaches UnitSelectListener. questionType
 * and selectMode come from the arguments and are passed on to both the history and the book
 * choices.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.GradeGroup;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.dialog.BaseDialogFragment;

import java.util.List;

public class GradeBookChooseDialog extends BaseDialogFragment {
    RecyclerView recyclerView;
    Button cancelButton;
    /**
     * Package-visible, like adapter, questionType and selectMode, because BookItemClickListener
     * reads and changes them.
     */
    TextView titleView;
    NiuwaCommonAdapter adapter;
    String questionType;
    int selectMode;

    public static GradeBookChooseDialog newInstanceWithType(String type)
    {
        // Uses select mode 0, the same value onInitView falls back to when the argument is absent.
        return newInstance(type, 0);
    }

    public static GradeBookChooseDialog newInstance(String type, int selectMode)
    {
        GradeBookChooseDialog fragment = new GradeBookChooseDialog();
        Bundle bundle = new Bundle();
        bundle.putString("questionType", type);
        bundle.putInt("selectMode", selectMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_choices_chinese_book);
        questionType = getArguments().getString("questionType");
        selectMode = getArguments().getInt("selectMode", 0);
        titleView = (TextView) findContentView(R.id.tv_title);
        cancelButton = (Button) findContentView(R.id.bt_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        recyclerView = (RecyclerView) findContentView(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new NiuwaCommonAdapter(getActivity());
        recyclerView.setAdapter(adapter);

         // History choices are added before the grade groups, so they come first in the list.
         adapter.addHistoryChoices(UserDataManager.getInstance().getKeyHistory(), questionType,selectMode);

        List<GradeGroup> result = EducationDataQuery.getInstance().listGradeGroupsInUse();
        adapter.addGradeGroups(result);

        adapter.setOnItemClickListener(new BookItemClickListener(this));
    }

    @Override
    protected Object createEventSubscriber() {
        // The returned subscriber dismisses this dialog on any Chinese unit table event.
        return new UnitSelectListener(this);
    }
}
