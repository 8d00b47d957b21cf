/*
 * Click handler for the back item, which the gallery prepends only when the parameter history is
 * non-empty. Each click calls isValidCode(7) on the SystemEventBus singleton.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.draralia.module.common.system_event_module.SystemEventBus;

class ReciteBackClickListener implements View.OnClickListener {
        final RecitePreTrainGroupGalleryRow.ReciteGroupRow holder;

        ReciteBackClickListener(RecitePreTrainGroupGalleryRow.ReciteGroupRow holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            SystemEventBus.getInstance().isValidCode(7);
        }
    }
