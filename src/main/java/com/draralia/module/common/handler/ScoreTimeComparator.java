/*
 * Raw Comparator for chart points whose data is a Score. Each compare casts both sides, so any
 * other element type throws ClassCastException.
 */
package com.draralia.module.common.handler;

import com.selnedor.android.library.linechart.model.PointValue;
import com.talrivan.corefeature.education.datamodel.bean.Score;

import java.util.Comparator;

class ScoreTimeComparator implements Comparator {

	final LearnAxisHandler delegate;
	
	ScoreTimeComparator(LearnAxisHandler delegate) {
		this.delegate = delegate;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareCreateTime((PointValue)lhs, (PointValue)rhs);
	}
	
	// Newest score first.
	public int compareCreateTime(PointValue lhs, PointValue rhs) {
		long lhsTime = ((Score)lhs.getData()).getCreatetime();
		// The arguments are swapped: lhs time 100 and rhs time 200 give 200 compareTo 100, a
		// positive result, so the later score sorts first.
		return Long.valueOf(((Score)rhs.getData()).getCreatetime()).compareTo(Long.valueOf(lhsTime));
	}

}
