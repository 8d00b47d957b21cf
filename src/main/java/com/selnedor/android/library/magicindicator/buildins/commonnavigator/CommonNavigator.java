/*
 * Builds a row of page titles with an indicator layer beneath them, both supplied by a
 * CommonNavigatorAdapter, and keeps them in step with a pager. notifyDataSetChanged inflates the
 * layout and creates the views. The next layout pass measures each title into positionDataList and
 * hands that list to the indicator. After that, pager callbacks drive selection, title transitions
 * and horizontal scrolling. Adapter changes trigger a full rebuild through the observer, and
 * currentIndex survives rebuilds, clamped to the new count.
 */
package com.selnedor.android.library.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selnedor.android.ResourceIds;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.model.PositionData;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用导航栏：标题横向排成一行（可滚动），指示器画在标题下层，随 ViewPager 移动。
 * 标题和指示器由 CommonNavigatorAdapter 提供。
 */
public class CommonNavigator extends FrameLayout {

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private LinearLayout indicatorContainer;
    private IPagerIndicator indicator;
    private CommonNavigatorAdapter adapter;

    /**
     * 自适应模式：标题平分宽度，不滚动
     */
    private boolean adjustMode;
    /**
     * 滚动时选中标题停在宽度的这个比例处
     */
    private float scrollPivotX = 0.5f;
    private int currentIndex;
    private int totalCount;
    /**
     * Title bounds in titleContainer coordinates, refilled on every layout and empty until the
     * first layout after a rebuild.
     */
    private final List<PositionData> positionDataList = new ArrayList<>();

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        // Moves the observer from the old adapter to the new one, so only the current adapter can
        // trigger rebuilds; a null adapter still rebuilds, which empties the bar.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        notifyDataSetChanged();
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /**
     * 重新从适配器生成标题和指示器
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        // Inflating with this as root attaches the layout to the navigator and returns the
        // navigator itself, so the lookups below search the fresh layout once removeAllViews has
        // cleared the old one.
        View root = LayoutInflater.from(getContext()).inflate(adjustMode
                ? ResourceIds.LayoutRes.pager_navigator_layout_no_scroll
                : ResourceIds.LayoutRes.pager_navigator_layout, this);
        scrollView = (HorizontalScrollView) root.findViewById(ResourceIds.IdRes.scroll_view);
        titleContainer = (LinearLayout) root.findViewById(ResourceIds.IdRes.title_container);
        indicatorContainer = (LinearLayout) root.findViewById(ResourceIds.IdRes.indicator_container);
        // 指示器层与标题层同宽
        RelativeLayout.LayoutParams indicatorLp = (RelativeLayout.LayoutParams) indicatorContainer.getLayoutParams();
        // Aligning both edges to the title container gives the indicator layer the same left
        // origin, so the title bounds in positionDataList work as indicator coordinates directly.
        indicatorLp.addRule(RelativeLayout.ALIGN_LEFT, ResourceIds.IdRes.title_container);
        indicatorLp.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.IdRes.title_container);
        indicatorContainer.setLayoutParams(indicatorLp);
        positionDataList.clear();
        // Cleared before the adapter check so an unset adapter leaves no stale indicator behind.
        indicator = null;
        totalCount = adapter != null ? adapter.getCount() : 0;
        // Clamps the selection into the new range: with 3 titles a stored index of 5 becomes 2,
        // and with none it becomes 0.
        if (currentIndex >= totalCount) {
            currentIndex = Math.max(0, totalCount - 1);
        }
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < totalCount; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp;
                // Adjust mode gives each title zero width and weight 1 so they split the bar
                // equally; otherwise each title keeps its own width and the row can scroll.
                if (adjustMode) {
                    lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                } else {
                    lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                titleContainer.addView((View) title, lp);
            }
        }
        // An indicator that is not a View is still kept for callbacks but is not added to the
        // layer.
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // The starting selected state is applied only after all titles exist, giving each title
        // its index and the total count.
        for (int i = 0; i < totalCount; i++) {
            IPagerTitleView title = getPagerTitleView(i);
            if (title == null) {
                continue;
            }
            if (i == currentIndex) {
                title.onSelected(i, totalCount);
            } else {
                title.onDeselected(i, totalCount);
            }
        }
        // The layout pass that follows fills positionDataList and places the indicator.
        requestLayout();
    }

    public IPagerIndicator getPagerIndicator() {
        return indicator;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        if (titleContainer == null || index < 0 || index >= titleContainer.getChildCount()) {
            return null;
        }
        // Every child added by notifyDataSetChanged is an IPagerTitleView, so the cast holds for
        // that content.
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null || titleContainer == null) {
            return;
        }
        // Runs on every layout because title bounds are known only after super.onLayout. The
        // indicator gets the fresh list and is set to the current page with no offset, and the bar
        // scrolls back to that page.
        preparePositionData();
        if (indicator != null) {
            indicator.onPositionDataProvide(positionDataList);
            indicator.onPageScrolled(currentIndex, 0, 0);
        }
        scrollToPosition(currentIndex, 0);
    }

    /**
     * 记录每个标题的边界和内容边界，供指示器使用
     */
    private void preparePositionData() {
        positionDataList.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = v.getLeft();
            data.top = v.getTop();
            data.right = v.getRight();
            data.bottom = v.getBottom();
            if (v instanceof SimplePagerTitleView) {
                // For text titles the content box is the text itself, centred in the title: 60 px
                // of text spreads 30 px each side of horizontalCenter(), and with ascent -30,
                // descent 8 and a 100 px tall title the box is 38 px high and starts 31 px below
                // top.
                int textWidth = ((SimplePagerTitleView) v).getTextWidth();
                int textHeight = (int) (((SimplePagerTitleView) v).getPaint().getFontMetrics().descent
                        - ((SimplePagerTitleView) v).getPaint().getFontMetrics().ascent);
                data.contentLeft = data.horizontalCenter() - textWidth / 2;
                data.contentRight = data.contentLeft + textWidth;
                data.contentTop = data.top + (v.getHeight() - textHeight) / 2;
                data.contentBottom = data.contentTop + textHeight;
            } else {
                // Other titles use their full bounds as content.
                data.contentLeft = data.left;
                data.contentTop = data.top;
                data.contentRight = data.right;
                data.contentBottom = data.bottom;
            }
            positionDataList.add(data);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter == null) {
            return;
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // While swiping from position toward position + 1, the leaving and entering titles get the
        // same offset, for example 0.3 at thirty percent of the way; the last page has no next
        // title, so neither is called.
        if (positionOffset > 0 && position + 1 < totalCount) {
            IPagerTitleView leaving = getPagerTitleView(position);
            IPagerTitleView entering = getPagerTitleView(position + 1);
            if (leaving != null) {
                leaving.onLeave(position, totalCount, positionOffset, true);
            }
            if (entering != null) {
                entering.onEnter(position + 1, totalCount, positionOffset, true);
            }
        }
        scrollToPosition(position, positionOffset);
    }

