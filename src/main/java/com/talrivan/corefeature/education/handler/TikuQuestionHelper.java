/*
 * Holds the question-bank logic shared by training and homework screens, reached through one
 * shared instance. It turns numeric question type codes into display categories, per-unit question
 * counts and unit labels, and parses unit description text back into a label and a count. It also
 * builds and reads result URIs for grading, builds the grading read list from interactive
 * questions, and applies a finished grading to the local wrong-question store. For wrong questions
 * it produces fill-blank styling and review hint text. State lives in the storage DAOs and user
 * data it calls; the helper itself keeps no fields besides the instance.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.UserSession;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.datamodel.bean.SpanBean;
import com.lorvavik.event.ProgressListener;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.ServerConfig;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.Examable;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBeanForComment;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.UnitBean;
import com.talrivan.corefeature.education.datamodel.bean.UriBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuReadItemBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.bean.train.FillBlankParam;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.database.Table_math_score;
import com.talrivan.corefeature.education.datamodel.database.Table_math_tiku_book;
import com.talrivan.corefeature.education.handler.train.QuestionStaticsBean;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 题库展示、解析、题型判断、提示文字、错题统计等题目相关操作的 Helper，单例实现。
 */
public class TikuQuestionHelper {

    /**
     * Every caller shares the one instance created when the class is initialised; the helper holds
     * no per-call state, so sharing it needs no setup.
     */
    public static TikuQuestionHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Built eagerly during class initialisation, so the first getInstance call already sees a
     * ready object.
     */
    static final TikuQuestionHelper INSTANCE = new TikuQuestionHelper();

    /**
     * 默认出题数
     */
    public int getDefaultQuestionCount(PlanBookable plan) {
        // Math generator questions take their count from the generator's maximum, with 10 when
        // that text is not a number. Other plans use their configured default when it is above
        // zero, and otherwise the per-unit count for the unit type.
        int defSeldelectionNum = 0;
        if (plan instanceof Table_math_question){
            defSeldelectionNum = CommonUtil.parseIntOrDefault(((Table_math_question) plan).generator().getMaxQuestionNum(),10);
        }else{
            if (plan.tikuParam().getDefaultSelectionNum()!=null && plan.tikuParam().getDefaultSelectionNum()>0){
                defSeldelectionNum = plan.tikuParam().getDefaultSelectionNum();
            }else{
                defSeldelectionNum = getInstance().tryCountPerUnit(plan.getUnitType());
            }
        }

        // A result of zero is replaced by 5. For example, an unknown unit type makes
        // tryCountPerUnit log and return 0, so the plan gets 5 questions.
        if (defSeldelectionNum==0){
            defSeldelectionNum=5;
        }
        return defSeldelectionNum;
    }

    /**
     * 每小单元出题数量
     */
    public static int tryCountPerUnit(int unitType) {
        // Types are grouped by how many items one small unit holds: 10, 1, 5 or 2. Unknown types
        // are logged as fatal and return 0, which callers such as getDefaultQuestionCount then
        // replace with their own fallback.
        switch (unitType){
            case 1:
            case 6:
            case 501:
            case 507:
            case 508:
            case 517:
            case 12:
            case 10:
                return 10;
            case 3:
            case 4:
            case 8:
            case 518:
            case 7:
                return 1;
            case 2:
            case 5:
            case 505:
            case 502:
            case 550:
            case 551:
            case 555:
            case 554:
            case 553:
            case 552:
            case 613:
            case 650:
            case 713:
            case 707:
            case 718:
            case 513:
                return 5;
            case 15:
            case 515:
                return 5;
            case 516:
                return 2;
            default:
                FatalLog.logFatal(new Exception("tryCountPerUnit unknown grammar type="+unitType));
                return 0;
        }
    }

    /**
     * 每小单元的单位名称及数量（出题数的两倍）
     */
    public UnitBean createUnitBean(int itemType) {
        // The unit size is double the per-unit count. For example, type 516 gives 2 × 2 = 4 with
        // the label "题", and type 3 gives 1 × 2 = 2 with "篇".
        return new UnitBean(unitLabel(itemType),tryCountPerUnit(itemType)*2);
    }

