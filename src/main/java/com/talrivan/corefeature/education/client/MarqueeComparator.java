/*
 * Orders MarqueeBean entries newest first by getTime. UserDataManager.getMarquees uses it to sort
 * the configured marquee list in place before returning it.
 */
package com.talrivan.corefeature.education.client;

import com.talrivan.corefeature.education.datamodel.bean.MarqueeBean;

import java.util.Comparator;

class MarqueeComparator implements Comparator {
    final UserDataManager manager;

    MarqueeComparator(UserDataManager userDataManager)
    {
        manager = userDataManager;
    }

    public int compare(Object spot0, Object spot1)
    {
        return compareByTime((MarqueeBean)spot0, (MarqueeBean)spot1);
    }

    public int compareByTime(MarqueeBean keyHistoryBean0, MarqueeBean keyHistoryBean1){
        // Arguments are swapped against natural order: times 5 and 9 compare as positive, so 9
        // sorts first.
        return Long.valueOf(keyHistoryBean1.getTime()).compareTo(keyHistoryBean0.getTime());
    }
}
