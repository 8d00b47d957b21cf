/*
 * Takes a Boolean check result. When it is true, ReciteManager syncs the listener's dictionary
 * book and the sync outcome goes to the listener's callback. When it is false, false is passed to
 * that callback directly.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.handler.ReciteManager;

class ReciteBookCheckCallback implements Callback {

    final ReciteBookUpdateListener owner;

    ReciteBookCheckCallback(ReciteBookUpdateListener listener) {
        this.owner = listener;
    }

    @Override
    public void execute(Object param) {
        // The raw Callback hands over an Object, so it is cast to Boolean here; any other type
        // fails the cast.
        Boolean result = (Boolean) param;
        if (result) {
            ReciteManager.getInstance().syncDictBook(owner.row.getContext(), owner.row.getFragmentManagerOrDefault(), owner.bean.getBook(), null, new Callback<Boolean>() {
                @Override
                public void execute(Boolean result2) {
                    // The owner's callback is optional; when it is null, the result is dropped in
                    // both branches.
                    if (owner.callback != null) {
                        owner.callback.execute(result2);
                    }
                }
            });
        } else {
            if (owner.callback != null) {
                owner.callback.execute(false);
            }
        }
    }
}