    private String unitLabel(int itemType) {
        // The label depends only on the type. Any type not listed falls back to "题", but a type of
        // 500 or above that is missing from the lists is also logged as fatal so that new codes
        // show up.
        switch (itemType){
            case 3:
            case 4:
            case 7:
            case 8:
                return "篇";
            case 502:
            case 513:
            case 550:
            case 551:
            case 555:
            case 554:
            case 553:
            case 552:
            case 613:
            case 650:
            case 713:
                    return "题型";
            case 501:
            case 505:
            case 507:
            case 508:
            case 515:
            case 516:
            case 517:
            case 707:
            case 718:
                return "题";
            default:
                if (itemType>=500){
                    FatalLog.logFatal(new Exception("unhandle:type="+itemType));
                }
                return "题";
        }
    }

    /**
     * 解析单元描述文字，
     * 可能是篇、套智能出题器（题型）或若干道题
     */
    public UnitBean parseUnitBean(String unit) {
        // A null description gives an empty UnitBean and not null, so callers can read it without
        // a check.
        if (unit==null){
            return new UnitBean();
        }else{
            // Patterns are tried in a fixed order and the first positive count wins: "N篇" gives
            // ("篇", N), then "N套智能出题器" gives ("题型", N), then "共N道题" gives ("题", N). For example,
            // "共12道题" yields ("题", 12).
            String pianNum = CommonUtil.findFirstGroup(unit,"([0-9]+)篇");
            int p = CommonUtil.parseIntOrDefault(pianNum,0);
            if (p>0){
                return new UnitBean("篇",p);
            }
            String taoNum = CommonUtil.findFirstGroup(unit,"([0-9]+)套智能出题器");
            int t = CommonUtil.parseIntOrDefault(taoNum,0);
            if (t>0){
                return new UnitBean("题型",t);
            }
            String queryNum = CommonUtil.findFirstGroup(unit,"共([0-9]+)道题");
            int q = CommonUtil.parseIntOrDefault(queryNum,0);
            if (q>0){
                return new UnitBean("题",q);
            }
            // None of the known phrasings matched. When the text holds more than one number, the
            // case is logged, but parsing still goes on and takes the first number found.
            if (CommonUtil.countMatches(unit,"([0-9]+)")>1){
                FatalLog.logFatal(new Exception("unhandle press="+unit));
            }
            // The last resort treats the first number as a question count, and 0 when there is
            // none. For example, "8" gives ("题", 8).
            String rightFillNum = CommonUtil.findFirstGroup(unit,"([0-9]+)");
            return new UnitBean("题",CommonUtil.parseIntOrDefault(rightFillNum,0));
        }

    }

    public TrainSettingBean getTrainSetting(Plan plan) {
        // Settings are stored per plan through the train setting DAO, and saveTrainSetting below
        // writes back to the same place.
        return StorageManager.getInstance().getTrainSettingDao().getPlanSetting(plan);
    }

    public void saveTrainSetting(Plan plan, TrainSettingBean trainSetting) {
        StorageManager.getInstance().getTrainSettingDao().savePlanSetting(plan,trainSetting);
    }

    public boolean isSupportedType(int itemType) {
        // Only these nine codes count as supported; any other value, including 0, returns false.
        switch (itemType){
            case 1:
            case 2:
            case 3:
            case 7:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
                return true;
        }
        return false;
    }

    /**
     * 获取显示的类型，优先取所属课本的单元类型
     */
    public int getTypeCodeOf(Tikuable tiku) {
        // A null question maps to 0, which is the same "no category" value that mapTypeCode
        // returns for unknown types.
        if (tiku==null){
            return 0;
        }else{
            // The unit type of the owning book takes precedence when it is positive; otherwise the
            // question's own type code is mapped.
            PlanBookable plan = tiku.toBook();
            if (plan!=null &&  plan.getUnitType()>0){
                return mapTypeCode(plan.getUnitType());
            }else{
                return getTypeCode(tiku);
            }
        }
    }

    /**
     * 按题目自身类型获取显示类型
     */
    public int getTypeCode(Tikuable tiku) {
        if (tiku==null){
            return 0;
        }else{
            return mapTypeCode(tiku.getType());
        }
    }

