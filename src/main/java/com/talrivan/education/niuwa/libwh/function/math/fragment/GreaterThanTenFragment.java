/*
 * Runs a counting task. A number from the question is drawn as that many cookie images, and the
 * child drags items from a ten-pile and a one-pile into an answer area, whose total getAnswer
 * reports. bindViews wires the three drop targets when the view is ready; showQuestion waits for
 * that by reposting itself, then renderCount rebuilds the images, piles and handlers. A tap on the
 * number area swaps between the digit and the images. A one-time highlight and an animated hand
 * point toward the answer area.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.AbstractTrainActivity;
import com.talrivan.education.niuwa.libwh.function.test.dialog.TenElementHintDialog;
import com.talrivan.education.niuwa.libwh.function.test.view.TenMountainDataLayout;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;
import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.system_application_module.EducationActivity;

public class GreaterThanTenFragment extends BaseFragment implements AbstractTrainActivity.TrainViewHolder {

    /**
     * Set only after bindViews has run; showQuestion checks it before touching any view.
     */
    boolean ready;
    TextView allText;
    FlowLayout allFlow, answerFlow;
    ImageView handImage;

    /**
     * Length in ms of one hand pass. With repeatCount 3, createMoveAnimation receives 2 repeats,
     * so the hand moves three times.
     */
    long animDuration = 1000;
    int repeatCount = 3;
    float scale = 3.0f;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_math_know_number_greater_than10;
    }

    @Override
    protected void onViewReady() {
        bindViews();
        this.ready = true;
    }

    Tikuable question;
    TenMountainDataLayout firstPile, secondPile;
    StringListener listener;
    /**
     * The view being dragged; it goes to startDrag as the drag's local state.
     */
    View marker;

    private void bindViews() {
        allFlow = (FlowLayout) findView(R.id.fl_all);
        allText = (TextView) findView(R.id.tv_all);
        allText.setVisibility(View.INVISIBLE);
        findView(R.id.rl_all).setOnClickListener(new ToggleVisibilityClickListener(this));
        answerFlow = (FlowLayout) findView(R.id.fl_answer);
        handImage = (ImageView) findView(R.id.iv_hand);
        handImage.setVisibility(View.INVISIBLE);
        answerFlow.setOnDragListener(new DropToAnswerListener(this));


        //第一拼
        firstPile = (TenMountainDataLayout) findView(R.id.tml1);
        // Items of this pile carry the value 10 and those of the second pile 1. getAnswer adds up
        // getNumber from the TenMountainData tags of the views in answerFlow.
        TenMountainDataLayout.TenMountainData tenMountainData = new TenMountainDataLayout.TenMountainData(R.drawable.icon_cookies_10, 10);
        firstPile.setItemTenMountainDatas(tenMountainData);
        firstPile.setOnDragListener(new DropToFirstPileListener(this));

        //第二拼
        secondPile = (TenMountainDataLayout) findView(R.id.tml2);
        TenMountainDataLayout.TenMountainData tenMountainData2 = new TenMountainDataLayout.TenMountainData(R.drawable.icon_cookies, 1);
        secondPile.setItemTenMountainDatas(tenMountainData2);
        secondPile.setOnDragListener(new DropToSecondPileListener(this));
    }

    public void setListener(StringListener stringListener) {
        this.listener = stringListener;
    }


    String selectedAnswer;

    /**
     * Gives half of n rounded up, clamped to 2..5. For example, n = 7 gives 4, n = 1 gives 1 and
     * then 2, and n = 12 gives 6 and then 5.
     */
    private int layoutFlow(int n) {
        int rows = n % 2 == 0 ? n / 2 : n / 2 + 1;

        rows = Math.min(5, rows);
        rows = Math.max(2, rows);

        return rows;
    }

    private void renderCount(int count) {
        int row = layoutFlow(count);

        // Width is row × 48 dp, which fits row cookies of 40 dp plus 4 dp margins on each side.
        LayoutHelper.getInstance().setSize(allFlow, DensityUtils.dp2px(row * 48), ViewGroup.LayoutParams.WRAP_CONTENT);

        allText.setTextSize(80);
        allText.setText(String.valueOf(count));
        allFlow.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(40), DensityUtils.dp2px(42));
            layoutParams.setMargins(DensityUtils.dp2px(4), DensityUtils.dp2px(4), DensityUtils.dp2px(4), DensityUtils.dp2px(4));
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.icon_cookies);
            allFlow.addView(imageView);
        }

        int row2 = layoutFlow(count);

        answerFlow.removeAllViews();

        // The ten-pile is shown only for counts of 10 or more. hintShown makes the hint dialog
        // appear at most once per fragment instance.
        if (count >= 10) {
            if(!hintShown){
                hintShown = true;
                TenElementHintDialog tenElementHintDialog = TenElementHintDialog
                        .newInstance();
                tenElementHintDialog.show(getChildFragmentManager(), null);
            }
            firstPile.setVisibility(View.VISIBLE);
        } else {
            firstPile.setVisibility(View.GONE);
        }

        // Touch listeners are attached after refresh, so they land on the children that refresh
        // leaves in place.
        firstPile.refresh();
        for (int i = 0; i < firstPile.getChildCount(); i++) {
            firstPile.getChildAt(i).setOnTouchListener(new ScaleDragTouchListener(this));
        }

        secondPile.refresh();
        for (int i = 0; i < secondPile.getChildCount(); i++) {
            secondPile.getChildAt(i).setOnTouchListener(new ClozeDragTouchListener(this));
        }

        getNextView().setOnClickListener(new AnswerCheckClickListener(this));

        showAllText();
        // hasShownHint is static, so this highlight appears once per process across all instances,
        // and only when the host is an EducationActivity.
        if(!hasShownHint && getHostActivity()!=null && getHostActivity() instanceof EducationActivity){
            hasShownHint = true;
            ((EducationActivity)getHostActivity()).showViewWhenReady(new ViewProvider(this),"点击这里，切换图片",new ResetHandCallback(this));
        }
    }

    private void showAllText() {
        allText.setVisibility(View.VISIBLE);
        allFlow.setVisibility(View.INVISIBLE);
    }

    /**
     * The task is posted to the hand view's queue instead of being run inline.
     */
    final void animateHand() {
        handImage.post(new HandHintAnimationTask(this));
    }

    /**
     * Each repeat restarts the motion rather than reversing it.
     */
    TranslateAnimation createMoveAnimation(View view, View view2, int i) {
        Point centerStart = centerOf(view);
        Point centerEnd = centerOf(view2);
        // Both offsets use absolute type 0, from 0 to the difference of the centres, so the hand
        // slides from its own place until its centre lies over view2's centre.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, (float) 0, 0, (float) (centerEnd.x - centerStart.x), 0, (float) 0, 0, (float) (centerEnd.y - centerStart.y));
        translateAnimation.setRepeatCount(i );
        translateAnimation.setRepeatMode(TranslateAnimation.RESTART);
        return translateAnimation;
    }

    /**
     * Returns the centre in window coordinates. For example, a 40×42 view at (100, 200) gives
     * (120, 221); integer division drops odd halves.
     */
    public static Point centerOf(View view) {
        Point point = new Point();
        int width = view.getWidth();
        int height = view.getHeight();
        int[] iArr = new int[2];
        view.getLocationInWindow(iArr);
        int i = iArr[0];
        int i2 = iArr[1];
        point.x = (width / 2) + i;
        point.y = (height / 2) + i2;
        return point;
    }
    @Override
    public View getNextView() {
        return findView(R.id.tvFragmentNext);
    }

    @Override
    public View getPrevView() {
        return null;
    }

    @Override
    public View getBackView() {
        return null;
    }

    /**
     * Each child of answerFlow must carry a TenMountainData tag. An empty answer area yields "0".
     */
    public String getAnswer() {
        int result = 0;
        for (int i = 0; i < answerFlow.getChildCount(); i++) {
            result += ((TenMountainDataLayout.TenMountainData) answerFlow.getChildAt(i).getTag()).getNumber();
        }
        return String.valueOf(result);
    }
    static boolean hasShownHint;
    /**
     * Until bindViews has run, this reposts itself through DeferredLoadRunnable after 100 ms each
     * time.
     */
    public void showQuestion(Tikuable tikuable, boolean z) {
        if (!this.ready) {
            MainThread.postDelayed2(new DeferredLoadRunnable(this, tikuable, z), 100);
            return;
        }
        this.selectedAnswer = null;
        this.question = tikuable;
        try {
            // getA must hold a decimal integer. Otherwise the stack trace is printed and the
            // images stay as they were, although question and selectedAnswer are already updated.
            renderCount(Integer.parseInt(this.question.getA()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores taketime on the given question and always returns false; quizActivity and z are not
     * used.
     */
    public boolean recordTaketime(QuizActivity quizActivity, Tikuable question, long taketime, boolean z) {
        Tikuable tikuable = question;
        long j = taketime;
        tikuable.setTaketime(j);
        return false;
    }

    private boolean hintShown;
    /**
     * 切换显示状态
     */
    void swapVisibility(View swapFirst, View swapSecond) {
        if (swapFirst.getVisibility() == View.INVISIBLE) {
            swapSecond.setVisibility(View.INVISIBLE);
            swapFirst.setVisibility(View.VISIBLE);
        } else {
            swapSecond.setVisibility(View.VISIBLE);
            swapFirst.setVisibility(View.INVISIBLE);
        }
    }
}
