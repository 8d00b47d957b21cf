/*
 * Remove callback handed to each mark-mode ReciteBookReadRow by ReciteListLoadCallback. It edits
 * the fragment's reciteWords through that parent.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;

/**
 * Takes a removed entry out of the cached word list. It does nothing if that list has not been
 * loaded.
 */
class ReciteReadRowRemoveCallback implements Callback<Table_user_recite>
{

    /**
     * Parent load callback, kept to reach its fragment.
     */
    final ReciteListLoadCallback parent;

    ReciteReadRowRemoveCallback(ReciteListLoadCallback outer)
    {
        parent = outer;
    }

    @Override
    public void execute(Table_user_recite table_user_recite)
    {
        if (parent.fragment.reciteWords != null)
        {
            // List.remove uses equals and drops at most the first matching entry.
            parent.fragment.reciteWords.remove(table_user_recite);
        }
    }
}
