/*
 * Represents one word in a recite exercise as an AbstractTiku question. The word's details come as
 * an encrypted JSON string in detail; icibaBean() decrypts and parses it once, and that result
 * feeds the meaning text and voice entries. generateLocalQuestions turns the word into a question
 * according to generateQuestionType. It builds either a typed answer or a four-option choice from
 * choicesArray(), whose entries can come from the static buildOtherChoices helpers. correct()
 * grades result against the answer. toTable and toTableQuestionWrong copy the bean into database
 * rows, and book() and unit() parse question_uuid to fetch the cached dictionary book or unit.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.client.UserSession;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.datamodel.bean.tiku.AbstractTiku;
import com.talrivan.corefeature.education.datamodel.bean.tiku.PretrainCondition;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.HandlerUtils;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class ReciteTestBean extends AbstractTiku implements Serializable {

    String unitUI;
    String bookUI;
    /**
     * Mode read by generateLocalQuestions. 1 asks for the word from its meaning with word options.
     * 2 asks for the meaning from the word with meaning options. 3 makes a typed question whose
     * question and answer are both the word. 4 and 101 show the meaning and expect the word typed.
     * ex_songList adds audio only in mode 1.
     */
    int generateQuestionType;
    public int generationQuestionType() {
        return generateQuestionType;
    }
    public void valueGenerateQuestionType(int type) {
        this.generateQuestionType = type;
    }

    /**
     * Sets only the mode; every other field stays at its default until set, and question content
     * appears only after generateLocalQuestions runs.
     */
    public ReciteTestBean(int generationQuestionType) {
        this.generateQuestionType = generationQuestionType;
    }

    public String getUnitUI() {
        return unitUI;
    }

    public void setUnitUI(String unitUI) {
        this.unitUI = unitUI;
    }

    public String getBookUI() {
        return bookUI;
    }

    public void setBookUI(String bookUI) {
        this.bookUI = bookUI;
    }

    public ReciteTestBean() {
    }

    /**
     * Question kind: generateLocalQuestions sets 1 for four-option questions and 11 for typed
     * ones, and correct() grades whitespace-insensitively only for 11.
     */
    int type;
    public String name;
    public String question_uuid;
    long taketime;
    /**
     * Cache of the parsed detail, filled lazily by icibaBean() and cleared by resetIciba().
     */
    IcibaBean icibaBean;
    String result;
    /**
     * Encrypted JSON text; icibaBean() decrypts it with CryptoHelper before parsing, and toTable
     * copies it unchanged.
     */
    String detail;
    public String simple_explain;
    public long updatetime;
    int isMarked;
    int isDelete;
    /**
     * Copied into the type column of Table_user_recite by toTable.
     */
    int keyDefinitionType;

    public int getIsMarked() {
        return isMarked;
    }

    public void setIsMarked(int isMarked) {
        this.isMarked = isMarked;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    @Override
    public int getDisplayOrder() {
        return 0;
    }

    @Override
    public List<? extends Tikuable> allUnitQuestions(boolean uncommitted) {
        return null;
    }

    public int getKeyDefinitionType() {
        return keyDefinitionType;
    }

    public void setKeyDefinitionType(int keyDefinitionType) {
        this.keyDefinitionType = keyDefinitionType;
    }

    @Override
    public String realUuid() {
        return null;
    }

    @Override
    public String getUuid() {
        return null;
    }

    @Override
    public String unitKey() {
        return null;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setB(String b) {
        this.optionB = b;
    }

    public void setC(String c) {
        this.optionC = c;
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

    public void setExplain(String explain) {
        this.explain = explain;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String toBookName() {
        return null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public PlanBookable toBook() {
        return null;
    }

    @Override
    public PretrainWordsBean preTrain(int size, PretrainCondition pretrainCondition) {
        return null;
    }

    @Override
    public Score toScore(String uuid, Long time, List<? extends Wrongable> failedQuestions, long takeTime) {
        return null;
    }

    /**
     * Returns a one-element list of the question text, passed through CommonUtil.nullToEmpty.
     */
    @Override
    public List<String> formatQuestionReturnStringArray() {
        return Arrays.asList(CommonUtil.nullToEmpty(question));
    }

    /**
     * Yields one entry built from the IcibaBean's voice path and voice URL, or an empty list when
     * detail cannot be parsed.
     */
    @Override
    public List<KeyValueBean> songList() {
        List<KeyValueBean> result = new ArrayList<>();
        IcibaBean bean = icibaBean();
        if (bean != null) {
            result.add(new KeyValueBean(bean.toVoicePath(), bean.voiceUrl(), 0));
        }
        return result;
    }

    /**
     * Adds the same voice entry as songList, but only in mode 1.
     */
    @Override
    public List<KeyValueBean> ex_songList() {
        List<KeyValueBean> result = new ArrayList<>();
        if(generationQuestionType() == 1 && icibaBean() != null){
            result.add(new KeyValueBean(icibaBean().toVoicePath(), icibaBean().voiceUrl(), 0));
        }
        return result;
    }

    @Override
    public List<KeyValueBean> songListByKeyword(String word) {
        return null;
    }

    @Override
    public String getQuestion() {
        return question;
    }

    @Override
    public void setA(String a) {
        this.optionA = a;
    }

    @Override
    public String getA() {
        return optionA;
    }

    @Override
    public String getB() {
        return optionB;
    }

    @Override
    public String getC() {
        return optionC;
    }

    @Override
    public String getD() {
        return optionD;
    }

    @Override
    public String getDparam() {
        return null;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuestion_uuid() {
        return question_uuid;
    }

    public void setQuestion_uuid(String question_uuid) {
        this.question_uuid = question_uuid;
    }

    /**
     * Call after changing detail; otherwise icibaBean() keeps returning the object parsed from the
     * old text.
     */
    public void resetIciba() {
        this.icibaBean = null;
    }

    /**
     * Parses only while the cache is null, so a detail that yields null is decrypted and parsed
     * again on each call.
     */
    public IcibaBean icibaBean() {
        if (icibaBean == null) {
            icibaBean = JsonUtil.parseAs(CryptoHelper.decryptTextWithKey(getDetail()), IcibaBean.class);
        }
        return icibaBean;
    }

    /**
     * Serializes the whole bean to JSON and encrypts the text; toTableQuestionWrong stores this
     * string in the wrong-question row.
     */
    @Override
    public String toJson() {
        return CryptoHelper.encryptTextWithKey(JsonUtil.toJson(this));
    }

    public long getTaketime() {
        return taketime;
    }

    @Override
    public void setTaketime(long taketime) {
        this.taketime = taketime;
    }

    @Override
    public void setQuestionStr(String s) {

    }

    @Override
    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public long takeTime() {
        return taketime;
    }

    /**
     * For type 11 every whitespace run is removed from both sides first, so the answer "ice cream"
     * accepts "icecream". Other types need an exact match. A null correct answer or a null result
     * is always wrong.
     */
    @Override
    public boolean correct() {
        if(type == 11){//填空题
            return (this.correctAnswer() != null && result!= null && this.correctAnswer().replaceAll("\\s*", "").equals(result.replaceAll("\\s*", "")));
        }
        else {
            return (this.correctAnswer() != null && this.correctAnswer().equals(result));
        }
    }

    @Override
    public String[] answers() {
        return new String[0];
    }

    @Override
    public String getResult() {
        return result;
    }

    @Override
    public String getExplain() {
        return explain;
    }

    @Override
    public String resultHtml() {
        return null;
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

    public String wrong_uuid;

    @Override
    public String getWrong_uuid() {
        return wrong_uuid;
    }

    @Override
    public void setWrong_uuid(String wrong_uuid) {
        this.wrong_uuid = wrong_uuid;
    }

    @Override
    public String questionuuid() {
        return question_uuid;
    }

    /**
     * Reuses wrong_uuid when it is set and otherwise creates a random UUID. Both timestamp
     * arguments are the current time, the uid comes from UserSession, and question_uuid is passed
     * twice: directly and through questionuuid().
     */
    @Override
    public Table_question_wrong toTableQuestionWrong() {
        String _wrong_uuid = getWrong_uuid();
        if(CommonUtil.isEmptyObject(_wrong_uuid)){
            _wrong_uuid = UUID.randomUUID().toString();
        }
        Table_question_wrong one = new Table_question_wrong(_wrong_uuid, System.currentTimeMillis(), System.currentTimeMillis(), 100, this.name, question_uuid,
                toJson(), takeTime(), UserSession.getInstance().getUid(), questionuuid());
        return one;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public String getSimple_explain() {
        return simple_explain;
    }

    public void setSimple_explain(String simple_explain) {
        this.simple_explain = simple_explain;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public void generateLocalQuestions() {
        // Mode 3 needs no choices, so it is handled before the empty-choices check.
        if(generationQuestionType() == 3){
            type = 11;
            question = name;
            anwser = name;
        } else if (CommonUtil.isEmptyObject(choicesArray()) || CommonUtil.isEmptyObject(getName())) {
            FatalLog.logFatal(new Exception("choicesArray is empty or name is null"));
        } else {
            List<SimpleKeyValueBean> choices = new ArrayList<>();
            // Removes the word itself from the candidates so the right answer cannot also appear
            // as a wrong option.
            for(SimpleKeyValueBean one : choicesArray()) {
                if(!(this.name).equals(one.getKey())){
                    choices.add(one);
                }
            }
            // A placeholder keeps the later index picks working when every candidate was the word
            // itself.
            if(CommonUtil.isEmptyObject(choices)){
                choices.add(new SimpleKeyValueBean("empty", "空"));
            }
            // Typed mode: the meaning is the question and the word is the answer. optionA receives
            // one random other word, picked through CommonUtil.randomIndex with choices.size() -
            // 1.
            if (generationQuestionType() == 4 || generationQuestionType() == 101) {
                type = 11;
                question = ReciteTestBean.chineseMeaning(icibaBean());
                anwser = name;
                optionA = choices.get(CommonUtil.randomIndex(choices.size() - 1)).getKey();
            }
            else {
                // Requests 3 distinct indexes bounded by choices.size() - 1, one per wrong option,
                // and uses the same indexes in both modes below.
                List<Integer> wrongWordIndexes = CommonUtil.pickDistinctIndexes(choices.size() - 1, 3);
                // The set merges duplicate texts, so two candidates with the same meaning give
                // fewer than four options.
                Set<String> answers = new HashSet<>();
                String rightAnswer = "";
                // Mode 1 offers words as options; mode 2 asks with the word and offers meanings,
                // using each candidate's value instead of its key.
                if(generateQuestionType == 1){
                    type = 1;
                    question = ReciteTestBean.chineseMeaning(icibaBean());
                    rightAnswer = this.name;
                    answers.add(rightAnswer);
                    for(Integer one : wrongWordIndexes){
                        answers.add(choices.get(one).getKey());
                    }
                }
                else if(generateQuestionType == 2){
                    type = 1;
                    question = getName();
                    rightAnswer = ReciteTestBean.chineseMeaning(icibaBean());
                    answers.add(rightAnswer);
                    for(Integer one : wrongWordIndexes) {
                        answers.add(choices.get(one).getValue());
                    }
                }
                // Shuffles the options, then assigns them in order to optionA through optionD. The
                // letter at the right answer's position becomes anwser; for example, shuffled [x,
                // right, y, z] sets anwser to "B".
                List<String> answersAR = CommonUtil.shuffleToNew(new ArrayList<>(answers));
                for(int i = 0; i < answersAR.size(); i++){
                    String one = answersAR.get(i);
                    if(one == rightAnswer) {
                        this.anwser = Arrays.asList("A", "B", "C", "D").get(i);
                    }
                    if(i == 0){
                        optionA = one;
                    }
                    else if(i == 1){
                        optionB = one;
                    }
                    else if(i == 2){
                        optionC = one;
                    }
                    else if(i == 3){
                        optionD = one;
                    }
                }
            }
        }
    }

    /**
     * Returns null for a null bean instead of throwing.
     */
    public static String chineseMeaning(IcibaBean one){
        return one == null ? null : one.chineseMeaning();
    }

    /**
     * Builds the candidate pool with the word as key and the meaning as value, the layout
     * generateLocalQuestions reads. Words whose detail gives no meaning are skipped.
     */
    public static List<SimpleKeyValueBean> buildOtherChoicesArrayByReciteTestBean(List<ReciteTestBean> all){
        List<SimpleKeyValueBean> choices = new ArrayList<SimpleKeyValueBean>();
        for (ReciteTestBean one : all) {
            String chinese = ReciteTestBean.chineseMeaning(one.icibaBean());
            if (chinese != null) {
                choices.add(new SimpleKeyValueBean(one.getName(),
                        chinese));
            }
        }
        return choices;
    }

    /**
     * Same pool as above, built from Table_user_recite rows through their own icibaBean().
     */
    public static List<SimpleKeyValueBean> buildOtherChoicesArray(List<Table_user_recite> books) {
        List<SimpleKeyValueBean> choices = new ArrayList<SimpleKeyValueBean>();
        for (Table_user_recite one : books) {
            String chinese = ReciteTestBean.chineseMeaning(one.icibaBean());
            if (chinese != null) {
                choices.add(new SimpleKeyValueBean(one.getName(),
                        chinese));
            }
        }
        return choices;
    }

    /**
     * Copies the name, keyDefinitionType (as type), question_uuid and the still-encrypted detail
     * into a new row; other columns keep the row's defaults.
     */
    public Table_user_recite toTable() {
        Table_user_recite one = new Table_user_recite();
        one.setName(getName());
        one.setType(getKeyDefinitionType());
        one.setQuestion_uuid(getQuestion_uuid());
        one.setDetail(getDetail());
        return one;
    }

    @Override
    public String getPermission() {
        return null;
    }

    @Override
    public void setPermission(String permission) {

    }

    @Override
    public String getPermissiongroup() {
        return null;
    }

    @Override
    public void setPermissiongroup(String permissiongroup) {

    }

    /**
     * Works only when question_uuid starts with unitKeyPrefix. After removing the unitKeyPattern
     * matches, KeyBuilder splits the key into a type, a subType and a last part. Only type 2 is
     * handled: the subType is split on "|", so "en|12" gives language "en" and book id 12. An
     * unparsable id becomes -1 before the cache lookup. Any other type writes a fatal log and
     * returns null.
     */
    public Table_dict_books book() {
        if (question_uuid == null || !question_uuid.startsWith(HandlerUtils.unitKeyPrefix)) {
            return null;
        }
        String unitKey = question_uuid.replaceAll(HandlerUtils.unitKeyPattern, "");
        int type = new TrainHelper.KeyBuilder().typeOf(unitKey);
        String subType = new TrainHelper.KeyBuilder().subTypeOf(unitKey);
        String lastPart = new TrainHelper.KeyBuilder().lastPartOf(unitKey);
        switch (type) {
            case 2:
                if (subType == null || lastPart == null) {
                    return null;
                }

                String[] subTypeAR = subType.split("[|]");
                if (subTypeAR.length < 2) {
                    return null;
                }
                String language = subTypeAR[0];
                int bookid = CommonUtil.parseIntOrDefault(subTypeAR[1], -1);
                return MemCacheManager.getInstance().getDictBook(language, bookid);
            default:
                FatalLog.logFatal(new Exception("unKnown type is " + type));
        }
        return null;
    }

    /**
     * Same parsing as book(); the last part of the key is also parsed as the unit id, with -1 when
     * it is not a number.
     */
    public Table_dict_book_unit_words unit() {
        if (question_uuid == null || !question_uuid.startsWith(HandlerUtils.unitKeyPrefix)) {
            return null;
        }
        String unitKey = question_uuid.replaceAll(HandlerUtils.unitKeyPattern, "");
        int type = new TrainHelper.KeyBuilder().typeOf(unitKey);
        String subType = new TrainHelper.KeyBuilder().subTypeOf(unitKey);
        String lastPart = new TrainHelper.KeyBuilder().lastPartOf(unitKey);
        switch (type) {
            case 2:
                if (subType == null || lastPart == null) {
                    return null;
                }

                String[] subTypeAR = subType.split("[|]");
                if (subTypeAR.length < 2) {
                    return null;
                }
                String language = subTypeAR[0];
                int bookid = CommonUtil.parseIntOrDefault(subTypeAR[1], -1);
                int unitid = CommonUtil.parseIntOrDefault(lastPart, -1);
                return MemCacheManager.getInstance().getUnitWord(language, bookid, unitid);
            default:
                FatalLog.logFatal(new Exception("unKnown type is " + type));
        }
        return null;
    }

    /**
     * True only when question_uuid is non-null and starts with folderPrefix.
     */
    public boolean isFolderWord() {
        if (question_uuid == null || !question_uuid.startsWith(HandlerUtils.folderPrefix)) {
            return false;
        }
        return true;
    }

    @Override
    public Plan toPlan() {
        return null;
    }

    @Override
    public int getUnitidOrder() {
        return 0;
    }

    @Override
    public boolean tryTest() {
        return false;
    }

    @Override
    public boolean freeTest() {
        return false;
    }

    /**
     * Counts as a single question.
     */
    @Override
    public int num() {
        return 1;
    }
}
