/*
 * Defines plan type 201, in which each math question row is both book and unit through
 * AbstractUnitPlan. It adds a permission list grouped by permission string and one picker entry
 * per selected question, each with counts and its own homework item. It also lazily creates its
 * mission and describes the whole plan as a homework item. Audio mode is never offered.
 */
package com.talrivan.corefeature.education.datamodel.bean.plan;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.DParam;
import com.talrivan.corefeature.education.datamodel.bean.UnitBean;
import com.talrivan.corefeature.education.datamodel.bean.achievement.MathPlanMissionBean;
import com.talrivan.corefeature.education.datamodel.bean.achievement.Mission;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.permission.PermissionManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MathPlanBean extends AbstractUnitPlan<Table_math_question,Table_math_question> {

    @Override
    public int type()
    {
        return 201;
    }

    @Override
    public String permissionURIPath() {
        return "planPermission_MathPlanBean";
    }

    @Override
    protected String totalDoneProgressString(PlanStaticsBean planStatics) {
        // Only the total is shown, with no done count beside it.
        return "" + planStatics.getTotal();
    }

    @Override
    public Mission<? extends Plan> mission()
    {
        if (mission == null)
        {
            // Built on first call and cached in the inherited field.
            mission = new MathPlanMissionBean(this, title());
        }
        return mission;
    }

    @Override
    public List<KeyValueBean> permissions()
    {
        List<KeyValueBean> result = new ArrayList<>();
        // Keyed by permission, so books sharing one yield a single entry. The LinkedHashMap keeps
        // each key where it was first seen, but a later book with the same permission replaces the
        // entry, and with it the permissionable.
        Map<String,KeyValueBean> uniqueMap = new LinkedHashMap<>();
        for (PlanBookable bb : getBooks())
        {
            // All books with an empty permission collapse under the single key "free". That entry
            // is labelled with the title plus a free marker and carries a null value.
            if (CommonUtil.isEmptyObject((Object) bb.getPermission()))
            {
                KeyValueBean _KeyValueBean = new KeyValueBean(title() + "（免费）", null);
                _KeyValueBean.setPermissionable(bb);
                uniqueMap.put("free", _KeyValueBean);
            }
            else
            {
                KeyValueBean _KeyValueBean = new KeyValueBean(title(), bb.getPermission());
                _KeyValueBean.setPermissionable(bb);
                uniqueMap.put(bb.getPermission(), _KeyValueBean);
            }
        }
        for (String key : uniqueMap.keySet())
        {
            result.add(uniqueMap.get(key));
        }
        return result;
    }

    @Override
    public List<PlanSelectionBean> books()
    {
        List<PlanSelectionBean> selections = new ArrayList<>();
        for (Table_math_question _Table_math_question : selectedBooks())
        {
            UnitBean accuracy = null;
            // Counts are exposed only for permitted questions; for the others accuracy stays null
            // and is passed on as null.
            if (PermissionManager.getInstance().isAllowed(_Table_math_question))
            {
                accuracy = _Table_math_question.totalNum();
            }
            else
            {
                accuracy = null;
            }

            // Each entry carries its own homework item. Its unit key comes from mathKey with
            // argument 1, and the plan key is stored as the original key, so the question can be
            // traced back to this plan.
            String key = ((TrainHelper.KeyBuilder) null).mathKey(_Table_math_question, 1);
            HomeworkModuleItemBean homeworkItemBean = new HomeworkModuleItemBean();
            homeworkItemBean.setType(7);
            homeworkItemBean.setReportType(4);
            homeworkItemBean.setPlanUnitKey(key);
            homeworkItemBean.setOriginalPlanUnitKey(((TrainHelper.KeyBuilder) null).planKey(this));
            homeworkItemBean.setName(_Table_math_question.getName());
            DParam param = new DParam();
            // The question's type group name travels to the selection as a JSON-serialized
            // parameter.
            param.setGroup(_Table_math_question.getTypeGroupName());

            // The entry's key is the question's unique key, which is the same key selectedBooks
            // and nextBook match on. The increment is looked up in the grammar cache by that key
            // and the question's new flag.
            PlanSelectionBean selectionBean = new PlanSelectionBean(_Table_math_question.getName(),
                    _Table_math_question.uniqueKey(), JsonUtil.serialize(param),
                    _Table_math_question.getDisplayOrder(), 2, accuracy,
                    UnitBean.reduce(_Table_math_question.totalNum(), accuracy),"题型",
                    homeworkItemBean,
                    MemCacheManager.getInstance().getGrammarCache().getIncrement(null, _Table_math_question.uniqueKey(),
                            _Table_math_question.getIsNew()));
            selections.add(selectionBean);
        }
        return selections;
    }

    @Override
    public boolean hasAudioMode()
    {
        return false;
    }

    @Override
    public HomeworkModuleItemBean createHomeworkPlan()
    {
        HomeworkModuleItemBean homeworkPlan = new HomeworkModuleItemBean();
        homeworkPlan.setType(7);
        // Report type 3 is used for the whole-plan homework, while the per-question items built in
        // books() use 4.
        homeworkPlan.setReportType(3);
        homeworkPlan.setPlanUnitKey(((TrainHelper.KeyBuilder) null).planKey(this));
        homeworkPlan.setName(title());
        return homeworkPlan;
    }
}
