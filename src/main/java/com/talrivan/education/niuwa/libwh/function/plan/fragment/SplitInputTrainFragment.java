/*
 * Shows a question whose answer is typed, along with shuffled word chips that can be tapped to
 * build that answer. onViewReady binds the question text, audio view, input field and chip layout,
 * and styles the input. showQuestion renders the question as HTML, clears the input and gives the
 * chip layout a new WordChipAdapter. Chip taps write into input through WordChipClickListener, and
 * saveResult and getInputText read the typed text back.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.graphics.Color;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.library.view.InputView;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

import java.util.Arrays;

public class SplitInputTrainFragment extends BaseFragment {

    TextView tvQuestion;

    InputView input;

    FlowLayout flowKeyboard;

    AudioView audioView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tiku_split_input_train;
    }

    @Override
    protected void onViewReady() {
        initView();
    }

    private void initView() {

        tvQuestion = (TextView) findView(R.id.tvQuestion);
        audioView = (AudioView) findView(R.id.audioView);
        input = (InputView) findView(R.id.input);

        configureInput();

        input.setOnClickRightIV(new InputRightIconClickListener(this));

        KeyboardUtil.setupKeyboard(getHostActivity(), input.getInputET());
        flowKeyboard = (FlowLayout) findView(R.id.flowKeyboard);

    }

    private void configureInput() {
        EditText editText = input.getInputET();
        // The text may wrap onto several lines.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setBackgroundResource(R.drawable.shape_edit_33427d_line);
        editText.setTextColor(Color.BLACK);
        editText.setTextSize(16f);
        input.getInputTitleTV().setVisibility(View.GONE);
        // The InputView's first child is stretched to fill it both ways, and the right icon is
        // sized 43 by 32 dp.
        LayoutHelper.getInstance().setSize(input.getChildAt(0), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView rightIv = input.getmRightIV();
        LayoutHelper.getInstance().setSize(rightIv, DensityUtils.dpToPx(43), DensityUtils.dpToPx(32));
    }

    /**
     * There is no deferred retry, so this must run after onViewReady; before that, tvQuestion and
     * the other views are still null.
     */
    public void showQuestion(Tikuable tikuable) {

        tvQuestion.setText(Html.fromHtml(tikuable.getQuestion()));

        // Clears text left over from the previous question.
        input.getInputET().setText(null);

        // The answer is split using the 2, 3, 4 list and options A and B, with nulls turned into
        // empty strings. The result is shuffled into a new list and handed to a fresh adapter, so
        // the chips are rebuilt for every question.
        flowKeyboard.setFlowLayoutAdapter(new WordChipAdapter(this, getHostActivity(), CommonUtil.shuffleToNew(H5RouteUtils.segmentText(Arrays.asList(new Integer[]{2,3,4}), tikuable.getAnwser(),
                CommonUtil.nullToEmpty(tikuable.getA()), CommonUtil.nullToEmpty(tikuable.getB()))), R.layout.item_tiku_train_flowlayout, tikuable));

        ((ScrollView)findView(R.id.svInput)).smoothScrollTo(0, 0);

    }

    /**
     * Copies the typed text into the question as its result and stores takeTimes; right is not
     * read and false is always returned.
     */
    public boolean saveResult(Tikuable tiku, long takeTimes, boolean right) {
        tiku.setResult(input.getInputET().getText().toString());
        tiku.setTaketime(takeTimes);

        return false;
    }

    public String getInputText() {
        return input.getInputET().getText().toString();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
