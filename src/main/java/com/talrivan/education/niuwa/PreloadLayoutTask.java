/*
 * Warms the ThemeResources layout cache by calling preloadLayout for eleven header and list-row
 * layouts, each with its own count of 10, 30 or 50, and logs how long all the calls took together.
 */
package com.talrivan.education.niuwa;

import com.selnedor.android.cache.ThemeResources;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.TimeUtils;

class PreloadLayoutTask implements ActionListener {
  final BaseApplication application;

  PreloadLayoutTask(BaseApplication application) {
    this.application = application;
  }

  @Override
  public void execute() {
    // Taken before the first preload so the logged figure covers all eleven calls, not just the
    // last one.
    long startTime = TimeUtils.now();
    ThemeResources.getInstance().preloadLayout(R.layout.item_row_header, 10);
    ThemeResources.getInstance().preloadLayout(R.layout.item_education_math_list, 10);
    ThemeResources.getInstance().preloadLayout(R.layout.item_math_train_list, 50);
    ThemeResources.getInstance().preloadLayout(R.layout.item_education_english_list, 10);
    ThemeResources.getInstance().preloadLayout(R.layout.item_english_normal_item_row, 50);
    ThemeResources.getInstance().preloadLayout(R.layout.item_english_grammar_course_item, 50);
    ThemeResources.getInstance().preloadLayout(R.layout.item_chinese_list_normal, 50);
    ThemeResources.getInstance().preloadLayout(R.layout.item_chinese_learn_axis_course, 50);
    ThemeResources.getInstance().preloadLayout(R.layout.item_chinese_preview_shengzi_row, 30);
    ThemeResources.getInstance().preloadLayout(R.layout.item_chinese_preview_cizu_row, 50);
    ThemeResources.getInstance().preloadLayout(R.layout.item_chinese_chapter, 30);
    // The label and start time go to TimeUtils, which logs the time elapsed since startTime.
    TimeUtils.logElapsed("--------------Preload finish:", startTime);
  }
}