    /**
     * 题型编号映射为显示分类
     */
    public int mapTypeCode(int type) {
        // Many raw type codes fold into one display category. For example, 505 gives 2, 552 gives
        // 10 and 713 gives 1, while any code not listed gives 0.
        if (type==1
                || type==6
                || type==501
                || type==7
                || type==507
                || type==707
                || type==718
                || type==713
                || type==508
                || type==502
                || type==513
                ){
            return 1;
        }else if (type==5 || type==505){
            return 2;
        }else if (type==2){
            return 3;
        }else if (type==3){
            return 4;
        }else if (type==4){
            return 5;
        }else if (type==8){
            return 6;
        }else if (type==10){
            return 7;
        }else if (type==12){
            return 8;
        }else if (type==550 || type==551 || type==552 || type==553 || type==554 || type==555){
            return 10;
        }else if (type==515){
            return 11;
        }else if (type==613 || type==650){
            return 12;
        }else if (type==516 || type==517 || type==518){
            return 13;
        }else {
            return 0;
        }
    }

    public boolean isMultiPartType(int type) {
        // Returns true only for the listed codes.
        if (type==13
                || type==513
                || type==550
                || type==551
                || type==552
                || type==553
                || type==554
                || type==555
                || type==613
                || type==650
                || type==713
                ){
            return true;
        }
        return false;
    }

    public boolean hasResultUri(Tikuable tiku) {
        // A null question or a null result is treated as "no result URI" and not passed on to the
        // parser.
        if (tiku==null || tiku.getResult()==null){
            return false;
        }else{
            return isResultUri(tiku.getResult());
        }
    }

    public boolean isResultUri(String uri) {
        // The cheap prefix test runs first; the parsed scheme is then checked as well, so a string
        // that merely starts with the prefix but does not parse still returns false.
        if (uri!=null && uri.startsWith("result://")){
            UriBean uriBean = HandlerUtils.parseUri(uri);
            if (uriBean!=null && "result".equals(uriBean.getScheme())){
                return true;
            }
        }
        return false;
    }

    public void updatePigaiScore(String scoreUUID, TikuReadBean tikuRead) {
        // Only a grading that already exists locally is updated. When the incoming bean carries no
        // items, only its comments are merged into the local copy, and that local copy is what
        // gets saved, so local items are not overwritten with an empty list.
        TikuReadBean local = TikuReadBean.toTikuReadBean(scoreUUID);
        if (local!=null){
            if (CommonUtil.isEmptyObject(tikuRead.getItems())){
                local.syncCommentFromServerData(tikuRead);
                tikuRead=local;
            }
            tikuRead.save();
            // Runs after the save so that handlePigaiResult, which reloads the grading through the
            // score, sees the new data.
            handlePigaiResult(scoreUUID);
        }else{
            System.out.println("frank not update database as not found scoreUUID="+scoreUUID);
        }
    }

