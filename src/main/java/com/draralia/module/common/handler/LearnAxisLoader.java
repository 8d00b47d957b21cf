/*
 * Pages through a fixed array of ids by asking LearnAxisHandler for five beans at a time and hands
 * each page straight to the base class's callback. Set the ids and the random flag before any page
 * is requested.
 */
package com.draralia.module.common.handler;

import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.service.handler.LoadMoreHandler;
import com.lorvavik.util.Callback;
import com.draralia.module.common.model.bean.LearnAxisAcitivityBean;

import java.util.Comparator;
import java.util.List;

public class LearnAxisLoader extends LoadMoreHandler<LearnAxisAcitivityBean> {

	LearnAxisHandler repository = new LearnAxisHandler();
	int[] ids;
	boolean randomized;
	
	public LearnAxisLoader(Callback<GeneralResponseData<List<LearnAxisAcitivityBean>>> callback) {
		super(callback);
	}
	
	public void setIds(int[] ids) {
		this.ids = ids;
	}
	
	public void setRandomized(boolean randomized) {
		this.randomized = randomized;
	}

	@Override
	protected Comparator<LearnAxisAcitivityBean> getComparator() {
		return null;
	}

	@Override
	protected void requestPage(int pageIndex, Callback<List<LearnAxisAcitivityBean>> callback) {
		// Page 2 asks for offset 10 and count 5. A last page of exactly five still sets hasMore,
		// so one more request follows before the flag clears.
		List<LearnAxisAcitivityBean> beanList = repository.buildFromIds(ids, pageIndex * 5, 5, randomized);
		
		// A full page means there may be more to load.
		if (beanList != null && beanList.size() >= 5) {
			setHasMore(true);
		} else {
			setHasMore(false);
		}
		
		callback.execute(beanList);
	}

}
