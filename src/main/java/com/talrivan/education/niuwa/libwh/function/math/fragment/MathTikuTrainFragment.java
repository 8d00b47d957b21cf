/*
 * Fill-in-the-blank math training screen. loadQuestion shows the question's two counts, builds one
 * candidate keyboard per answer blank, then shows the keyboard and format hint for the current
 * blank. Keys edit the answer text view, and submitAnswer writes its trimmed text and the response
 * time into the question. A loadQuestion call made before onViewReady sets initialized is handed
 * to a task posted 100 ms later. In read-only mode the stored results replace the user answers,
 * and the keyboard and input are hidden.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.selnedor.android.library.view.InputView;
import com.selnedor.android.util.ActivityUtils;
import com.hankcs.hanlp.seg.Nature;
import com.hankcs.hanlp.seg.common.Term;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.talrivan.corefeature.education.datamodel.bean.DTikuable;
import com.talrivan.corefeature.education.datamodel.bean.SimpleKeyValueBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MathTikuTrainFragment extends BaseFragment{

	TextView tvAll, tvQuestion, tvAnswer, tvFormat;

	InputView inputView;

	FlowLayout keyboardLayout;

	List<Term>[] candidateLists;

	boolean editable = true;

	boolean initialized;

	boolean isUnfinished;

	String[] answers;

	String[] userAnswers;

	int currentBlank, selectedIndex;

	Set<Integer> lockedBlanks = new HashSet<>();

	Tikuable question;

	LinearLayout rootLayout;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_math_550_final;
	}

	@Override
	protected void onViewReady() {
		initViews();

		initialized = true;
	}

	private void initViews() {
		rootLayout = (LinearLayout) findView(R.id.llFragmentRoot);
		// Stays hidden until a load gets past the count check, so a load that aborts never shows
		// the layout.
		rootLayout.setVisibility(View.INVISIBLE);

		tvAll = (TextView) findView(R.id.tv_all);
		tvQuestion = (TextView) findView(R.id.tv_question);
		tvAnswer = (TextView) findView(R.id.tv_answer);
		tvAnswer.setBackgroundResource(R.drawable.shape_e5f3f8_red_line_5_radius);
		tvFormat = (TextView) findView(R.id.tvFormat);

		inputView = (InputView) findView(R.id.input);

		inputView.getInputET().setBackground(null);

		inputView.setOnClickRightIV(new RightIconClickListener(this));

		inputView.setOnTextChangeListener(new AnswerTextChangeListener(this));

		inputView.getmClearInputContentIB().setOnClickListener(new TikuTrainClearInputClickListener(this));
		inputView.getInputET().setTextSize(16.0f);

		//绑定键盘
		ActivityUtils.KeyboardUtil.bindInput(getHostActivity(), inputView.getInputET());

		keyboardLayout = (FlowLayout) findView(R.id.flowKeyboard);
	}

	public void loadQuestion(Tikuable question, boolean editable) {
		// Before onViewReady the view fields are still unset, so the work goes to a delayed task
		// instead of running now.
		if (!initialized) {
			TikuSelectTask tiku = new TikuSelectTask(this, question, editable);
			MainThread.postDelayed2(tiku, 100L);

		} else {

			this.question = question;
			// This runs before the count check, so even an aborted load empties the input.
			inputView.getInputET().setText("");
			// getB holds two counts separated by "|", such as "10|3".
			String[] split = question.getB().split("[|]");

			// Missing counts (no "|", or an empty part) abort the whole load, not only the count
			// display.
			if (split.length < 2 || CommonUtil.isEmptyObject(split[0])||CommonUtil.isEmptyObject(split[1])) {
				return;
			}
			// A non-numeric count is only logged; the load goes on and the previous counts stay on
			// screen.
			try {
				showCounts(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			this.editable = editable;
			currentBlank = 0;
			lockedBlanks = new HashSet<>();
			rootLayout.setVisibility(View.VISIBLE);
			// answers must be set before buildCandidates, which reads it; userAnswers starts as
			// nulls, one slot per blank.
			userAnswers = new String[question.answers().length];
			answers = question.answers();

			buildCandidates();

			// The keyboard is still built below, but in read-only mode it stays gone.
			if (!editable) {
				userAnswers = question.results();
				keyboardLayout.setVisibility(View.GONE);
				inputView.setVisibility(View.GONE);
			}
			selectedIndex = 0;

			showKeyboard();

			showCurrentHint();
		}
	}


	private void showCounts(int all, int question) {
		tvAll.setText(String.valueOf(all));
		tvQuestion.setText(String.valueOf(question));
	}


	/**
	 * 答题接口
	 *
	 * @param qa             Activity 接口
	 * @param tikuable       题库接口
	 * @param responseTime   作答用时
	 * @param checkAnswerCur 未使用
	 * @return false：答案已经提交
	 */
	public boolean submitAnswer(QuizActivity qa, Tikuable tikuable, long responseTime, boolean checkAnswerCur) {

		// While unfinished, this only creates a reminder dialog and returns true, leaving tikuable
		// untouched.
		if (isUnfinished){
			AlertConfirmDialog.createWithText(getHostActivity(),
					"\u5c1a\u672a\u5b8c\u6210\u505a\u9898\uff0c\u8bf7\u70b9\u51fb\u7ee7\u7eed\u505a\u9898\uff01");
            return true;
		}else {
			tikuable.setResult(getAnswerText());
			tikuable.setTaketime(responseTime);
			return false;
		}
	}

	public String getAnswerText() {
		return tvAnswer.getText().toString().trim();
	}

	/**
	 * For each blank, start from the question-level choice keys. If the matching param has
	 * realInputKeys, use them as the keyboard unshuffled, with null nature. Otherwise add the
	 * blank's own choices, drop the correct answer, and segment the answer with one random
	 * remaining choice as a distractor. For example, answer "12" with choices "12" and "15" leaves
	 * only "15", so segmentText receives "12" and "15" and its result is shuffled.
	 */
	private void buildCandidates() {

		candidateLists = new List[answers.length];
		List<DTikuable> paramsList = question.toDParam().getParams();

		Map<String, Boolean> choicesMap = new HashMap<>();
		if (!CommonUtil.isEmptyObject(question.choicesArray())){
			for (SimpleKeyValueBean choice : question.choicesArray()) {
				choicesMap.put(choice.getKey(), true);
			}
		}
		for (int i = 0; i < answers.length; i++) {

			String ans = answers[i];

			Map<String, Boolean> curMap = new HashMap<>(choicesMap);

			// Params are matched to blanks by position; a null or shorter list just skips the
			// per-blank data.
			if(paramsList!=null && paramsList.size()>i) {

				DTikuable dt = paramsList.get(i);


				List<String> realInputKeys = dt.realInputKeys();
				if(!CommonUtil.isEmptyObject(realInputKeys)) {
					List<Term> terms = new ArrayList<>();
					for(String s: realInputKeys) {
						terms.add(new Term(s,null));
					}

					candidateLists[i] = terms;
					continue;
				}

				if (!CommonUtil.isEmptyObject(dt.getChoices())){
					for (String choice : dt.getChoices()) {
						curMap.put(choice, true);
					}
				}
			}
			curMap.remove(ans);

			// With no distractor left, the keyboard comes only from the answer's own segments.
			if(CommonUtil.isEmptyObject(curMap)) {
				List<Term> terms = H5RouteUtils.segmentText(Arrays.asList(2,3,4),ans);

				candidateLists[i] = CommonUtil.shuffleToNew(terms);
			}else {
				List<String> strList = new ArrayList<>(curMap.keySet());
				int index = CommonUtil.randomIndex(strList.size() - 1);
				List<Term> segmentText = H5RouteUtils.segmentText(Arrays.asList(2, 3, 4), ans, strList.get(index));

				candidateLists[i] = CommonUtil.shuffleToNew(segmentText);
			}
		}
	}

	private void showCurrentHint() {
		if (currentBlank < candidateLists.length && currentBlank >= 0) {
			List<Term> term = candidateLists[currentBlank];
			boolean show = false;
			String format = null;
			if (term != null) {
				for (Term t : term) {
					String find = CommonUtil.findFirstGroup(t.word, "^@@(.*)@$");
					if (!CommonUtil.isEmptyObject(find)) {
						show = true;
						format = find;
						break;
					}
				}
			}

			if (show) {
				findView(R.id.top_root).setVisibility(View.VISIBLE);
				tvFormat.setText(format);
			} else {
				findView(R.id.top_root).setVisibility(View.INVISIBLE);
				tvFormat.setText(null);
			}
		}
	}

	/**
	 * Words matching the hint pattern never become keys. DELETE and CLEAR are always appended
	 * last, so even a null list yields those two keys, and the keyboard scrolls back to the top.
	 */
	private void showKeyboard() {
		if (currentBlank < candidateLists.length && currentBlank >= 0) {
			List<Term> term = candidateLists[currentBlank];
			List<Term> terms = new ArrayList<>();
			if (term != null) {
				for (Term t : term) {
					String find = CommonUtil.findFirstGroup(t.word, "^@@(.*)@$");
					if (CommonUtil.isEmptyObject(find)) {
						terms.add(t);
					}
				}
			}

			terms.add(new Term("DELETE", Nature.delete));
			terms.add(new Term("CLEAR", Nature.clear));
			FlowLayoutAdapter<Term> fla = new TermAdapter(this, getHostActivity(), terms, R.layout.item_math_tiku_train_flowlayout);
			keyboardLayout.setFlowLayoutAdapter(fla);

			ScrollView scrollKeyboard = (ScrollView) findView(R.id.svInput);
			scrollKeyboard.smoothScrollTo(0, 0);
		}
	}

}
