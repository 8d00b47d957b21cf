/*
 * Orders cups newest first: compareByCreateTime takes each cup's create time as a Long and
 * compares the right-hand cup's time to the left-hand cup's, so a later time sorts earlier.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import com.talrivan.corefeature.education.datamodel.bean.CupBean;

import java.util.Comparator;

class CupCreateTimeComparator implements Comparator<CupBean>
{
	final TreasureListFragment owner;
	
	CupCreateTimeComparator(TreasureListFragment p_owner)
	{
		owner = p_owner;
	}

	@Override
	public int compare(CupBean lhs, CupBean rhs)
	{
		return compareByCreateTime(lhs, rhs);
	}

	public int compareByCreateTime(CupBean lhs, CupBean rhs)
	{
		// Example: with times 200 and 100, comparing 100 to 200 gives a negative result, so the
		// cup at 200 comes first.
		Long time1 = Long.valueOf(rhs.getCreatetime());
		Long time2 = Long.valueOf(lhs.getCreatetime());
		return time1.compareTo(time2);
	}


}
