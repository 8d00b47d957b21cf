/*
 * Fills a TrainStaticsManager's package-visible maps directly: bookUnitKeys maps a book key to its
 * unit keys, and beanMap maps a unit key to cached statistics. It then calls getPreloadCupNums
 * with two callback types, a StaticsResult listener that receives one total and a StaticsCallback
 * that receives per-colour counts. Results are captured in one-element arrays because anonymous
 * classes can only capture effectively final locals. The assertions require both callbacks to have
 * run before getPreloadCupNums returns.
 */
package com.talrivan.corefeature.education.handler.train;

import static org.junit.Assert.assertEquals;

import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

/**
 * A book's finished units are counted as a whole, or by cup colour: one cup red, two silver,
 * three or more gold.
 */
public class PreloadCupsTest {

    @Test
    public void finishedUnitsAreCountedAndSortedByCups() {
        TrainStaticsManager manager = new TrainStaticsManager();
        // The book has four unit keys but only three beans, so u4 exercises the missing-bean case.
        manager.bookUnitKeys.put("2|b", new HashSet<>(Arrays.asList("2|b|u1", "2|b|u2", "2|b|u3", "2|b|u4")));
        // Only the first CupBean argument differs (1, 2, 3). The assertions below map these values
        // to red, silver and gold.
        manager.beanMap.put("2|b|u1", new TrainStaticsBean(100, 1, 0L, new CupBean(1, 0L, 0)));
        manager.beanMap.put("2|b|u2", new TrainStaticsBean(100, 1, 0L, new CupBean(2, 0L, 0)));
        manager.beanMap.put("2|b|u3", new TrainStaticsBean(100, 1, 0L, new CupBean(3, 0L, 0)));

        final int[] count = new int[1];
        manager.getPreloadCupNums("2|b", new TrainStaticsManager.StaticsResult() {
            @Override
            public void result(int c) {
                count[0] = c;
            }
        });
        final StaticsResult[] cups = new StaticsResult[1];
        manager.getPreloadCupNums("2|b", new StaticsCallback<StaticsResult>() {
            @Override
            public void onResult(StaticsResult result) {
                cups[0] = result;
            }
        });

        // The total counts every unit key of the book, whether or not it has a cached bean.
        assertEquals(4, count[0]);
        // u4 has no cached bean and counts as red
        assertEquals(2, cups[0].getRed());
        assertEquals(1, cups[0].getSilver());
        assertEquals(1, cups[0].getGold());

        // A book key absent from bookUnitKeys must still call back, with zero in every colour.
        manager.getPreloadCupNums("2|none", new StaticsCallback<StaticsResult>() {
            @Override
            public void onResult(StaticsResult result) {
                cups[0] = result;
            }
        });
        assertEquals(0, cups[0].getRed() + cups[0].getSilver() + cups[0].getGold());
    }
}
