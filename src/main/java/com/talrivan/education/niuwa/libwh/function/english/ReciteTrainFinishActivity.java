/*
 * The result screen after a recitation quiz. onCreate reads the tested items and a day start time
 * from the intent, then calls setupViews before super.onCreate. setupViews scores the items of
 * question types 1 to 4, builds a bitmask for each name marking which types were answered
 * correctly, and records done, mastered and unmastered items in that day's stored statistics.
 * createFragment turns each mask into a row of √/× marks and passes the percentage score and the
 * mastered count to a ReciteReportFragment.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ReciteStaticsBean;
import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;
import com.talrivan.corefeature.education.datamodel.bean.train.ReciteTrainFinishBean;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.bean.ReciteReportHeadBean;
import com.talrivan.education.niuwa.libwh.function.test.bean.ReciteReportTableItemBean;
import com.talrivan.education.niuwa.libwh.function.test.fragment.ReciteReportFragment;
import com.draralia.module.common.activity.TrainFinishActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 背诵答题完成页面
 */
public class ReciteTrainFinishActivity extends TrainFinishActivity {

    /**
     * Every item from the intent, including types outside 1–4, which loadScore drops.
     */
    List<ReciteTestBean> testList;
    /**
     * The start of the day whose statistics are updated.
     */
    long morningTime;
    /**
     * Maps each name to its bitmask; as a LinkedHashMap it keeps first-seen order, which becomes
     * the row order of the report table.
     */
    Map<String, Integer> resultMap;
    /**
     * Items whose mask equals 0x1e.
     */
    ArrayList<ReciteTestBean> masteredList;
    /**
     * The percentage of correct items, truncated.
     */
    private int score2;

    @Override
    protected int setupActionButton() {
        return 128;
    }

    public static void start(Context context, List<ReciteTestBean> beanList, long morningTime, int requestCode) {
        Intent intent = new Intent(context, ReciteTrainFinishActivity.class);
        ReciteTrainFinishBean trainFinishBean = new ReciteTrainFinishBean(beanList);
        intent.putExtra("data", trainFinishBean);
        intent.putExtra("morning", morningTime);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getDatas of the ReciteTrainFinishBean serialized under "data".
        testList = ((ReciteTrainFinishBean) getIntent().getSerializableExtra("data")).getDatas();
        morningTime = getIntent().getLongExtra("morning", 0);
        // getLongExtra returns 0 when "morning" is absent, so a missing or non-positive value
        // falls back to CommonUtil.dayStartPlus(0).
        if (morningTime <= 0) {
            morningTime = CommonUtil.dayStartPlus(0);
        }
        // Runs before super.onCreate so that resultMap, masteredList and score2 are already filled
        // if the base class asks for the fragment during its onCreate.
        setupViews();
        super.onCreate(savedInstanceState);
        findViewById(R.id.tvFinish).setOnClickListener(new ReciteFinishConfirmListener(this));
        findViewById(R.id.tvDetail).setOnClickListener(new ReciteFinishWrongListListener(this));
    }

    /**
     * Keeps the items whose generationQuestionType is 1, 2, 3 or 4, in input order. setupViews
     * calls it twice, and each call builds a new list.
     */
    final List<ReciteTestBean> loadScore() {

        List<ReciteTestBean> list = new ArrayList<>();
        for (ReciteTestBean tiku : testList) {
            if (tiku.generationQuestionType() == 1
                    || tiku.generationQuestionType() == 2
                    || tiku.generationQuestionType() == 3
                    || tiku.generationQuestionType() == 4
                    ) {
                list.add(tiku);
            }
        }
        return list;

    }

    private void setupViews() {

        // Counts items, not names, so two items with the same name count twice.
        int totalNum = loadScore().size();
        resultMap = new LinkedHashMap<>();
        Map<String, ReciteTestBean> ttm = new HashMap<>();

        int correctNum = 0;
        for (ReciteTestBean tiku : loadScore()) {
            // Several items can share a name, and their bits are ORed into one mask; for example,
            // a name with a correct type 1 item and a correct type 3 item gets 0x02 | 0x08 = 0x0a.
            Integer flag1 = resultMap.get(tiku.getName());
            if (flag1 == null) {
                flag1 = 0;
            }
            // A wrong answer adds no bit but still puts the name in the map, with 0 if nothing
            // else has been set for it.
            if (tiku.correct()) {
                correctNum++;
                // Type 1 sets 0x02, type 2 sets 0x04, type 3 sets 0x08 and type 4 sets 0x10; all
                // four together make 0x1e.
                switch (tiku.generationQuestionType()) {
                    case 1:
                        flag1 = addFlag(flag1, 0x02);
                        break;
                    case 2:
                        flag1 = addFlag(flag1, 0x04);
                        break;
                    case 3:
                        flag1 = addFlag(flag1, 0x08);
                        break;
                    case 4:
                        flag1 = addFlag(flag1, 0x10);
                        break;
                    default:
                        break;
                }
            }

            resultMap.put(tiku.getName(), flag1);
            // When names repeat, the last item seen for a name is the one kept and later stored as
            // mastered or unmastered.
            ttm.put(tiku.getName(), tiku);
        }
        if (totalNum != 0) {
            // Float division followed by truncation: 2 correct out of 3 gives 66, and 7 out of 9
            // gives 77.
            score2 = (int) (correctNum * 1f / totalNum * 100);
        } else {
            score2 = 0;
        }

        masteredList = new ArrayList<>();
        ReciteStaticsBean staticsBean = StorageManager.getInstance().getReciteStaticsStore().getStatics(morningTime);
        // addDone receives the number of distinct names, not the number of items.
        staticsBean.addDone(resultMap.size());
        for (String key : resultMap.keySet()) {
            Integer vlaue = resultMap.get(key);
            ReciteTestBean t = ttm.get(key);
            // The Integer is unboxed against an int literal, so this compares values; a name
            // counts as mastered only when all four type bits are set.
            if (vlaue == 0x1e) {
                masteredList.add(t);
                staticsBean.addMaster(t);
            } else {
                staticsBean.addUnMaster(t);
            }
        }
        StorageManager.getInstance().getReciteStaticsStore().saveStatics(staticsBean);
    }

    @Override
    protected Fragment createFragment() {

        ArrayList<ReciteReportTableItemBean> tb = new ArrayList<>();
        for (Map.Entry<String, Integer> stringIntegerEntry : resultMap.entrySet()) {
            Integer value = stringIntegerEntry.getValue();
            // The columns are filled from the bits in this order: 0x02 (type 1), 0x08 (type 3),
            // 0x04 (type 2), 0x10 (type 4).
            tb.add(new ReciteReportTableItemBean(stringIntegerEntry.getKey(), hasFlag(value, 0x02) ? "√" : "×",
                    hasFlag(value, 0x08) ? "√" : "×", hasFlag(value, 0x04) ? "√" : "×", hasFlag(value, 0x10) ? "√" : "×"));

        }
        // Both the score and the mastered count come from setupViews.
        return ReciteReportFragment.newInstance(tb, new ReciteReportHeadBean(score2, masteredList.size()));
    }

    public int addFlag(int v, int flag) {
        return v | flag;
    }

    public boolean hasFlag(int v, int flag) {
        // A zero value never has a flag; otherwise every bit of flag must be set. For example,
        // hasFlag(0x0a, 0x08) is true and hasFlag(0x0a, 0x04) is false.
        return (v != 0) && ((v & flag) == flag);
    }

}
