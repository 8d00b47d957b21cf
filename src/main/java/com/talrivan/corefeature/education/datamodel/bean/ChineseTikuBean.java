/*
 * Holds one Chinese question-bank item: the book, unit, type, owner and the learner's answer, on
 * top of the question, option and answer fields it inherits from AbstractTiku. The type code
 * drives most behaviour. It picks how the question and answer are rendered as HTML, how an example
 * sentence is cut from the question, which question counts are offered and the table key. Book
 * lookups go through EducationDataQuery and are cached in mBook, which toBookName, toBook and
 * toScore share. toScore turns a finished batch into a ChineseTikuScore, and allUnitQuestions
 * reloads the unit's questions by course, book id and unit id.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.datamodel.bean.score.ChineseTikuScore;
import com.talrivan.corefeature.education.datamodel.bean.tiku.AbstractTiku;
import com.talrivan.corefeature.education.datamodel.bean.tiku.PretrainCondition;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_book;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ChineseTikuBean extends AbstractTiku implements Serializable {
    int _id;
    String course;
    int bookid;
    String unitid;
    String name;
    String permission;
    long owner_uid;
    int type;
    String audio_filename;
    int unit_edition;
    String uuid;
    String wrong_uuid;
    long taketime;
    String result;//用户输入
    String permissiongroup;
    int unitidOrder;
    String json;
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
        optionA = a;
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

    /**
     * Runs uuid through CommonUtil.stripTrailing with "|try1" and then with "|try2", the same two
     * tags that tryTest matches against unitid.
     */
    @Override
    public String realUuid() {
        return CommonUtil.stripTrailing(CommonUtil.stripTrailing(uuid,"|try1"),"|try2");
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
    public String getResult() {
        return result;
    }

    /**
     * Starts from the inherited questionStr2Html(true) output and falls back to the raw question
     * field when that is empty. For type 1 it adds a blank line and lists each option that
     * CommonUtil.isValid accepts, so with only A and B valid the tail is "<br/><br/>A. …<br/>B.
     * …".
     */
    public String commentQuestionHtml() {
        String ques = questionStr2Html(true);
        if(CommonUtil.isEmptyObject(ques)) {
            ques = question;
        }

        if(getType() == 1){//单选
            ques+="<br/>";
            if(CommonUtil.isValid(getA())){
                ques+="<br/>A. "+getA();
            }
            if(CommonUtil.isValid(getB())){
                ques+="<br/>B. "+getB();
            }
            if(CommonUtil.isValid(getC())){
                ques+="<br/>C. "+getC();
            }
            if(CommonUtil.isValid(getD())){
                ques+="<br/>D. "+getD();
            }
        }
        return ques;
    }

    /**
     * Uses the inherited resultHtml() when it is non-null. Otherwise the raw result (null shown as
     * empty) goes in a font tag: grey 666666 with " √" when correct() holds, 19b167 with " x" when
     * not. A wrong answer is followed by correctAnswer().
     */
    public String commentHtml() {
        String html = commentQuestionHtml() +"<br/><br/>回答: ";
        html = resultHtml() !=null ? html+resultHtml() : html +"<font color='#"+ (correct() ? "666666" : "19b167") + "'>" +
                CommonUtil.nullToEmpty(result) + (correct() ? " √" : " x") + "</font>";
        return html +(correct() ? "" : ("<br/>答案: "+correctAnswer()));
    }

    @Override
    public String voicePath() {
        return null;
    }

    @Override
    public String tianzigeStr() {
        return null;
    }

    /**
     * Key is "7_" plus the type code, so a type 3 item yields "7_3".
     */
    public String tableKey() {
        return "7_" + getType();
    }

    /**
     * Builds a one-line example from this question. A null word gives null, and so does an
     * unhandled type. For types 3, 4, 7 and 8, a word absent from the question also gives null.
     */
    public String toSentenceExample(String word) {
        String sentence = null;
        if(word==null) {
            return sentence;
        }
        switch (type) {
            // Line breaks become spaces; options A to C are always written, D only when it is
            // non-null, then the answer.
            case 1://单选
                sentence =CommonUtil.nullToEmpty(getQuestion()).replaceAll("\\n", " ")+
                        " A." + getA() + " B." + getB() + " C." + getC() +
                        (getD() == null ? "" : " D." + getD()) + " 答案:" + getAnwser();
                return sentence;
            case 3:
            case 4:
            case 7:
            case 8:
                // The search ignores case, but the window is cut from the original-case question
                // at the same index.
                String questionOfCloze = CommonUtil.nullToEmpty(getQuestion()).toLowerCase();
                int pos = questionOfCloze.indexOf(word.toLowerCase());
                if(pos >=0) {
                    // The window runs from 42 chars before the match to 52 after it. It is clamped
                    // to 0 below and to length-1 above.
                    int before = 42;
                    int after = 52;
                    // A line break followed by up to six spaces collapses to one space, longest
                    // runs first so a shorter pattern cannot leave spaces behind. Full-width
                    // period and comma become ASCII so the delimiter scan below can find them.
                    sentence =((getQuestion()).substring(Math.max(0, pos - before),
                            Math.min(pos + after, getQuestion().length() - 1))
                            .replaceAll("\\n      ", " ").replaceAll("\\n     ", " ").replaceAll("\\n    ", " ")
                            .replaceAll("\\n   ", " ").replaceAll("\\n  ", " ").replaceAll("\\n ", " ")
                            .replaceAll("\\n", " ").replaceAll("．", ".").replaceAll("，", ","));
                    int endPos = sentence.length();
                    int startPos = 0;
                    String[] eds = new String[]{".", "?", ";", "!" , ".\"", ",", ",\"", ". \""};
                    pos = sentence.toLowerCase().indexOf(word.toLowerCase());
                    // Each delimiter narrows the span. Its first occurrence in the window, if that
                    // lies before the word, moves the start just past it. Its last occurrence, if
                    // that lies after the word, pulls the end to one past its first char. Example:
                    // in "Hi. The cat sat, then ran." the word "cat" is at 8. "." sets start 3 and
                    // end 26, and "," at 15 lowers the end to 16, leaving " The cat sat,".
                    for(String d:eds){
                        int index = sentence.indexOf(d);
                        if(index >=0 && index < pos){
                            startPos = Math.max(startPos, index+d.length());
                        }
                        int endIndex = sentence.lastIndexOf(d);
                        if(endIndex >=0 && endIndex > pos){
                            endPos = Math.min(endPos, endIndex+1);
                        }
                    }
                    // The leading space goes through stripPrefix, and double spaces are reduced to
                    // one.
                    sentence = CommonUtil.stripPrefix((sentence.substring(startPos, endPos)), " ").replaceAll("  ", " ");
                }
                return sentence;
            // Type 5 puts the answer first with the question in brackets; type 6 writes the
            // question and then the answer.
            case 5:
                return getAnwser() + " ("+getQuestion()+")";
            case 6:
                return getQuestion()+" 答案: "+getAnwser();
        }
        return null;
    }

    /**
     * Default question counts per type: type 1 offers 5, 10 or 20 questions and type 2 offers 4.
     * Types 3, 4, 7 and 8 offer one 篇 entry, type 5 offers 2 and type 6 offers 5.
     */
    public static List<KeyValueBean> defaultNumberChoiceArray(int type) {
        List<KeyValueBean> choice = new ArrayList<>();
        switch (type) {
            case 1:
                choice.add(new KeyValueBean("5题", "题", 5));
                choice.add(new KeyValueBean("10题", "题", 10));
                choice.add(new KeyValueBean("20题", "题", 20));
                break;
            case 2:
                choice.add(new KeyValueBean("4题", "题", 4));
                break;
            case 3:
            case 4:
            case 7:
            case 8:
                choice.add(new KeyValueBean("1篇", "篇", 1));
                break;
            case 5:
                choice.add(new KeyValueBean("2题", "题", 2));
                break;
            case 6:
                choice.add(new KeyValueBean("5题", "题", 5));
                break;
            // An unknown type is reported through FatalLog and yields an empty list instead of
            // throwing.
            default:
                FatalLog.logFatal(new Exception("unknown grammar type"));
        }
        return choice;
    }

    @Override
    public String unitKey() {
        return TrainHelper.KeyBuilder.chineseTikuKey(this);
    }

    /**
     * Only the exact unit ids "try1" and "try2" count; putting the literal first makes a null
     * unitid false.
     */
    @Override
    public boolean tryTest() {
        return "try1".equals(unitid) || "try2".equals(unitid);
    }

    @Override
    public boolean freeTest() {
        return TikuQuestionHelper.getInstance().isFreeUnit(this);
    }

    @Override
    public List<KeyValueBean> ex_songList() {
        return null;
    }
    @Override
    public List<KeyValueBean> songListByKeyword(String keyword) {
        return null;
    }

    @Override
    public List<KeyValueBean> songList() {
        return super.songList();
    }

    /**
     * Caches the book row for this item's type key. It is filled by toBookName or toBook and
     * looked up again on later calls while the query keeps returning null.
     */
    Table_chinese_tiku_book mBook;
    /**
     * Prefers the book's name and falls back to this item's own name when no book is found.
     */
    @Override
    public String toBookName() {
        if(mBook ==null){
            mBook = EducationDataQuery.getInstance().findChineseTikuBook(TrainHelper.KeyBuilder.chineseTikuTypeKey(this));
        }
        if(mBook !=null){
            return mBook.getName();
        }
        return getName();
    }
    @Override
    public PlanBookable toBook() {
        if(mBook ==null){
            mBook = EducationDataQuery.getInstance().findChineseTikuBook(TrainHelper.KeyBuilder.chineseTikuTypeKey(this));
        }
        return mBook;
    }
    @Override
    public PretrainWordsBean preTrain(int courseType, PretrainCondition pretrainCondition) {
        return EducationDataQuery.getInstance().buildPretrainWords(this, courseType, true, pretrainCondition);
    }
    /**
     * An empty or null batchuuid is replaced by a random UUID so the score always has a batch id.
     */
    @Override
    public Score toScore(String batchuuid, Long dateTime, List<? extends Wrongable> wrongbeans, long num) {
        if(CommonUtil.isEmptyObject(batchuuid)){
            batchuuid = UUID.randomUUID().toString();
        }
        // Keeps this item's own name unless some answered Tikuable has a different name, in which
        // case the book name is used. Entries that are not Tikuable never cause the switch, nor
        // does a null own name. The loop stops at the first mismatch.
        String bookName = getName();
        if(wrongbeans !=null){//考过的试题
            for(Wrongable wq : wrongbeans){
                //如果考过的题目和当前考题不在同一本，就认为涉及到不同来源考题
                if(wq instanceof Tikuable && bookName !=null && !bookName.equals(((Tikuable) wq).getName())){
                    bookName = toBookName();
                    break;
                }
            }
        }
        // dateTime is used only when it is non-null and positive; otherwise the current time
        // applies.
        long time = System.currentTimeMillis();
        if(dateTime != null && dateTime > 0){
            time = dateTime;
        }

        // The same timestamp fills both time arguments; wrongbeans is passed through a raw List
        // cast and may be null.
        return new ChineseTikuScore(batchuuid, time, time, TrainHelper.KeyParts.tikuableCourseBook(this),
                TrainHelper.KeyParts.tikuableUnitId(this), bookName, num, (List)wrongbeans);
    }
    /**
     * reWriteImpl is forwarded unchanged to the loader.
     */
    @Override
    public List<? extends Tikuable> allUnitQuestions(boolean reWriteImpl) {
        return EducationDataQuery.getInstance().loadChineseTikuBeans(getCourse(), getBookid(), getUnitid(), reWriteImpl);
    }

    @Override
    public Plan toPlan() {
        return null;
    }
}
