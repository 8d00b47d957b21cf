/*
 * Takes the scene picked in a share popup and passes it, with the listener's bean, to the shared
 * WeixinShareManager instance.
 */
package com.draralia.module.common.activity;

import com.lorvavik.util.Callback;
import com.draralia.module.common.handler.WeixinShareManager;

/**
 * Gets the Weixin scene the user picked in the share popup and shares the bargain bean there.
 */
class LearnedWordsCallback implements Callback<Integer> {
    final WeixinShareClickListener listener;

    LearnedWordsCallback(WeixinShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute(Integer scene) {
        // A null scene skips sharing, so unboxing never throws here.
        if (scene != null) {
            WeixinShareManager.getInstance().shareBeanToScene(scene.intValue(), listener.bean);
        }
    }
}
