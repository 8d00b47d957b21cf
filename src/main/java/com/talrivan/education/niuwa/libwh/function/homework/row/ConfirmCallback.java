/*
 * Handles the answer to an add-to-course prompt: true syncs the item's book through ReciteManager
 * and relays the outcome via ResultCallback, while false reports false straight to the action's
 * callback.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.handler.ReciteManager;

class ConfirmCallback implements Callback {

    final AddToCourseAction outer;

    ConfirmCallback(final AddToCourseAction p) {
        outer = p;
    }

    @Override
    public void execute(final Object param) {
        // param must be a Boolean; the cast unboxes it.
        boolean addModuleToCourse = ((boolean) param);

        if (addModuleToCourse) {
            ReciteManager.getInstance().syncDictBook(outer.row.getContext(), outer.row.getActivity(), outer.item.getBook(), null, new ResultCallback(this));
        } else {
            if (outer.callback != null) {
                outer.callback.execute(false);
            }
        }
    }
}
