package com.draralia.module.common.dialog;

import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.handler.TrackManager;

class WeixinDaifuRefreshLinkCallback implements Callback<SpannableBean> {
    final WeixinDaifuDialog this$0;

    WeixinDaifuRefreshLinkCallback(WeixinDaifuDialog this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void execute(SpannableBean spannableBean) {
        TrackManager.getInstance().trackClick("这里刷新");
        if (this.this$0.cancelCallback != null) {
            this.this$0.cancelCallback.execute();
        }
    }
}
