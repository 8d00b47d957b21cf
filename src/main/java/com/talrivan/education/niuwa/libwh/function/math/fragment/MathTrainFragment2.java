/*
 * Drag-and-drop counting exercise. The question's answer string gives three counts. Each count is
 * shown as a number that a tap swaps for that many pig images. Pig images are dragged between the
 * ten-mountain layout and two question areas. onViewReady looks up the views, wires the click and
 * drag listeners, then sets pageReady; loadQuestion keeps reposting itself until that flag is set.
 * fillNumberRows rebuilds the three count areas, empties both question areas, resets the
 * ten-mountain layout with draggable children, and shows a one-time hint that ends in a hand
 * animation.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.AbstractTrainActivity;
import com.talrivan.education.niuwa.libwh.function.test.view.LineView;
import com.talrivan.education.niuwa.libwh.function.test.view.TenMountainLayout;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

/**
 * 题库专项练习 -- 界面练习
 */
public class MathTrainFragment2 extends BaseFragment implements AbstractTrainActivity.TrainViewHolder{

    FlowLayout numberOneFlow;
    TextView numberOneText;
    View number1RootView;
    FlowLayout numberTwoFlow;
    TextView numberTwoText;
    View number2RootView;
    FlowLayout numberThreeFlow;
    TextView numberThreeText;
    FlowLayout question1Flow;
    FlowLayout question2Flow;
    ImageView handImage;
    /**
     * Set by DragTouchListener on finger-down; it holds the view that last began a drag.
     */
    View dragSourceView;
    TenMountainLayout tenMountainLayout;
    private int pigIcon = R.drawable.icon_pig;
    LineView lineView;
    //小猪图片的宽度
    int itemWidth = DensityUtils.dpToPx(30);
    //小猪图片的高度
    int itemHeight = DensityUtils.dpToPx(31);
    //问题1区域的小猪图片的大小
    int question1ItemWidth = DensityUtils.dpToPx(26);
    int question1ItemHeight = DensityUtils.dpToPx(27);

    /**
     * Duration in ms of one hand slide; animRepeat is the total number of plays, and
     * HandAnimationStarter passes animRepeat - 1 as the repeat count.
     */
    long animDuration = 1000;
    int animRepeat = 3;
    float dragScale = 3f;
    /**
     * Margin on each side of every pig image, so each image takes its size plus 2 * itemMargin
     * along each axis in the size sums below.
     */
    int itemMargin = DensityUtils.dpToPx(2);

    Tikuable question;
    StringListener answerCallback;
    public void setAnswerCallback(StringListener answerCallback) {
        this.answerCallback = answerCallback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_math_551_type2_train;
    }

    @Override
    protected void onViewReady() {
        // pageReady is set only after the views exist, so a loadQuestion that arrived earlier
        // keeps retrying every 100 ms until it finds them.
        initViews();
        pageReady = true;
    }


    private void initViews(){
        //数量1的大范围rootView  由两部分组成，包括对应的文本数量以及图片形式呈现
        number1RootView = findView(R.id.fl_number1_root);
        numberOneFlow = (FlowLayout) findView(R.id.fl_number1);
        numberOneText = (TextView) findView(R.id.tv_number1);
        numberOneText.setVisibility(View.INVISIBLE);
        //点击事件 切换图片和文字
        number1RootView.setOnClickListener(new Number1ToggleListener(this));
        number2RootView = findView(R.id.fl_number2_root);
        numberTwoFlow = (FlowLayout) findView(R.id.fl_number2);
        numberTwoText = (TextView) findView(R.id.tv_number2);
        numberTwoText.setVisibility(View.INVISIBLE);
        number2RootView.setOnClickListener(new Number2ToggleListener(this));
        numberThreeFlow = (FlowLayout) findView(R.id.fl_number3);
        numberThreeText = (TextView) findView(R.id.tv_number3);
        numberThreeText.setVisibility(View.INVISIBLE);
        findView(R.id.fl_number3_root).setOnClickListener(new Number3ToggleListener(this));
        question1Flow = (FlowLayout) findView(R.id.fl_question1);
        // Question area 1 is sized for a 3 by 3 grid of small images: (26 + 2 * 2) * 3 = about
        // 90dp each way, in pixels.
        LayoutHelper.getInstance().adjustView(question1Flow,(question1ItemWidth + itemMargin * 2) * 3, (question1ItemHeight + itemMargin * 2) * 3);
        handImage = (ImageView) findView(R.id.iv_hand);
        handImage.setVisibility(View.INVISIBLE);
        question1Flow.setOnDragListener(new Question1DragListener(this));
        question2Flow = (FlowLayout) findView(R.id.fl_question2);
        // Question area 2 uses the full pig size: about (30 + 4) * 3 = 102dp wide and (31 + 4) * 3
        // = 105dp high.
        LayoutHelper.getInstance().adjustView(question2Flow,(itemWidth + itemMargin * 2) * 3, (itemHeight + itemMargin * 2) * 3);
        question2Flow.setOnDragListener(new Question2DragListener(this));
        tenMountainLayout = (TenMountainLayout) findView(R.id.tml);
        // The ten-mountain layout shows pig images too, and it also accepts drops, so images can
        // be moved back into it.
        tenMountainLayout.setItemChildImageId(pigIcon);
        tenMountainLayout.setOnDragListener(new TenMountainDragListener(this));
        lineView = (LineView) findView(R.id.line_view);
    }


