package com.talrivan.corefeature.education.datamodel.bean;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * A poem's lines made into blanks: with content mode 1 every line but one is blanked in full, and
 * that one keeps all its characters but two.
 */
public class PoemClearGameBeanTest {

    @Test
    public void contentModeOneBlanksEveryLineButOneInFull() {
        PoemClearGameBean poem = new PoemClearGameBean("静夜思", "唐", "李白", "床前明月光\n疑是地上霜\n举头望明月\n低头思故乡", "");
        List<String> lines = new ArrayList<>();

        poem.addFillBlankContent(lines, new StringBuilder(), 2, 1);

        int full = 0, two = 0;
        for (String line : lines) {
            int blanks = line.length() - line.replace(PoemClearGameBean.BLANK_MARK, "").length();
            full += blanks == line.length() ? 1 : 0;
            two += blanks == 2 ? 1 : 0;
        }
        assertEquals(3, full);
        assertEquals(1, two);
    }
}
