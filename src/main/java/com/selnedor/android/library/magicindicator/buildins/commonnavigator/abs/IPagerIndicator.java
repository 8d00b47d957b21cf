/*
 * Callbacks an indicator gets so it can follow the pager: scroll progress, selection and
 * scroll-state changes, and the list of title positions once the titles have been laid out.
 */
package com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * 跟随 ViewPager 移动的指示器
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * 各标题的位置，布局完成后提供
     */
    void onPositionDataProvide(List<PositionData> dataList);
}
