/*
 * Reports progress for one imported word. ReciteManager.importWords posts one of these after each
 * saved word. The task turns the loop index into a done count and a percentage, and sends them
 * with the word text through the client clock's sendMessage under the task owner and progress
 * token.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;

class ImportProgressTask implements Runnable {

    final ReciteManager outer;

    final int total;

    final int offset;

    final Object owner;

    final Object token;

    final Table_dict_book_unit_words word;

    ImportProgressTask(ReciteManager reciteManager, int total, int counter, Object owner, Object token, Table_dict_book_unit_words d) {
        this.outer = reciteManager;
        this.total = total;
        this.offset = counter;
        this.owner = owner;
        this.token = token;
        this.word = d;
    }

    @Override
    public void run() {
        int count = total + 1;
        // total is the list size minus one, so count is the list size, and offset is the index
        // counting down. For 4 words, index 3 gives 1 done and 25 percent with "word\n1/4", and
        // index 0 gives 4 done and 100 percent.
        int percent = ((count - offset) * 100) / count;
        ClientContext.getInstance().getClock().sendMessage(owner, token, percent, word.getWord() + "\n" + (count - offset) + "/" + count, false);
    }
}
