/*
 * Marks content as downloaded by writing a row to the download table. The key for each kind of
 * content is built by a TrainHelper.KeyBuilder method. Every method that writes or deletes fires
 * the dictionary-download reload event afterwards.
 */
package com.talrivan.corefeature.education.storage.dict;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_book;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books_download;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem;
import com.talrivan.corefeature.education.datamodel.database.Table_math_tiku_book;
import com.talrivan.corefeature.education.event.EventHub;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;

import java.util.List;

public class DictBooksDownloadStorage extends DBModelStorage<Table_dict_books_download> {

    public DictBooksDownloadStorage(SqlDatabase mDb) {
        super(mDb, new Table_dict_books_download());
    }

    public List<Table_dict_books_download> getAllDownloads(){
        return this.findAll();
    }

    public boolean saveChengyu(Table_grade_chengyu chengyu){
        // A null chengyu returns false and fires no event.
        if(chengyu==null){
            return false;
        }else{
            // Chengyu entries use the fixed course "chengyu" with the gid as book id, and the
            // numeric edition is stored as a string.
            boolean result= this.insertOrReplace(new Table_dict_books_download(((KeyBuilder) null).chengyuKey(chengyu),"chengyu",chengyu.getGid(),String.valueOf(chengyu.getCourse_edition())));
            EventHub.getInstance().onDictDownloadReload();
            return result;
        }
    }

    public boolean savePoem(Table_grade_poem poem){
        if(poem==null){
            return false;
        }else{
            // Poems follow the chengyu pattern with the fixed course "poem".
            boolean result= this.insertOrReplace(new Table_dict_books_download(((KeyBuilder) null).poemKey(poem),"poem",poem.getGid(),String.valueOf(poem.getCourse_edition())));
            EventHub.getInstance().onDictDownloadReload();
            return result;
        }
    }

    public boolean saveEnglishGrammar(Table_english_grammar_vocabulary_book vocabBook){
        boolean result= this.insertOrReplace(new Table_dict_books_download(((KeyBuilder) null).englishVocabKey(vocabBook),vocabBook.course,vocabBook.bookid,String.valueOf(vocabBook.getCourse_edition())));
        EventHub.getInstance().onDictDownloadReload();
        return result;
    }

    public boolean saveChineseBook(Table_chinese_book chineseBook){
        // The Chinese book, dictionary book and tiku book savers store the edition as given,
        // without String.valueOf.
        boolean result= this.insertOrReplace(new Table_dict_books_download(((KeyBuilder) null).chineseBookKey(chineseBook),chineseBook.course,chineseBook.bookid,chineseBook.course_edition));
        EventHub.getInstance().onDictDownloadReload();
        return result;
    }

    public boolean saveDictBooks(Table_dict_books dictBook){
        boolean result= this.insertOrReplace(new Table_dict_books_download(((KeyBuilder) null).dictBooksKey(dictBook),dictBook.course,dictBook.bookid,dictBook.course_edition));
        EventHub.getInstance().onDictDownloadReload();
        return result;
    }

    public boolean saveChineseTikuBook(Table_chinese_tiku_book book){
        boolean result= this.insertOrReplace(new Table_dict_books_download(((KeyBuilder) null).chineseTikuBookKey(book),book.course,book.bookid,book.getCourse_edition()));
        EventHub.getInstance().onDictDownloadReload();
        return result;
    }

    public boolean saveMathTikuBook(Table_math_tiku_book book){
        boolean result= this.insertOrReplace(new Table_dict_books_download(((KeyBuilder) null).mathTikuBookKey(book),book.course,book.bookid,book.getCourse_edition()));
        EventHub.getInstance().onDictDownloadReload();
        return result;
    }

    public boolean saveWordUnit(Table_dict_book_unit_words wordUnit){
        // Deletes the download row whose key_ matches dictUnitKey for this unit and returns the
        // result of the delete.
        boolean result=this.withArgs("key_=?",((KeyBuilder) null).dictUnitKey(wordUnit)).delete();
        EventHub.getInstance().onDictDownloadReload();
        return result;

    }
}
