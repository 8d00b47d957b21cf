/*
 * Runs a counting exercise in which the learner drags pig pictures from a mountain layout into an
 * answer area until their number equals the expected answer. onViewReady binds the views.
 * loadQuestion then parses the question text, fills the rows of total and question pictures,
 * empties the answer area and wires the check button. The helper classes in this package work
 * through the fragment's package-private fields: the drop listeners move views between
 * mountainLayout and answerFlow, and AnswerCheckListener counts answerFlow's children. The static
 * hintShown flag limits the hint to once per process.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.AbstractTrainActivity.TrainViewHolder;
import com.talrivan.education.niuwa.libwh.function.test.view.LineView;
import com.talrivan.education.niuwa.libwh.function.test.view.TenMountainLayout;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;
import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.system_application_module.EducationActivity;

public class MathTrainFragment extends BaseFragment implements TrainViewHolder {

    /**
     * The same image is used for the totals, the question and the mountain items, so every item
     * looks alike.
     */
    private int pigIconRes = R.drawable.icon_pig;//小猪
    FlowLayout allFlow, questionFlow, answerFlow;
    TextView allCountText, questionCountText;
    ImageView handImage;//提示的手图标
    TenMountainLayout mountainLayout;//拖放的范围

    //当前拖拽的view
    View dragSource;

    /**
     * 手图标动画
     */
    long animDuration = 1000;//移动动画时间,单位毫秒
    /**
     * This is the total number of hand moves; HandAnimationRunnable turns it into repeatCount - 1
     * animation repeats.
     */
    int repeatCount = 3;//移动次数
    /**
     * Static, so the hint is offered once for all instances in the process, not once per fragment.
     */
    static boolean hintShown = false;
    /**
     * Becomes true once the views are bound; until then loadQuestion defers itself.
     */
    boolean initialized;
    /**
     * Receives the recorded answer when a check matches; while it is null the check button does
     * nothing.
     */
    StringListener listener;
    Tikuable question;
    /**
     * Holds the first count checked since the last loadQuestion, which resets it to null.
     */
    String userAnswer;
    //拖放缩放比例
    float dragScale = 3.0f;

    public void setListener(StringListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_math_551_type1_train;
    }

    @Override
    protected void onViewReady() {
        bindViews();
        initialized = true;
    }

    private void bindViews() {
        LineView lineView = (LineView) findView(R.id.line_view);

        // Posted to the view's message queue, so the segments are added after binding has
        // finished.
        lineView.post(new LineDrawTask(this, lineView));

        allFlow = (FlowLayout) findView(R.id.fl_all);
        allCountText = (TextView) findView(R.id.tv_all);
        // Totals start as pictures; the number stays hidden until showAllCountView runs or a tap
        // swaps the two.
        allCountText.setVisibility(View.INVISIBLE);
        findView(R.id.rl_all).setOnClickListener(new ToggleAllCountListener(this));

        questionFlow = (FlowLayout) findView(R.id.fl_question);
        questionCountText = (TextView) findView(R.id.tv_question);
        questionCountText.setVisibility(View.INVISIBLE);
        findView(R.id.fl_question_root).setOnClickListener(new ToggleQuestionListener(this));

        answerFlow = (FlowLayout) findView(R.id.fl_answer);
        handImage = (ImageView) findView(R.id.iv_hand);
        handImage.setVisibility(View.INVISIBLE);
        // Three 48x50 dp cells each way, one cell being a 40x42 dp item plus 4 dp margins, which
        // leaves room for a 3x3 grid.
        LayoutHelper.getInstance().applySize(answerFlow, DensityUtils.dpToPx(48) * 3, DensityUtils.dpToPx(50) * 3);
        answerFlow.setOnDragListener(new AnswerDropListener(this));
        mountainLayout = (TenMountainLayout) findView(R.id.tml);
        mountainLayout.setItemChildImageId(pigIconRes);
        mountainLayout.setOnDragListener(new MountainDropListener(this));
    }

    /**
     * Before the views are bound, the call re-posts itself every 100 ms until onViewReady has run.
     * Otherwise q.getA() is split on '|' and needs at least three non-empty parts: part 2 is the
     * total and part 1 the question count, so "a|3|7" gives 7 total and 3 question pictures. Part
     * 0 is only checked for emptiness. Short or non-numeric text leaves the old views in place,
     * while question and userAnswer are still replaced.
     */
    public void loadQuestion(Tikuable q, boolean f) {
        if (!initialized) {
            MainThread.postDelayed2(new DelayedQuestionTask(this, q, f), 100L);
        } else {
            userAnswer = null;
            question = q;
            // Inside the character class [|] the pipe is a literal character, not regex
            // alternation.
            String[] ss = q.getA().split("[|]");
            if (ss.length >= 3
                    && !CommonUtil.isEmptyObject(ss[0])
                    && !CommonUtil.isEmptyObject(ss[1])
                    && !CommonUtil.isEmptyObject(ss[2])) {
                try {
                    int allCount = Integer.parseInt(ss[2]);//总数
                    int questionCount = Integer.parseInt(ss[1]);
                    populateFlows(allCount, questionCount);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores takeTime on the given question and always returns false.
     */
    public boolean recordTaketime(QuizActivity activity, Tikuable tikuable, long takeTime, boolean doneNow) {
        tikuable.setTaketime(takeTime);
        return false;
    }

    /**
     * Shows the total as a number and hides its pictures; each populateFlows ends with this call.
     */
    private void showAllCountView() {
        allCountText.setVisibility(View.VISIBLE);
        allFlow.setVisibility(View.INVISIBLE);
    }

    @Override
    public View getNextView() {
        return findView(R.id.tvFragmentNext);
    }

    /**
     * The answer is how many items are in answerFlow right now, as a string so it can be compared
     * with the question's answer text.
     */
    public String getAnswerCount() {
        return String.valueOf(answerFlow.getChildCount());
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
     * Half the count rounded up, kept within 2 to 5 columns: 7 gives 4, 1 gives 2 and 12 gives 5.
     */
    private int calcColumnCount(int count) {
        return Math.max(2, Math.min(5, count % 2 == 0 ? count / 2 : count / 2 + 1));
    }

    /**
     * 填充顶部总数图片、底部题目图片，并重置拖放区域
     */
    private void populateFlows(final int allCount, int questionCount) {

        allFlow.removeAllViews();
        // The width is the column count times 48 dp, one item plus its margins, so the pictures
        // wrap into rows.
        LayoutHelper.getInstance().applySize(allFlow, DensityUtils.dpToPx(calcColumnCount(allCount) * 48), -2);
        allCountText.setTextSize(80);
        allCountText.setText(String.valueOf(allCount));

        //添加所有总数图片到顶部
        for (int i = 0; i < allCount; i++) {
            ImageView iv = new ImageView(getContext());
            RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(40), DensityUtils.dpToPx(42));
            rparams.setMargins(DensityUtils.dpToPx(4), DensityUtils.dpToPx(4), DensityUtils.dpToPx(4), DensityUtils.dpToPx(4));
            iv.setLayoutParams(rparams);
            iv.setImageResource(pigIconRes);
            allFlow.addView(iv);
        }

        questionFlow.removeAllViews();
        // At most three columns: 5 question pictures give a width of 144 dp, which wraps into rows
        // of 3 and 2.
        LayoutHelper.getInstance().applySize(questionFlow, DensityUtils.dpToPx(Math.min(3, questionCount) * 48), -2);
        questionCountText.setText(String.valueOf(questionCount));
        for (int i = 0; i < questionCount; i++) {
            ImageView iv = new ImageView(getContext());
            LinearLayout.LayoutParams rparams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(40), DensityUtils.dpToPx(42));
            rparams.setMargins(DensityUtils.dpToPx(4), DensityUtils.dpToPx(4), DensityUtils.dpToPx(4), DensityUtils.dpToPx(4));
            iv.setLayoutParams(rparams);
            iv.setImageResource(pigIconRes);
            questionFlow.addView(iv);
        }

        //清空拖放容器
        answerFlow.removeAllViews();
        mountainLayout.refresh();
        // Each mountain child gets a touch listener so it can be dragged; a view that is later
        // dropped elsewhere is the same object and keeps its listener.
        for (int i = 0; i < mountainLayout.getChildCount(); i++) {
            mountainLayout.getChildAt(i).setOnTouchListener(new DragStartTouchListener(this));
        }

        // The listener reads question and userAnswer from the fragment at click time, so it always
        // checks against the current question.
        getNextView().setOnClickListener(new AnswerCheckListener(this));

        showAllCountView();
        // The hint runs only on the first load in the process, and only inside an
        // EducationActivity. It passes the total view provider, a message and
        // StartHandAnimationTask to showViewWhenReady. hintShown is set before the call, so the
        // hint is not tried again.
        if (!hintShown && getHostActivity() != null && getHostActivity() instanceof EducationActivity) {
            hintShown = true;
            ((EducationActivity) getHostActivity()).showViewWhenReady(new AllCountViewProvider(this), "\u70b9\u51fb\u8fd9\u91cc\uff0c\u5207\u6362\u56fe\u7247", new StartHandAnimationTask(this));
        }
    }

    /**
     * 开始手图标拖放动画
     */
    final void startHandAnimation() {
        // Posted to the hand view's queue so the centres are read when the run happens, not at the
        // moment of the call.
        handImage.post(new HandAnimationRunnable(this));
    }

    /**
     * 创建动画对象
     *
     * @param from        从哪里开始
     * @param to          到哪里结束
     * @param repeatCount 重复次数
     */
    TranslateAnimation createMoveAnimation(View from, View to, int repeatCount) {
        // The move is the difference of the two window centres: a hand centred at (100, 800) and a
        // target centred at (540, 300) give a move of (440, -500).
        Point ps = getCenterInWindow(from);
        Point pt = getCenterInWindow(to);

        TranslateAnimation animation;
        animation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, pt.x - ps.x,
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, pt.y - ps.y);
        // Restart mode sends the hand back to its start point for each repeat, so it traces the
        // same drag path again instead of moving back and forth.
        animation.setRepeatCount(repeatCount);
        animation.setRepeatMode(Animation.RESTART);//Animation.RESTART参数表示重新从头播放动画
        return animation;
    }

    /**
     * The centre is the window position plus half the size: a 100x60 view at (20, 30) gives (70,
     * 60). Before layout the size is 0, so the result is the view's top-left corner.
     */
    public static Point getCenterInWindow(View view) {
        Point point = new Point();

        int selfControlWidth = view.getWidth();
        int selfControlHeight = view.getHeight();
        int[] location = new int[2];
        //获取在整个窗口内的绝对坐标
        view.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];

        point.x = x + selfControlWidth / 2;
        point.y = y + selfControlHeight / 2;

        return point;

    }

    /**
     * The swap depends only on v1. If v1 is INVISIBLE it is shown and v2 hidden; otherwise v1 is
     * hidden and v2 shown, so a v1 that is GONE also becomes INVISIBLE.
     */
    void toggleVisibility(View v1, View v2) {
        if (v1.getVisibility() == View.INVISIBLE) {
            v2.setVisibility(View.INVISIBLE);
            v1.setVisibility(View.VISIBLE);
        } else {
            v2.setVisibility(View.VISIBLE);
            v1.setVisibility(View.INVISIBLE);
        }
    }
}
