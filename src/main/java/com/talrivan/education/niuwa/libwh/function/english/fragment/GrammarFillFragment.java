/*
 * Sets up the grammar fill-in screen: binds the question text and an input field whose system
 * keyboard is turned off, and lays out an on-screen keyboard grid whose taps insert text through
 * KeyboardItemClickListener. The input's clear button goes through ClearInputClickListener's
 * confirmation prompt. The root layout is left invisible here.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.InputView;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.draralia.module.common.adapter.KeyboardAdapter;
import com.draralia.module.common.handler.ImageHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.InputRightIconClickListener;

public class GrammarFillFragment extends BaseFragment {

    LinearLayout rootLayout;
    TextView questionView;
    InputView inputView;
    /**
     * Becomes true only after initViews has run inside onViewReady.
     */
    boolean initialized;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_english_grammar_fill_train;
    }

    @Override
    protected void onViewReady() {

        initViews();

        initialized = true;
    }


    RecyclerView keyboardView;
    KeyboardAdapter keyboardAdapter;

    private void initViews() {

        rootLayout = (LinearLayout) findView(R.id.llFragmentRoot);
        rootLayout.setVisibility(View.INVISIBLE);

        questionView = (TextView) findView(R.id.tvQuestion);

        inputView = (InputView) findView(R.id.input);
        inputView.setOnClickRightIV(new InputRightIconClickListener(this));
        inputView.getmClearInputContentIB().setOnClickListener(new ClearInputClickListener(this));

        Typeface font = ImageHelper.getInstance().getTnrFont();
        questionView.setTypeface(font);


        // The system keyboard is disabled so text reaches the field only through the grid below,
        // while the field still keeps a cursor that key taps insert at.
        ActivityUtils.KeyboardUtil.disableSoftInput(getHostActivity(), inputView.getInputET());


        keyboardView = (RecyclerView) findView(R.id.rvKeyboard);
        keyboardView.setPadding(0, 0, 0, 0);
        keyboardView.setLayoutManager(new GridLayoutManager(getHostActivity(), 5));
        // four rows of keys in a five-column grid, plus padding
        int h = (ActivityUtils.KeyboardUtil.getScreenWidth(getHostActivity()) - DensityUtils.dp2px(48)) * 4 / 5;
        // Height is four fifths of (screen width minus 48dp), plus 20dp; e.g. a 1080px screen
        // where 48dp is 144px gives (1080-144)*4/5 = 748px before the extra 20dp. Integer division
        // truncates first.
        LayoutHelper.getInstance().setSize(keyboardView, LinearLayout.LayoutParams.MATCH_PARENT, h + DensityUtils.dp2px(20));

        keyboardAdapter = new KeyboardAdapter(getHostActivity());
        // Adapter items are code-point arrays, read back by KeyboardItemClickListener on each tap.
        keyboardAdapter.setOnItemClickListener(new KeyboardItemClickListener(this));
        keyboardView.setAdapter(keyboardAdapter);


    }

}
