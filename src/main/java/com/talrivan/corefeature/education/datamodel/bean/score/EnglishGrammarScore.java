/*
 * Scores an English grammar set built from EnglishGrammarBean items. One bean can hold several
 * sub-answers, so the percent counts sub-answers rather than beans. The wrong-question list works
 * at bean level through correct(), and everyWrong can send each wrong bean to a callback.
 * Questions are read by decrypting with CryptoHelper's key and parsing the list, and GradeLabels
 * formats the title.
 */
package com.talrivan.corefeature.education.datamodel.bean.score;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;
import com.talrivan.corefeature.education.datamodel.parser.ListJsonParser;
import com.talrivan.corefeature.education.handler.GradeLabels;

import java.util.ArrayList;
import java.util.List;

public class EnglishGrammarScore extends TikuableScore<EnglishGrammarBean> {

    public EnglishGrammarScore(String uuid, long startTime, long endTime, String qid, String title, String extra, long duration, List<EnglishGrammarBean> phrases) {
        super(uuid, startTime, endTime, 7, qid, title, extra, duration, phrases);
    }

    @Override
    public int allCups() {
        return 1;
    }

    @Override
    public int getCups(int scorePercent) {
        int cups = 0;
        if (scorePercent >= 100) {
            cups = allCups();
        }
        return cups;
    }

    @Override
    protected int calculateScore(List<EnglishGrammarBean> phrases) {
        int score = 0;
        if (phrases != null && phrases.size() > 0) {
            int tcount = 0;
            int ccount = 0;
            for (final EnglishGrammarBean phrase : phrases) {
                switch (phrase.getType()) {
                    // Types 6 and 8 count each ChoiceTiku from multiResults as one sub-answer.
                    case 6:
                    case 8:
                        for (final ChoiceTiku choiceTiku : phrase.multiResults()) {
                            if (choiceTiku.correct()) {
                                ccount++;
                            }
                            tcount++;
                        }
                        break;
                    // Types 3 and 4 keep their sub-questions as a JSON list in getA. That list is
                    // parsed here without decryption and counted one per entry.
                    case 3:
                    case 4:
                        final List<EnglishGrammarBean> englishGrammarBeen = ListJsonParser.parse(phrase.getA(), ListJsonParser.EnglishGrammarBeanListJsonParser.class);
                        for (final EnglishGrammarBean englishGrammarBean : englishGrammarBeen) {
                            if (englishGrammarBean.correct()) {
                                ccount++;
                            }
                            tcount++;
                        }
                        break;
                    // Any other type reports its own correct and total counts.
                    default:
                        ccount += phrase.fullCorrect();
                        tcount += phrase.fullTotal();
                        break;
                }
            }
            // Guards the division: beans with no sub-answers, such as an empty multiResults, leave
            // tcount at 0 and the score at 0.
            if (tcount == 0) {
                score = 0;
            } else {
                score = ccount * 100 / tcount;
            }
        }
        return score;
    }

    @Override
    protected List<EnglishGrammarBean> calculateWrongQuestions(List<EnglishGrammarBean> phrases) {
        List<EnglishGrammarBean> errors = null;
        if (phrases == null) {

        } else {
            errors = new ArrayList<>();
            for (final EnglishGrammarBean phraseClearGameBean : phrases) {
                if (!phraseClearGameBean.correct()) {
                    errors.add(phraseClearGameBean);
                }
            }
        }
        return errors;
    }

    @Override
    public void everyWrong(Callback<Wrongable> callable) {
        if (getWrongQuestions() != null && callable != null) {
            for (final Wrongable m : getWrongQuestions()) {
                callable.execute(m);
            }
        }
    }

    @Override
    protected List<EnglishGrammarBean> internalParse(String json) {
        return null;
    }

    @Override
    public String getTitle() {
        return GradeLabels.formatExamName(title);
    }

    @Override
    public void parseQuestion(String json) {
        questions = ListJsonParser.parse(CryptoHelper.decryptTextWithKey(json), EnglishGrammarScoreListParser.class);
    }

    public static class EnglishGrammarScoreListParser extends ListJsonParser<EnglishGrammarBean> {

    }
}
