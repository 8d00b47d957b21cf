/*
 * Shows one multiple-choice question with up to four options (A–D) inside the answer dialog's
 * choices area, then marks the option named by the question's result string. Whether that option
 * gets a correct or an incorrect style depends on question.correct(). When correct() is false, the
 * option named by getAnwser() also gets a "√" suffix and blue text, so a wrong pick and the
 * expected one appear together. The question and index fields read here are inherited rather than
 * declared in this class.
 */
package com.draralia.module.common.dialog;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;

public class ChoiceQuestionDialog extends AnswerInputDialog {

	/**
	 * Packs the question (Serializable), its zero-based position and the showResult flag into the
	 * fragment arguments under the keys "question", "index" and "type"; the flag is stored as an
	 * int, not a boolean.
	 */
	public static ChoiceQuestionDialog newInstance(ChoiceTiku question, int index,int showResult){
		ChoiceQuestionDialog dialog = new ChoiceQuestionDialog();
		Bundle bundle = new Bundle();
		bundle.putSerializable("question", question);
		bundle.putInt("index", index);
		bundle.putInt("type", showResult);
		dialog.setArguments(bundle);
		
		return dialog;
	}
	
	@Override
	protected void onInitView(Bundle paramBundle) {
		// The superclass init runs first because getChoicesLayout() must already exist before the
		// inflated row is added to it.
		super.onInitView(paramBundle);
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// Inflated with a null parent, so the row's root layout params come from addView on the
		// choices layout rather than from the XML root.
		View v = inflater.inflate(R.layout.item_english_grammar_reading, null);
		getChoicesLayout().addView(v);
		TextView tvNum = (TextView)v.findViewById(R.id.tvNum);
		TextView tvQuestion = (TextView)v.findViewById(R.id.tvQuestion);
		TextView tvExplain = (TextView)v.findViewById(R.id.tvExplain);
		TextView tvChoice1 = (TextView)v.findViewById(R.id.tvChoice1);
		TextView tvChoice2 = (TextView)v.findViewById(R.id.tvChoice2);
		TextView tvChoice3 = (TextView)v.findViewById(R.id.tvChoice3);
		TextView tvChoice4 = (TextView)v.findViewById(R.id.tvChoice4);
		
		
		tvExplain.setVisibility(View.GONE);
		tvQuestion.setText(question.getQuestion());
		// A null result becomes empty, so the header shows "( )" and none of the four letter
		// checks below match. For example, index 2 and result "b" give "3. ( b )".
		String result = CommonUtil.nullToEmpty(question.getResult());
		tvNum.setText((index + 1) + ". ( "+result+" )");
		// Each option is shown only when its text is valid; otherwise its row is hidden. The A to
		// D blocks repeat this pattern with the matching letter.
		if(CommonUtil.isValid(question.getA())){
			tvChoice1.setText("A.  "+question.getA());
			// The check mark is added only when the question is not correct. For instance, with
			// getAnwser() "c", only tvChoice3 becomes "C.  text  √" in blue.
			if(!question.correct()){
				if("A".equalsIgnoreCase(question.getAnwser())){
					tvChoice1.setText("A.  "+question.getA()+"  √");
					tvChoice1.setTextColor(Color.BLUE);
				}
			}
		}else{
			tvChoice1.setVisibility(View.GONE);
		}

		if(CommonUtil.isValid(question.getB())){
			tvChoice2.setText("B.  "+question.getB());
			if(!question.correct()) {
				if ("B".equalsIgnoreCase(question.getAnwser())) {
					tvChoice2.setText("B.  " + question.getB() + "  √");
					tvChoice2.setTextColor(Color.BLUE);
				}
			}
		}else{
			tvChoice2.setVisibility(View.GONE);
		}
		if(CommonUtil.isValid(question.getC())){
			tvChoice3.setText("C.  "+question.getC());
			if(!question.correct()) {
				if ("C".equalsIgnoreCase(question.getAnwser())) {
					tvChoice3.setText("C.  " + question.getC() + "  √");
					tvChoice3.setTextColor(Color.BLUE);
				}
			}
		}else{
			tvChoice3.setVisibility(View.GONE);
		}
		if(CommonUtil.isValid(question.getD())){
			tvChoice4.setText("D.  "+question.getD());
			if(!question.correct()) {
				if ("D".equalsIgnoreCase(question.getAnwser())) {
					tvChoice4.setText("D.  " + question.getD() + "  √");
					tvChoice4.setTextColor(Color.BLUE);
				}
			}
		}else{
			tvChoice4.setVisibility(View.GONE);
		}

		// The letter match ignores case, so "a" and "A" both style tvChoice1. A hidden option can
		// still receive the style, but it stays invisible.
		if(("A".equalsIgnoreCase(result))){
			applyAnswerStyle(tvChoice1);
		}
		if(("B".equalsIgnoreCase(result))){
			applyAnswerStyle(tvChoice2);
		}
		if(("C".equalsIgnoreCase(result))){
			applyAnswerStyle(tvChoice3);
		}
		if(("D".equalsIgnoreCase(result))){
			applyAnswerStyle(tvChoice4);
		}
	}

	/**
	 * Marks the view as selected. A correct question gets only the correct background. Otherwise
	 * the view gets a 21×16 dp icon at its right end plus the incorrect background. setBounds is
	 * required because setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws nothing
	 * without bounds.
	 */
	private void applyAnswerStyle(TextView textView) {
		textView.setSelected(true);
		if(question.correct()){
			textView.setBackgroundResource(R.drawable.selector_chinese_phrase_answer_correct_withoutpress);
		}else{
			Drawable d = getResources().getDrawable(R.drawable.selector_chinese_phrase_answer_right_icon_incorrect);
			d.setBounds(0,0, DensityUtils.dpToPx(21), DensityUtils.dpToPx(16));
			textView.setCompoundDrawables(null,null,d,null);
			textView.setBackgroundResource(R.drawable.selector_chinese_phrase_answer_incorrect_withoutpress);
		}
	}
}