    public void onPageSelected(int position) {
        if (adapter == null) {
            return;
        }
        int old = currentIndex;
        currentIndex = position;
        // Only a real change deselects the old title, so selecting the current page again just
        // repeats onSelected.
        if (old != position) {
            IPagerTitleView oldTitle = getPagerTitleView(old);
            if (oldTitle != null) {
                oldTitle.onDeselected(old, totalCount);
            }
        }
        IPagerTitleView title = getPagerTitleView(position);
        if (title != null) {
            title.onSelected(position, totalCount);
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        // Before the first layout there are no bounds to scroll to; onLayout scrolls to
        // currentIndex once they exist.
        if (positionDataList.size() > 0) {
            scrollToPosition(position, 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    /**
     * 滚动标题栏，使 position 与下一个标题之间 offset 处停在 scrollPivotX 位置
     */
    private void scrollToPosition(int position, float offset) {
        // Nothing to do without a scroll view, before bounds exist, or in adjust mode, which
        // inflates the no-scroll layout.
        if (scrollView == null || positionDataList.isEmpty() || adjustMode) {
            return;
        }
        // Clamping keeps both lookups inside the list; on the last title nextIndex equals index,
        // so the offset has no effect.
        int index = Math.min(Math.max(position, 0), positionDataList.size() - 1);
        int nextIndex = Math.min(index + 1, positionDataList.size() - 1);
        PositionData current = positionDataList.get(index);
        PositionData next = positionDataList.get(nextIndex);
        // Interpolates between the two title centres and places that point at scrollPivotX of the
        // navigator's width: centres 500 and 660 with offset 0.25 give 540, and a 400 px width
        // with pivot 0.5 scrolls to 340.
        float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * offset;
        scrollView.scrollTo((int) (center - getWidth() * scrollPivotX), 0);
    }
}
