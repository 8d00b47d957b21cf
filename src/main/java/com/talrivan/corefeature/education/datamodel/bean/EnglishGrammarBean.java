/*
 * Holds one English grammar question row and turns it into display text, HTML, choice lists, audio
 * play lists, sentence examples and a Score. The int type picks the branch in nearly every method.
 * generationQuestionStr rewrites questionStr and, for some types, the answer and option A.
 * toChoices and toSentenceExample call it, so option A can hold a JSON choice list once it has
 * run. The grammar book is fetched lazily through EducationDataQuery and kept in mBook, which
 * toBookName and toBook share. Audio entries pair a resource path with a URL built from
 * UserDataManager.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.datamodel.bean.score.EnglishGrammarScore;
import com.talrivan.corefeature.education.datamodel.bean.tiku.AbstractTiku;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;
import com.talrivan.corefeature.education.datamodel.bean.tiku.PretrainCondition;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.datamodel.parser.ListJsonParser;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class EnglishGrammarBean extends AbstractTiku implements Serializable {


    int _id, bookid, type;
    String unitid, name, permission, permissiongroup, audio_filename, uuid, result, wrong_uuid, json, globalTmpForMethodQuestionStr;
    long taketime;
    int unit_edition;
    long owner_uid;
    String course;
    int unitidOrder;

    /**
     * Cached grammar book. It stays null until the first lookup, and while the query keeps
     * returning null it is looked up again on every call.
     */
    Table_english_grammar_vocabulary_book mBook;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    @Override
    public int getUnitidOrder() {
        return unitidOrder;
    }

    public void setUnitidOrder(int unitidOrder) {
        this.unitidOrder = unitidOrder;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    @Override
    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    @Override
    public int getBookid() {
        return bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    @Override
    public String getUnitid() {
        return unitid;

    }

    public void setUnitid(String unitid) {
        this.unitid = unitid;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPermission() {
        return permission;
    }

    @Override
    public void setPermission(String permission) {
        this.permission = permission;
    }

    public long getOwner_uid() {
        return owner_uid;
    }

    public void setOwner_uid(long owner_uid) {
        this.owner_uid = owner_uid;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    @Override
    public String getA() {
        return optionA;
    }

    @Override
    public void setA(String a) {
        this.optionA = a;
    }

    @Override
    public String getB() {
        return optionB;
    }

    public void setB(String b) {
        this.optionB = b;
    }

    @Override
    public String getC() {
        return optionC;
    }

    public void setC(String c) {
        this.optionC = c;
    }

    @Override
    public String getD() {
        return optionD;
    }

    public void setD(String d) {
        this.optionD = d;
    }

    @Override
    public String getAnwser() {
        return anwser;
    }

    @Override
    public void setAnwser(String answer) {
        this.anwser = answer;
    }

    @Override
    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAudio_filename() {
        return audio_filename;
    }

    public void setAudio_filename(String audio_filename) {
        this.audio_filename = audio_filename;
    }

    @Override
    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public int getUnit_edition() {
        return unit_edition;
    }

    public void setUnit_edition(int unit_edition) {
        this.unit_edition = unit_edition;
    }

    @Override
    public String getPermissiongroup() {
        return permissiongroup;
    }

    @Override
    public void setPermissiongroup(String permissiongroup) {
        this.permissiongroup = permissiongroup;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String realUuid() {
        // Removes the "|try1" marker and then the "|try2" marker from the end of uuid through
        // CommonUtil.stripTrailing. These are the same try unit ids that tryTest checks.
        String uuid = CommonUtil.stripTrailing(this.uuid, "|try1");
        uuid = CommonUtil.stripTrailing(uuid, "|try2");
        return uuid;
    }

    public long getTaketime() {
        return taketime;
    }

    @Override
    public void setTaketime(long taketime) {
        this.taketime = taketime;
    }

    @Override
    public void setResult(String result) {
        this.result = result;
    }

    public String getQuestionStr() {
        return questionStr;
    }

    @Override
    public void setQuestionStr(String questionStr) {
        this.questionStr = questionStr;
    }

    @Override
    public String getWrong_uuid() {
        return wrong_uuid;
    }

    @Override
    public void setWrong_uuid(String wrong_uuid) {
        this.wrong_uuid = wrong_uuid;
    }


    @Override
    public long takeTime() {
        return taketime;
    }

    @Override
    public void generationQuestionStr() {
        // Each branch writes questionStr in place. Types 2, 5 and 505 also overwrite anwser or
        // option A, so running it again works on the values it already changed.
        switch (type) {
            case 2:
                if (CommonUtil.isValid(getA()) && CommonUtil.isValid(getB())) {
                    // With both forms present there are two blanks and a combined answer. For
                    // example, question "go" with A "went" and B "gone" gives two blanks and the
                    // answer "went|gone".
                    questionStr = question + "的过去式" + "__" + 1 + "__" + "和过去分词" + "__" + 2 + "__" + "？";
                    anwser = getA() + "|" + getB();
                } else {
                    // Without a valid B only the past-form blank is asked, and the answer is A
                    // alone.
                    questionStr = question + "的过去式" + "__" + 1 + "__" + "？";
                    anwser = getA();
                }
                break;
            case 3:
            case 4:
            case 7:
            case 8:
                // Leading spaces are removed and then a fixed four-space indent is put back, so
                // every passage starts the same way.
                questionStr = "    " + CommonUtil.stripPrefix(question, " ");
                break;
            case 5:
            case 505:
                questionStr = question + "\n\n";
                List<ChoiceTiku> res = new ArrayList<>();
                // The answer, minus its final punctuation, is split at "@:" followed by a newline
                // or a space. Each piece becomes one numbered blank, starting at 1, and one
                // correct choice.
                String[] ks = CommonUtil.splitByPattern(removeSentenceFinishMark(getAnwser()), "@:\n|@: ");
                for (int i = 0; i < ks.length; i++) {
                    String s = ks[i];
                    // j is the run of leading newlines or spaces, which is copied into questionStr
                    // so the layout survives. jj is the piece without that run and becomes the
                    // choice text.
                    String j = CommonUtil.findFirstGroup(s, "^([\n| ]+)");
                    String jj = CommonUtil.findFirstGroup(s, "^[\n| ]*([\\s\\S]*)$");
                    if (j != null) {
                        questionStr += j;
                    }
                    questionStr += "__" + (i + 1) + "__";
                    ChoiceTiku choiceTiku = new ChoiceTiku();
                    choiceTiku.setAnwser(jj);
                    res.add(choiceTiku);
                }
                //B中以|分隔的干扰选项
                if (!CommonUtil.isEmptyObject(getB())) {
                    // Distractors are appended after all the correct pieces, so the correct
                    // choices always come first in list order.
                    ks = getB().split("[|]");
                    for (String s : ks) {
                        ChoiceTiku choiceTiku = new ChoiceTiku();
                        choiceTiku.setAnwser(s);
                        res.add(choiceTiku);
                    }
                }
                // The sentence-final mark removed before splitting is added back after the last
                // blank. For an answer ending in sth. or sb. this adds "", and nothing is appended
                // to the choices.
                questionStr += " " + getSentenceFinishMark(getAnwser());
                // The choices are stored as JSON in option A, which toChoices later parses back
                // into ChoiceTiku objects.
                setA(JsonUtil.toJson(res));
                break;
            default:
                super.generationQuestionStr();
        }
    }

    @Override
    public String getResult() {
        return result;
    }

    public String commentQuestionHtml() {
        // Falls back to the raw question when the HTML conversion gives nothing.
        String kk = questionStr2Html(true);
        if (CommonUtil.isEmptyObject(kk)) {
            kk = question;
        }
        // Only type 1 lists its options, each one on its own line with its letter, and empty
        // options are skipped.
        if (getType() == 1) {
            kk = kk + "<br/>";
            if (CommonUtil.isValid(getA())) {
                kk = kk + "<br/>A. " + getA();
            }
            if (CommonUtil.isValid(getB())) {
                kk = kk + "<br/>B. " + getB();
            }
            if (CommonUtil.isValid(getC())) {
                kk = kk + "<br/>C. " + getC();
            }
            if (CommonUtil.isValid(getD())) {
                kk = kk + "<br/>D. " + getD();
            }
        }


        return kk;
    }

    public String commentHtml() {
        String re = commentQuestionHtml() + "<br/><br/>" + "回答: ";

        // resultHtml and correct are called more than once here, so they are evaluated again each
        // time.
        if (resultHtml() != null) {
            re = re + resultHtml();
        } else {
            // With no result HTML, the plain result is coloured 666666 when correct and 19b167
            // otherwise, and a √ or x is added. A null result shows as an empty string.
            re = re + "<font color='#";
            if (correct()) {
                re = re + "666666";
            } else {
                re = re + "19b167";
            }

            re = re + "'>" + CommonUtil.nullToEmpty(result) + (correct() ? " √" : " x") + "</font>";
        }

        // The correct answer is shown only for a wrong response.
        if (!correct()) {
            re = re + "<br/>" + "答案: " + correctAnswer();
        }
        return re;
    }

    @Override
    public String questionAndAnswerHTML() {
        String p = questionStr2Html(false);
        if (CommonUtil.isEmptyObject(p)) {
            p = this.question;
        }
        p = p + "<br/>";
        // Type 2 without a local type bean returns only the question HTML. Type 5 and 505 return
        // the question with newlines turned into breaks. Every other case, including type 2 with a
        // bean, drops p and returns the superclass result.
        if (type == 2) {
            if (getLocalTypeBean() == null) {
                return p;
            }
        } else if (type == 5 || type == 505) {
            if (p != null) {
                p = p.replaceAll("\\n", "<br/>");
            }
            return p;
        }
        p = super.questionAndAnswerHTML();
        return p;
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

    public String tableKey() {
        // For example, type 5 gives "7_5".
        return "7_" + getType();
    }

    //句尾标点，以sth./sb.结尾时为空
    private String getSentenceFinishMark(String s) {
        // Null gives null. An ending of sth. or sb. gives "", so the abbreviation's period is not
        // counted as the end of the sentence. Otherwise the result is whatever findFirstGroup
        // gives for a final punctuation character.
        if (s == null) {
            return null;
        }
        if (CommonUtil.findFirstGroup(s, "(sth\\.)$") != null || CommonUtil.findFirstGroup(s, "(sb\\.)$") != null) {
            return "";
        }
        return CommonUtil.findFirstGroup(s, "([//.,//?//!]$)");
    }

    /**
     * The mirror of getSentenceFinishMark: sth. and sb. endings are kept whole, and otherwise one
     * final punctuation character is removed, so "He is tall." becomes "He is tall".
     */
    private String removeSentenceFinishMark(String s) {
        if (s == null) {
            return null;
        }
        if (CommonUtil.findFirstGroup(s, "(sth\\.)$") != null || CommonUtil.findFirstGroup(s, "(sb\\.)$") != null) {
            return s;
        }
        return s.replaceAll("([//.,//?//!]$)", "");
    }

    @Override
    public String[] answers() {
        if ((getType() == 5 || getType() == 505) && getAnwser() != null) {
            String s = removeSentenceFinishMark(getAnwser());
            List<String> ss = CommonUtil.splitByDelimiters(s, " ", "\n");
            ss = CommonUtil.cleanList(ss);
            return CommonUtil.listToStringArray(ss);
        } else {
            return super.answers();
        }

    }

    public String toSentenceExample(String word) {
        // A null word gives null for every type, and any type not listed below also gives null.
        if (word == null) {
            return null;
        }
        switch (getType()) {
            case 1:
                // Builds a single line: the question with its newlines flattened, options A to C,
                // D only when it is non-null, and then the answer.
                return CommonUtil.nullToEmpty(getQuestion()).replaceAll("\\n", " ") + " A." + getA() + " B." + getB() + " C." + getC() + (getD() == null ? "" : " D." + getD()) + " 答案:" + getAnwser();
            case 5:
            case 505:
                return getAnwser() + " (" + getQuestion() + ")";
            case 6:
                return getQuestion() + " 答案: " + getAnwser();
            case 2:
                // The answer is rebuilt first, so for type 2 it changes this object's questionStr
                // and anwser as well.
                generationQuestionStr();
                return getQuestion() + " 答案: " + getAnwser();
            case 3:
            case 4:
            case 7:
            case 8:
                String keyword = word;
                // Matching is case-insensitive. If the word does not appear in the question, the
                // result is null.
                int kw = CommonUtil.nullToEmpty(getQuestion()).toLowerCase().indexOf(keyword.toLowerCase());
                if (kw >= 0) {
                    //截取关键词前后的一段文字，再裁剪到完整句子
                    String s = getQuestion().substring(Math.max(0, kw - 42), Math.min(kw + 52, getQuestion().length() - 1));
                    // Newline-plus-indent runs become one space, and the full-width period and
                    // comma become ASCII, so the punctuation scan below finds them.
                    s = s.replaceAll("\\n      ", " ").replaceAll("\\n     ", " ").replaceAll("\\n    ", " ").replaceAll("\\n   ", " ").replaceAll("\\n  ", " ").replaceAll("\\n ", " ").replaceAll("\\n", " ").replaceAll("．", ".").replaceAll("，", ",");
                    int start = 0;
                    int end = s.length();
                    // The word is found again inside the cleaned window, because cutting and
                    // replacing moved its position.
                    int k = s.toLowerCase().indexOf(word.toLowerCase());
                    String[] points = new String[]{".", "?", ";", "!", ".\"", ",", ",\"" ,". \""};

                    // For each mark, its first occurrence before the word pushes start past it,
                    // and its last occurrence after the word pulls end to one character past it.
                    // max and min keep the tightest bounds, which leaves only the clause around
                    // the word.
                    for (String p : points) {
                        int i = s.indexOf(p);
                        if (i >= 0 && i < k) {
                            start = Math.max(start, i + p.length());
                        }
                        i = s.lastIndexOf(p);
                        if (i >= 0 && i > k) {
                            end = Math.min(end, i + 1);
                        }
                    }

                    s = s.substring(start, end);
                    s = CommonUtil.stripPrefix(s, " ");
                    s = s.replaceAll("  ", " ");
                    return s;
                } else {
                    return null;
                }
        }
        return null;
    }

    @Override
    public String unitKey() {
        return TrainHelper.KeyBuilder.englishGrammarKey(this);
    }

    @Override
    public boolean tryTest() {
        // Only the exact unit ids "try1" and "try2" count as try units.
        return "try1".equals(unitid) || "try2".equals(unitid);
    }

    @Override
    public boolean freeTest() {
        return TikuQuestionHelper.getInstance().isFreeUnit(this);
    }

    /**
     * Splits questionStr into dialogue lines at dash-like characters and then tidies each line. A
     * null questionStr is treated as empty.
     */
    public List<String> question2DialogArray() {
        String a = questionStr;
        int abcd;
        //反复去掉首尾括号和题号，直到不再变化
        do {
            a = CommonUtil.trimLeadingWhitespace(CommonUtil.nullToEmpty(a));
            // The stripping stops once a pass leaves the length unchanged. This catches nested
            // cases such as a numbered question inside brackets.
            abcd = a.length();
            String c = CommonUtil.findFirstGroup(a, "^([\\(（].*?[\\)）])");
            if (!CommonUtil.isEmptyObject(c)) {
                a = a.replace(c, "");
            }
            c = CommonUtil.findFirstGroup(a, "([\\(（].*?[\\)）])$");
            if (!CommonUtil.isEmptyObject(c)) {
                a = a.replace(c, "");
            }
            c = CommonUtil.findFirstGroup(a, "^([0-9]+[\\.\\s])");
            if (!CommonUtil.isEmptyObject(c)) {
                a = a.replace(c, "");
            }
        } while (abcd != a.length());
        List<String> result = new ArrayList<>();
        String e = "-";
        String c = "—";
        String d = "－";
        String b = "一";
        String z = "–";
        // Five dash forms are recognised: ASCII hyphen, em dash, full-width hyphen, the CJK "one"
        // character and en dash.
        final String all = e + c + d + b + z;
        // A leading dash run becomes "- ", and a dash run after two or more spaces becomes " - ",
        // so the split patterns below see whitespace after it.
        a = a.replaceAll("^([" + all + "]+)", "- ");
        a = a.replaceAll("\\s{2,}([" + all + "]+)", " - ");
        // The first try splits on runs of the four non-ASCII dashes. For example, "A: Hi — B:
        // Hello" gives two lines.
        result = CommonUtil.cleanList(CommonUtil.arrayToList(a.split("[" + c + d + b + z + "]{1,}")));
        if (result.size() <= 1) {
            // If that gave one line or none, the split is on any dash run followed by whitespace.
            // If that also fails, the split is on runs of two or more dashes.
            result = CommonUtil.cleanList(CommonUtil.arrayToList(a.split("[" + all + "]{1,}\\s+")));
        }
        if (result.size() <= 1) {
            result = CommonUtil.cleanList(CommonUtil.arrayToList(a.split("[" + all + "]{2,}")));
        }
        // An empty result is replaced by a single "" so that callers always get at least one line.
        if (CommonUtil.isEmptyObject(result)) {
            result.add("");
        }

        List<String> ss = new ArrayList<>();
        for (String t : result) {
            t = CommonUtil.trimLeadingWhitespace(CommonUtil.trimTrailingWhitespace(t));
            // Runs of two or more underscores, and brackets holding only spaces, become a " ___ "
            // blank. Commas get one trailing space, tags are removed, and curly apostrophes and
            // &quot; become a plain apostrophe.
            t = t.replaceAll("\\s*_{2,}\\s*", " ___ ");
            t = t.replaceAll("\\s*\\[\\s{2,}\\]\\s*", " ___ ");
            t = t.replaceAll("\\s*,\\s*", ", ");
            t = t.replaceAll("<[\\s\\S]*?>", "");
            t = t.replaceAll("\\s*[’]\\s*", "'");
            t = t.replaceAll("&quot;", "'");
            ss.add(t);
        }
        return ss;
    }


    @Override
    public List<KeyValueBean> songList() {
        List<KeyValueBean> songs = null;
        // Type 10 gets one entry whose path is built from the encoded question text, with its URL
        // under the base URL.
        if (getType() == 10) {
            songs = new ArrayList<>();
            String name = getQuestion();
            String zimu = CryptoHelper.encodeText(name);
            name = "res/entts/grammar_type_10/" + zimu + ".mp3";
            KeyValueBean songb = new KeyValueBean(name, UserDataManager.getInstance().getBaseUrl() + "/" + name);
            songs.add(songb);
        } else if (getType() == 15 || getType() == 515 || getType() == 516 || getType() == 517) {
            String name;
            String zimu;
            songs = new ArrayList<>();
            if (!CommonUtil.isEmptyObject(toDParam().getFilename())) {
                name = toDParam().getFilename();
                zimu = CryptoHelper.encodeText(unitKey());
                name = "file://" + ClientContext.getInstance().getClock().getSessionToken() + "/type15/" + zimu + "/" + name;
                KeyValueBean songb = new KeyValueBean(name, UserDataManager.getInstance().toFullUrl(toDParam().getMp3Path()));
                songs.add(songb);
            }
        }
        return songs;
    }

    @Override
    public List<KeyValueBean> ex_songList() {
        List<KeyValueBean> songs = null;
        // Only type 10 builds a list. It returns a list that may be empty, while every other type
        // gets null.
        if (getType() == 10) {
            songs = new ArrayList<>();
            //读单词
            for (String item : Arrays.asList(CommonUtil.nullToEmpty(getA()), CommonUtil.nullToEmpty(getB()), CommonUtil.nullToEmpty(getC()), CommonUtil.nullToEmpty(getD()))) {
                if (CommonUtil.isEmptyObject(item)) {
                    continue;
                }
                // The phonetic text is taken from the explanation: it is what follows the option
                // and the pronunciation marker, up to the first comma of either width. The option
                // is regex-escaped so that brackets in it match literally.
                String biaoyin = CommonUtil.findFirstGroup(CommonUtil.nullToEmpty(getExplain()), CommonUtil.escapeRegex(item) + "\\s*发音为\\s*(.*?)[,，]{1}");

                String k = item.replaceAll("[\\[\\]]", "");
                // Square brackets are removed, and the folder is the first letter in lower case.
                // For example, "[Apple]" gives "res/entts/a/Apple.mp3".
                String name = "res/entts/" + k.substring(0, 1).toLowerCase() + "/" + k + ".mp3";

                // The word entry carries "0" and the phonetic entries carry "500". Each one holds
                // a nested KeyValueBean pairing word and phonetic text with kind 1 or 2.
                KeyValueBean songb = new KeyValueBean(name, UserDataManager.getInstance().getBaseUrl() + "/" + name, "0", new KeyValueBean(item, biaoyin, 1));
                songs.add(songb);
                //读音标
                if (!CommonUtil.isEmptyObject(biaoyin)) {
                    name = "res/entts/yingbiao/" + CryptoHelper.encodeText(biaoyin) + ".mp3";
                    songb = new KeyValueBean(name, UserDataManager.getInstance().getBaseUrl() + "/" + name, "500", new KeyValueBean(biaoyin, item, 2));
                    songs.add(songb);

                    songb = new KeyValueBean(name, UserDataManager.getInstance().getBaseUrl() + "/" + name, "500", new KeyValueBean(biaoyin, item, 2));
                    songs.add(songb);
                }
            }
        }
        return songs;
    }

    @Override
    public List<KeyValueBean> songListByKeyword(String keyword) {
        List<KeyValueBean> songs = null;
        if (getType() == 10) {
            songs = new ArrayList<>();
            String hightWord = keyword;
            List<String> heightlightWords = new ArrayList<>();
            // The keyword picks a single option, A to D, case-insensitively. Any other keyword
            // leaves the list empty, so type 10 returns an empty list.
            if ("A".equalsIgnoreCase(hightWord)) {
                heightlightWords.add(CommonUtil.nullToEmpty(getA()));
            } else if ("B".equalsIgnoreCase(hightWord)) {
                heightlightWords.add(CommonUtil.nullToEmpty(getB()));
            } else if ("C".equalsIgnoreCase(hightWord)) {
                heightlightWords.add(CommonUtil.nullToEmpty(getC()));
            } else if ("D".equalsIgnoreCase(hightWord)) {
                heightlightWords.add(CommonUtil.nullToEmpty(getD()));
            }
            for (String item : heightlightWords) {
                if (CommonUtil.isEmptyObject(item)) {
                    continue;
                }
                String biaoyin = CommonUtil.findFirstGroup(CommonUtil.nullToEmpty(getExplain()), CommonUtil.escapeRegex(item) + "\\s*发音为\\s*(.*?)[,，]{1}");

                String k = item.replaceAll("[\\[\\]]", "");
                String name = "res/entts/" + k.substring(0, 1).toLowerCase() + "/" + k + ".mp3";

                KeyValueBean songb = new KeyValueBean(name, UserDataManager.getInstance().getBaseUrl() + "/" + name, "0", new KeyValueBean(item, biaoyin, 1));
                songs.add(songb);
                //读音标
                if (!CommonUtil.isEmptyObject(biaoyin)) {
                    name = "res/entts/yingbiao/" + CryptoHelper.encodeText(biaoyin) + ".mp3";
                    songb = new KeyValueBean(name, UserDataManager.getInstance().getBaseUrl() + "/" + name, "500", new KeyValueBean(biaoyin, item, 2));
                    songs.add(songb);

                    songb = new KeyValueBean(name, UserDataManager.getInstance().getBaseUrl() + "/" + name, "500", new KeyValueBean(biaoyin, item, 2));
                    songs.add(songb);
                }
            }
        }
        return songs;
    }

    @Override
    public Plan toPlan() {
        return null;
    }

    @Override
    public String toBookName() {
        // The book is looked up by the grammar type key only when none is cached. When no book is
        // found, the question's own name is used.
        if (mBook == null) {
            mBook = EducationDataQuery.getInstance().findGrammarBook(TrainHelper.KeyBuilder.englishGrammarTypeKey(this));
        }
        return mBook != null ? mBook.getName() : getName();
    }

    @Override
    public PlanBookable toBook() {
        if (mBook == null) {
            mBook = EducationDataQuery.getInstance().findGrammarBook(TrainHelper.KeyBuilder.englishGrammarTypeKey(this));
        }
        return mBook;
    }

    @Override
    public PretrainWordsBean preTrain(int size, PretrainCondition condition) {
        return EducationDataQuery.getInstance().buildPretrainWords(this, size, true, condition);
    }

    @Override
    public Score toScore(String uuid, Long time, List<? extends Wrongable> paperWrongs, long takeTime) {
        // An empty or null uuid is replaced by a random one.
        uuid = CommonUtil.isEmptyObject(uuid) ? UUID.randomUUID().toString() : uuid;
        String topicName = getName();
        //题目来自不同主题时用书名
        if (paperWrongs != null) {
            for (Wrongable w : paperWrongs) {
                // If any Tikuable in the wrongs has a name different from this question's name,
                // the score is titled with the book name. This is skipped when this question has
                // no name.
                if (w instanceof Tikuable && topicName != null && !topicName.equals(((Tikuable) w).getName())) {
                    topicName = toBookName();
                    break;
                }
            }
        }
        long ts = System.currentTimeMillis();
        // A time that is null or not positive falls back to the current time. The same value is
        // used for both the start and end time.
        if (time != null && time > 0)
            ts = time;
        return new EnglishGrammarScore(uuid, ts, ts, TrainHelper.KeyParts.tikuableCourseBook(this), TrainHelper.KeyParts.tikuableUnitId(this), topicName, takeTime, (List) paperWrongs);
    }

    @Override
    public List<ChoiceTiku> toChoices() {
        // Only type 5 builds its choices here when option A is empty. Type 505 relies on A having
        // been filled already.
        if ((CommonUtil.isEmptyObject(getA())) && getType() == 5) {
            generationQuestionStr();
        }
        String json = getA();
        return ListJsonParser.parse(json, ListJsonParser.ChoiceTikuBeanListJsonParser.class);
    }

    @Override
    public List<String> formatQuestionReturnStringArray() {
        return question2DialogArray();
    }

    @Override
    public List<? extends Tikuable> allUnitQuestions(boolean realTest) {
        return EducationDataQuery.getInstance().loadEnglishGrammarBeans(getCourse(), getBookid(), getUnitid(), realTest);
    }
}
