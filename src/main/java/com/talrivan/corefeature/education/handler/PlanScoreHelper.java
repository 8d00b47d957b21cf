/*
 * Turns plan selections and score history into rows for a test-score list and keeps homework
 * module items for plans. buildTestScores groups score questions by key and loads each selected
 * book's units once. It then emits header, unit and placeholder rows, summarizing each unit
 * through summarizeQuestions. calcScoreWithLoss totals the unit rows that buildTestScores has
 * rescaled. getOrCreateModuleItem and markReady push objects onto pendingQueue, which the
 * constructor shares with a CefenTickHandler handed to EventHub.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanSelectionBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanTestScoreBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanUnitable;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScoreQuestion;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.event.EventHub;
import com.talrivan.corefeature.education.handler.train.QuestionStaticsBean;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.permission.PermissionInfo;
import com.talrivan.corefeature.education.permission.PermissionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PlanScoreHelper {
    static final PlanScoreHelper instance = new PlanScoreHelper();

    /**
     * Holds mixed objects: module items added by getOrCreateModuleItem and the string marker added
     * by markReady.
     */
    ConcurrentLinkedQueue<Object> pendingQueue = new ConcurrentLinkedQueue<>();

    public static PlanScoreHelper getInstance() {
        return instance;
    }

    /**
     * Caches module items created from plans, keyed by their uniqueKey, for plans that
     * HomeworkPlanManager does not know.
     */
    public Map<String, HomeworkModuleItemBean> moduleCache = new HashMap<>();

    public PlanScoreHelper() {
        EventHub.getInstance().dispatch(new CefenTickHandler(this));
    }

    /**
     * Lookup order is HomeworkPlanManager by plan key, then moduleCache, then the freshly created
     * item, which is cached. A null plan, or a plan whose createHomeworkPlan returns null, yields
     * null and queues nothing. Every non-null result is appended to pendingQueue, including
     * repeats for the same plan.
     */
    public HomeworkModuleItemBean getOrCreateModuleItem(Plan plan) {
        HomeworkModuleItemBean module = null;

        if(null != plan){
            HomeworkModuleItemBean tmpModule = plan.createHomeworkPlan();
            if (tmpModule != null) {
                module = HomeworkPlanManager.getInstance().findModuleItemByPlanKey(TrainHelper.KeyBuilder.planKey(plan));
                if (module == null) {
                    module = moduleCache.get(tmpModule.uniqueKey());
                    if (module == null) {
                        moduleCache.put(tmpModule.uniqueKey(), tmpModule);
                        module = tmpModule;
                    }
                }
            }
            if (module != null) {
                pendingQueue.add(module);
            }
        }
        return module;
    }


    /**
     * Adds the "yes" marker only when nothing is queued, so repeated calls leave at most one
     * marker in an otherwise empty queue.
     */
    public void markReady() {
        if (pendingQueue.size() == 0) {
            pendingQueue.offer("yes");
        }
    }


    /**
     * Returns rows in order: type 1 for a whole book, type 2 for a unit group header, type 3 for a
     * permitted unit with its summary, and type 4 for a book without units. When
     * CommonUtil.isEmptyObject reports the selection empty, the list comes back empty.
     */
    public List<PlanTestScoreBean> buildTestScores(List<SimpleScore> scoreList, List<PlanSelectionBean> selection) {

        List<PlanTestScoreBean> ret = new ArrayList<>();
        if (!CommonUtil.isEmptyObject(selection)) {

            // Groups every scored question by its key; each unit later looks up its own questions
            // with realUuid as the key.
            Map<String, List<SimpleScoreQuestion>> scores = new HashMap<>();

            if (scoreList != null) {
                for (SimpleScore s : scoreList) {
                    for (SimpleScoreQuestion q : s.getQuestions()) {
                        List<SimpleScoreQuestion> questions = scores.get(q.getKey());
                        if (questions == null) {
                            questions = new ArrayList<SimpleScoreQuestion>();
                            scores.put(q.getKey(), questions);
                        }
                        questions.add(q);
                    }
                }
            }
            // Insertion order is kept so that the keyType 1 branch emits groups in the order
            // listPlanUnits returned them.
            Map<String, List<PlanUnitable>> unitsMap = new LinkedHashMap<>();

            // Guards against selections that share a book key, which would otherwise append the
            // same units to unitsMap twice.
            Map<String, Boolean> added = new HashMap<>();
            Map<String, PlanBookable> booksMap = new HashMap<>();

            for (PlanSelectionBean pbs : selection) {
                String bookKey = pbs.toBookKey();
                if (bookKey != null) {
                    if (added.get(bookKey) == null) {
                        added.put(bookKey, true);

                        booksMap.put(bookKey, EducationDataQuery.getInstance().findPlanBookable(bookKey));

                        List<? extends PlanUnitable> list = EducationDataQuery.getInstance().listPlanUnits(bookKey);
                        if (list != null) {
                            for (PlanUnitable unit : list) {
                                // units are grouped under "bookKey|groupName"
                                String key2 = bookKey + "|" + unit.groupName();
                                List<PlanUnitable> list1 = unitsMap.get(key2);
                                if (list1 == null) {
                                    list1 = new ArrayList<>();
                                    unitsMap.put(key2, list1);
                                }
                                list1.add(unit);
                            }
                        }
                    }
                }
            }

            // Counts every type 3 row across all selections; the final loop divides by it and only
            // runs on type 3 rows, so it is at least 1 there.
            int totalGroupsOfUnit = 0;

            List<PlanUnitable> list;

            for (PlanSelectionBean ps : selection) {

                String bookKey = ps.toBookKey();
                if (bookKey != null) {

                    PlanBookable book = booksMap.get(bookKey);

                    // keyType 2 selects one group of a book. Its header row is added even when the
                    // group has no units, and then the loop moves on.
                    if (ps.getKeyType() == 2) {
                        list = unitsMap.get(bookKey + "|" + ps.groupName());

                        PlanTestScoreBean testScoreBean = new PlanTestScoreBean(2, ps.groupName(), 0, null, 0, null, null, null, 0);
                        ret.add(testScoreBean);

                        if (CommonUtil.isEmptyObject(list)) {
                            continue;
                        }

                        // The header's permission follows the group's first unit: a Tikuable unit
                        // is checked with PermissionManager, and any other unit counts as allowed.
                        boolean hasListening = false;
                        if (!CommonUtil.isEmptyObject(list)) {
                            if (list.get(0) instanceof Tikuable) {
                                hasListening = PermissionManager.getInstance().isAllowed((PermissionInfo) list.get(0));
                            } else {
                                hasListening = true;
                            }
                        }
                        testScoreBean.setHasPermission(hasListening);

                        for (PlanUnitable pu : list) {
                            // Units that are not Tikuable are always listed; Tikuable units need
                            // permission.
                            if (PermissionManager.getInstance().isAllowed(pu) || !(pu instanceof Tikuable)) {
                                ++totalGroupsOfUnit;

                                KeyValueBean kv = summarizeQuestions(scores.get(pu.realUuid()), book, pu);

                                testScoreBean = new PlanTestScoreBean(3, pu.title(), (float) kv.getValue3(), kv.getKey(), kv.getNumber(), null, null, pu.realUuid(), (long) kv.getValue4());
                                testScoreBean.valueTikuable(pu);
                                ret.add(testScoreBean);
                            }
                        }

                    } else if (ps.getKeyType() == 1) {
                        // keyType 1 selects a whole book: a book row, then one header per group of
                        // that book, then that group's permitted units.
                        ret.add(new PlanTestScoreBean(1, ps.getName(), 0, null, 0, bookKey, null, null, 0));

                        boolean hasUnit = false;
                        for (String groupKey : unitsMap.keySet()) {
                            // Matching on the key plus "|" keeps book "b1" from picking up groups
                            // of book "b10".
                            if (groupKey.startsWith(bookKey + "|")) {
                                list = unitsMap.get(groupKey);
                                if (!CommonUtil.isEmptyObject(list)) {

                                    // Stripping the prefix leaves the group name, for example
                                    // "b1|Unit A" becomes "Unit A".
                                    String key2 = groupKey.replace(bookKey + "|", "");
                                    PlanTestScoreBean ptsb = new PlanTestScoreBean(2, key2, 0, null, 0, null, null, null, 0);
                                    boolean hasListening = PermissionManager.getInstance().isAllowed((PermissionInfo) list.get(0));
                                    ptsb.setHasPermission(hasListening);

                                    ret.add(ptsb);

                                    for (PlanUnitable pu : list) {
                                        // In this branch every unit must pass isAllowed, whether
                                        // or not it is Tikuable.
                                        if (PermissionManager.getInstance().isAllowed(pu)) {

                                            ++totalGroupsOfUnit;

                                            KeyValueBean kv = summarizeQuestions(scores.get(pu.realUuid()), book, pu);

                                            ptsb = new PlanTestScoreBean(3, pu.title(), (float) kv.getValue3(), kv.getKey(), kv.getNumber(), null, null, pu.realUuid(), (long) kv.getValue4());
                                            ptsb.valueTikuable(pu);
                                            ret.add(ptsb);
                                        }
                                    }
                                }
                                // Set for any group of the book, even one with an empty unit list,
                                // so the placeholder row appears only when the book has no groups
                                // at all.
                                hasUnit = true;
                            }
                        }

                        if (!hasUnit) {
                            ret.add(new PlanTestScoreBean(4, "尚无测评记录\n\n立即前往测评", 0, null, 0, bookKey, null, null, 0));
                        }
                    }
                }
            }

            for (PlanTestScoreBean bean : ret) {
                if (bean.getType() == 3) {
                    // Spreads 100 points over all unit rows. Example: four unit rows with lost
                    // scores -1, -1, 0 and 0 become -25, -25, 0 and 0.
                    bean.setLostScore(bean.getLostScore() * 100 / totalGroupsOfUnit);
                }
            }
        }
        return ret;
    }


    /**
     * Defaults to 2. A master count from the book's tikuParam takes precedence, and otherwise
     * group-code or multi-part question types use 1.
     */
    private int getMasterNum2(PlanBookable book, int type) {
        int masterNum = 2;
        if (book != null && book.tikuParam() != null && book.tikuParam().getMasterNum() != null) {
            masterNum = book.tikuParam().getMasterNum();
        } else {
            if (TikuQuestionHelper.getInstance().isAnyGroupCode(type) || TikuQuestionHelper.getInstance().isMultiPartType(type)) {
                masterNum = 1;
            }
        }
        return masterNum;
    }

    /**
     * Only type 513 with a js index on the question and a non-empty js array on the unit counts
     * more than 1, namely the size of that array.
     */
    private int getJsCount(int type, PlanUnitable pu, SimpleScoreQuestion classHourUnitQuestion) {
        int jsc = 1;

        if (513 == type && classHourUnitQuestion.getJsIndex() != null && pu.jsGeneratorBean() != null) {
            if (!CommonUtil.isEmptyObject(pu.jsGeneratorBean().getJsArray())) {
                jsc = pu.jsGeneratorBean().getJsArray().size();
            }
        }
        return jsc;
    }


    /**
     * Encodes a unit's status as text in key, a score from -1 to 0 in value3, a status code from 1
     * to 5 in number, and a createtime in value4. No questions gives "not yet done" with -1, code
     * 1 and time 0.
     */
    public KeyValueBean summarizeQuestions(List<SimpleScoreQuestion> nquestions, PlanBookable book, PlanUnitable pu) {
        KeyValueBean statusKeyValue = new KeyValueBean();

        if (CommonUtil.isEmptyObject(nquestions)) {
            statusKeyValue.setKey("尚未做题");
            statusKeyValue.setValue3(-1f);
            statusKeyValue.setNumber(1);
            statusKeyValue.setValue4((long) 0);
        } else {
            // Sorts the caller's list in place. The time, type, master count and js count all come
            // from the question that sorts first.
            Collections.sort(nquestions, new ScoreTimeComparator(this));
            statusKeyValue.setValue4(nquestions.get(0).getCreatetime());

            SimpleScoreQuestion question0 = nquestions.get(0);
            int type = nquestions.get(0).getType();

            int masterNum = getMasterNum2(book, type);

            int jsCount = getJsCount(type, pu, question0);

            QuestionStaticsBean qStatus = new QuestionStaticsBean();
            for (int i = 0; i < nquestions.size(); i++) {
                qStatus.addQuestion(nquestions.get(i));
            }
            boolean allCorrect = qStatus.isAllCorrect();
            boolean isMaster = qStatus.isMaster(masterNum);


            // Checks run in a fixed order: the wrong branches first, then incomplete question
            // types, then custom-train-only, then all correct, then mastered. A unit that is both
            // all correct and mastered therefore reports all correct.
            if (!allCorrect && !isMaster) {
                if (qStatus.isHardWrong()) {
                    statusKeyValue.setKey("顽固" + QuestionStaticsBean.HARD_WRONG_NUM + "连错，急需老师讲解");
                    statusKeyValue.setValue3(-1f);
                    statusKeyValue.setNumber(3);
                } else {
                    int maxNum = nquestions.size();
                    // Looks at up to the last three attempts; with two questions, wrongN is 2.
                    int wrongN = Math.min(3, maxNum);

                    float wrongRatio = qStatus.wrongRatio(wrongN) * 100;
                    // Example: wrongRatio(3) of 0.5 gives 50, stored as -0.5 in value3 and shown
                    // as 50%. A fractional percentage is truncated toward zero.
                    int wrongRatio1 = (int) wrongRatio;

                    statusKeyValue.setValue3(wrongRatio1 / -100f);

                    if (qStatus.isCorrectForLastTime()) {
                        statusKeyValue.setKey("最近一次正确，近" + wrongN + "次错误率" + wrongRatio1 + "%");
                        statusKeyValue.setNumber(5);
                    } else {
                        statusKeyValue.setKey("近" + wrongN + "次，错误率" + wrongRatio1 + "%");
                        statusKeyValue.setNumber(4);
                    }
                }
            } else if (!qStatus.isAllJSDoneForLastCorrect(jsCount)) {
                // Reached when the unit is correct or mastered but the last correct round did not
                // cover all jsCount question types.
                statusKeyValue.setKey("未全掌握（请勿中途退出，需完成所有题型）");
                statusKeyValue.setValue3(-0.5f);
                statusKeyValue.setNumber(5);
            } else if (qStatus.isAllCustomTrainTypeForLastCorrect()) {
                statusKeyValue.setKey("初步掌握，请选择'开始做题'进行巩固");
                statusKeyValue.setValue3(-0.1f);
                statusKeyValue.setNumber(5);
            } else if (allCorrect) {
                statusKeyValue.setKey(nquestions.size() + "次全对");
                statusKeyValue.setValue3(0f);
                statusKeyValue.setNumber(2);
            } else if (isMaster) {
                // Attempts before the closing run of correct answers; with 5 questions and
                // lastCorrectCounts 2, the text reports 3.
                int master = nquestions.size() - qStatus.lastCorrectCounts();
                statusKeyValue.setKey("通过" + master + "次训练，已掌握" + (jsCount > 1 ? "全部题型" : ""));
                statusKeyValue.setValue3(0f);
                statusKeyValue.setNumber(2);
            }
        }

        return statusKeyValue;
    }

    /**
     * Returns 0 for a null list and for a list with no type 3 rows. Otherwise it returns 100 plus
     * the rescaled lost scores, so the example rows -25, -25, 0 and 0 give 50.
     */
    public float calcScoreWithLoss(List<PlanTestScoreBean> testScoreBeans) {
        float fullScore = 0;
        if (testScoreBeans != null) {
            fullScore = 100;
            boolean hasLoss = false;
            for (PlanTestScoreBean ptsb : testScoreBeans) {
                if (ptsb.getType() == 3) {
                    fullScore += ptsb.getLostScore();
                    hasLoss = true;
                }
            }
            if (!hasLoss) fullScore = 0;
        }
        return fullScore;
    }
}
