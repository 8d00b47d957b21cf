/*
 * Fragment for a counting exercise. A question string "total|known" draws total pictures with the
 * first known of them marked, and also draws known marked pictures in a second flow. Each area can
 * switch between a number and its pictures on click. Items are dragged out of a TenMountainLayout
 * into an answer area: each item carries a TouchDragListener, and drop listeners on the two areas
 * move views between them. collectAnswer counts the answer area's children, and
 * SubmitClickListener compares that count with the question's answer. Calls to showQuestion made
 * before the views exist are retried until onViewReady has run.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.AbstractTrainActivity;
import com.talrivan.education.niuwa.libwh.function.test.view.TenMountainLayout;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;
import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.system_application_module.EducationActivity;

public class MathTrainFragment4 extends BaseFragment implements AbstractTrainActivity.TrainViewHolder {

    /**
     * Set only after initViews has bound every view; while it is false, showQuestion keeps
     * re-posting itself.
     */
    boolean initialized;
    FlowLayout allFlow;
    TextView allCountText;
    FlowLayout questionFlow;
    TextView questionCountText;
    FlowLayout answerFlow;
    ImageView handImage;
    TenMountainLayout mountainLayout;

    /**
     * Receives the first recorded answer once a submission matches; while it is null, submitting
     * does nothing.
     */
    StringListener listener;
    Tikuable question;
    /**
     * First answer submitted for the current question. showQuestion clears it and only the first
     * submit sets it.
     */
    String userAnswer;

    /**
     * Last view touched to start a drag, written by TouchDragListener.
     */
    View dragSource;
    /**
     * Factor by which ScaledShadowBuilder enlarges the drag shadow; 3 draws a 40 dp picture at 120
     * dp.
     */
    float dragScale = 3;
    /**
     * Static, so every instance shares it: once one instance has requested the tip, no later
     * instance in the same process requests it again.
     */
    static boolean tipShown;
    long animDuration = 1000L;
    int animRepeat = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_math_550_train;
    }

    @Override
    protected void onViewReady() {
        initViews();
        initialized = true;
    }

    private void initViews() {
        allFlow = (FlowLayout) findView(R.id.fl_all);
        allCountText = (TextView) findView(R.id.tv_all);
        // allCountText is made visible again by showCountText. questionCountText stays invisible
        // until its area is clicked, so the known pictures show first.
        allCountText.setVisibility(View.INVISIBLE);
        findView(R.id.rl_all).setOnClickListener(new AllToggleClickListener(this));

        questionFlow = (FlowLayout) findView(R.id.fl_question);
        questionCountText = (TextView) findView(R.id.tv_question);
        questionCountText.setVisibility(View.INVISIBLE);
        findView(R.id.fl_question_root).setOnClickListener(new QuestionToggleClickListener(this));
        answerFlow = (FlowLayout) findView(R.id.fl_answer);
        // Sized for three 48 dp columns and three 50 dp rows, which fit the 40x42 dp pictures plus
        // their 4 dp margins; the multiplication is done on pixels after conversion.
        LayoutHelper.getInstance().setSize(answerFlow, DensityUtils.dp2px(48) * 3, DensityUtils.dp2px(50) * 3);
        handImage = (ImageView) findView(R.id.iv_hand);
        handImage.setVisibility(View.INVISIBLE);
        // Drops on the answer area move a picture in, and drops on the mountain move it back; both
        // read the view from the drag's local state set by TouchDragListener.
        answerFlow.setOnDragListener(new AnswerDragListener(this));

        mountainLayout = (TenMountainLayout) findView(R.id.tml);
        mountainLayout.setOnDragListener(new MountainDragListener(this));
    }

    public void setListener(StringListener listener) {
        this.listener = listener;
    }

    /**
     * Before onViewReady the views are not bound, so the call is replayed through
     * ShowQuestionRunnable every 100 ms until initialized is set.
     */
    public void showQuestion(Tikuable tikuable, boolean flag) {
        if (!initialized) {
            MainThread.postDelayed2(new ShowQuestionRunnable(this, tikuable, flag), 100L);
            return;
        }
        // Clearing the stored answer lets SubmitClickListener record the first submission of this
        // question.
        userAnswer = null;
        question = tikuable;
        // Question data has the form "total|known"
        String[] split = tikuable.getA().split("[|]");
        // Data with no "|" has one element and is not shown; bad numbers are caught below.
        if (split.length >= 2 && !CommonUtil.isEmptyObject(split[0]) && !CommonUtil.isEmptyObject(split[1])) {
            try {
                // For "7|3": seven pictures in total with the first three marked, and three
                // pictures in the question flow.
                renderQuestions(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only stores the elapsed time on the question; it always returns false.
     */
    public boolean recordTakeTime(QuizActivity quizActivity, Tikuable tikuable, long time, boolean flag) {
        tikuable.setTaketime(time);
        return false;
    }

    /**
     * The answer is the number of pictures dropped into the answer area: three pictures give "3"
     * and an empty area gives "0".
     */
    public String collectAnswer() {
        return String.valueOf(answerFlow.getChildCount());
    }

    /**
     * Half of count rounded up, clamped to 2..5 columns: 7 gives 4, 1 gives 1 and then 2, and 12
     * gives 6 and then 5.
     */
    private int calcColumns(int count) {
        int i = 0;
        if (count % 2 == 0) {
            i = count / 2;
        } else {
            i = count / 2 + 1;
        }
        return Math.max(2, Math.min(5, i));
    }

    /**
     * Rebuilds every area for a new question, so pictures left in the answer area from a previous
     * question are dropped and the next button's listener is replaced.
     */
    private void renderQuestions(int count, int questionCount) {
        // Width holds calcColumns(count) cells of 48 dp (40 dp item plus 4 dp margin each side);
        LayoutHelper.getInstance().setSize(allFlow, DensityUtils.dp2px(calcColumns(count) * 48), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The total area starts out showing this number in large text; showCountText hides the
        // pictures behind it.
        allCountText.setTextSize(80);
        allCountText.setText(String.valueOf(count));
        allFlow.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(40), DensityUtils.dp2px(42));
            layoutParams.setMargins(DensityUtils.dp2px(4), DensityUtils.dp2px(4), DensityUtils.dp2px(4), DensityUtils.dp2px(4));
            imageView.setLayoutParams(layoutParams);
            // Indices below questionCount get the marked icon and the rest get the question icon:
            // a total of 7 with 3 known gives three marked and four question pictures.
            if (i < questionCount) {
                imageView.setImageResource(R.drawable.icon_barton);
            } else {
                imageView.setImageResource(R.drawable.icon_chick_question);
            }
            allFlow.addView(imageView);
        }
        questionFlow.removeAllViews();
        // At most three columns, so with 5 known pictures the flow is 144 dp wide and wraps into a
        // row of three and a row of two.
        LayoutHelper.getInstance().setSize(questionFlow, DensityUtils.dp2px(Math.min(3, questionCount) * 48), ViewGroup.LayoutParams.WRAP_CONTENT);
        questionCountText.setText(String.valueOf(questionCount));
        for (int i = 0; i < questionCount; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(40), DensityUtils.dp2px(42));
            layoutParams.setMargins(DensityUtils.dp2px(4), DensityUtils.dp2px(4), DensityUtils.dp2px(4), DensityUtils.dp2px(4));
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.icon_barton);
            questionFlow.addView(imageView);
        }
        // Emptying the answer area resets the answer count to zero before the mountain is
        // refreshed.
        answerFlow.removeAllViews();

        mountainLayout.refresh();
        // Runs after refresh, so every child the mountain holds now gets a fresh touch listener
        // that makes it draggable.
        for (int i = 0; i < mountainLayout.getChildCount(); i++) {
            mountainLayout.getChildAt(i).setOnTouchListener(new TouchDragListener(this));
        }
        // Set here rather than in initViews, so submitting is only possible once a question has
        // been rendered and question is non-null.
        getNextView().setOnClickListener(new SubmitClickListener(this));
        showCountText();
        // The tip needs an EducationActivity host; HandAnimationTask is the callback that starts
        // the hand animation.
        if (!tipShown && getHostActivity() != null && (getHostActivity() instanceof EducationActivity)) {
            tipShown = true;
            ((EducationActivity) getHostActivity()).showViewWhenReady(new MathTrain4AllCountViewProvider(this), "点击这里，切换图片", new HandAnimationTask(this));
        }
    }

    /**
     * Leaves the total area showing its number first; a click on it toggles to the pictures.
     */
    private void showCountText() {
        allCountText.setVisibility(View.VISIBLE);
        allFlow.setVisibility(View.INVISIBLE);
    }

    /**
     * Posting to the hand view queues MathTrain4HandAnimationRunnable on the UI thread instead of
     * running it inside the caller.
     */
    final void playHandAnimation() {
        handImage.post(new MathTrain4HandAnimationRunnable(this));
    }

    /**
     * Builds a move from the centre of from to the centre of to, in window coordinates. Centres
     * (100, 200) and (300, 500) give a shift of (200, 300). Each run restarts from the start, and
     * the move repeats repeatCount more times.
     */
    TranslateAnimation createMoveAnimation(View from, View to, int repeatCount) {
        Point fromPoint = getCenterInWindow(from);
        Point toPoint = getCenterInWindow(to);
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, toPoint.x - fromPoint.x, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, toPoint.y - fromPoint.y);
        animation.setRepeatCount(repeatCount);
        animation.setRepeatMode(TranslateAnimation.RESTART);
        return animation;
    }

    /**
     * Centre of the view in window pixels: its top-left window position plus half its size, using
     * integer division. Before layout the size is 0, so the result is just the position.
     */
    public static Point getCenterInWindow(View view) {
        Point center = new Point();
        int width = view.getWidth();
        int height = view.getHeight();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        center.x = x + width / 2;
        center.y = y + height / 2;
        return center;
    }

    @Override
    public View getNextView() {
        return findView(R.id.tvFragmentNext);
    }

    /**
     * No previous or back button is offered; both of these return null.
     */
    @Override
    public View getPrevView() {
        return null;
    }

    @Override
    public View getBackView() {
        return null;
    }

    /**
     * Swaps two views: if hidden is currently invisible, it is shown and show is hidden, otherwise
     * the reverse. Any state other than INVISIBLE, including GONE, takes the second branch.
     */
    void toggleVisibility(View hidden, View show) {
        if (hidden.getVisibility() == View.INVISIBLE) {
            show.setVisibility(View.INVISIBLE);
            hidden.setVisibility(View.VISIBLE);
        } else {
            show.setVisibility(View.VISIBLE);
            hidden.setVisibility(View.INVISIBLE);
        }
    }
}
