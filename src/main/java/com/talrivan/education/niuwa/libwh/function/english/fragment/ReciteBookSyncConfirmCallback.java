/*
 * Answer handler for the question of whether to sync a group's dict book. On true it starts
 * ReciteManager's sync for that book with the fragment's activity and fragment manager, plus a
 * ReciteBookSyncDoneCallback to run when the sync ends.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.talrivan.corefeature.education.handler.ReciteManager;

/**
 * Confirmation callback. The argument must be a non-null Boolean, because it is cast and unboxed.
 */
class ReciteBookSyncConfirmCallback implements Callback
{

    /**
     * The group whose book is synced; it is fixed when the callback is created.
     */
    final ReciteGroupBean group;
    final ReciteBookPreTrainFragment fragment;

    ReciteBookSyncConfirmCallback(ReciteBookPreTrainFragment recitebookpretrainfragment, ReciteGroupBean recitegroupbean)
    {
        fragment = recitebookpretrainfragment;
        group = recitegroupbean;
    }

    @Override
    public void execute(Object obj)
    {
        // On false nothing is synced and no event is posted.
        if (((Boolean)obj).booleanValue())
        {
            // The completion callback posts event 1 once the sync is finished.
            ReciteManager.getInstance().syncDictBook(fragment.getHostActivity(), fragment.getFragmentManager(), group.getBook(), null, new ReciteBookSyncDoneCallback(this));
        }
    }
}
