/*
 * Holds in-memory copies of math question-bank data loaded lazily from StorageManager. loadAll
 * builds the book map, three question indexes, the math plan and the math and physics plan lists
 * in one pass. Most getters call loadAll when their field is null. The bean groups have their own
 * loader, loadTikuBeans. A separate map records one flag per question type, and it is changed only
 * through setTypeFlag.
 */
package com.talrivan.corefeature.education.handler.b;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.MathTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.MathPlanBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.MathTikuPlanBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PhysicsTikuPlanBean;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.database.Table_math_tiku_book;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.corefeature.education.storage.dict.EnglishGrammarBookStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MathTikuCache {
    //按题型记录的标记
    Map<String,Boolean> typeFlags = new HashMap<>();
    Map<String,Boolean> typeSelected = new HashMap<>();
    /**
     * Questions are grouped by getGroup, and each group keeps the order returned by
     * getSortedQuestions.
     */
    Map<Integer,List<Table_math_question>> questionsByGroup;
    /**
     * Built by CommonUtil.indexByKey with QuestionTypeKeyer, so the keys are question types.
     */
    Map<String,Table_math_question> questionByKey;
    Map<String,Table_math_tiku_book> tikuBookMap;
    MathPlanBean mathPlan = null;
    //每道题分别以key类型1和3建立索引
    Map<String,Table_math_question> questionByTypeKey;

    List<MathTikuPlanBean> mathTikuPlans;
    List<PhysicsTikuPlanBean> physicsTikuPlans;
    Map<String,List<MathTikuBean>> tikuBeansByKey;


    /**
     * Explicit nulls make the first call to each getter trigger a load.
     */
    public MathTikuCache() {
        tikuBookMap = null;
        mathTikuPlans = null;
        physicsTikuPlans = null;
    }

    public Table_math_tiku_book getTikuBook(String tikuBook) {
        // tikuBookMap is null until loadAll has run, so the first call triggers loading.
        if(tikuBookMap ==null){
            loadAll();
        }
        return tikuBookMap.get(tikuBook);
    }

    public List<MathTikuPlanBean> getMathTikuPlans() {
        if(mathTikuPlans ==null){
            this.loadAll();
        }
        return EnglishGrammarBookStorage.sortPlans(mathTikuPlans);
    }

    public List<PhysicsTikuPlanBean> getPhysicsTikuPlans() {
        if(physicsTikuPlans ==null){
            this.loadAll();
        }
        return EnglishGrammarBookStorage.sortPlans(physicsTikuPlans);
    }

    /**
     * If storage returns a null plan, every call repeats the full loadAll.
     */
    public MathPlanBean getMathPlan() {
        if(mathPlan ==null){
            this.loadAll();
        }
        return mathPlan;
    }

    public List<MathTikuBean> getTikuBeans(Table_math_tiku_book book) {
        if(tikuBeansByKey==null){
            loadTikuBeans();
        }
        String key = KeyBuilder.mathTikuBookKey(book);
        List<MathTikuBean> chineseTikuBeans = tikuBeansByKey.get(key);
        return chineseTikuBeans;
    }


    /**
     * Resolves the group through fullKey and then scans it for the bean whose mathTikuKey equals
     * groupKey. It returns null if groupKey is null or no bean matches.
     */
    public MathTikuBean getTikuBean(String groupKey) {
        if(tikuBeansByKey==null){
            loadTikuBeans();
        }
        String key = KeyBuilder.fullKey(groupKey);

        List<MathTikuBean> beans = tikuBeansByKey.get(key);
        if(beans !=null){
            for(MathTikuBean b:beans) {
                if(groupKey!=null && groupKey.equals(KeyBuilder.mathTikuKey(b))) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Groups all unit beans by mathTikuTypeKey into a new map and then swaps it in. getTikuBeans
     * looks this map up with mathTikuBookKey.
     */
    public void loadTikuBeans() {
        List<MathTikuBean> chineseTikuBeans = StorageManager.getInstance().mathTikuStorage().getAllUnits();
        Map<String,List<MathTikuBean>> map = new HashMap<>();
        for(MathTikuBean chineseTikuBean:chineseTikuBeans) {
            String key = KeyBuilder.mathTikuTypeKey(chineseTikuBean);
            List<MathTikuBean>books = map.get(key);
            if(books==null){
                books = new ArrayList<>();
                map.put(key,books);
            }
            books.add(chineseTikuBean);
        }
        this.tikuBeansByKey = map;
    }




    public void loadAll(){

        List<Table_math_tiku_book> books = StorageManager.getInstance().mathTikuBookStorage().getAllBooks();
        Map<String,Table_math_tiku_book> m = new HashMap<>();
        for(Table_math_tiku_book t:books){
            m.put(KeyBuilder.mathTikuBookKey(t), t);
        }
        this.tikuBookMap = m;

        List<Table_math_question> questionList = StorageManager.getInstance().mathQuestionStorage().getSortedQuestions();
        this.questionByKey = CommonUtil.indexByKey(questionList, new QuestionTypeKeyer(this));


        Map<Integer,List<Table_math_question>> m2 = new HashMap<>();
        Map<String,Table_math_question> questionMap = new HashMap<>();
        for(Table_math_question t:questionList){
            // Every question goes in under both its type-1 and type-3 keys. When two questions
            // share a key, HashMap.put keeps the later one in sorted order.
            questionMap.put(KeyBuilder.mathKey(t,1),t);
            questionMap.put(KeyBuilder.mathKey(t,3),t);

            List<Table_math_question> groupQuestions = m2.get(t.getGroup());
            if(groupQuestions==null){
                groupQuestions = new ArrayList<>();
                m2.put(t.getGroup(),groupQuestions);
            }
            groupQuestions.add(t);
        }
        this.mathPlan = StorageManager.getInstance().mathQuestionStorage().getPlan();
        this.questionsByGroup = m2;
        this.questionByTypeKey = questionMap;
        mathTikuPlans = StorageManager.getInstance().mathTikuBookStorage().getMathPlans();
        physicsTikuPlans = StorageManager.getInstance().mathTikuBookStorage().getPhysicsPlans();
    }

    /**
     * The flag is stored per question type, so every question of that type shares it.
     */
    public void setTypeFlag(Table_math_question q,boolean flag){
        this.typeFlags.put(q.getType(),flag);
    }

    /**
     * Returns null for a type that was never flagged, so callers must handle a null Boolean before
     * unboxing.
     */
    public Boolean getTypeFlag(Table_math_question q){
        return this.typeFlags.get(q.getType());
    }


    public Map<String,Table_math_question> getQuestionsByKey() {
        if(questionByKey==null) {
            loadAll();
        }
        return questionByKey;
    }

    public Map<Integer,List<Table_math_question>> getQuestionsByGroup() {
        if(questionsByGroup==null) {
            loadAll();
        }
        return questionsByGroup;
    }




}
