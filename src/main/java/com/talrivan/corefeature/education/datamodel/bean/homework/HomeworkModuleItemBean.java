/*
 * Builds and caches a score breakdown for one homework item, held as the cefen list of
 * PlanTestScoreBean rows, and picks the data source by item type: type 7 uses a plan's test scores
 * and type 8 uses the user's recite groups. Each builder compares a fresh data timestamp with
 * lastCefenTime. It skips the work when the timestamp is unchanged and a non-empty list is already
 * cached, and returns true only after replacing cefen. On the recite path, cefenRecite adds a
 * header per group, addReciteUnit descends through child groups and adds locked-unit notices, and
 * addReciteWord turns leaf groups into mastered, recalling and not-done word blocks with negative
 * point values. The class also collects displayed parent messages tied to this item.
 */
package com.talrivan.corefeature.education.datamodel.bean.homework;

import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.message.ParentSendForHomeworkMessageBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanSelectionBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanTestScoreBean;
import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.MessageManager;
import com.talrivan.corefeature.education.handler.PlanScoreHelper;
import com.talrivan.corefeature.education.handler.ReciteManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkModuleItemBean extends BaseHomeworkItemBean {


    public HomeworkModuleItemBean(int type, int bookid, String bookname, List<Integer> unitFilter, int testNum, TrainSettingBean trainSettingBean, long lastupdatetime, String lastupdateduser, String unit) {
        super(type, bookid, bookname, unitFilter,testNum,trainSettingBean,lastupdatetime,lastupdateduser,unit);
    }

    public HomeworkModuleItemBean() {
    }

    /**
     * Timestamp of the data the current cefen list was built from; it is 0 until the first build,
     * and both builders compare against it to decide whether to rebuild.
     */
    long lastCefenTime;

    /**
     * Rows cached by the last successful build; when null or empty, a rebuild happens even if the
     * timestamp matches.
     */
    List<PlanTestScoreBean> cefen;

    public long getLastCefenTime() {
        return lastCefenTime;
    }

    public void setLastCefenTime(long lastCefenTime) {
        this.lastCefenTime = lastCefenTime;
    }

    public List<PlanTestScoreBean> getCefen() {
        return cefen;
    }

    public void setCefen(List<PlanTestScoreBean> cefen) {
        this.cefen = cefen;
    }

    /**
     * Type 7 takes the plan path and type 8 the recite path; any other type returns false and
     * leaves the cache alone. True means cefen and lastCefenTime were just replaced.
     */
    public boolean cefen() {
        if (getType() == 7) {
            return cefenPlan();
        } else if (getType() == 8) {
            return cefenRecite();
        }
        return false;
    }

    /**
     * Only leaf groups produce rows. Records are grouped by isDelete: 1 is mastered, 0 is not yet
     * done, and 2, 3 and 4 are recalling. Within each group a name is taken once, from its most
     * recently updated record.
     */
    private void addReciteWord(List<PlanTestScoreBean> result,
                               ReciteGroupBean groupBean,
                               float perPoint) {
        if (!groupBean.isLeaf()) {
            return;
        }
        //已掌握
        Map<String, Boolean> mappedDeletedDatas = new HashMap<>();

        //背诵中
        Map<String, Boolean> mappedPlanDatas = new HashMap<>();

        //未删除
        Map<String, Boolean> mappedNormalDatas = new HashMap<>();


        //已删除
        List titles_normal2 = new ArrayList<>();
        //未删除
        List titles_normal2_2 = new ArrayList<>();
        //计划
        List titles_planDatas2 = new ArrayList<>();

        List titles_deletedDatas2 = new ArrayList<>();
        List titles_PlanDatas2 = new ArrayList<>();
        List titles_NormalDatas2 = new ArrayList<>();

        // Both counts go up per record, before de-duplication by name, so a repeated name still
        // adds to the deduction.
        int normalCount = 0;
        int planCount = 0;

        List<Table_user_recite> reciteList = groupBean.recites();
        // Sorting newest first means the first record seen for each name, the one the maps let
        // through, is the latest one.
        Collections.sort(reciteList, new Comparator<Table_user_recite>() {
            @Override
            public int compare(Table_user_recite o1, Table_user_recite o2) {
                return Long.valueOf(o2.getUpdatetime()).compareTo(o1.getUpdatetime());
            }
        });
        for (Table_user_recite recite : reciteList) {
            if (recite.getIsDelete() == 1) {
                if (mappedDeletedDatas.get(recite.getName()) == null) {
                    mappedDeletedDatas.put(recite.getName(), true);

                    recite.addToDifferentCollectionWhenCefen(titles_normal2, titles_deletedDatas2);
                }
            } else {

                if (recite.getIsDelete() == 0) {
                    ++normalCount;
                    if (mappedNormalDatas.get(recite.getName()) == null) {
                        mappedNormalDatas.put(recite.getName(), true);

                        recite.addToDifferentCollectionWhenCefen(titles_normal2_2, titles_NormalDatas2);
                    }
                } else if (recite.getIsDelete() == 2 || recite.getIsDelete() == 3) {
                    ++planCount;
                    if (mappedPlanDatas.get(recite.getName()) == null) {
                        mappedPlanDatas.put(recite.getName(), true);

                        recite.addToDifferentCollectionWhenCefen(titles_planDatas2, titles_PlanDatas2);
                    }
                }else if (recite.getIsDelete() == 4) {
                    ++planCount;
                    if (mappedPlanDatas.get(recite.getName()) == null) {
                        mappedPlanDatas.put(recite.getName(), true);

                        recite.addToDifferentCollectionWhenCefen(titles_planDatas2, titles_PlanDatas2);
                    }
                }
            }
        }

        Collections.sort(titles_deletedDatas2);
        Collections.sort(titles_PlanDatas2);
        Collections.sort(titles_NormalDatas2);

        // Each record picks which of its two lists it joins. The first list is put in front in
        // recency order, ahead of the second list, which is sorted alphabetically.
        titles_deletedDatas2.addAll(0, titles_normal2);
        titles_PlanDatas2.addAll(0, titles_planDatas2);
        titles_NormalDatas2.addAll(0, titles_normal2_2);


        if (titles_deletedDatas2.size() > 0) {
            // Mastered words carry a value of 0.
            result.add(new PlanTestScoreBean(3, CommonUtil.joinWith(titles_deletedDatas2, "<br/>"), 0, "已掌握", 2, null, null, null, 0));
        }

        if (titles_PlanDatas2.size() > 0) {
            // Recalling costs half a point per record: with perPoint 2.5 and planCount 3 the value
            // is -3.75.
            result.add(new PlanTestScoreBean(3, CommonUtil.joinWith(titles_PlanDatas2, "<br/>"), -perPoint * planCount / 2, "回忆中", 4, null, null, null, 0));
        }

        if (titles_NormalDatas2.size() > 0) {
            // Not-done costs a full point per record: perPoint 2.5 and normalCount 4 give -10.
            result.add(new PlanTestScoreBean(3, CommonUtil.joinWith(titles_NormalDatas2, "<br/>"), -perPoint * normalCount, "尚未做题", 1, null, null, null, 0));
        }

    }

    /**
     * Leaf groups go straight to word rows. For any other group, each non-master child gets a
     * type-2 title row followed by its own recursive rows. If the group has a book, its units that
     * PermissionManager does not allow are gathered into one type-5 notice placed after all the
     * children.
     */
    private void addReciteUnit(List<PlanTestScoreBean> result,
                               ReciteGroupBean groupBean,
                               float perPoint) {
        if (groupBean.isLeaf()) {
            addReciteWord(result, groupBean, perPoint);
        } else {
            //未解锁的Unit
            Map<String, Boolean> unauthorisedUnits = new HashMap<>();

            TrainHelper.KeyBuilder builder = null;
            if (groupBean.getBook() != null) {
                Table_dict_books book = groupBean.getBook();
                List<Table_dict_book_unit_words> unitBeanList = EducationDataQuery.getInstance().listDictUnitWords(book.course, book.bookid);
                if (!CommonUtil.isEmptyObject(unitBeanList)) {
                    PermissionManager.getInstance().assignPermissions(unitBeanList, book);
                    for (Table_dict_book_unit_words unitBean : unitBeanList) {
                        if (!PermissionManager.getInstance().isAllowed(unitBean)) {
                            unauthorisedUnits.put(builder.dictUnitWordKey(unitBean), true);
                        }
                    }
                }
            }

            for (ReciteGroupBean childGroup : groupBean.getChilds()) {
                if (!childGroup.isMasterGroup()) {
                    result.add(new PlanTestScoreBean(2,
                            childGroup.getName(), 0, null, 0, null, null, null, 0).valuePermission(true));
                    addReciteUnit(result, childGroup, perPoint);
                }
            }

            // The map is keyed per unit, so the number in the notice counts distinct locked unit
            // keys. No notice is added when every unit is allowed or the group has no book.
            if (!CommonUtil.isEmptyObject(unauthorisedUnits)) {
                result.add(new PlanTestScoreBean(5,
                        groupBean.getName() + "<br/>您尚有 " + unauthorisedUnits.size() + " 个Unit未解锁<br/>（请在app内购买后，重新添加词书)", 0, null, 0, null, null, null, 0).valuePermission(false));
            }
        }
    }

    /**
     * Rebuilds the recite breakdown from the non-special groups. Returns false when there are no
     * groups, or when the newest group update time equals lastCefenTime and rows are already
     * cached.
     */
    public boolean cefenRecite() {

        System.out.println("jordan cefenRecite start");
        List<ReciteGroupBean> groups = ReciteManager.getInstance().loadNonSpecialGroups();

        if (CommonUtil.isEmptyObject(groups)) {
            System.out.println("jordan recite cefen not change due to no recites");
            return false;
        }



        //1 获取最大的 Cefen time
        //比较 Cefen time
        long cefenTime = 0;

        // cefenTime becomes the largest update time across all groups, starting from 0.
        for (ReciteGroupBean groupBean : groups) {
            cefenTime = Math.max(cefenTime, groupBean.getUpdateTime());
        }

        if (cefenTime == lastCefenTime) {
            if(!CommonUtil.isEmptyObject(cefen)) {
                System.out.println("jordan recite cefen not change as cefenTime not change：lastCefenTime=" + lastCefenTime);
                return false;
            }
        }

        System.out.println("jordan time change:" + "cefenTime=" + cefenTime + " lastCefenTime=" + lastCefenTime);

        List<PlanTestScoreBean> titles = new ArrayList<>();


        //公共部分 每分的标准
        long reciteTotal=StorageManager.getInstance().getUserReciteDao().countActive();
        // Each active recite is worth an equal share of 100 points, so 40 active records give 2.5
        // per record. With no active records perPoint is 0, and every deduction is 0.
        float perPoint = reciteTotal != 0 ? 100.0F / reciteTotal : 0;


        for (ReciteGroupBean groupBean : groups) {
            // Master groups are left out. Every other top-level group gets a type-1 header with
            // its mastered and total counts, followed by its nested rows.
            if (!groupBean.isMasterGroup()) {

                //Unit头部
                titles.add(new PlanTestScoreBean(1,
                        groupBean.getName() + "【已掌握：" + groupBean.masterNum() + " / " + groupBean.allNum() + "】", 0, null, 0, null, null, null, 0));

                addReciteUnit(titles, groupBean, perPoint);

            }

        }



        // The cache and the timestamp are replaced together, and only after the full list is
        // built.
        cefen = titles;
        lastCefenTime = cefenTime;
        return true;
    }


    /**
     * Returns false with no changes when there is no plan, when the plan's test settings mark it
     * as not supporting cefen, or when there are no scores.
     */
    public boolean cefenPlan() {
        Plan plan = toPlan();
        if (plan != null) {
            if ((plan.tikuParam().getNotsupportcefen() > 0)) {
                return false;
            }
            List<SimpleScore> allScores = plan.allScores();

            if (CommonUtil.isEmptyObject(allScores)) {
                return false;
            }
            // The first score's creation time serves as this plan's change marker.
            long cefenTime = allScores.get(0).getCreatetime();
            if (cefenTime == lastCefenTime) {
                if(!CommonUtil.isEmptyObject(cefen)) {
                    return false;
                }
            }

            List<PlanSelectionBean> books = plan.books();
            //排序
            books = CollectionUtils.unionSorted(new ArrayList<>(), books, new Comparator<PlanSelectionBean>() {
                @Override
                public int compare(PlanSelectionBean o1, PlanSelectionBean o2) {
                    return CommonUtil.nullToEmpty(o1.groupName()).compareTo(CommonUtil.nullToEmpty(o2.groupName()));
                }
            });
            // Collections.sort is stable, so books with equal order keep the sequence from the
            // group-name pass above, where null names compare as empty.
            Collections.sort(books, new Comparator<PlanSelectionBean>() {
                @Override
                public int compare(PlanSelectionBean o1, PlanSelectionBean o2) {
                    return Integer.valueOf(o1.getOrder()).compareTo(o2.getOrder());
                }
            });
            // PlanScoreHelper turns the scores and the ordered books into the rows that replace
            // the cache.
            this.cefen = PlanScoreHelper.getInstance().buildTestScores(allScores, books);
            lastCefenTime = cefenTime;
            return true;
        }
        return false;
    }

    /**
     * Returns a new list of displayed parent homework messages whose unique key matches this
     * item's, compared with equalsSafe; the list is empty when none match.
     */
    public List<ParentSendForHomeworkMessageBean> unDoneMessages() {
        List<Table_message> messages = MessageManager.getInstance().getDisplayMessages();
        List<ParentSendForHomeworkMessageBean> unDoneMessages = new ArrayList<>();
        for (Table_message message : messages) {
            if (message.messageData() instanceof ParentSendForHomeworkMessageBean && CommonUtil.equalsSafe(((ParentSendForHomeworkMessageBean) message.messageData()).getUniqueKey(), this.uniqueKey())) {
                unDoneMessages.add((ParentSendForHomeworkMessageBean) message.messageData());
            }
        }
        return unDoneMessages;
    }

}
