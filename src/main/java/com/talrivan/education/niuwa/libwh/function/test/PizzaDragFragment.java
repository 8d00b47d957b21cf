/*
 * Runs the pizza counting exercise. bindQuestion reads a pair such as "7|3" from the question's
 * getA, shows both numbers, fills the left basket with that many draggable pizzas, empties the
 * right one and starts a hand hint animation. PizzaDragTouchListener starts a drag on touch, and
 * the two basket drop listeners gray or restore left pizzas while adding or removing right ones.
 * The answer is the pair of child counts, which PizzaAnswerClickListener checks on the next
 * button. Until onViewReady finishes, bindQuestion reposts itself every 100 ms through
 * BindQuestionRunnable.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.function.main.AbstractTrainActivity;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

/**
 * 比多比少 pizza 拖动动画效果实现
 */
public class PizzaDragFragment extends BaseFragment implements AbstractTrainActivity.TrainViewHolder {

    //答案左侧篮子
    FlowLayout answerLayout1;
    //答案右侧篮子
    FlowLayout answerLayout2;

    private TextView questionText1;
    private TextView questionText2;

    ImageView handImage;
    /**
     * Length in milliseconds of one hand movement.
     */
    long animDuration = 1000;
    /**
     * Total number of hand movements; HandAnimRunnable passes 3 - 1 = 2 extra repeats.
     */
    int animRepeatCount = 3;

    @Override
    protected int getLayoutId() {
        return com.talrivan.education.niuwa.libwh.R.layout.fragment_math_sub_mean_animation;
    }

    @Override
    protected void onViewReady() {
        initViews();
        // Set only after every view is found, so a posted bindQuestion never reaches
        // showAnswerCounts while the views are still null.
        initialized = true;
    }

    boolean initialized;

    private void initViews() {
        questionText1 = (TextView) findView(com.talrivan.education.niuwa.libwh.R.id.tvQuestion1);
        questionText2 = (TextView) findView(com.talrivan.education.niuwa.libwh.R.id.tvQuestion2);
        handImage = (ImageView) findView(com.talrivan.education.niuwa.libwh.R.id.ivHand);
        handImage.setVisibility(View.INVISIBLE);

        answerLayout1 = (FlowLayout) findView(com.talrivan.education.niuwa.libwh.R.id.flAnswer1);
        // 48dp is a pizza's 40dp width plus two 4dp margins, and 50dp is its 42dp height plus
        // margins. Each basket is therefore a three-by-three grid.
        LayoutHelper.getInstance().adjustView(answerLayout1, DensityUtils.dpToPx(48) * 3, DensityUtils.dpToPx(50) * 3);

        answerLayout1.setOnDragListener(new AnswerOneDragListener(this));

        answerLayout2 = (FlowLayout) findView(com.talrivan.education.niuwa.libwh.R.id.flAnswer2);
        LayoutHelper.getInstance().adjustView(answerLayout2, DensityUtils.dpToPx(48) * 3, DensityUtils.dpToPx(50) * 3);

        answerLayout2.setOnDragListener(new AnswerTwoDropListener(this));
    }

    StringListener answerListener;

    public void setAnswerListener(StringListener answerListener) {
        this.answerListener = answerListener;
    }

    Tikuable question;
    String userAnswer;

