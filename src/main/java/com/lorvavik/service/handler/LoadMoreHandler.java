/*
 * Keeps a paged list: refresh loads page 0 and replaces items, and loadMore requests the page
 * after pageIndex and merges it in. Each successful load delivers the whole list through
 * deliverSuccess. Subclasses fetch pages in requestPage and may supply a comparator for a sorted
 * merge.
 */
package com.lorvavik.service.handler;

import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public abstract class LoadMoreHandler<T> extends CallbackDispatcher<List<T>> {

    public List<T> items;
    protected int pageIndex;
    /**
     * Neither refresh nor loadMore changes this; callers set it.
     */
    boolean hasMore = true;

    public LoadMoreHandler(Callback<GeneralResponseData<List<T>>> callback) {
        super(callback);
    }

    public void refresh() {
        final int pageToLoad = 0;
        requestPage(pageToLoad, new Callback<List<T>>() {
            @Override
            public void execute(List<T> objs) {
                pageIndex = pageToLoad;
                items = objs;
                // A null page becomes an empty list, so later appends have a list to add to.
                if (items == null) {
                    items = new ArrayList<T>();
                }
                deliverItems();
            }
        });
    }

    public void loadMore() {
        // The index is captured now, so two overlapping calls ask for the same page; with
        // pageIndex 2, both request page 3.
        final int nextIndex = pageIndex + 1;
        requestPage(nextIndex, new Callback<List<T>>() {
            @Override
            public void execute(List<T> objects) {
                if (!CommonUtil.isEmptyObject(objects)) {
                    pageIndex = nextIndex;
                    items = appendItems(objects);
                    deliverItems();
                } else {
                    // pageIndex stays put, so the next loadMore asks for the same page again.
                    deliverFailure("没有更多数据了");
                }
            }
        });
    }

    protected abstract void requestPage(int nextIndex, Callback<List<T>> listCallback);

    protected List<T> appendItems(List<T> items2) {
        final Comparator<T> comparator = getComparator();
        if (comparator == null) {
            // Without a comparator, the new items are added into the existing list in place, so
            // items must already be a mutable list set by refresh.
            items.addAll(items2);
            return items;
        } else {
            return CollectionUtils.unionSorted(items, items2, comparator);
        }
    }

    protected abstract Comparator<T> getComparator();

    public void deliverItems() {
        deliverSuccess(items);
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
