package com.talrivan.corefeature.education.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnedor.android.util.PrivacyPrefs;
import com.talrivan.corefeature.education.datamodel.bean.ChineseTikuBean;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The practice rules the question bank rests on: a question of a known one-part type is supported
 * (shown and asked), one of a type the app doesn't know isn't; a unit is trained as the type its
 * key starts with.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionSupportTest {

    @Test
    public void knownOnePartQuestionsAreSupportedUnknownTypesAreNot() {
        PrivacyPrefs.setAgreed();
        ((BaseApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertTrue(question(1).support());
        assertTrue(question(501).support());
        assertFalse(question(999).support());
    }

    @Test
    public void aUnitIsTrainedAsTheTypeItsKeyStartsWith() {
        assertEquals(7, TrainHelper.KeyBuilder.typeOf("7|chinese_tiku_1a|101|1"));
        assertEquals(0, TrainHelper.KeyBuilder.typeOf("chinese_tiku_1a"));
    }

    private static ChineseTikuBean question(int type) {
        ChineseTikuBean question = new ChineseTikuBean();
        question.setType(type);
        return question;
    }
}
