/*
 * Holds one question-bank item for math: question text, options A to D, answer, explanation and
 * the learner's result and time, located by course, book and unit id. The numeric type field
 * chooses how the item is rendered: type 1 items show lettered options in review HTML and get a
 * spoken playlist, and toSentenceExample formats an excerpt per type. The book record is looked up
 * through EducationDataQuery and cached in mBook, feeding toBookName and toBook. toScore turns a
 * set of answered items into a MathTikuScore, titled by unit name or, when the items' names
 * differ, by book name.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.datamodel.bean.score.MathTikuScore;
import com.talrivan.corefeature.education.datamodel.bean.tiku.AbstractTiku;
import com.talrivan.corefeature.education.datamodel.bean.tiku.PretrainCondition;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_math_tiku_book;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MathTikuBean extends AbstractTiku implements Serializable {
    String permissiongroup;
    String uuid;

    long taketime;
    String result;
    String wrong_uuid;
    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    String json;

    int unitidOrder;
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

    int _id;
    String course;
    int bookid;
    String unitid;
    String name;
    long owner_uid;
    /**
     * Question kind, 1 to 8 in the switches below; 1 is the kind whose options A to D are shown
     * and read aloud.
     */
    int type;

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

    String permission;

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
    public void setAnwser(String anwser) {
        this.anwser = anwser;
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

    String audio_filename;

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

    int unit_edition;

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
        // Removes a trailing |try1 and then a trailing |try2, so "u7|try1" and "u7|try2" both map
        // to "u7".
        return CommonUtil.stripTrailing(CommonUtil.stripTrailing(uuid, "|try1"), "|try2");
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
        return this.result;
    }

    public String commentQuestionHtml(){
        String str = null;
        str = questionStr2Html(true);
        // questionStr2Html(true) is preferred; the raw question is the fallback when it yields
        // nothing.
        if (CommonUtil.isEmptyObject(str)){
            str = question;
        }
        // For type 1, a blank line and then each valid option on its own line, e.g. "<br/>A.
        // 3<br/>B. 4"; invalid options are skipped, so letters can be missing.
        if (getType() == 1){
            str += "<br/>";
            if (CommonUtil.isValid(getA())){
                str += ("<br/>A. "+getA());
            }
            if (CommonUtil.isValid(getB())){
                str += ("<br/>B. "+getB());
            }
            if (CommonUtil.isValid(getC())){
                str += ("<br/>C. "+getC());
            }
            if (CommonUtil.isValid(getD())){
                str += ("<br/>D. "+getD());
            }
        }
        return str;
    }

    public String commentHtml(){
        String str = commentQuestionHtml();
        str += "<br/><br/>回答: ";
        // A non-null resultHtml wins; otherwise the raw result is wrapped in colour 666666 when
        // right or 19b167 when wrong, and marked √ or x.
        String res = resultHtml();
        if (res != null){
            str += resultHtml();
        }else {
            str += ("<font color='#");
            if (correct()){
                str += "666666";
            }else {
                str += "19b167";
            }
            str += ("'>"+CommonUtil.nullToEmpty(result) + (correct()?" √":" x") + ("</font>"));
        }
        // The correct-answer line is appended only for a wrong answer.
        return str + (correct()?"":"<br/>答案: "+ correctAnswer());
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

    public String tableKey(){
        // Key is "7_" followed by the type, e.g. type 3 gives "7_3".
        return "7_"+getType();
    }

    public String toSentenceExample(String keyword){
        String result = null;
        // A null keyword yields null; so does any type outside 1 to 8, or a keyword not found in
        // the passage types.
        if ( keyword == null)
            return result;
        String commentStr = CommonUtil.nullToEmpty(getQuestion());
        switch (type){
            case 1:
                // Type 1 puts the question on one line, then the options and the answer; D is left
                // out when null.
                result = CommonUtil.nullToEmpty(getQuestion())
                    .replaceAll("\\n", " ") + " A." + getA()+ " B." + getB() + " C." + getC() + (getD() == null ? "" : (" D." + getD())) + " 答案:" +  getAnwser();
                break;
            case 2:
                // called for its side effect only; the example is built from question and answer
                generationQuestionStr();
                result = getQuestion() + " 答案: " +getAnwser();
                break;
            case 3:
                case 8:
                case 4:
                case 7:
                    // Passage types 3, 4, 7 and 8 search case-insensitively, then cut a window of
                    // up to 42 characters before and 52 after the match: a match at 100 in a
                    // 300-character text takes characters 58 to 151.
                    int index = commentStr.toLowerCase().indexOf(keyword.toLowerCase());
                    if (index >= 0) {
                        // Newlines followed by six down to zero spaces are replaced longest first,
                        // so each line break and its indentation collapse into one space;
                        // full-width period and comma become ASCII so the sign search below finds
                        // them.
                        result=getQuestion().substring(Math.max(0,index-42), Math.min(index+52, getQuestion().length()-1))
                                .replaceAll("\\n      ", " ")
                                .replaceAll("\\n     ", " ")
                                .replaceAll("\\n    ", " ")
                                .replaceAll("\\n   ", " ")
                                .replaceAll("\\n  ", " ")
                                .replaceAll("\\n ", " ")
                                .replaceAll("\\n", " ")
                                .replaceAll("．", ".")
                                .replaceAll("，", ",")
                        ;

                        int maxLength = result.length();
                        // The keyword is located again because the window and the replacements
                        // shift positions.
                        index = result.toLowerCase().indexOf(keyword.toLowerCase());
                        int beginIndex = 0;
                        // trim the excerpt to the sentence around the keyword
                        final String []sign = new String[]{".","?", ";",  "!", ".\"", ",", ",\"", ". \""};
                        // For each sign, the last one before the keyword moves the start just past
                        // it, and the last one anywhere after the keyword caps the end at one past
                        // that sign's first character. Example: in "It rains. Cats run, dogs
                        // bark." with keyword dogs, the comma sets the start to 19 and the final
                        // period keeps the end at 30, giving " dogs bark.".
                        for (String s: sign){
                            int i = result.lastIndexOf(s, index - 1);
                            if (i >= 0 && i < index){
                                beginIndex = Math.max(beginIndex, i+s.length());
                            }
                            i = result.lastIndexOf(s);
                            if (i >= 0 && i > index){
                                maxLength = Math.min(maxLength, i+1);
                            }
                        }
                        result = result.substring(beginIndex,maxLength);
                        // The leading space is stripped and double spaces are collapsed once, so
                        // the example above ends as "dogs bark.".
                        result = CommonUtil.stripPrefix(result, " ")
                                .replaceAll("  ", " ")
                        ;
                    }
                    break;
                case 5:
                    // Type 5 puts the answer first with the question in parentheses.
                    result = getAnwser() + " (" + getQuestion() + ")";
                    break;
                case 6:
                    result = getQuestion() + " 答案: " +getAnwser();
                    break;
            }

        return result;
    }

    @Override
    public String unitKey() {
        return ((TrainHelper.KeyBuilder)null).mathTikuKey(this);
    }

    @Override
    public boolean tryTest() {
        // Trial units are identified only by the unit ids try1 and try2.
        return "try1".equals(unitid) || "try2".equals(unitid);
    }

    @Override
    public boolean freeTest() {
        // Whether the unit is free is decided by TikuQuestionHelper, not by fields of this bean.
        return TikuQuestionHelper.getInstance().isFreeUnit(this);
    }

    /**
     * Offers how many items one practice round may take, per type; passage types 3, 4, 7 and 8
     * count in 篇 rather than 题, and an unknown type logs a fatal error and returns an empty list.
     */
    public static List<KeyValueBean> defaultNumberChoiceArray(int type){
        List<KeyValueBean> list = new ArrayList<>();
        switch (type){
            case 1:
                list.add(new KeyValueBean("5题", "题",5));
                list.add(new KeyValueBean("10题", "题",10));
                list.add(new KeyValueBean("20题", "题",20));
                break;
            case 5:
                list.add(new KeyValueBean("2题", "题",2));
                break;
            case 6:
                list.add(new KeyValueBean("5题", "题",5));
                break;
            case 7:
            case 3:
                case 4:
                case 8:
                list.add(new KeyValueBean("1篇", "篇",1));
                break;
                case 2:
                list.add(new KeyValueBean("4题", "题",4));
                break;
            default:
                FatalLog.logFatal(new Exception("unknown grammar type"));
                break;
        }
        return list;
    }

    @Override
    public List<KeyValueBean> songList() {
        List<KeyValueBean> songList = null;
            // Only type 1 gets a playlist; other types return null.
            if(getType()== 1){
                songList = new ArrayList();
                // Each text's audio sits under res/teach/exer/, named by CryptoHelper.encodeText
                // of that text and paired with the same path on the user's base URL.
                String path = "res/teach/exer/"+ CryptoHelper.encodeText(getQuestion())+".mp3";

                songList.add(new KeyValueBean(path, UserDataManager.getInstance().getBaseUrl()+"/"+path));
                // Letter prompts carrying the extra 500 value sit between the question and the
                // options; A and B are always added, C and D only when non-empty.
                songList.add(new KeyValueBean("song/en/en_a.mp3", null,"500"));

                path = "res/teach/exer/"+ CryptoHelper.encodeText(getA())+".mp3";
                songList.add(new KeyValueBean(path, UserDataManager.getInstance().getBaseUrl()+"/"+path));
                songList.add(new KeyValueBean("song/en/en_b.mp3", null,"500"));

                path = "res/teach/exer/"+ CryptoHelper.encodeText(getB())+".mp3";
                songList.add(new KeyValueBean(path, UserDataManager.getInstance().getBaseUrl()+"/"+path));

                if(!CommonUtil.isEmptyObject(getC())){
                    songList.add(new KeyValueBean("song/en/en_c.mp3", null,"500"));

                    path = "res/teach/exer/"+ CryptoHelper.encodeText(getC())+".mp3";
                    songList.add(new KeyValueBean(path, UserDataManager.getInstance().getBaseUrl()+"/"+path));
                }

                if(!CommonUtil.isEmptyObject(getD())){
                    songList.add(new KeyValueBean("song/en/en_d.mp3", null,"500"));

                    path = "res/teach/exer/"+ CryptoHelper.encodeText(getD())+".mp3";
                    songList.add(new KeyValueBean(path, UserDataManager.getInstance().getBaseUrl()+"/"+path));
                }
            }
            return songList;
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
    public String toBookName() {
        // Looked up once and cached; a failed lookup leaves mBook null, so the query runs again on
        // the next call, and the unit name is the fallback.
        if (mBook == null){
            mBook = EducationDataQuery.getInstance().findMathTikuBook(((TrainHelper.KeyBuilder)null).mathTikuTypeKey(this));
        }
        if (mBook != null){
            return mBook.getName();
        }
        return getName();
    }

    @Override
    public PlanBookable toBook() {
        if (mBook == null){
            mBook = EducationDataQuery.getInstance().findMathTikuBook(((TrainHelper.KeyBuilder)null).mathTikuTypeKey(this));
        }
        return mBook;
    }

    /**
     * Book record shared by toBookName and toBook, filled lazily from the type key.
     */
    Table_math_tiku_book mBook;
    @Override
    public PretrainWordsBean preTrain(int condition, PretrainCondition atom) {
        return EducationDataQuery.getInstance().buildPretrainWords(this, condition, true, atom);
    }

    @Override
    public Score toScore(String s, Long time, List<? extends Wrongable> wrongs, long useTime) {
        // An empty id becomes a random UUID.
        s = CommonUtil.isEmptyObject(s) ? UUID.randomUUID().toString() : s;
        // Starts with this unit's name and switches to the book name at the first Tikuable wrong
        // item whose name differs, e.g. wrong items from units named A and B make the book the
        // score title. Non-Tikuable items are ignored, and a null own name skips the check.
        String unitName = getName();
        if (wrongs != null){
            for (Wrongable wrong: wrongs){
                if (wrong instanceof Tikuable) {
                    if (unitName != null){
                        String wrongName= null;
                        wrongName = ((Tikuable) wrong).getName();

                        if (!unitName.equals(wrongName)) {
                            unitName = toBookName();
                            break;
                        }
                    }
                }
            }
        }

        // A null or non-positive time falls back to now and serves as both the creation and the
        // update time.
        long timeMillis = System.currentTimeMillis();
        if (time != null && time > 0 ){
            timeMillis = time;
        }
        return new MathTikuScore(s, timeMillis, timeMillis, TrainHelper.KeyParts.tikuableCourseBook(this), TrainHelper.KeyParts.tikuableUnitId(this), unitName,
                useTime, (List<MathTikuBean>) wrongs);
    }

    @Override
    public List<? extends Tikuable> allUnitQuestions(boolean sequence) {
        // Loads every item of the same course, book and unit, with the sequence flag passed
        // through.
        return EducationDataQuery.getInstance().loadMathTikuBeans(getCourse(),getBookid(),getUnitid(), sequence);
    }

    @Override
    public Plan toPlan() {
        return null;
    }
}
