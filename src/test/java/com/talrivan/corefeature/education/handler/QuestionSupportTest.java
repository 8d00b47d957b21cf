/*
 * One check of KeyBuilder.typeOf: the number before the first "|" in a key is its type.
 */
package com.talrivan.corefeature.education.handler;

import static org.junit.Assert.assertEquals;

import com.talrivan.corefeature.education.handler.train.TrainHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The practice rule the question bank rests on: a unit is trained as the type its key starts with.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionSupportTest {

    @Test
    public void aUnitIsTrainedAsTheTypeItsKeyStartsWith() {
        assertEquals(7, TrainHelper.KeyBuilder.typeOf("7|chinese_tiku_1a|101|1"));
        // A key that does not start with a number gives 0 instead of failing.
        assertEquals(0, TrainHelper.KeyBuilder.typeOf("chinese_tiku_1a"));
    }
}
