/*
 * Turns a poem's title, author, dynasty and body into a fill-in-the-blank puzzle. generateQuestion
 * hides characters behind BLANK_MARK, records each hidden character with its line number, caps how
 * many blanks are kept, centres the lines and appends the wrapped translation. The hidden
 * characters become the '|'-joined answer, a randomly ordered list in chaosAnswer, and per-line
 * groups in rowClearMap; judgeClearReturnChaoIndexArray checks those groups to report lines just
 * cleared and remembers them in clearMap. generateQuestion must run before question, answer,
 * chaosAnswer, row and column hold anything, and each call rebuilds them. Scoring counts the whole
 * puzzle as one item, right only when the stored result equals the answer.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoemClearGameBean implements Wrongable {

    /**
     * Each hidden character becomes exactly one mark, so line lengths and column offsets stay the
     * same after blanking.
     */
    public static final String BLANK_MARK = "X";
    /**
     * Lower bound for maxPerRow, the width in characters used to centre lines and wrap the
     * translation.
     */
    public static final int MAX_SIZE_PER_ROW = 17;
    /**
     * Upper bound on blanks kept in the answer; generateQuestion recomputes it only when
     * fillBlankRate is positive, otherwise it keeps the value from an earlier call, 45 on a new
     * object.
     */
    int maxFillBlankCount = 45;
    String title;
    String dynasty;
    String author;
    String content;
    String remarks;
    /**
     * The submitted answer, compared whole against answer by correct().
     */
    String result;
    /**
     * Hidden characters in display order joined by '|', built by generateQuestion.
     */
    String answer;
    String wrong_uuid;

    /**
     * Line keys already reported as cleared, so each line is reported at most once per generated
     * question.
     */
    Map<String, Boolean> clearMap = new HashMap<>();
    /**
     * Line number as text (0 title, 1 author line, 2 onward body) mapped to entries
     * 'character#answerPosition' for every blank on that line.
     */
    Map<String, List<String>> rowClearMap = new HashMap<>();
    /**
     * Answer position mapped to the position of the same character in chaosAnswer.
     */
    Map<Integer, Integer> normal2chaosMap = new HashMap<>();

    List<String> question; // 输出的问题数组
    /**
     * Grid size chosen by generateColumn for laying out the answer characters.
     */
    int row, column;

    /**
     * Full-width space used for centring and indenting, so padding matches the width of Chinese
     * characters.
     */
    public final static String LEFT_BLANK = String.valueOf((char) 12288);

    public PoemClearGameBean(String title, String dynasty, String author, String content, String remarks) {
        this.title = title;
        this.dynasty = dynasty;
        this.author = author;
        this.content = content;
        this.remarks = remarks;
    }

    public PoemClearGameBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDynasty() {
        return dynasty;
    }

    public void setDynasty(String dynasty) {
        this.dynasty = dynasty;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public void setResult(String s) {
        result = s;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public String getWrong_uuid() {
        return wrong_uuid;
    }

    @Override
    public void setWrong_uuid(String s) {
        this.wrong_uuid = s;
    }

    /**
     * Depends only on title, dynasty and author, so regenerating blanks for the same poem keeps
     * the same id.
     */
    @Override
    public String questionuuid() {
        return CryptoHelper.encodeText(title + dynasty + author);
    }

    @Override
    public Table_question_wrong toTableQuestionWrong() {
        return null;
    }

    @Override
    public com.talrivan.corefeature.education.datamodel.bean.Score toScore(String s, Long aLong, List<? extends Wrongable> list, long l) {
        return null;
    }

    @Override
    public Integer getJsIndex() {
        return null;
    }

    @Override
    public Integer getTrainType() {
        return null;
    }

    @Override
    public void setTrainType(Integer integer) {

    }

    /**
     * Serializes this object with JsonUtil, then encrypts the text with CryptoHelper.
     */
    @Override
    public String toJson() {
        return CryptoHelper.encryptTextWithKey(JsonUtil.toJson(this));
    }

    @Override
    public long takeTime() {
        return 1;
    }

    /**
     * A null result is wrong; otherwise an exact string match, so character order and '|'
     * separators must both match answer.
     */
    @Override
    public boolean correct() {
        return getResult() != null && getResult().equals(correctAnswer());
    }

    @Override
    public String correctMask() {
        return null;
    }

    @Override
    public String getResult() {
        return result;
    }

    @Override
    public String resultHtml() {
        return null;
    }

    @Override
    public String correctAnswer() {
        return answer;
    }

    @Override
    public String questionStr() {
        return null;
    }

    /**
     * Renders the whole poem without blanks: modes 0 and a throwaway builder make
     * generateAuthorAndDynastry return plain text, and newlines become <br/> only after assembly
     * so line breaks inside content and remarks show too.
     */
    @Override
    public String questionAndAnswerHTML() {
        String str = "\n\n<strong>" + getTitle() + "</strong>\n" +
                generateAuthorAndDynastry(new StringBuilder(), 0, 0, 0) +
                "\n\n" + content + "\n\n[译文]\n\n" +
                (String.valueOf((char) 12288)) + remarks + "\n\n";
        return str.replaceAll("\n", "<br/>");
    }


    @Override
    public String voicePath() {
        return null;
    }

    @Override
    public String picPath() {
        return null;
    }

    @Override
    public String tianzigeStr() {
        return null;
    }

    public int row() {
        return row;
    }

    public int column() {
        return column;
    }

    /**
     * Picks the smallest listed grid whose cells hold rowSize characters, e.g. 30 blanks fall in
     * (28, 32] and get 4 x 8 = 32 cells; every branch covers its whole range, up to 45 in 5 x 9,
     * matching the 45-blank cap.
     */
    private void generateColumn(int rowSize) {
        if (rowSize > 40) {
            row = 5;
            column = 9;
        } else if (rowSize > 36) {
            row = 5;
            column = 8;
        } else if (rowSize > 32) {
            row = 4;
            column = 9;
        } else if (rowSize > 28) {
            row = 4;
            column = 8;
        } else if (rowSize > 24) {
            row = 4;
            column = 7;
        } else if (rowSize > 18) {
            row = 4;
            column = 6;
        } else if (rowSize > 12) {
            row = 3;
            column = 6;
        } else {
            row = 2;
            column = 6;
        }
    }

    /**
     * 统计出每一行的消除情况
     *
     * @return 返回本次新消除的行在乱序答案中的下标列表
     */
    public List<List<Integer>> judgeClearReturnChaoIndexArray(List<String> question, List<String> result) {
        // For each line not yet in clearMap, every entry 'c#i' must find c at question[i] and an
        // integer of 0 or more at result[i]; the integers are gathered per line. E.g. line '2'
        // with '月#3' and '光#4', question[3]='月', question[4]='光', result[3]='7', result[4]='1'
        // adds [7, 1] and marks '2' cleared.
        List<List<Integer>> values = null;

        // Missing or size-mismatched lists clear nothing and leave clearMap untouched.
        if (CommonUtil.isEmptyObject(question) || CommonUtil.isEmptyObject(result) || question.size() != result.size()) {
            values = new ArrayList<>();
            return values;
        }

        values = new ArrayList<>();
        for (String rowKey : rowClearMap.keySet()) {
            if (clearMap.get(rowKey) == null) {
                //该行没有消除操作的结果
                List<String> strings = rowClearMap.get(rowKey);
                boolean isClearSuccess = true;
                List<Integer> rowIndexs = new ArrayList<>();

                // 验证是否匹配
                for (String string : strings) {
                    // 得到前后两个结果
                    String rowStr = string.split("#")[0];
                    // A malformed position falls back to 0.
                    Integer indexStr = CommonUtil.parseIntOrDefault(string.split("#")[1], 0);

                    // Bounding by result.size() also bounds question, since both sizes are equal
                    // past the guard.
                    if (indexStr >= result.size() || !rowStr.equals(question.get(indexStr))) {
                        isClearSuccess = false;
                        break;
                    }
                    // A non-numeric or negative entry means that blank is still unfilled, so the
                    // line is not cleared.
                    int index = CommonUtil.parseIntOrDefault(result.get(indexStr), -1); //原式中判断行里的汉字是否消除
                    if(index >= 0) {
                        rowIndexs.add(index);
                    }else{
                        isClearSuccess = false;
                        break;
                    }
                }
                // Only fully matched lines are recorded; partly matched ones are checked again on
                // later calls.
                if (isClearSuccess) {
                    clearMap.put(rowKey, true);
                    values.add(rowIndexs);
                }
            }
        }
        return values;
    }

    public List<String> chaosAnswer() {
        return chaosAnswer;
    }

    /**
     * Answer characters in random order, rebuilt by generateChaosAnswer on every generateQuestion.
     */
    List<String> chaosAnswer = new ArrayList<>();

    public List<String> questionValue() {
        return question;
    }

    public void generateQuestion() {
        // Title shown, author and dynasty fully blanked, every body character blanked, then
        // trimmed toward half the body's Chinese characters plus the author-line blanks.
        generateQuestion(0, 1, 1, 3, 0.5f);
    }

    /**
     * Mode 1 blanks the title's Chinese characters, or the whole author or dynasty text.
     * contentMode 0 blanks two characters per body line, 1 blanks all lines but one random line
     * that keeps two blanks, 2 blanks all but one random line left intact, and any other value
     * blanks every Chinese character. Title and author-line blanks are never trimmed; only body
     * blanks are dropped to fit maxFillBlankCount.
     */
    public void generateQuestion(int titleMode, int authorMode, int dynastryMode, int contentMode, float fillBlankRate) {
        StringBuilder answerBuilder = new StringBuilder();
        StringBuilder remarkBuilder = new StringBuilder();
        List<String> lines = new ArrayList<>();

        // Line indexes double as the row numbers in blank records (0 title, 1 author line, body
        // from 2), so a recorded row indexes lines directly.
        int row = 0;
        String title = generateTitle(answerBuilder, titleMode, row);
        lines.add(title);

        row++;
        String authorAndDynastry = generateAuthorAndDynastry(answerBuilder, authorMode, dynastryMode, row);
        lines.add(authorAndDynastry);

        row++;
        addFillBlankContent(lines, remarkBuilder, row, contentMode);

        // Each record starts with '|', stripped here so splitting does not yield a leading empty
        // element.
        String remarkAnswer = CommonUtil.stripPrefix(remarkBuilder.toString(), "|");
        String myAnswer = CommonUtil.stripPrefix(answerBuilder.toString(), "|");

        String[] titleAuthorRemarkWords = myAnswer.split("[|]");
        String[] remarkWords = remarkAnswer.split("[|]");
        if(fillBlankRate > 0.0f) {
            // E.g. 28 body characters, rate 0.5 and 5 author-line blanks give min(45, 14 + 5) =
            // 19.
            maxFillBlankCount = Math.min(45, (int) (totalWords() * fillBlankRate) + titleAuthorRemarkWords.length);
        }
        // Continuing the example with every body character blanked: 28 + 5 - 19 = 14 body blanks
        // to restore.
        int needRemoveCount = (remarkWords.length + titleAuthorRemarkWords.length) - maxFillBlankCount;
        List<String> blankWords = CommonUtil.arrayToList(titleAuthorRemarkWords);
        if (needRemoveCount > 0) {
            // The picked body-blank indexes, keyed by themselves so membership is a map lookup.
            Map<Integer, Integer> indexCutMaps = CommonUtil.indexByKey(CommonUtil.pickDistinctIndexes(remarkWords.length - 1, needRemoveCount), new CommonUtil.KeyExtractor<Integer, Integer>() {
                @Override
                public Integer getKey(Integer key) {
                    return key;
                }
            });

            //移除多余的空白词句
            for (int i = 0; i < remarkWords.length; i++) {
                if (indexCutMaps.get(i) == null) {
                    blankWords.add(remarkWords[i]);
                } else {
                    String[] infos = remarkWords[i].split("#");
                    // Body records carry character, row and column; anything else is skipped.
                    if (infos.length == 3) {
                        String str = infos[0];
                        int rowIdx = CommonUtil.parseIntOrDefault(infos[1], 0);
                        int colIdx = CommonUtil.parseIntOrDefault(infos[2], 0);

                        // Writes the original character back over its mark at the recorded column;
                        // this has to happen before centring, which shifts every column.
                        String remove = lines.remove(rowIdx);
                        lines.add(rowIdx, remove.substring(0, colIdx) + str + remove.substring(str.length() + colIdx));
                    }
                }
            }
        } else {
            //全部插入，不用剔除
            blankWords.addAll(CommonUtil.arrayToList(remarkWords));
        }


        // Drops line state from any earlier question so clearing starts fresh.
        clearMap.clear();
        rowClearMap.clear();
        //answer 安排消除的行进行数据打包
        for (int i = 0; i < blankWords.size(); i++) {
            // Strips row and column from each record in place, leaving only the character at
            // answer position i, and files 'character#i' under its row.
            String stringWords = blankWords.remove(i);
            String[] words = stringWords.split("#");
            String charStr = words[0];
            String rowKey = words[1];
            blankWords.add(i, charStr); //运行到此处charStr消除，则认为rowKey行的消除
            List<String> strings = rowClearMap.get(rowKey);
            if (strings == null) {
                strings = new ArrayList<>();
                rowClearMap.put(rowKey, strings);
            }
            strings.add(charStr + "#" + i);
        }

        //填补左空白
        for (int i = 0; i < lines.size(); i++) {
            // Centres each question line; removing and re-adding at the same index keeps the line
            // order.
            String paddingLine = lines.remove(i);
            lines.add(i, addLeftBlank(paddingLine));
        }

        //负责计算列数和行数
        generateColumn(blankWords.size());

        // Translation lines are added after centring, so they keep their own indentation.
        lines.addAll(generateRemarks());

        question = lines;
        answer = CommonUtil.joinWith(blankWords, "|");
        generateChaosAnswer(answer); //默认顺序乱序
    }

    /**
     * Tags each answer character with its position (the list ends up reversed, e.g. 'a|b|c'
     * becomes c#2, b#1, a#0), draws them out at random indexes into a new list, then stores the
     * bare characters in chaosAnswer and each position's new slot in normal2chaosMap; drawing b#1
     * first maps 1 to 0.
     */
    private void generateChaosAnswer(String answer) {
        List<String> list = CommonUtil.arrayToList(answer.split("[|]"));
        for (int i = list.size() - 1; i >= 0; i--) {
            String word = list.remove(i);
            list.add(word + "#" + i);
        }
        List<String> newList = new ArrayList<>();
        while (list.size() != 0) {
            newList.add(list.remove(CommonUtil.randomIndex(list.size() - 1)));
        }

        normal2chaosMap.clear();
        chaosAnswer.clear();

        int j = 0;
        for (String str : newList) {
            String[] strs = str.split("#");
            chaosAnswer.add(strs[0]);

            int normalIndex = CommonUtil.parseIntOrDefault(strs[1], 0);
            normal2chaosMap.put(normalIndex, j++);
        }
    }

    /**
     * Wraps remarks one character at a time: the first line starts with two full-width spaces,
     * later ones with one, and a line is emitted once it reaches maxPerRow() - 1 characters, so
     * width 17 gives 14 characters on the first line and 15 after. A leftover line holding only
     * the indent is skipped, and empty or null remarks give no lines, not even the heading.
     */
    private List<String> generateRemarks() {
        //加填补空白译文行
        int maxWords = maxPerRow();

        List<String> lines = new ArrayList<>();
        if (!CommonUtil.isEmptyObject(remarks)) {
            lines.add(LEFT_BLANK + "译文：" + LEFT_BLANK);
            String textLine = "" + LEFT_BLANK + LEFT_BLANK;
            for (int i = 0; i < remarks.length(); i++) {
                String string = remarks.substring(i, i + 1);
                textLine = textLine + string;
                if (textLine.length() >= maxWords - 1) {
                    lines.add(textLine);
                    textLine = LEFT_BLANK;
                }
            }
            // 最后不满一行的译文也要加入
            if (!textLine.equals(LEFT_BLANK)) {
                lines.add(textLine);
            }
        }
        return lines;
    }

    /**
     * Only Chinese characters become blanks; punctuation and other characters stay visible. Any
     * mode other than 1, or an empty title, returns getTitle() unchanged.
     */
    private String generateTitle(StringBuilder builder, int titleMode, int row) {
        String title;
        if (titleMode == 1 && !CommonUtil.isEmptyObject(this.title)) {
            title = "";
            for (int i = 0; i < this.title.length(); i++) {
                String ch = this.title.substring(i, i + 1);
                if (CommonUtil.isAllChinese(ch)) {
                    //需要填空
                    title = title + addFillBlank(ch, builder, row);
                } else {
                    title = title + ch;
                }
            }
        } else {
            title = getTitle();
        }
        return title;
    }

    /**
     * Null author or dynasty become empty text, and mode 1 blanks the whole value; with a fresh
     * builder and modes 0 this is the plain author line used for width and HTML.
     */
    private String generateAuthorAndDynastry(StringBuilder builder, int authorMode, int dynastryMode, int row) {
        String author = CommonUtil.nullToEmpty(getAuthor());
        String dynastry = CommonUtil.nullToEmpty(getDynasty());
        return "作者：" + ((authorMode == 1) ? addFillBlank(author, builder, row) : author) +
                " 朝代：" + ((dynastryMode == 1) ? addFillBlank(dynastry, builder, row) : dynastry);
    }

    /**
     * Blanks every character, Chinese or not, and records each as '|char#row' with no column; the
     * returned marks have the same length as words.
     */
    private String addFillBlank(String words, StringBuilder builder, int row) {
        String errorOutStr = "";
        for (int i = 0; i < words.length(); i++) {
            errorOutStr = errorOutStr + BLANK_MARK;
            builder.append("|" + words.charAt(i) + "#" + row);
        }
        return errorOutStr;
    }

    /**
     * 正文内容行
     */
    private List<String> toContentRows() {
        // Body split on '\n' with each line trimmed at both ends; a null body yields a single
        // empty line.
        List<String> rowList = new ArrayList<>();
        String[] contentRows = CommonUtil.nullToEmpty(getContent()).split("\n");
        for (String row : contentRows) {
            rowList.add(CommonUtil.trimTrailingWhitespace(CommonUtil.trimLeadingWhitespace(row)));
        }

        return rowList;
    }

    private int maxRowSize() {
        // Widest of the title, the plain author line and each trimmed body line, measured before
        // any padding.
        int maxSize = Math.max(CommonUtil.nullToEmpty(getTitle()).length(), generateAuthorAndDynastry(new StringBuilder(), 0, 0, 0).length());
        for (String rowStr : toContentRows()) {
            maxSize = Math.max(maxSize, rowStr.length());
        }
        return maxSize;
    }

    /**
     * Counts only Chinese characters in the body; this is the base that fillBlankRate multiplies.
     */
    private int totalWords() {
        int words = 0;
        for (String row : toContentRows()) {
            for (int i = 0; i < row.length(); i++) {
                words = CommonUtil.isChineseChar(row.charAt(i)) ? words + 1 : words;
            }
        }
        return words;
    }

    /**
     * At least 17 wide, otherwise two wider than the widest line, e.g. a 20-character line gives
     * 22.
     */
    public int maxPerRow() {
        return Math.max(MAX_SIZE_PER_ROW, maxRowSize() + 2);
    }

    private String addLeftBlank(String page) {
        // Half the spare width goes on the left, rounded down: width 17 and a 7-character line
        // give 5 spaces. The right side is not padded.
        int blankCount = (maxPerRow() - page.length()) / 2;
        String blankWords = "";
        for (int i = 0; i < blankCount; i++) {
            blankWords = blankWords + LEFT_BLANK;
        }
        return blankWords + page;
    }

    /**
     * One character of a body line with its row and column, flagged when it is to be blanked.
     */
    private class MyPosition {
        boolean isBlank;
        int row, column;
        String str;

        public MyPosition(int row, int column, String str) {
            this.row = row;
            this.column = column;
            this.str = str;
        }

        public void setBlank(boolean blank) {
            isBlank = blank;
        }

    }

    /**
     * Appends one display line per body line to pages, numbered from startRow, and appends the
     * blank records to builder; in mode 2 the kept line goes in untouched and adds no records.
     */
    public void addFillBlankContent(List<String> pages, StringBuilder builder, int startRow, int contentMode) {
        List<String> contentRows = toContentRows();
        if (contentMode == 0) {
            int row = 0;
            for (String pageString : contentRows) {
                pages.add(toFillBlankRow(2, startRow + row++, pageString, builder));
            }
        } else if (contentMode == 1) {
            //除了一句，其余都留空
            int leftRowIndex = CommonUtil.randomIndex(contentRows.size() - 1);
            for (int i = 0; i < contentRows.size(); i++) {
                if (leftRowIndex == i) {
                    pages.add(toFillBlankRow(2, i + startRow, contentRows.get(i), builder));
                } else {
                    pages.add(toFillBlankRow(-1, i + startRow, contentRows.get(i), builder));
                }
            }

        } else if (contentMode == 2) {
            int leftRowIndex = CommonUtil.randomIndex(contentRows.size() - 1);
            for (int i = 0; i < contentRows.size(); i++) {
                if (leftRowIndex == i) {
                    pages.add(contentRows.get(i));
                } else {
                    pages.add(toFillBlankRow(-1, i + startRow, contentRows.get(i), builder));
                }
            }
        } else {
            //全部填空
            for (int i = 0; i < contentRows.size(); i++) {
                pages.add(toFillBlankRow(-1, i + startRow, contentRows.get(i), builder));
            }
        }

    }

    /**
     * A positive maxFillCountPerRow blanks that many randomly picked Chinese characters, while
     * zero or less blanks all of them. Each blank appends '|char#row#column', the column being the
     * offset in the trimmed line, which generateQuestion later uses to restore it.
     */
    public String toFillBlankRow(int maxFillCountPerRow, int row, String pageString, StringBuilder builder) {
        List<MyPosition> chaoList = new ArrayList<>();
        List<MyPosition> stringList = new ArrayList<>();
        for (int i = 0; i < pageString.length(); i++) {
            String s = pageString.substring(i, i + 1);
            MyPosition myPosition = new MyPosition(row, i, s);
            if (CommonUtil.isAllChinese(s)) {
                chaoList.add(myPosition);
            }
            stringList.add(myPosition);
        }
        // With no Chinese characters the else branch runs over an empty list, so nothing is
        // blanked.
        if (maxFillCountPerRow > 0 && !CommonUtil.isEmptyObject(chaoList)) {
            List<Integer> randomChaoIndex = CommonUtil.pickDistinctIndexes(chaoList.size() - 1, maxFillCountPerRow);
            for (Integer index : randomChaoIndex) {
                chaoList.get(index).setBlank(true);
            }
        } else {
            for (MyPosition position : chaoList) {
                position.setBlank(true);
            }
        }

        String errorStr = "";
        for (MyPosition position : stringList) {
            if (position.isBlank) {
                errorStr = errorStr + BLANK_MARK;
                builder.append("|" + position.str + "#" + position.row + "#" + position.column);
            } else {
                errorStr = errorStr + position.str;
            }
        }
        return errorStr;
    }

    @Override
    public int fullTotal() {
        return 1;
    }

    @Override
    public int numInScore() {
        return 1;
    }

    @Override
    public int fullCorrect() {
        return correct() ? 1 : 0;
    }

    @Override
    public int num() {
        return 1;
    }
}
