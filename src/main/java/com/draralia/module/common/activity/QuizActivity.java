package com.draralia.module.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.List;

/**
 * 题目顺序展示Activity
 *
 * @param <T> 题目数据类型
 */
public abstract class QuizActivity<T> extends EducationActivity {

	/**
	 * -1 means no question is shown yet, so the first goToNext() shows index 0.
	 */
	int currentIndex = -1;
	T currentItem;
	public long startTime2;
	/**
	 * Guards onFinished so it fires at most once, even if the last question is pressed again.
	 */
	boolean finished;
	long questionStartTime;

	/**
	 * 创建计时定时器
	 */
	@Override
	protected Object createDataListener() {
		// The returned ElapsedTimer's onTick drives the clock display.
		return createTimer();
	}

	public long getStartTime() {
		return startTime2;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	@Override
	public void loadEducationData(boolean isRefresh) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化 timer
		startTimer();
	}

	/**
	 * Zero pauses the clock display, because onTick skips any startTime2 that is not above 0.
	 */
	protected void resetStartTime() {
		startTime2 = 0;
	}

	/**
	 * Stops the clock: its display rests and the time spent so far is kept, so getElapsedTime
	 * reads it until startClock starts the clock again.
	 */
	protected void stopClock() {
		if (startTime2 > 0) {
			stoppedTime = getElapsedTime();
			startTime2 = 0;
		}
	}

	/**
	 * Starts a stopped clock again from the time it kept; a running clock runs on.
	 */
	protected void startClock() {
		if (startTime2 <= 0) {
			startTime2 = System.currentTimeMillis() - stoppedTime;
		}
	}

	long stoppedTime;

	/**
	 * 启动计时
	 */
	public void startTimer() {
		// Wall-clock milliseconds; getElapsedTime and onTick both measure from this value.
		startTime2 = System.currentTimeMillis();
	}

	/**
	 * 前进或完成
	 */
	public void advanceOrFinish() {
		// Moves on without calling submitAnswer; once on the last question it calls onFinished
		// instead.
		if (currentIndex + 1 < getItems().size()) {
			goToNext();
		} else {
			if (!finished) {
				finished = true;
				onFinished(getElapsedTime());
			}
		}
	}

	/**
	 * 提交当前题目后跳转到下一题或完成
	 */
	public void onNextPressed() {
		if (currentIndex + 1 < getItems().size()) {
			// submitAnswer returning true holds the user on the current question; false or no
			// current item moves on.
			if (!(currentItem != null && submitAnswer(
					currentItem,
					(System.currentTimeMillis() - questionStartTime), false))) {
				goToNext();
			}
		} else {
			if (!finished) {
				// Set before submitAnswer so a re-entrant call cannot finish twice; it is cleared
				// again below if submission blocks finishing.
				finished = true;
				if (!(currentItem != null && submitAnswer(
						currentItem,
						(System.currentTimeMillis() - questionStartTime), true))) {
					onFinished(getElapsedTime());
				} else {
					// Submission blocked finishing, so the user may press again to retry.
					finished = false;
				}
			}
		}
	}

	/**
	 * 获取已用时间
	 *
	 * @return 已用时间
	 */
	public long getElapsedTime() {
		// While the clock is stopped (or reset), this is the time it kept when it stopped.
		long elapsed = startTime2 > 0 ? System.currentTimeMillis() - startTime2 : stoppedTime;

		return elapsed;
	}

	/**
	 * 跳转到下一题
	 */
	public void goToNext() {
		showQuestion(currentIndex + 1);
	}

	/**
	 * 跳转到上一道
	 */
	public void goToPrevious() {
		showQuestion(currentIndex - 1);
	}

	/**
	 * 显示第 index(start 0) 题
	 *
	 * @param index 题目索引
	 */
	private void showQuestion(int index) {
		// Out-of-range indexes, including -1 from goToPrevious at the start, are ignored without
		// any change.
		if (index < getItems().size() && index >= 0) {
			// Shows one-based progress, e.g. index 2 of 5 items gives "3 / 5".
			setTitleText(formatProgress((index + 1) + " / " + getItems().size()));
			T item = getItems().get(index);
			currentIndex = index;
			currentItem = item;
			questionStartTime = System.currentTimeMillis();
			// Every question but the last gets the "next" label and colour; the last gets "完成" and
			// a different colour.
			if (index + 1 < getItems().size()) {
				if (getNextButton() != null && createTreasureTip("下一题") != null) {
					getNextButton().setText(createTreasureTip("下一题"));
					getNextButton().setBackgroundColor(Color.parseColor("#75534a"));
				}
			} else {
				if (getNextButton() != null && createTreasureTip("完成") != null) {
					getNextButton().setText(createTreasureTip("完成"));
					getNextButton().setBackgroundColor(Color.parseColor("#81d13b"));
				}
			}
			if (getNextButton() != null)
				getNextButton().setOnClickListener(new NextClickListener(this));
			onQuestionShown(item);
		}
	}

	/**
	 * 获取下一项按钮
	 *
	 * @return 下一项按钮
	 */
	public abstract TextView getNextButton();

	/**
	 * 获得时钟控件
	 */
	protected abstract TextView getTimerView();

	public T getCurrentItem() {
		return currentItem;
	}

	/**
	 * 创建时钟
	 */
	protected ElapsedTimer createTimer() {
		return new ElapsedTimer();
	}

	/**
	 * 提交答案
	 *
	 * @param t         题目
	 * @param useTime   用时
	 * @param isLastDoe 是否最后一题的默认操作
	 */
	protected abstract boolean submitAnswer(T t, long useTime, boolean isLastDoe);

	/**
	 * 进度更新
	 *
	 * @param text 刷新文本
	 */
	protected abstract String formatProgress(String text);

	/**
	 * 刷新提示语
	 *
	 * @param text 刷新文本
	 */
	protected abstract String createTreasureTip(String text);

	/**
	 * 用户的答题全部结束
	 *
	 * @param totalTime 总用时
	 */
	public abstract void onFinished(long totalTime);

	protected abstract List<T> getItems();

	/**
	 * 显示题目触发回调
	 *
	 * @param question 题目
	 */
	protected abstract void onQuestionShown(T question);

	public class ElapsedTimer extends com.draralia.module.common.system_event_module.ModuleEventBase {

		protected ElapsedTimer() {
		}

		@Override
		public void onTick(long now) {
			if (startTime2 > 0) {
				// Whole seconds only; for example, 3725 s gives 1 hour, 2 minutes and 5 seconds.
				long elapsedTime = (now - startTime2) / 1000;

				long elapsedSec = elapsedTime % 60;
				long elapsedMinute = (elapsedTime / 60) % 60;
				long elapsedHours = elapsedTime / 3600;
				// onTick may run off the main thread, so the view update is posted to the UI
				// thread.
				runOnUiThread(new TimerUpdateRunnable(QuizActivity.this, ElapsedTimer.this, elapsedHours, elapsedMinute, elapsedSec));
			}
		}

		String formatTime(long time) {
			// Pads single digits to two, so 5 becomes "05"; values of 10 or more are unchanged.
			return time < 10 ? "0" + time : "" + time;
		}
	}
}
