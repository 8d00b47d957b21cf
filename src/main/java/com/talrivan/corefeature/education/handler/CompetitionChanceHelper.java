/*
 * A shared singleton that builds chance statistics and a label for the competition subtype in the
 * global config. buildChanceStatics reads math-score rows of type codes 6 and 9 for that subtype
 * and the invite-chance-use rows found for them. It then reads the user's chance allowances and
 * fills a CompetitionChanceStaticsBean with totals and used counts. Both methods read the config
 * from UserDataManager on each call, so they follow whatever config is loaded at that moment.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.CompetitionChanceStaticsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_invite_chance_use;
import com.talrivan.corefeature.education.datamodel.database.Table_math_score;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.List;

public class CompetitionChanceHelper {

    static final CompetitionChanceHelper instance = new CompetitionChanceHelper();
    public static CompetitionChanceHelper getInstance() {
        return instance;
    }

    /**
     * 计算可挑战次数
     */
    public CompetitionChanceStaticsBean buildChanceStatics(){
        String subtype = UserDataManager.getInstance().getGlobalConfig().getCompetitionSubType();
        // The used counts are both derived from this single score list. The normal and weixin used
        // counts add up to its size.
        List<Table_math_score> table_math_scoreList=StorageManager.getInstance().mathScoreDao().listByTypes(new Integer[]{Integer.valueOf(6),Integer.valueOf(9)},subtype);
        List<Table_invite_chance_use> table_invite_chance_useList = StorageManager.getInstance().inviteChanceUseDao().findByMathScores(table_math_scoreList);
        int weekChanges=UserDataManager.getInstance().getCompetitionChance2();
        int personChances= UserDataManager.getInstance().getUserInfo().inviteFriendCompetitionChance(table_math_scoreList);
        // Score rows without a matching invite-use row count as normal uses. For example, 5 score
        // rows with 2 invite-use rows give 3 normal and 2 weixin uses.
        int weixinCompetitionsTmp=table_math_scoreList.size()-table_invite_chance_useList.size();
        int weixinOpponent=table_invite_chance_useList.size();
        CompetitionChanceStaticsBean _competitionChanceStaticsBean=new CompetitionChanceStaticsBean();
        _competitionChanceStaticsBean.setAllDoneThisWeek(table_math_scoreList);
        _competitionChanceStaticsBean.setTotalNormalChanceThisWeek(weekChanges);
        _competitionChanceStaticsBean.setTotalWeixinChanceThisWeek(personChances);
        _competitionChanceStaticsBean.setUsedWeixinChanceThisWeek(weixinOpponent);
        _competitionChanceStaticsBean.setUsedNormalChanceThisWeek(weixinCompetitionsTmp);
        return _competitionChanceStaticsBean;
    }


    /**
     * 获取大赛类型label
     */
    public String getCompetitionSubTypeLabel(){
        String subtype=UserDataManager.getInstance().getGlobalConfig().getCompetitionSubType();
        subtype= CommonUtil.nullToEmpty(subtype);
        // Underscores become slashes, and the string is split on a literal dollar sign. For
        // example, "a_b$c_d" gives the parts "a/b" and "c/d" and the label "a/b~c/d".
        String[] subtypes=subtype.replaceAll("_","/").split("[$]");
        String competitionTypeLabel="";
        // Any part count other than two, such as a subtype with no dollar sign, gives an empty
        // label.
        if (subtypes.length==2) {
            competitionTypeLabel=subtypes[0]+"~"+subtypes[1];
        }else{
            competitionTypeLabel="";
        }
        return competitionTypeLabel;
    }
}
