/*
 * Builds the row list for a math question-group screen. Each add method wraps its data in a row,
 * tags it with a value from the nested Type enum and appends it to the inherited row list in call
 * order. replaceNormalGroups later swaps out every NORMAL row and refreshes, keeping the section
 * rows.
 */
package com.talrivan.education.niuwa.libwh.function.math.adapter;

import android.content.Context;
import android.view.View;

import com.selnedor.android.library.row.BaseListAdapter;
import com.lorvavik.chain.ChainNode;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionGroupType;
import com.talrivan.education.niuwa.libwh.function.math.row.MathNormalRow;
import com.talrivan.education.niuwa.libwh.function.math.row.NewMathNormalRow;
import com.draralia.module.common.row.LearnAxisSectionRow;
import com.draralia.module.common.row.TitleSectionRow;

import java.util.ArrayList;
import java.util.List;

/**
 * 数学题组列表适配器
 */
public class MathListAdapter extends BaseListAdapter{

	/**
	 * Holds the last axis row added, so getAxisSectionRow can return it; it stays null until
	 * addLearnAxisSection runs.
	 */
	LearnAxisSectionRow axisSectionRow;

	TitleSectionRow sectionRow;

	public MathListAdapter(Context ctx) {
		super(ctx);
	}

	public void addLearnAxisSection(){
		ChainNode r = axisSectionRow = new LearnAxisSectionRow(getContext(), this, Type.SECTION_LEARN_AXIS.getValue());
		getRowList().append(r);
	}

	public LearnAxisSectionRow getAxisSectionRow() {
		return axisSectionRow;
	}

	public void addSection(String title, int imgResId, View.OnClickListener onClickListener){
		ChainNode r = new TitleSectionRow(getContext(), title, imgResId, onClickListener, Type.SECTION.getValue());
		getRowList().append(r);
	}

	public enum Type {
		UNKNOWN(0),
		HEADER(1),
		NORMAL(2),
		SECTION(3),
		SECTION_WRONG(4),
		SECTION_LEARN_AXIS(5),
		SECTION_FAST_GAME(6),
		;

		private final int value;

		Type(int value) {
			this.value = value;
		}

		public int getValue(){
			return this.value;
		}

		/**
		 * Any value without a matching constant, such as 9, maps to UNKNOWN rather than null.
		 */
		public static Type from(int value) {
			for(Type type : Type.values()) {
				if(type.getValue() == value) {
					return type;
				}
			}
			return UNKNOWN;
		}

	}

	/**
	 * Every row gets the NORMAL type value, which is what replaceNormalGroups matches on later; an
	 * empty list adds nothing.
	 */
	public void addQuestionGroups(List<MathQuestionGroupType> groups, String type) {
		List<ChainNode> rowList = new ArrayList<>();
		for(MathQuestionGroupType g : groups){
			ChainNode row = new NewMathNormalRow(getContext(), g, type, Type.NORMAL.getValue());
			rowList.add(row);
		}
		getRowList().appendAll(rowList);
	}

	public void replaceNormalGroups(List<MathQuestionGroupType> groups) {
		// Removals happen on a copy so the list being iterated is never changed. Rows whose index
		// equals NORMAL's value, 2, are dropped.
		List<ChainNode> nodeList = new ArrayList<>(getRowList().getNodes());
		for(ChainNode node : getRowList().getNodes()){
			if(node.getIndex() == Type.NORMAL.getValue()){
				nodeList.remove(node);
			}
		}
		getRowList().getNodes().clear();
		getRowList().getNodes().addAll(nodeList);
		nodeList.clear();

		for(MathQuestionGroupType group : groups){
			ChainNode node = new MathNormalRow(getContext(), group, Type.NORMAL.getValue());
			nodeList.add(node);
		}

		// New group rows always go at the end, after every kept section row.
		getRowList().appendAll(nodeList);
		refresh();
	}

    public boolean hasSectionRow() {
        return sectionRow != null;
    }
}
