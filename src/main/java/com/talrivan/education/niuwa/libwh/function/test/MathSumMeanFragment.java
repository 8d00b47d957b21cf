/*
 * Runs a drag-and-drop counting question. loadQuestion splits the answer "a|b" into two number
 * prompts. showAnswers clears both answer areas, refills the two mountain layouts, attaches touch
 * listeners to their items and a next-button listener, then starts a hand hint; drop listeners are
 * set once in initViews. getAnswerCounts reports the areas' child counts in the same "a|b" form.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.CommonUtil;
import com.selnedor.android.common.MainThread;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.AbstractTrainActivity;
import com.talrivan.education.niuwa.libwh.function.test.view.TenMountainLayout;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;
import com.draralia.module.common.activity.QuizActivity;

/**
 * 把图片拖到两个答题区，答案为两个答题区中的数量，以 | 分隔
 */
public class MathSumMeanFragment extends BaseFragment implements AbstractTrainActivity.TrainViewHolder {
	long delayMillis = 1000;
	/** 竖式列数 **/
	int answerCount = 3;
	TenMountainLayout mountainLayout1;
	TenMountainLayout mountainLayout2;

	FlowLayout answerLayout1;
	FlowLayout answerLayout2;

	/**
	 * Set only after initViews, so loadQuestion can tell whether the views it needs exist yet.
	 */
	boolean ready;
	StringListener answerListener;


	Tikuable question;
	String userAnswer;
	private TextView question1Text;
	private TextView question2Text;
	ImageView handImage;


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_math_sum_mean;
	}

	@Override
	protected void onViewReady() {
		initViews();
		ready = true;
	}

	private void initViews() {
		question1Text = (TextView) findView(R.id.tvQuestion1);
		question2Text = (TextView) findView(R.id.tvQuestion2);
		View llAnswer = findView(R.id.llAnswer);
		// Heights use dip2px(50) * 3, so the answer row and both answer areas share the same pixel
		// height.
		LayoutHelper.getInstance().setSize(llAnswer, ViewGroup.LayoutParams.MATCH_PARENT,
				DensityUtils.dip2px(50) * 3);

		handImage = (ImageView) findView(R.id.ivHand);
		handImage.setVisibility(View.INVISIBLE);

		answerLayout1 = (FlowLayout) findView(R.id.flAnswer1);
		LayoutHelper.getInstance().setSize(answerLayout1, DensityUtils.dip2px(48) * 3, DensityUtils.dip2px(50) * 3);
		answerLayout1.setOnDragListener(new SumAnswerOneDragListener(this));

		answerLayout2 = (FlowLayout) findView(R.id.flAnswer2);
		LayoutHelper.getInstance().setSize(answerLayout2, DensityUtils.dip2px(48) * 3, DensityUtils.dip2px(50) * 3);
		answerLayout2.setOnDragListener(new AnswerTwoDragListener(this));

		mountainLayout1 = (TenMountainLayout) findView(R.id.tml1);
		mountainLayout1.setItemChildImageId(R.drawable.icon_pizza);
		mountainLayout1.setOnDragListener(new MountainNoopDragListener(this));

		mountainLayout2 = (TenMountainLayout) findView(R.id.tml2);
		mountainLayout2.setItemChildImageId(R.drawable.icon_pizza);
		mountainLayout2.setOnDragListener(new MountainNoopDragListener(this));
	}




	public void setAnswerListener(StringListener answerListener) {
		this.answerListener = answerListener;
	}


	float speedFactor = 3;

	public void loadQuestion(Tikuable question, boolean isHideAnswer) {
		if(!ready){
			// Before the views exist, the same question and flag are handed to an AnswerRunnable
			// posted 100 ms later rather than being dropped.
			MainThread.postDelayed2(new AnswerRunnable(this, question, isHideAnswer), 100);

		}else{
			// The previous user answer and question are replaced before parsing, even when parsing
			// then leaves the screen unchanged.
			userAnswer = null;
			this.question = question;
			// The answer is expected as "a|b".
			String[] ss = question.getA().split("[|]");
			// Leaves the screen unchanged when either part is missing or empty.
			if(ss.length < 2 || CommonUtil.isEmptyObject(ss[0]) || CommonUtil.isEmptyObject(ss[1]) ){

			}else{
				try {
					// For an answer "3|5" this shows 3 and 5; a non-number such as "x|5" throws
					// and is only printed, so the prompts and areas keep the previous question's
					// state.
					showAnswers(Integer.parseInt(ss[0]), Integer.parseInt(ss[1]));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
	}



	public boolean recordTakeTime(QuizActivity quizActivity, Tikuable tikuable, long takeTime, boolean userAnswerRight) {
		// Stores the time taken on the question and returns false whether the answer was right or
		// wrong.
		tikuable.setTaketime(takeTime);
		return false;
	}

	public String getAnswerCounts() {
		// With two items dropped in the first area and four in the second, this returns "2|4", the
		// same shape as the question's answer string.
		int c1 = answerLayout1.getChildCount();
		int c2 = answerLayout2.getChildCount();
		return String.valueOf(c1) + "|" + String.valueOf(c2);
	}

	private void showAnswers(int a, int b) {

		question1Text.setText(String.valueOf(a));
		question2Text.setText(String.valueOf(b));


		// Items from the previous question are cleared so they do not count toward the new one.
		answerLayout1.removeAllViews();
		answerLayout2.removeAllViews();

		// refresh runs before each loop so the touch listeners go onto the children the layout
		// holds afterwards; the two layouts get different listener classes.
		mountainLayout1.refresh();
		for(int i = 0; i < mountainLayout1.getChildCount(); i++){
			mountainLayout1.getChildAt(i).setOnTouchListener(new DragStartListener(this));
		}

		mountainLayout2.refresh();
		for(int i = 0; i < mountainLayout2.getChildCount(); i++){
			mountainLayout2.getChildAt(i).setOnTouchListener(new SecondDragStartListener(this));
		}

		getNextView().setOnClickListener(new AnswerCheckListener(this));

		startHintAnimation();
	}




	private void startHintAnimation(){
		handImage.post(new HandSlideRunnable(this));
	}

	TranslateAnimation createMoveAnimation(View fromView, View toView, int moveTimes){
		Point from = getCenterInWindow(fromView);
		Point to = getCenterInWindow(toView);
		// Moves by the difference of the two centers: from (100, 200) to (300, 260), the hand
		// slides 200 px right and 60 px down from its start.
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, to.x - from.x,
				Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, to.y - from.y);
		// A repeat count of moveTimes plays the slide moveTimes + 1 times, and each run restarts
		// from the origin.
		translateAnimation.setRepeatCount(moveTimes);
		translateAnimation.setRepeatMode(Animation.RESTART);
		return translateAnimation;
	}

	public static Point getCenterInWindow(View view) {
		Point point = new Point();
		int width = view.getWidth();
		int height = view.getHeight();
		int[] location = new int[2];
		view.getLocationInWindow(location);
		int x = location[0];
		int y = location[1];
		// The halves use integer division: a view at (10, 20) that is 41 by 30 px has its center
		// at (30, 35).
		point.x = x + width / 2;
		point.y = y + height / 2 ;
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


	View anchorView;
}
