package com.draralia.module.common.utils;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A question's first floor whose book key holds no question (a grammar question's key carries only
 * the result and the prize) shows the question asked.
 */
@RunWith(RobolectricTestRunner.class)
public class ReciteUtilsTest {

    @Test
    public void aFirstFloorWithoutItsQuestionShowsTheQuestionAsked() {
        CommentData data = new CommentData();
        data.setCursorid(5L);
        CommentBean comment = new CommentBean("为什么这里要用 goes？");
        comment.setRow(1);
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        ReciteUtils.renderComment(data, null, view, comment, null, null, 1, null);
        assertEquals("提问: \n为什么这里要用 goes？", view.getText().toString().trim());
    }
}