    public void handlePigaiResult(String scoreUUID){
        // Score IDs with the "custom:" prefix are skipped entirely.
        if (scoreUUID!=null && scoreUUID.startsWith("custom:")){
            //自定义数据，不处理
        }else{
            Table_math_score score = StorageManager.getInstance().getScoreDao().getByUuid(scoreUUID);
            if (score!=null){
                Score scoreBean = score.as();
                // Nothing happens without a stored score, a grading and its item list. Only a
                // first grading updates the stores, so a later regrade cannot add or remove wrong
                // questions a second time.
                TikuReadBean readBean = scoreBean.findPigai();
                if (readBean!=null && readBean.getItems()!=null) {
                    if (!readBean.isFirstPigai()){
                        System.out.println("frank 非第一次不更新词库");
                        //非第一次不更新词库
                        return;
                    }
                    // For score type 102 or reading type 517, each item's right or wrong outcome
                    // is written to the stat DAO under key "7", as 1 for correct and 2 for wrong.
                    // The wrong-question book is not touched in this case.
                    if (score.getType()==102|| readBean.getType()==517){
                        //只记录每项的对错结果
                        PathUrlBeanForComment pCom = readBean.getAudioList().get(0);
                        for (TikuReadItemBean item : readBean.getItems()){
                            boolean correct = pCom.correct(item);
                            StorageManager.getInstance().getStatDao().saveNewsRead("" + 7, item.getTitle(), correct ? 1 : 2);
                        }
                    }else{
                        //处理本地错题
                        PathUrlBeanForComment correct = readBean.getAudioList().get(0);
                        // A comment on the first audio entry means the grading is done. The
                        // matching homework item has its time reset, and two background tasks are
                        // scheduled with a 3000 ms delay; the daily report task's name includes
                        // the formatted start of the score's day.
                        if (correct.getComment()!=null){
                            //已有批改
                            HomeworkModuleItemBean item = HomeworkPlanManager.getInstance().findItemForBookable(readBean.toBook());
                            if(null != item) {
                                HomeworkPlanManager.getInstance().resetItemCefenTime(item);
                                DelayedStatsWriter.getInstance().schedule("cefenAndReportInBackground", 3000L, new SyncFlushTask(this));
                            }
                            long timeInDay = CommonUtil.startOfDay(scoreBean.getCreatetime());
                            DelayedStatsWriter.getInstance().schedule("reportHomework" + CommonUtil.formatDate(timeInDay), 3000L, new SyncStatusTask(this, timeInDay));
                        }

                        for (TikuReadItemBean items : readBean.getItems()){
                            Tikuable tiku = scoreBean.findQuestionByTikuReadItem(items);
                            if (tiku == null){
                                continue;
                            }
                            // The encoded result serves as the wrong-question key. It is set on
                            // the question before saving, so deleteByUuid on a later correct
                            // answer finds the same entry.
                            String readlyUUid = CryptoHelper.encodeText(tiku.getResult());
                            tiku.setWrong_uuid(readlyUUid);
                            if (!correct.correct(items)){
                                //题错，加入错题本
                                String unitKey = tiku.unitKey();
                                // Type, subtype and last part all come from the question's unit
                                // key, so the wrong entry is filed under the same unit it came
                                // from.
                                int type = TrainHelper.KeyBuilder.typeOf(unitKey);
                                String subType = TrainHelper.KeyBuilder.subTypeOf(unitKey);
                                String partKey = TrainHelper.KeyBuilder.lastPartOf(unitKey);
                                StorageManager.getInstance().getWrongDao().saveWrongable(tiku, type, subType, partKey);
                            }else{
                                //题对，去除对应错题
                                StorageManager.getInstance().getWrongDao().deleteByUuid(readlyUUid);
                            }
                        }
                    }

                }
            }
        }

    }

    public String getEmptyAnswerUri() {
        return "answer:///empty";
    }

    public String buildPigaiUri(String scoreUUID,Tikuable tiku) throws Exception {

        // Both the question and its grading index are required, because the index becomes part of
        // the URI and a null would produce an unusable link.
        if (tiku==null){
            throw new Exception("tikuable can not be null");
        }
        if (tiku.pigaiIndex()==null){
            throw new Exception("pigaiIndex can not be null");
        }
        return "result:///pigai?scoreUUID=" + scoreUUID + "&uid=" + UserSession.getInstance().getUid()+"&index="+tiku.pigaiIndex();
    }

    public String getScoreUuidFromUri(String resultUri) {
        // Returns null when the URI cannot be parsed, and also when the scoreUUID query is absent.
        UriBean uriBean = HandlerUtils.parseUri(resultUri);
        if (uriBean!=null){
            return uriBean.getQueries().get("scoreUUID");
        }
        return null;
    }

    public boolean isPriorityItem(Tikuable tiku) {
        // A question has priority when its type is 1, 10 or 14, when it is an interactive fill or
        // series type, or when its local type number is 1 or 14.
        KeyValueBean localTypeBean = tiku.getLocalTypeBean();
        return tiku.getType()==1 || tiku.getType()==10
                || tiku.getType()== 14
                || TikuQuestionHelper.getInstance().isInteractiveType(tiku)
                || (localTypeBean!=null && (localTypeBean.getNumber()== 1 ||  localTypeBean.getNumber()== 14));
    }

    public boolean allResultsPresent(Tikuable tiku){
        // Stops at the first result that is empty after trimming leading whitespace. An empty
        // results array therefore returns true.
        String[] results = tiku.results();
        for (String result:results){
            if (CommonUtil.isEmptyObject(CommonUtil.trimLeadingWhitespace(result))){
                return false;
            }
        }
        return true;
    }