    boolean pageReady;
    /**
     * Once the page is ready, it stores the question and clears userAnswer. The answer needs at
     * least four non-empty parts split on '|'. Parts 1 to 3 are the three counts, and part 0 is
     * only checked for emptiness. Example: "9|3|4|7" fills 3, 4 and 7 pigs. A non-numeric part is
     * caught and printed before fillNumberRows runs, so the previous rows stay on screen.
     */
    public void loadQuestion(Tikuable tikuable,boolean replay){
        if(!pageReady){
            MainThread.postDelayed2(new TrainLoadRunnable(this, tikuable, replay), 100L);
        }else{
            this.question = tikuable;
            userAnswer = null;
            String answer = tikuable.getA();
            // split takes a regex, so the bar sits in a character class to be matched literally.
            String[] numArray = answer.split("[|]");
            if(numArray.length >= 4 &&
                    !CommonUtil.isEmptyObject(numArray[0]) && !CommonUtil.isEmptyObject(numArray[1]) && !CommonUtil.isEmptyObject(numArray[2]) && !CommonUtil.isEmptyObject(numArray[3])){
                try{
                    fillNumberRows(Integer.parseInt(numArray[1]), Integer.parseInt(numArray[2]),
                            Integer.parseInt(numArray[3]));
                }catch(NumberFormatException e){
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Writes takeTime onto the given question and returns false in every case.
     */
    public boolean recordTakeTime(QuizActivity activity, Tikuable question, long takeTime, boolean replay) {
        question.setTaketime(takeTime);
        return false;
    }



    @Override
    public View getNextView() {
        return findView(R.id.tvFragmentNext);
    }

    @Override
    public View getPrevView() {
        // Null: this page has no previous view and, below, no back view.
        return null;
    }

    @Override
    public View getBackView() {
        return null;
    }

    /**
     * @return 两个答题区域中图片的个数，以"|"分割
     */
    public String getAnswerText(){
        // Example: 2 images in area 1 and 5 in area 2 give "2|5".
        return question1Flow.getChildCount() + "|" + question2Flow.getChildCount();
    }

    /**
     * The argument is an item count. Half of it rounded up, clamped to 2..5. Example: 7 gives 4, 1
     * gives 1 raised to 2, and 12 gives 6 lowered to 5.
     */
    private int computeRowCount(int height){
        //计算每行放几个
        int rows = height % 2 == 0 ? height / 2 : height / 2 + 1;
        //保证至少两个，但最多不超过5个
        return Math.max(2, Math.min(5, rows));
    }

    /**
     * 加载图片 添加到对应的数量区域
     * @param itemCount1 数量1的图片个数
     * @param itemCount2 数量2的图片个数
     * @param itemCount3 数量3的图片个数
     */
    private void fillNumberRows(int itemCount1,int itemCount2,int itemCount3){
        //可能这个数量区域 在之前已经放置了图片
        numberOneFlow.removeAllViews();
        //根据图片的个数计算出每行放置的个数  之后再将布局的宽度进行设置
        LayoutHelper.getInstance().adjustView(numberOneFlow,computeRowCount(itemCount1) * (itemWidth + itemMargin * 2), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width set just above is per-row count times the padded image width. Example: 7 pigs
        // give 4 per row, so 4 * (30 + 4) = about 136dp.
        numberOneText.setTextSize(40);
        numberOneText.setText(String.valueOf(itemCount1));
        //逐个放置图片
        for(int i = 0; i < itemCount1; i++) {
            ImageView imageView = new ImageView(getContext());
            // Each image is itemWidth by itemHeight with itemMargin on every side, matching the
            // padded width used for the row.
            RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            itemParams.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            imageView.setLayoutParams(itemParams);
            imageView.setImageResource(pigIcon);
            numberOneFlow.addView(imageView);
        }
        // Area 2 repeats the same steps with its own count.
        numberTwoFlow.removeAllViews();
        //计算每行放置的个数 并设置布局的宽度
        LayoutHelper.getInstance().adjustView(numberTwoFlow,computeRowCount(itemCount2) * (itemWidth + itemMargin * 2), ViewGroup.LayoutParams.WRAP_CONTENT);
        //显示文字与图片互相切换的文本控件
        numberTwoText.setTextSize(40);
        numberTwoText.setText(String.valueOf(itemCount2));
        //逐个加载图片
        for(int i = 0; i < itemCount2; i++) {
            ImageView imageView = new ImageView(getContext());
            RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            itemParams.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            imageView.setLayoutParams(itemParams);
            imageView.setImageResource(pigIcon);
            numberTwoFlow.addView(imageView);
        }

        //设置与加载图片的逻辑与上就一样了
        numberThreeFlow.removeAllViews();
        LayoutHelper.getInstance().adjustView(numberThreeFlow,computeRowCount(itemCount3) * (itemWidth + itemMargin * 2), ViewGroup.LayoutParams.WRAP_CONTENT);
        numberThreeText.setTextSize(40);
        numberThreeText.setText(String.valueOf(itemCount3));
        for(int i = 0; i < itemCount3; i++) {
            ImageView imageView = new ImageView(getContext());
            RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            itemParams.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            imageView.setLayoutParams(itemParams);
            imageView.setImageResource(pigIcon);
            numberThreeFlow.addView(imageView);
        }

        // Both question areas are emptied, so the answer text starts as "0|0" for each new
        // question.
        question1Flow.removeAllViews();
        question2Flow.removeAllViews();

        //重置十山布局，并让其中的图片可以拖拽
        tenMountainLayout.refresh();
        // Listeners are set after refresh, on whatever children the layout holds then. A child
        // keeps its listener when dropped elsewhere, so it can be dragged again.
        for(int i = 0; i < tenMountainLayout.getChildCount(); i++){
            tenMountainLayout.getChildAt(i).setOnTouchListener(new DragTouchListener(this));
        }

        // Posted rather than run now, so it runs on the UI thread after the current pass.
        lineView.post(new MathTrain2LineDrawRunnable(this));
        //显示文字
        showNumberOneText();
        // All three areas start by showing the number; a tap on each root swaps in the images.
        showNumberTwoText();
        showNumberThreeText();

        //只提示一次：点击切换图片，之后播放手指动画
        if(!hintShown) {

            // hintShown is static, so the hint shows once for the class's lifetime in the process,
            // and only when the host is an EducationActivity. The flag is set before the request,
            // so later loads skip it.
            if(getHostActivity() != null && getHostActivity() instanceof EducationActivity) {
                hintShown = true;

                ((EducationActivity)getHostActivity()).showViewWhenReady(new NumberTwoViewProvider(this),
                        "点击这里，切换图片",
                        new HandAnimationCallback(this));
            }
        }
        // The next view gets a fresh answer-check listener on every load, replacing the previous
        // one.
        getNextView().setOnClickListener(new MathTrain2AnswerCheckListener(this));
    }

    String userAnswer;

    static boolean hintShown;
    /**
     * Posted to the hand image, so the slide is built when that queue runs, using the views'
     * window positions at that moment.
     */
    final void playHandAnimation(){
        handImage.post(new HandAnimationStarter(this));
    }

    /**
     * Slides from no offset to the gap between the two views' window centers, moving srcView onto
     * targetView's center. Example: centers (100, 400) and (300, 200) give +200 x and -200 y.
     * RESTART jumps back to the start before each repeat.
     */
    TranslateAnimation createSlideAnimation(View srcView, View targetView, int repeat){
        Point srcViewCenter = getCenterInWindow(srcView);
        Point straightViewCenter = getCenterInWindow(targetView);
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, straightViewCenter.x - srcViewCenter.x, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, straightViewCenter.y - srcViewCenter.y);
        animation.setRepeatCount(repeat);
        animation.setRepeatMode(Animation.RESTART);
        return animation;
    }
    /**
     * Window position plus half the size, with integer division (a width of 51 adds 25). Before
     * layout, width and height are 0, so it returns the top-left corner.
     */
    public static Point getCenterInWindow(View view){
        Point centerPoint = new Point();
        int width = view.getWidth();
        int height = view.getHeight();
        int[] ls = new int[2];
        view.getLocationInWindow(ls);
        int x = ls[0];
        int y = ls[1];
        centerPoint.x = x + width / 2;
        centerPoint.y = y + height / 2;
        return centerPoint;
    }


    /**
     * Shows view1 and hides view2 when view1 is INVISIBLE, otherwise the reverse. A view1 that is
     * GONE counts as shown and becomes INVISIBLE.
     */
    void toggleVisibility(View view1,View view2){
        if(view1.getVisibility() == View.INVISIBLE) {
            view2.setVisibility(View.INVISIBLE);
            view1.setVisibility(View.VISIBLE);
        }else{
            view2.setVisibility(View.VISIBLE);
            view1.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * INVISIBLE keeps the hidden view's layout space, so swapping text and images does not resize
     * the areas.
     */
    private void showNumberOneText(){
        numberOneText.setVisibility(View.VISIBLE);
        numberOneFlow.setVisibility(View.INVISIBLE);
    }
    private void showNumberTwoText(){
        numberTwoText.setVisibility(View.VISIBLE);
        numberTwoFlow.setVisibility(View.INVISIBLE);
    }
    private void showNumberThreeText(){
        numberThreeText.setVisibility(View.VISIBLE);
        numberThreeFlow.setVisibility(View.INVISIBLE);
    }


}
