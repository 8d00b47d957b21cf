/*
 * checkToken takes a message string and records it through TrackManager's device-info tracking
 * with a fixed prefix. It then shows the message in a confirm dialog over the activity, with null
 * turned into an empty string by nullToEmpty.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.system_event_module.ModuleEventBase;

/**
 * System bus listener of a cocos screen, registered for the screen's lifetime: a server message
 * meant for the user (the unified prompt) is shown over the game, as EducationActivity does for
 * its screens.
 */
class CocosGlobalEventListener extends ModuleEventBase {
    final EducationCocosActivity activity;

    CocosGlobalEventListener(EducationCocosActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkToken(String s) {
        TrackManager.getInstance().trackDeviceInfo("统一弹框：" + s);
        AlertConfirmDialog.createWithText(activity, CommonUtil.nullToEmpty(s));
        // Returns true for every message, whatever its content.
        return true;
    }
}
