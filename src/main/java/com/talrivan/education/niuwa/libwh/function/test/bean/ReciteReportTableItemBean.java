/*
 * Serializable, immutable report row: a word and four result strings, one per question type, all
 * set in the constructor; isBlueRow derives the row's highlight from them.
 */
package com.talrivan.education.niuwa.libwh.function.test.bean;

import java.io.Serializable;

/**
 * 背单词报告表格的一行：单词和四种题型的结果（"√" 或 "×"）
 */
public class ReciteReportTableItemBean implements Serializable {
    private static final String RIGHT = "√";

    private final String word;
    private final String chineseToEnglish;
    private final String dictation;
    private final String englishToChinese;
    private final String ultimate;

    public ReciteReportTableItemBean(String word, String chineseToEnglish, String dictation, String englishToChinese, String ultimate) {
        this.word = word;
        this.chineseToEnglish = chineseToEnglish;
        this.dictation = dictation;
        this.englishToChinese = englishToChinese;
        this.ultimate = ultimate;
    }

    /**
     * 四种题型全对的单词用蓝色显示
     */
    public boolean isBlueRow() {
        // Calling equals on the constant makes a null result count as not right instead of
        // throwing; any one value that differs, such as "×", makes the row not blue.
        return RIGHT.equals(chineseToEnglish) && RIGHT.equals(dictation) && RIGHT.equals(englishToChinese)
                && RIGHT.equals(ultimate);
    }

    public String getWord() {
        return word;
    }

    public String getChineseToEnglish() {
        return chineseToEnglish;
    }

    public String getDictation() {
        return dictation;
    }

    public String getEnglishToChinese() {
        return englishToChinese;
    }

    public String getUltimate() {
        return ultimate;
    }
}