    public FillBlankParam buildFillBlankParam(Tikuable mathTiku,ChoiceTiku choice,int number,boolean finished) {
        String answerText = null;
        // The choice's question text is used when present, otherwise its answer; with no choice
        // the text stays null and shows as a blank.
        if (choice!=null){
            if (!CommonUtil.isEmptyObject(choice.getQuestion())){
                answerText = choice.getQuestion();
            }else{
                answerText = choice.getAnwser();
            }
        }
        return buildFillBlankParamFromAnswer(mathTiku,answerText,number,finished);
    }

    public FillBlankParam buildFillBlankParamFromAnswer(Tikuable mathTiku, String question, int number, boolean finished) {
        boolean readOnly =false;
        String content=null;
        // The blank text depends on fillMode. Empty text gives "_____"; mode 1 wraps the text in
        // spaces; mode 2 gives "text __"; any other mode gives "__ text __". For example, "7" in
        // mode 2 gives "7 __".
        if (mathTiku.answers().length==1){
            content=CommonUtil.isEmptyObject(question)? "_____" : (mathTiku.toDParam().fillMode()== 1 ? " "+question+" " : (mathTiku.toDParam().fillMode()== 2? question+" __":"__ "+question+" __" ));
        }else{
            content=CommonUtil.isEmptyObject(question)? "_____" : (mathTiku.toDParam().fillMode()== 1 ? " "+question+" " : (mathTiku.toDParam().fillMode()== 2? question+" __":"__ "+question+" __" ));
        }
        String bcolor = null;
        // A finished blank is read-only and blue. The one exception is an empty answer in fill
        // mode 1, which uses the "drawable_select" key in place of a colour.
        if (finished){
            bcolor = !CommonUtil.isEmptyObject(question)?"#0000ff":(mathTiku.toDParam().fillMode()== 1 ? "drawable_select" : "#0000ff");
            readOnly = true;
        }else{
            readOnly = false;
            // An open blank is grey when empty, or the "drawable" key in mode 1, and green once it
            // has text.
            if (CommonUtil.isEmptyObject(question)){
                bcolor = (mathTiku.toDParam().fillMode()== 1 ? "drawable" : "#404040");
            }else{
                bcolor = "#26b36b";
            }
        }
        return new FillBlankParam(content,bcolor,readOnly,false);
    }

    public boolean isMastered(Examable tiku) {
        // Status code 2 is checked here and again directly inside buildReviewHint.
        return tiku.masterStatus()== 2;
    }

    public boolean hasPigaiCorrection(Examable tiku) {
        return tiku.pigaiCorrectionTime()!=null;
    }

    public boolean isMasteredAndDoneRecently(Examable tiku) {
        // Needs status 2 and a last exam date that falls on today.
        return tiku.masterStatus()== 2 && CommonUtil.isToday(tiku.lastExamDoneTime());
    }

    public boolean isHardWrong(Examable tiku) {
        if (tiku !=null){
            // True only when the item is marked hard-wrong and its last exam is less than 4 days
            // (345,600,000 ms) in the past; once that window passes the flag is ignored.
            return tiku.wrongHard() && tiku.lastExamDoneTime()+4*24*60*60*1000L>System.currentTimeMillis() ? tiku.wrongHard() : false;
        }
        return false;
    }

