/*
 * Pauses audio through the AudioUtil instance whenever the module event onPause3 reaches this
 * listener, which is built for a CompetitionRuleActivity.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import com.selnedor.android.util.AudioUtil;
import com.draralia.module.common.system_event_module.ModuleEventBase;

class CompetitionRuleEventListener extends ModuleEventBase {
    private final CompetitionRuleActivity activity;

    CompetitionRuleEventListener(CompetitionRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause3() {
        AudioUtil.getInstance().pause();
    }
}
