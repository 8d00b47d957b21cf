/*
 * Reports how long the user took, measured against a cached average, as a progress value for the
 * client clock plus a seconds label. Both reporters look up the average in MemCacheManager's map
 * under a key built by TrainHelper.KeyBuilder. With no cached average they report 100 and the
 * elapsed seconds. Otherwise they report the elapsed share of the expected time, capped at 100.
 * All times are milliseconds.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientUtils;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.util.List;

public class ProgressTimes {

    public static void reportWrongTime(Object source, Table_question_wrong wrong, Wrongable wrongable) {
        reportWrongProgress(source, ((TrainHelper.KeyBuilder) null).wrongQuestionKey(wrong), wrongable);
    }

    private static void reportWrongProgress(Object source, String key, Wrongable wrongable) {
        Long thousand = MemCacheManager.getInstance().getAverageTakeTimes().get(key);
        if (thousand == null) {
            ClientUtils.getClock().updateProgress(source, 100.0F, formatSeconds(wrongable.takeTime()) + "秒");
        } else {
            // The average must be non-zero. The percentage is computed in integers before it
            // becomes a float: 1500 against 1000 gives 150, capped to 100, and 400 against 1000
            // gives 40.
            float progress = Math.min(wrongable.takeTime() * 100L / thousand, 100L);
            ClientUtils.getClock().updateProgress(source, progress, formatElapsedSeconds(thousand, wrongable.takeTime()));
        }
    }

    private static String formatElapsedSeconds(long avg, long actual) {
        return formatSeconds(actual) + "秒";
    }

    public static void reportScoreProgress(Object source, Score score, float speedScale) {
        List<?> questions = score.getQuestions();
        Long avg = MemCacheManager.getInstance().getAverageTakeTimes().get(((TrainHelper.KeyBuilder) null).scoreKey(score));
        // speedScale scales the recorded time before the comparison, so 2000 ms at 0.5 counts as
        // 1000.
        long actual = (long) (score.getTakeTime() * speedScale);
        if (avg == null) {
            ClientUtils.getClock().updateProgress(source, 100.0F, formatSeconds(actual) + "秒");
        } else {
            int sign = questions.size();
            // The per-question average times the question count gives the expected total. Five
            // questions at 800 ms expect 4000, so an actual 2000 reports 50.
            Long estimated = sign * avg;
            float progress = Math.min(actual * 100L / estimated, 100L);
            ClientUtils.getClock().updateProgress(source, progress, formatElapsedSeconds(estimated, actual));
        }
    }

    /**
     * Divides by 1000 and formats with one decimal in the default locale, so 1234 gives "1.2".
     */
    public static String formatSeconds(long milliseconds) {
        return String.format("%.1f", milliseconds / 1000.0F);
    }

    /**
     * decimals sets the digits after the point, so 1234 with 2 gives "1.23".
     */
    public static String formatSecondsPrecision(long milliseconds, int decimals) {
        return String.format("%." + decimals + "f", milliseconds / 1000.0F);
    }
}