    /**
     * 生成错题显示所用的状态文字
     */
    public SpanBean buildReviewHint(Examable t) {
        SpanBean spanBean = new SpanBean();
        // Checking for a correction comes first: a correction time of 0 means grading or
        // correction is still running, and any other time means the correction is done.
        if (hasPigaiCorrection(t)){

            long correctionTime = t.pigaiCorrectionTime();
            if (correctionTime==0){
                spanBean.addSpan(new SpanBean("上次作业批改中或订正中！").wholeStyle(CommonUtil.resolveCode("#FF4081"), false, false, 1f));
            }else{
                // The days left until the retest are counted from a 7-day window after correction,
                // rounded down and raised to at least 1. For example, a correction made 2.5 days
                // ago leaves (7 − 2.5) = 4.5, which shows as 4 days.
                long retryDays = (correctionTime+7*24*60*60*1000L-System.currentTimeMillis())/(24*60*60*1000L);
                spanBean.addSpan(new SpanBean("已完成订正！"+Math.max(retryDays,1) +"天后再考").wholeStyle(CommonUtil.resolveCode("#FF4081"), false, false, 1f));
            }
        }else{

            // Without a correction, status 2 picks one of three texts, in this order: a recent
            // hard-wrong warning with the days left of its 4-day window, a wrong-today notice, or
            // a plain priority tag. Status 0 shows "not yet done", and any other status leaves the
            // span empty.
            if (t.masterStatus()== 2){
                if (isHardWrong(t)){
                    long retryDays = (t.lastExamDoneTime()+4*24*60*60*1000L-System.currentTimeMillis())/(24*60*60*1000L);
                    spanBean.addSpan(new SpanBean("连续错"+QuestionStaticsBean.HARD_WRONG_NUM+"次，急需老师讲解！"+Math.max(retryDays,1)+"天后再考").wholeStyle(CommonUtil.resolveCode("#FF4081"), false, false, 1f));
                }else if (isMasteredAndDoneRecently(t)){
                    spanBean.addSpan(new SpanBean("今日答错，明日优先考").wholeStyle(CommonUtil.resolveCode("#ff0000"), false, false, 1f));
                }else{
                    spanBean.addSpan(new SpanBean("[错题][优先考]"));
                }
            }else if(t.masterStatus()== 0){
                spanBean.addSpan(new SpanBean("[尚未做题]"));
            }
        }
        return spanBean;
    }

    public boolean isFreeUnit(Tikuable tiku) {
        // A null unit ID is not free; any ID starting with "free" is.
        return tiku.getUnitid()!=null && tiku.getUnitid().startsWith("free");
    }

    public boolean isChineseCustomBook(Table_chinese_tiku_book book) {
        // IDs from 20000 to 29999, both ends included, mark custom books; a null book is not
        // custom.
        return book!=null && book.get_id()>=20000 && book.get_id()<=29999;
    }

    public boolean isMathCustomBook(Table_math_tiku_book book) {
        return book!=null && book.get_id()>=20000 && book.get_id()<=29999;
    }

    public int countQuestions(Collection questions){
        // Each Tikuable adds its own num() and any other element adds 1. For example, two
        // questions with num 3 and 2 plus one other object give 6; a null collection gives 0.
        int count = 0;
        if (questions!=null){
            for (Object o:questions){
                if (o instanceof Tikuable){
                    Tikuable j = (Tikuable)o;
                    count+=j.num();
                }else{
                    count++;
                }
            }
        }
        return count;
    }

