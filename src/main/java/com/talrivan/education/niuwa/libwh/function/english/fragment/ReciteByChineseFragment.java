/*
 * Shows a word's Chinese meaning and lets the learner type the English word, either on the soft
 * keyboard or by tapping shuffled segment tiles. onViewReady binds the views and styles the input,
 * and showWord must come after it because it uses those fields. showWord rebuilds the tiles for
 * each word through ChineseWordFlowAdapter, whose WordClickListener inserts text into inputView.
 * submitAnswer copies the typed text into the question bean.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.library.view.InputView;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.util.LayoutHelper;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

import java.util.List;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.InputRightIconClickListener;

public class ReciteByChineseFragment extends BaseFragment {

    InputView inputView;
    FlowLayout flowKeyboard;
    AudioView audioView;
    TextView questionText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_english_recite_recite_train_by_chinese;
    }

    @Override
    protected void onViewReady() {
        questionText = (TextView) this.findView(R.id.tvQuestion);
        audioView = (AudioView) this.findView(R.id.audioView);
        inputView = (InputView) this.findView(R.id.input);
        setupInput();
        inputView.setOnClickRightIV(new InputRightIconClickListener(this));
        // The keyboard is opened once when the view is ready, aimed at the input's EditText.
        KeyboardUtil.showKeyboard(getHostActivity(), inputView.getInputET());
        flowKeyboard = (FlowLayout) this.findView(R.id.flowKeyboard);
    }

    /**
     * White text on an underline background for the field and title, and a fixed 43 by 32 dp size
     * for the right icon.
     */
    private void setupInput() {
        EditText et = inputView.getInputET();
        et.setBackgroundResource(R.drawable.shape_edit_line);
        et.setTextColor(Color.WHITE);
        TextView tv = inputView.getInputTitleTV();
        LayoutHelper.getInstance().adjustViewBounds(tv, 0, 0, DensityUtils.dp2px(5), 0);
        tv.setTextColor(Color.WHITE);
        ImageView iv = inputView.getmRightIV();
        LayoutHelper.getInstance().adjustView(iv, DensityUtils.dp2px(43), DensityUtils.dp2px(32));
    }

    public void showWord(ReciteTestBean bean) {
        // The meaning is parsed as HTML so that any tags it contains become formatting rather than
        // literal text.
        questionText.setText(Html.fromHtml(ReciteTestBean.chineseMeaning(bean.icibaBean())));
        // Clears the previous word's answer before the new tiles appear.
        inputView.getInputET().setText(null);
        String input = bean.getName();
        String meaning = bean.getA();
        // Segments both the name and the A field, each null-safe through nullToEmpty, so the tiles
        // mix pieces of both.
        List strings = H5RouteUtils.segmentText(null, CommonUtil.nullToEmpty(input), CommonUtil.nullToEmpty(meaning));
        // Shuffled into a new list so the tile order does not give away the word order.
        strings = CommonUtil.shuffleToNew(strings);
        flowKeyboard.setFlowLayoutAdapter(new ChineseWordFlowAdapter(this, this.getHostActivity(), strings, R.layout.item_english_recite_train_recite_flowlayout, bean));
    }

    /**
     * Always returns false and stores the text even when it is empty; unlike
     * GrammarChoiceFragment, it never asks for confirmation.
     */
    public boolean submitAnswer(ReciteTestBean question, long taketime, boolean isLastQuestion) {
        question.setResult(inputView.getInputET().getText().toString());
        question.setTaketime(taketime);
        boolean b = false;
        return b;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public View getNextView() {
        return this.findView(R.id.tv_next);
    }
}
