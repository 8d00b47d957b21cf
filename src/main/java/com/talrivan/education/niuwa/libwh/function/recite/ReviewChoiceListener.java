/*
 * Menu handler for the review dialog built by ReviewReminderClickListener. Labels are the strings
 * themselves. The first choice starts a review training and the second loads recite data instead.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.education.niuwa.libwh.function.english.EnglishReciteTrainActivity;
import com.draralia.module.common.dialog.MenuItemProvider;

class ReviewChoiceListener implements MenuItemProvider<String> {

    final ReviewReminderClickListener owner;
    final KeyValueBean reviewBean;

    ReviewChoiceListener(ReviewReminderClickListener owner, KeyValueBean reviewBean) {
        this.owner = owner;
        this.reviewBean = reviewBean;

    }

    @Override
    public String toLabel(String item) {
        return item;
    }

    @Override
    public void onItemSelected(int index, String item) {
        // Indexes follow the order of the two menu labels; any other index does nothing.
        switch (index) {
            case 0:
                TrainSettingBean trainSettingBean = new TrainSettingBean();
                // The review count comes from the bean's value, not the key shown in the dialog
                // text. A value of "25" gives 25, and an unparsable value gives 10.
                trainSettingBean.setReviewNum(CommonUtil.parseIntOrDefault(reviewBean.getValue(), 10));
                trainSettingBean.setAutoReview(1);
                // The score time comes from the owning activity's startTime5 field.
                trainSettingBean.setScoreTime(owner.activity.startTime5);
                EnglishReciteTrainActivity.start(null, trainSettingBean, owner.activity.asBaseActivity(), 144);
                break;
            case 1:
                owner.activity.loadReciteData();
                break;
        }
    }
}
