/*
 * Routes education events back into the pre-train activity. A successful general response updates
 * the current fragment's action row. isValidCode maps numeric action codes 1 to 9 onto activity or
 * fragment calls: dialog teardown and reload, starting a recite, dialogs, list refreshes, back
 * navigation and anchored hints.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventAdapter;
import com.talrivan.education.niuwa.libwh.function.english.fragment.ReciteBookPreTrainFragment;

class ReciteMenuEventHandler extends EducationEventAdapter {
    final EnglishReciteBookPreTrainActivity activity;

    ReciteMenuEventHandler(EnglishReciteBookPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGeneralResponse(EducationResponse.GeneralResponseData responseData) {
        // A failed response leaves the UI unchanged, and a missing current fragment is skipped.
        if(responseData.isOperationSuccessful()){
            ReciteBookPreTrainFragment fragment = this.activity.getCurrentFragment2();
            if(fragment!=null) {
                fragment.updateActionRow();
            }
        }
    }

    @Override
    public boolean isValidCode(int actionCode) {
        // Codes outside 1 to 9 fall through the switch, do nothing, and still return true.
        switch (actionCode) {
            case 1: {
                if(this.activity.bookDialog!=null){
                    this.activity.bookDialog.dismiss();
                    // The field is cleared after dismissing, so a later code 1 or other check sees
                    // no open dialog.
                    this.activity.bookDialog =null;
                }
                ReciteBookPreTrainFragment fragment = this.activity.getCurrentFragment2();
                if(fragment!=null) {
                    fragment.reloadAndScroll();
                }
                break;
            }
            case 2: {
                this.activity.startRecite();
                break;
            }
            case 3: {
                this.activity.showBookDialog();
                break;
            }
            case 4: {
                this.activity.refreshFunctionList();
                break;
            }
            case 5:{
                ReciteBookPreTrainFragment fragment = this.activity.getCurrentFragment2();
                if(fragment!=null) {
                    fragment.refreshWords();
                }
                break;
            }
            case 6:{
                // The hint is anchored through ReciteMenuHintAnchorProvider and ends with a no-op
                // callback.
                this.activity.showViewWhenReady(new ReciteMenuHintAnchorProvider(this), "让程序帮助你每天背单词！", new EmptyActionCallback(this));
                break;
            }
            case 7:
                this.activity.onBackPressed();
                break;
            case 8: {
                ReciteBookPreTrainFragment fragment = this.activity.getCurrentFragment2();
                if(fragment!=null) {
                    fragment.showDeleteTip();
                }
                break;
            }
            case 9: {
                // This hint is anchored to the action button through ViewProvider and gets a null
                // callback.
                this.activity.showViewWhenReady(new ViewProvider(this), "请先添加计划！\n\n添加计划后，可以在家长管理后台查看该题库的所有做题记录和错题分析", null);
                break;
            }
        }
        // Every code, handled or not, is reported as valid.
        return true;
    }
}
