/*
 * Bottom-aligned dialog that pages through choice questions, one ChoiceFragment per question,
 * starting at a chosen index. Questions come only from the three-argument constructor. When the
 * dialog is built through the no-argument constructor they stay null, and the dialog shows a toast
 * and dismisses instead.
 */
package com.draralia.module.common.dialog;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;

import com.selnedor.android.util.ToastUtil;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;
import com.draralia.module.common.scorestatics.ChoiceFragment;
import com.draralia.module.common.ui_widget_module.PageControlView;

import java.util.ArrayList;
import java.util.List;

public class QuestionPagerDialog extends BaseDialogFragment{
	
	PageControlView pageControl;
	List<ChoiceTiku> questions;
	/**
	 * Owned here but read by QuestionPagerAdapter for count and items.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	int startIndex;
	boolean showResult;
	
	public QuestionPagerDialog(){
	}
	
	public QuestionPagerDialog(List<ChoiceTiku> questions,int startIndex,boolean showResult){
		this.questions = questions;
		this.startIndex = startIndex;
		this.showResult = showResult;
	}

	@Override
	protected void onInitView(Bundle paramBundle) {
		inflateContent(R.layout.dialog_english_grammar_reading_question);
		setContentGravity(Gravity.BOTTOM);
		// questions is null when the no-argument constructor was used, so nothing can be paged.
		if(questions == null){
			ToastUtil.show("资源被回收，请重新点选");
			dismiss();
		}else{
			pageControl = (PageControlView)findContentView(R.id.pageControl);
			pageControl.setTotalCount(questions.size());

			final ViewPager viewPager = (ViewPager)findContentView(R.id.viewPager);
			viewPager.addOnPageChangeListener(new QuestionPageChangeListener(this));
			// Cleared so running init again does not append a second set of pages.
			fragments.clear();
			if(questions!=null){
				for(int i=0;i<questions.size();i++){
					fragments.add(ChoiceFragment.newInstance(questions.get(i),i,showResult));
				}
			}
			// The adapter is set only after the list is filled; setCurrentItem must follow it, or
			// the start index has no pages to select.
			viewPager.setAdapter(new QuestionPagerAdapter(this, getChildFragmentManager()));
			viewPager.setCurrentItem(startIndex);
		}
	
	}

}
