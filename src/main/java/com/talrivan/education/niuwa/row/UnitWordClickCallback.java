/*
 * Reacts to a permission check for one unit row. Each outcome first logs a track event keyed by
 * the unit. A passed check then opens the pre-training screen, and a permission result opens the
 * permission screen. While the check is in progress, the row's cup shows a lock icon.
 */
package com.talrivan.education.niuwa.row;

import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.datamodel.response.LocalPermissionResponseData;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.function.english.EnglishListActivity;
import com.talrivan.education.niuwa.function.english.EnglishPreTrainActivity;
import com.draralia.module.common.activity.PermissionActivity;

class UnitWordClickCallback extends com.draralia.module.common.system_application_module.defer.CornerIconProcessor {
    final EnglishNormalCourseItemRow adapter;
    final Table_dict_book_unit_words item;
    final EnglishNormalCourseItemRow.ViewHolder tag;

    UnitWordClickCallback(EnglishNormalCourseItemRow adapter, Table_dict_book_unit_words item, EnglishNormalCourseItemRow.ViewHolder tag) {
        this.adapter = adapter;
        this.item = item;
        this.tag = tag;
    }

    @Override
    public void onPassed() {
        TrackManager.getInstance().trackEventSimple(102, 3, ((TrainHelper.KeyBuilder) null).dictUnitWordKey(item));
        // The last argument to start depends on the host: 152 when the row sits in an
        // EnglishListActivity, 153 otherwise.
        if(adapter. getContext()instanceof EnglishListActivity){
            EnglishPreTrainActivity.start(item, adapter. getContext(), 152);
        }else{
            EnglishPreTrainActivity.start(item, adapter. getContext(), 153);
        }
    }

    @Override
    public void onPermissionResult(LocalPermissionResponseData data) {
        TrackManager.getInstance().trackEventSimple(102, 3, ((TrainHelper.KeyBuilder) null).dictUnitWordKey(item));
        // Opens the permission screen with the permission carried in the response body.
        PermissionActivity.start(data.getBody().getPermission(), adapter. getContext(), 151);
    }

    @Override
    public void showProgress(Object key) {
        // Replaces the cup image on the row's holder with the gold lock drawable.
        tag.cupView.setImageResourse(R.drawable.icon_gold_lock, true);

    }
}