    public void bindQuestion(Tikuable question, boolean restore) {
        if (!initialized) {
            // Each retry posts a new runnable, so the call recurs every 100 ms until the views
            // exist.
            MainThread.postDelayed2(new BindQuestionRunnable(this, question, restore), 100);
            return;
        }
        // Cleared so PizzaAnswerClickListener records the first attempt at this question.
        this.userAnswer = null;
        this.question = question;
        //比如 7|3，左侧显示7个pizza
        String answer0 = question.getA();
        // Splitting on a literal '|' turns "7|3" into ["7","3"].
        String[] ss = answer0.split("[|]");
        // Counts are shown only when both parts are there and non-empty; text that is not a number
        // is logged and the views are left as they were.
        if (ss.length >= 2 && !CommonUtil.isEmptyObject(ss[0]) && !CommonUtil.isEmptyObject(ss[1])) {
            try {
                showAnswerCounts(Integer.parseInt(ss[0]), Integer.parseInt(ss[1]));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    //获取用户答案 比如 7|6
    public String getAnswerString() {
        int count1 = answerLayout1.getChildCount();
        int count2 = answerLayout2.getChildCount();
        // Gray pizzas still count, so after one drag from 7 pizzas this returns "7|1".
        return String.valueOf(count1) + "|" + String.valueOf(count2);
    }

    private void showAnswerCounts(int count1, int count2) {
        //显示 比如 7和3
        questionText1.setText(String.valueOf(count1));
        questionText2.setText(String.valueOf(count2));
        //移除旧的视图
        answerLayout1.removeAllViews();

        //添加 count1 个可拖动的pizza
        for (int i = 0; i < count1; i++) {
            View pizza = createPizzaView();
            answerLayout1.addView(pizza);
        }

        // The right basket always starts empty; only drops add to it.
        answerLayout2.removeAllViews();

        getNextView().setOnClickListener(new PizzaAnswerClickListener(this));

        startHandAnimation();
    }

    //创建一个 pizza 可拖动
    final View createPizzaView() {
        View cookie = new View(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dpToPx(40), DensityUtils.dpToPx(42));
        params.setMargins(DensityUtils.dpToPx(4), DensityUtils.dpToPx(4), DensityUtils.dpToPx(4), DensityUtils.dpToPx(4));
        cookie.setLayoutParams(params);

        cookie.setBackgroundResource(com.talrivan.education.niuwa.libwh.R.drawable.icon_pizza);
        // Pizzas become draggable through bindDragTouch, the same call AnswerOneDragListener uses
        // to restore a gray pizza.
        bindDragTouch(cookie);
        return cookie;
    }

    /**
     * Resets the pizza image and installs a fresh touch listener. Restoring a gray pizza needs
     * both, because the drop replaced its image and removed its listener.
     */
    void bindDragTouch(View cookie) {
        cookie.setBackgroundResource(com.talrivan.education.niuwa.libwh.R.drawable.icon_pizza);
        cookie.setOnTouchListener(new PizzaDragTouchListener(this));
    }

    /**
     * 开始手动画
     */
    private void startHandAnimation() {
        // Posting to the hand image moves the coordinate reads in createHandAnimation to a later
        // main-thread turn instead of running them inside bindQuestion.
        handImage.post(new HandAnimRunnable(this));
    }

    /**
     * 创建手动画
     *
     * @param view     拖动的View
     * @param lastView 拖动的目标View
     * @param repeat   循环的次数
     * @return 平移动画
     */
    TranslateAnimation createHandAnimation(View view, View lastView, int repeat) {
        // 拖动的View的中心点坐标
        Point startPoint = getCenterPoint(view);
        // 拖动的目标View的中心点坐标
        Point endPoint = getCenterPoint(lastView);
        // 创建平移动画
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, endPoint.x - startPoint.x,
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, endPoint.y - startPoint.y);
        // The deltas are the gap between the two centers. For example, a hand centered at (100,
        // 200) and a basket at (400, 260) give a move of (300, 60). The repeat value counts plays
        // after the first, so 2 gives three.
        animation.setRepeatCount(repeat);
        animation.setRepeatMode(Animation.RESTART);

        return animation;
    }

    /**
     * 获取View的中心坐标
     */
    public static Point getCenterPoint(View view) {
        Point point = new Point();
        int width = view.getWidth();
        int height = view.getHeight();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Window coordinates plus half the size, rounded down: a view at x 100 that is 41 px wide
        // gives x 120.
        point.x = location[0] + width / 2;
        point.y = location[1] + height / 2;
        return point;
    }

    @Override
    public View getNextView() {
        return findView(com.talrivan.education.niuwa.libwh.R.id.tvFragmentNext);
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
     * 拖动阴影的放大倍数
     */
    float dragScale = 3;
    /**
     * The view under the finger when the last drag started; it is also passed as the drag's local
     * state.
     */
    View draggedView;
}