    public boolean isWithinUploadLimit(String limitString){
        // The limit string is a "|"-separated list of "code$limit" entries. Entries with fewer
        // than two parts are ignored, and an empty or null string returns true.
        if (!CommonUtil.isEmptyObject(limitString)){
            String[] limits = limitString.split("[|]");
            for (String s:limits){
                String[] keys  = s.split("[$]");
                if (keys.length>=2){
                    int code = CommonUtil.parseIntOrDefault(keys[0], 0);
                    int limit = CommonUtil.parseIntOrDefault(keys[1], 0);
                    // Only the entry whose code equals the running version code matters. It
                    // returns false when the fixed value parsed on the next line is below that
                    // entry's limit.
                    if (code==ServerConfig.versionCode){
                        int gradeId = CommonUtil.parseIntOrDefault("115",-1);
                        if (gradeId<limit){
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    public boolean isInteractiveType(Tikuable tiku) {
        // Fill types and series types together make up the interactive set; a null question is
        // neither.
        return isFillTypeTiku(tiku) || isDynamicType(tiku);
    }

    public boolean isDynamicType(Tikuable tiku) {
        return tiku !=null && isSeriesCode(tiku.getType());
    }

    public boolean isAnyGroupCode(int type){
        return isFillTypeCode(type) || isSeriesCode(type);
    }

    public boolean isSeriesCode(int type) {
        // Series codes are 700 to 799 inclusive, except 713 and 718, which belong to the fill set.
        // This keeps the two sets disjoint.
        return type>=700 && type<=799 && type!=718 && type!=713;
    }

    public boolean isFillTypeCode(int type) {
        return type==516 || type==517 || type==518 || type==718 || type==713;
    }

    public boolean isFillTypeTiku(Tikuable tiku) {
        return tiku!=null && isFillTypeCode(tiku.getType());
    }

    public List<Tikuable> buildTikuReadList(List<Tikuable> tikuList,String scoreuuid) {
        // The returned list is always new, even when nothing qualifies, so callers can change it
        // without touching the input.
        List<Tikuable> result = new ArrayList<>();

        if (!CommonUtil.isEmptyObject(tikuList)){
            {
                //已有 TikuReadBean 时直接使用原列表
                boolean contain = false;
                // If any question already carries a grading bean, the list was processed before; a
                // copy of it is returned and no new bean is built.
                for (Tikuable t : tikuList) {
                    if (t.toDParam().getTikuReadBean()!=null){
                        contain = true;
                        break;
                    }
                }
                if (contain){
                    result = new ArrayList<>(tikuList);
                }
            }

            if (CommonUtil.isEmptyObject(result)) {
                //筛选互动作业题目
                for (Tikuable origin : tikuList) {
                    if (TikuQuestionHelper.getInstance().isInteractiveType(origin)) {
                        // Only interactive questions are kept, each as a copy, so the edits below
                        // do not reach the originals. Type 707 copies are also tagged with local
                        // type 18.
                        Tikuable tiku=origin.copyWithJSGeneratorNotChange();
                        if (origin.getType() ==707){
                            tiku.setLocalTypeBean(new KeyValueBean(18));
                        }else if (origin.getType() ==713 && tiku.jsGeneratorBean()!=null && tiku.jsGeneratorBean().getJsArray()!=null){
                            //逐个执行JS，合并题目与答案
                            String q = "";
                            String a = "";
                            int index = 0;
                            int paperIndex = 0;
                            // Each JS generator runs in turn. The running index and numIndex are
                            // written into the parameter map before the run, and the values the
                            // run returns are read back, so every script continues the numbering
                            // from the one before.
                            for (int i=0;i<tiku.jsGeneratorBean().getJsArray().size();i++){
                                Map  mapIn =  CollectionUtils.orEmptyMap(tiku.jsGeneratorBean().getParamFromJava());
                                mapIn.put("index",index);
                                mapIn.put("numIndex",paperIndex);
                                // The map is set back onto the generator after the puts, so that
                                // applyJS sees the updated counters.
                                tiku.jsGeneratorBean().setParamFromJava(mapIn);

                                Map<String, String> mapOut = tiku.applyJS(i);
                                index = CommonUtil.parseIntOrDefault(mapOut.get("index"),0);
                                paperIndex = CommonUtil.parseIntOrDefault(mapOut.get("numIndex"),0);

                                // Outputs are joined with a blank line between questions and "|"
                                // between answers, and the leading separator is stripped
                                // afterwards. For example, two runs giving Q1 and A1, then Q2 and
                                // A2, end as "Q1\n\nQ2" and "A1|A2".
                                q += "\n\n"+tiku.questionStr();
                                a += "|" + tiku.getAnwser();
                            }
                            q = CommonUtil.stripPrefix(q, "\n\n");
                            tiku.setQuestionStr(q);
                            a = CommonUtil.stripPrefix(a, "|");
                            tiku.setAnwser(a);
                        }
                        if (CommonUtil.isEmptyObject(tiku.getAnwser())) {
                            tiku.setAnwser(TikuQuestionHelper.getInstance().getEmptyAnswerUri());
                        }
                        result.add(tiku);
                    }
                }

                if (!CommonUtil.isEmptyObject(result)) {
                    List<TikuReadItemBean> tikuReadBeans = new ArrayList<>();
                    Tikuable firstOne = result.get(0);
                    String scoreUUID = scoreuuid;
                    for (int i = 0; i < result.size(); i++) {
                        Tikuable t = result.get(i);
                        // Each question's grading index is its position in this list, so item i of
                        // the read list and question i refer to the same index.
                        t.valuePigaiIndex(i);
                        if (t.getType() == 713) {
                            // Type 713 uses its merged question string, since its per-script
                            // output was combined above; the other types use their plain question
                            // text.
                            tikuReadBeans.add(new TikuReadItemBean(t.getDisplayOrder(), t.questionStr(), t.getA(), t.getB(), t.getC(), t.getAnwser(), t.getType(), t.songList(), t.unitKey(),t.realUuid(),t.pigaiIndex()));
                        } else {
                            tikuReadBeans.add(new TikuReadItemBean(t.getDisplayOrder(), t.getQuestion(), t.getA(), t.getB(), t.getC(), t.getAnwser(), t.getType(), t.songList(), t.unitKey(),t.realUuid(),t.pigaiIndex()));
                        }
                    }
                    // A leading date-like prefix of digits and dashes is removed from the first
                    // question's name, and then leading whitespace is trimmed, to get the grading
                    // title.
                    String date = (CommonUtil.findFirstGroup(firstOne.getName(), "^(\\d+-\\d+-\\d+)"));
                    String name = CommonUtil.trimLeadingWhitespace((CommonUtil.nullToEmpty(firstOne.getName())).replaceAll(CommonUtil.nullToEmpty(date), ""));
                    // The whole grading bean is stored only on the first question's parameters and
                    // saved there. That is what the "already contains a bean" check finds on the
                    // next call.
                    firstOne.toDParam().setTikuReadBean(new TikuReadBean(scoreUUID, name, firstOne.getType(), System.currentTimeMillis(), tikuReadBeans, firstOne.getExplain(), ("1"), TrainHelper.KeyBuilder.fullKey(firstOne.unitKey()), firstOne.toBookName()));
                    firstOne.saveDparam();
                }
            }
        }
        return result;
    }

    /**
     * 检查待上传的批改，取第一条处理
     */
    public void  uploadPendingPigai(){
        // Only the first pending score ID is handled per call, so repeated calls work through the
        // list one at a time.
        if (!CommonUtil.isEmptyObject(UserDataManager.getInstance().getTipShown().getUploadPigaiScoreIds())){
            String scoreId = UserDataManager.getInstance().getTipShown().getUploadPigaiScoreIds().get(0);
            TikuReadBean local = TikuReadBean.toTikuReadBean(scoreId);
            // With no local copy, the notice detail is requested from the server with no listener,
            // and the ID stays pending. Once a local copy exists, the ID is removed and the
            // pending list is saved.
            if (local==null){
                //本地没有
                EducationClient.getInstance().fetchNoticeDetail(scoreId,(ProgressListener) null);
            }else{
                UserDataManager.getInstance().getTipShown().getUploadPigaiScoreIds().remove(scoreId);
                UserDataManager.getInstance().saveTipShown();
                System.out.println("frank save new from local check="+JsonUtil.toJson(UserDataManager.getInstance().getTipShown().getUploadPigaiScoreIds()));
            }
        }
    }

    /**
     * 优先取缓存中记录的单元，否则取第一个有卡片的单元
     */
    public Table_chinese_unit findChineseUnit(Table_chinese_book book) {
        Table_chinese_unit unit = null;
        if (book!=null){
            // The cached key is built from the book, so each book remembers its own selected unit.
            String cachedUnitKey = StorageManager.getInstance().getUnitCacheDao().getSelectedWord(TrainHelper.KeyBuilder.chineseBookKey(book));
            if (cachedUnitKey==null){
                //寻找有卡片的单元
                List<Table_chinese_unit> units = EducationDataQuery.getInstance().listChineseUnits(book.getCourse(), book.getBookid());
                boolean found = false;
                if (units!=null){
                    // Without a cached key, the first unit in list order whose allCups() is not
                    // zero is chosen; when none qualifies, or the list is null, the result is
                    // null.
                    for (Table_chinese_unit u : units){
                        if (u.allCups()!=0){
                            unit = u;
                            found = true;
                            break;
                        }
                    }
                }
                if (!found){
                    unit = null;
                }

            }else{
                // The last part of the cached key is split on "$", and its first piece is the unit
                // name looked up for this book.
                String unitName = TrainHelper.KeyBuilder.lastPartOf(cachedUnitKey);
                if (unitName!=null){
                    String[] keys = unitName.split("[$]");
                    if (keys.length>0){
                        unit = EducationDataQuery.getInstance().findChineseUnit(book.getCourse(), book.getBookid(),keys[0]);
                    }
                }
            }
        }
        return unit;
    }
}
