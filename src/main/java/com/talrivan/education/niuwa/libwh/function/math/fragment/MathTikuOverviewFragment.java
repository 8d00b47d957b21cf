/*
 * Lists an overview of a set of question items that arrive through the arguments as a serialized
 * list, together with a title. Once the view is ready it reads both back and fills a vertical
 * recycler with a title row, then one row for each item, and ends with a row built from 50 dp.
 * Items of the four listed type codes get a title row and multi-part types get an overview row.
 * Any other type is logged as fatal and gets no row.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.math.row.MathTikuOverviewTitleRow;
import com.talrivan.education.niuwa.libwh.function.math.row.TikuOverviewRow;
import com.talrivan.education.niuwa.libwh.function.math.row.TikuTitleRow;

import java.util.ArrayList;
import java.util.List;

public class MathTikuOverviewFragment extends BaseFragment {
    String title;
    List<Tikuable> tikuables;
    RecyclerView recyclerView;
    NiuwaCommonAdapter adapter;

    /**
     * The list has to be an ArrayList because it is stored as a Serializable argument and is cast
     * back to ArrayList in onViewReady.
     */
    public static MathTikuOverviewFragment newInstance(String title, ArrayList<Tikuable> tikuables) {

        Bundle args = new Bundle();

        MathTikuOverviewFragment fragment = new MathTikuOverviewFragment();
        args.putSerializable("datas", tikuables);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_math_tiku_overview_layout;
    }

    @Override
    protected void onViewReady() {
        title = getArguments().getString("title");
        tikuables = (ArrayList<Tikuable>) getArguments().getSerializable("datas");
        // A null or empty list leaves the recycler with no layout manager and no adapter, so not
        // even the title row is shown.
        if (!CommonUtil.isEmptyObject(tikuables)) {

            recyclerView = (RecyclerView) getRootView().findViewById(R.id.rvMain);
            // Padding is set to zero so the rows reach the recycler's edges whatever padding the
            // layout file sets.
            recyclerView.setPadding(0, 0, 0, 0);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new NiuwaCommonAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            adapter.getRowList().append(new MathTikuOverviewTitleRow(getHostActivity(), this.title, 1));
            for (Tikuable tikuable : tikuables) {
                if (tikuable.getType() == 502 ||
                        tikuable.getType() == 507 ||
                        tikuable.getType() == 707 ||
                        tikuable.getType() == 718
                        ) {
                    adapter.getRowList().append(new TikuTitleRow(getHostActivity(), tikuable, 2));

                } else {
                    // The multi-part check runs only for types outside the four listed codes, so
                    // those four always get a title row.
                    if (TikuQuestionHelper.getInstance().isMultiPartType(tikuable.getType())) {
                        adapter.getRowList().append(new TikuOverviewRow(getHostActivity(), tikuable, 3));
                    } else {
                        FatalLog.logFatal(new Exception("unknown type in MathTikuOverviewFragment,type=" + tikuable.getType()));
                    }

                }

            }
            adapter.addRow(DensityUtils.dpToPx(50));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
