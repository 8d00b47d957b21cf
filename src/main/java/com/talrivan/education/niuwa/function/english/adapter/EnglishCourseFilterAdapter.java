/*
 * Keeps a row list for a course filter and swaps its book rows in place. replaceBooks drops every
 * node tagged NORMAL and keeps all other nodes in their order. It then appends one
 * EnglishNormalRow per given book, so section and other rows stay ahead of the new books.
 */
package com.talrivan.education.niuwa.function.english.adapter;

import android.content.Context;

import com.selnedor.android.library.row.BaseListAdapter;
import com.lorvavik.chain.ChainNode;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.education.niuwa.function.english.row.EnglishNormalRow;

import java.util.ArrayList;
import java.util.List;

public class EnglishCourseFilterAdapter extends BaseListAdapter {
    /**
     * Row tags are stored as each node's index; from maps an int back to its constant and falls
     * back to UNKNOWN for unmatched values.
     */
    private enum Type {
        UNKNOWN(0),
        NORMAL(1),
        SECTION(2);

        private final int value;
        Type(int value){
            this.value = value;
        }
        public int getValue() {
            return value;
        }
        public static Type from(int value){
            for(Type type : values()){
                if(type.getValue() == value){
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    public EnglishCourseFilterAdapter(Context context) {
        super(context);
    }

    public void replaceBooks(List<Table_dict_books> books) {
        //remove books that need replace
        List<ChainNode> toDelete = new ArrayList(getRowList().getNodes());
        for (ChainNode node : getRowList().getNodes()) {
            if (node.getIndex() == Type.NORMAL.getValue()) {
                toDelete.remove(node);
            }
        }
        // The node list is rebuilt from the kept nodes, then the same temporary list is reused to
        // collect the new rows.
        getRowList().getNodes().clear();
        getRowList().getNodes().addAll(toDelete);

        toDelete.clear();
        //add books
        for (Table_dict_books book : books) {
            toDelete.add(new EnglishNormalRow(getContext(), book, Type.NORMAL.getValue(), this));
        }
        // An empty books list leaves only the non-book rows.
        getRowList().appendAll(toDelete);
    }
}
