/*
 * Remove callback given to each ReciteBookRow. It reaches the fragment through the list-load
 * callback that created it and drops the entry from reciteWords.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;

/**
 * The same removal as the mark-mode handler, used by rows in normal mode.
 */
class ReciteBookRowRemoveCallback implements Callback<Table_user_recite>
{

    final ReciteListLoadCallback parent;

    ReciteBookRowRemoveCallback(ReciteListLoadCallback outer)
    {
        parent = outer;
    }

    @Override
    public void execute(Table_user_recite table_user_recite)
    {
        if (parent.fragment.reciteWords != null)
        {
            // Only the cached list changes; rows in the adapter are not touched here.
            parent.fragment.reciteWords.remove(table_user_recite);
        }
    }
}
