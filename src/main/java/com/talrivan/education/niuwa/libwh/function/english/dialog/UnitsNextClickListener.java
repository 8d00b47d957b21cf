/*
 * Turns the ticked units into a key set and passes it with the book to ReciteManager.syncDictBook.
 * When the sync calls back, the units dialog is dismissed. If the plan already holds an item with
 * the same key as a freshly created review item, the train state is reloaded. The event bus is
 * then called with codes 1 and 8, in that order.
 */
package com.talrivan.education.niuwa.libwh.function.english.dialog;

import android.view.View;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.ReciteManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.draralia.module.common.system_event_module.SystemEventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class UnitsNextClickListener implements View.OnClickListener {
    final SelectDictBookUnitsDialog dialog;

    UnitsNextClickListener(SelectDictBookUnitsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Does nothing until the units row exists.
        if (this.dialog.unitRow != null) {
            final List<Table_dict_book_unit_words> list = dialog.unitRow.getSelectedWords();
            // Every value is true, so the map works as a set of unit keys, and duplicate keys
            // collapse into one entry.
            Map<String,Boolean> objectMap = new HashMap<>();
            for(Table_dict_book_unit_words b : list) {
                String key = ((KeyBuilder) null).dictUnitWordKey(b);
                objectMap.put(key, true);
            }

            ReciteManager.getInstance().syncDictBook(
                    this.dialog.getHostActivity(),
                    this.dialog.getFragmentManager(),
                    this.dialog.book,
                    objectMap,
                        new Callback<Boolean>() {
                            @Override
                            public void execute(Boolean p) {
                                // p is never read, so these steps run the same whichever Boolean
                                // the sync reports.
                                dialog.dismiss();
                                if (HomeworkPlanManager.getInstance().hasItemWithSameKey(HomeworkPlanManager.getInstance().createReviewItem(10))) {
                                    HomeworkPlanManager.getInstance().reloadTrainState();
                                }
                                SystemEventBus.getInstance().isValidCode(1);
                                SystemEventBus.getInstance().isValidCode(8);
                            }
                        }
                    );
        }
    }
}
