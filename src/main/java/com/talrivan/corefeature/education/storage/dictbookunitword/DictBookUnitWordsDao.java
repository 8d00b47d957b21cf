/*
 * Reads the Table_dict_book_unit_words table, creating its own table instance in the constructor.
 * listAll returns every row through the inherited findAll, with no filter or ordering added.
 */
package com.talrivan.corefeature.education.storage.dictbookunitword;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;

import java.util.List;

public class DictBookUnitWordsDao extends DBModelStorage<Table_dict_book_unit_words> {


    public DictBookUnitWordsDao(SqlDatabase database) {
        super(database, new Table_dict_book_unit_words());
    }

    public List<Table_dict_book_unit_words> listAll(){
        return findAll();
    }

}
