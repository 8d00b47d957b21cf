/*
 * Pages marquee items from the education client in pages of 20. MarqueeListCallback sets has-more
 * and delivers each page.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.service.handler.LoadMoreHandler;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.MarqueeBean;

import java.util.Comparator;
import java.util.List;

/**
 * Handles paginated loading of marquee (scrolling banner) announcements.
 */
public class MarqueeListHandler extends LoadMoreHandler<MarqueeBean> {
    public MarqueeListHandler(Callback<GeneralResponseData<List<MarqueeBean>>> callback) {
        super(callback);
    }

    @Override
    protected Comparator<MarqueeBean> getComparator() {
        // Returns null, so no comparator is supplied.
        return null;
    }

    @Override
    protected void requestPage(int page, Callback<List<MarqueeBean>> callback) {
        // The page index passes through unchanged; the size of 20 matches the has-more threshold
        // in MarqueeListCallback.
        EducationClient.getInstance().fetchPagedList(page, 20, false, new MarqueeListCallback(this, callback));
    }
}
