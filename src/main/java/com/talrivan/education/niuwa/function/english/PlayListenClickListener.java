/*
 * Menu handler for the 听默 entry. It records the click, closes the menu, collects the voice file
 * path of every word in the pre-train unit and launches the listening activity with request code
 * 152.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.english.EnglishTrainListenActivity;

import java.util.ArrayList;
import java.util.List;

class PlayListenClickListener implements View.OnClickListener {
    final PretrainMusicMenuCallback parent;
    final MainPopMenu menu;
    PlayListenClickListener(PretrainMusicMenuCallback outer, MainPopMenu menu) {
        this.parent = outer;
        this.menu = menu;
    }
    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("听默");
        menu.dismiss();
        // Uses getAllWords, not the exam list, so every word of the unit is included, in the order
        // the query returns them.
        List<Table_dict_book_unit_words> allWords = EducationDataQuery.getInstance().buildDictPretrainWords(parent.activity.unit).getAllWords();
        ArrayList<String> paths = new ArrayList<>();
        for (Table_dict_book_unit_words word : allWords) {
            // Each word gives one path, and repeated paths are kept.
            paths.add(word.as().toVoicePath());
        }
        EnglishTrainListenActivity.launch(paths, parent.activity.asBaseActivity(), 152);
    }
}
