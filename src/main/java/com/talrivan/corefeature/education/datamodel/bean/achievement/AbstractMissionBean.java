/*
 * Holds the shared state and logic for plan assessments: each mission wraps a plan and an optional
 * achievement, and a top-level mission lists its stages through allMissions(). currentMission
 * builds one chain of the plan's scores, oldest first, then walks the stages in order. Each
 * stage's updateCurrentProgress reads scores from that shared chain, starting where the previous
 * stage stopped. Begin, end and reward state comes from UserDataManager's local-mission and bonus
 * maps, keyed by firstMissionUnitKey, lastMissionUnitKey and unitKey. EmptyMissionBean is a
 * variant with no stages and no progress.
 */
package com.talrivan.corefeature.education.datamodel.bean.achievement;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.BiTransformer;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.node.ChainBean;
import com.talrivan.corefeature.education.datamodel.bean.node.NodeBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract public class AbstractMissionBean<T extends AbstractPlan> implements Mission<T> {
    int displayOrder;
    String uuid;
    String taskName;
    String name;
    /**
     * Optional: when null, isFinish reports true and updateCurrentProgress returns at once. Its
     * progress list holds goal thresholds in each entry's key and the current reading in its
     * value.
     */
    MissionAchievementBean achievement;
    /**
     * The plan whose scores feed getScoreHistoryChain and whose key feeds subType; both
     * dereference it, so it must be set before those calls.
     */
    T data;

    /**
     * Top-level form: displayOrder stays 0 and uuid, name and achievement stay null; subclasses
     * assign taskName afterwards.
     */
    public AbstractMissionBean(T data) {
        this.data = data;
    }

    public AbstractMissionBean(int displayOrder, String uuid, String taskName, String name, MissionAchievementBean achievement, T data) {
        this.displayOrder = displayOrder;
        this.uuid = uuid;
        this.taskName = taskName;
        this.name = name;
        this.achievement = achievement;
        this.data = data;
    }

    @Override
    public String getTaskName() {
        return taskName;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUUID() {
        return uuid;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public MissionAchievementBean getAchievement() {
        return achievement;
    }

    @Override
    public int getDisplayOrder() {
        return displayOrder;
    }

    /**
     * Mission with no stages: allMissions is empty, so missionIntro gives the fallback text and
     * currentMission returns null.
     */
    public static class EmptyMissionBean extends AbstractMissionBean {

        public EmptyMissionBean(AbstractPlan data) {
            super(data);
        }


        @Override
        public String subType() {
            return null;
        }

        @Override
        public String firstMissionUnitKey() {
            return "";
        }

        @Override
        public String lastMissionUnitKey() {
            return "";
        }

        @Override
        public List<Mission> allMissions() {
            return new ArrayList<>();
        }

        @Override
        public Mission currentMission() {
            return null;
        }

        @Override
        public void updateCurrentProgress(ChainBean scoreHistoryChain) {

        }
    }


    /**
     * Only presence matters: the stored MissionBonusBean is not inspected, so any bonus entry
     * under the last stage's key ends the mission.
     */
    @Override
    public boolean isMissionEnd() {
        return UserDataManager.getInstance().getMissionBonuses().get(lastMissionUnitKey()) != null;
    }

    /**
     * True after beginMission has stored a marker under the same key; case 6 of
     * updateCurrentProgress finishes on this.
     */
    @Override
    public boolean isMissionBegin() {
        return UserDataManager.getInstance().getLocalMissions().get(firstMissionUnitKey()) != null;
    }



    /**
     * A stage without an achievement counts as finished, so it blocks currentMission only while
     * its reward is pending.
     */
    @Override
    public boolean isFinish() {
        return this.getAchievement() != null ? this.getAchievement().isFinish() : true;
    }

    /**
     * True means reached but not yet claimed; a bonus entry under unitKey turns it false.
     * currentMission stops at such a stage so the reward can be collected.
     */
    @Override
    public boolean isReward() {
        return isFinish() && UserDataManager.getInstance().getMissionBonuses().get(unitKey()) == null;
    }

    /**
     * Numbers stages from 1 with CommonUtil.toChineseNumber, one line each, then adds a closing
     * line after a blank gap. When allMissions is empty, as judged by CommonUtil.isEmptyObject,
     * only the fallback line is returned.
     */
    @Override
    public String missionIntro() {
        List<Mission<T>> missions = allMissions();
        StringBuilder sb = new StringBuilder();

        if (!CommonUtil.isEmptyObject(missions)) {
            int i = 1;
            for (Mission m : missions) {
                sb.append("训练" + CommonUtil.toChineseNumber(i) + "：" + m.getName() + "\n");
                i++;
            }
            sb.append("\n\n完成所有考核，领取学分奖励");
        } else {
            sb.append("暂无考核");
        }
        return sb.toString();
    }

    /**
     * Encodes the bytes of the plan key with CryptoHelper.encodeBytes, so missions whose plans
     * give equal plan keys share a subtype.
     */
    @Override
    public String subType() {
        return CryptoHelper.encodeBytes(TrainHelper.KeyBuilder.planKey(this.getData()).getBytes());
    }

    @Override
    public String unitKey() {
        return TrainHelper.KeyBuilder.missionKey(this);
    }

    /**
     * Stores an empty LocalMissionBean as a marker and persists the map; isMissionBegin only
     * checks that the entry exists.
     */
    @Override
    public void beginMission() {
        UserDataManager.getInstance().getLocalMissions().put(firstMissionUnitKey(), new LocalMissionBean());
        UserDataManager.getInstance().saveLocalMissions();
    }

    /**
     * Builds a fresh chain on each call from allScores(), which Collections.sort reorders in place
     * so the chain runs oldest to newest.
     */
    private ChainBean getScoreHistoryChain() {
        ChainBean nodeBeans = new ChainBean();
        List<SimpleScore> scores = this.getData().allScores();
        Collections.sort(scores, new Comparator<SimpleScore>() {
            @Override
            public int compare(SimpleScore o1, SimpleScore o2) {
                return Long.valueOf(o1.getCreatetime()).compareTo(Long.valueOf(o2.getCreatetime()));
            }
        });

        for (SimpleScore score : scores) {
            NodeBean<SimpleScore> nb = new NodeBean<SimpleScore>(score,null);
            nodeBeans.add(nb);
        }

        return nodeBeans;
    }

    /**
     * One chain is shared by all stages: each stage starts at the chain's current node and leaves
     * it past the score that finished it, so scores used by one stage are not counted again by the
     * next. Returns null when every stage is finished and claimed.
     */
    @Override
    public Mission<T> currentMission() {
        ChainBean scoreHistoryChain = getScoreHistoryChain();

        Mission currentMission = null;
        for (Mission mission : allMissions()) {
            mission.updateCurrentProgress(scoreHistoryChain);
            // Stages after the returned one are not updated. Example: stage 1 finished and
            // claimed, stage 2 finished but unclaimed gives stage 2, and stage 3 is never looked
            // at.
            if (!mission.isFinish() || mission.isReward()) {
                currentMission = mission;
                break;
            }
        }
        return currentMission;
    }

    @Override
    public void updateCurrentProgress(final ChainBean nodeChain) {
        // With no thresholds there is nothing to measure; the chain is left untouched, so the next
        // stage starts at the same score.
        if (getAchievement() == null || CommonUtil.isEmptyObject(getAchievement().getProgress())) {
            return;
        }

        final String missionKey = TrainHelper.KeyBuilder.missionKey(this);

        // A claimed stage is not recalculated. It is marked finished, and when its finishing
        // score's uuid was recorded the chain moves past that score so later stages resume after
        // it. If that score is not found, the chain stays where it is.
        final MissionBonusBean bonusBean = UserDataManager.getInstance().getMissionBonuses().get(missionKey);
        if (bonusBean != null) {
            getAchievement().updateProgressFinish();
            if (bonusBean.getFinishKey() != null) {
                NodeBean node = nodeChain.getNode(new BiTransformer<Boolean, NodeBean, Integer>() {
                    @Override
                    public Boolean execute(NodeBean o, Integer integer) {
                        SimpleScore hs = (SimpleScore) o.getValue();
                        if (hs != null && bonusBean.getFinishKey().equals(hs.getUuid())) {
                            return true;
                        }
                        return false;
                    }
                });

                if (node != null) {
                    nodeChain.moveTo(node);
                    forwardOrFinishChain(nodeChain);
                }
            }
            return;
        }

        // No scores are left when the chain is empty or sits on the trailing null-valued node that
        // forwardOrFinishChain appends. Cases 4 and 6 do not read scores, so they still run.
        if ((nodeChain.getNode() == null || nodeChain.getNode().getValue() == null) && getAchievement().getType() != 4 && getAchievement().getType() != 6) {
            return;
        }

        switch (getAchievement().getType()) {
            case 1:
                // Finishes after N scores, with N taken from the first progress key (0 if
                // unparsable, so the first score is enough). Example: key "3" and five scores
                // gives values 1, 2, 3, and the third score's uuid becomes finishKey.
                final int finishCount = CommonUtil.parseIntOrDefault(getAchievement().getProgress().get(0).getKey(), 0);
                nodeChain.moveNextFromCurrent(new BiTransformer<Boolean, NodeBean, Integer>() {
                    int count = 0;

                    @Override
                    public Boolean execute(NodeBean o, Integer integer) {
                        count++;
                        getAchievement().getProgress().get(0).setValue(count + "");
                        if (count >= finishCount) {
                            getAchievement().setFinishKey(((SimpleScore) o.getValue()).getUuid());
                            return true;
                        }
                        return false;
                    }
                });

                forwardOrFinishChain(nodeChain);
                break;
            case 2:
                // Shows the best score so far and finishes on the first score at or above the key.
                // Example: key "90" with scores 70, 85, 92 gives values 70, 85, 92 and finishes on
                // 92.
                final int scoreRef = CommonUtil.parseIntOrDefault(getAchievement().getProgress().get(0).getKey(), 0);
                nodeChain.moveNextFromCurrent(new BiTransformer<Boolean, NodeBean, Integer>() {
                    int maxScore = 0;

                    @Override
                    public Boolean execute(NodeBean o, Integer integer) {
                        SimpleScore hs = (SimpleScore) o.getValue();
                        maxScore = Math.max(maxScore, hs.getScore());
                        getAchievement().getProgress().get(0).setValue(maxScore + "");

                        if (hs.getScore() >= scoreRef) {
                            getAchievement().setFinishKey(hs.getUuid());
                            return true;
                        }
                        return false;
                    }
                });

                forwardOrFinishChain(nodeChain);
                break;
            case 3:
                // Needs a cumulative question count of at least ref and a correct rate of at least
                // rateRef, measured over the newest scores covering ref questions.
                final int ref = CommonUtil.parseIntOrDefault(getAchievement().getProgress().get(0).getKey(), 0);
                final int rateRef = CommonUtil.parseIntOrDefault(getAchievement().getProgress().get(1).getKey(), 0);
                nodeChain.moveNextFromCurrent(new BiTransformer<Boolean, NodeBean, Integer>() {
                    int total = 0;
                    List<SimpleScore> hss = new ArrayList<>();

                    @Override
                    public Boolean execute(NodeBean t, Integer param) {
                        SimpleScore hs = (SimpleScore) t.getValue();

                        total += hs.getQuestionCount();
                        hss.add(hs);
                        // getCorrectRate re-sorts hss newest first on every call; hss is used only
                        // for this rate.
                        int rate = getCorrectRate(hss, ref);

                        getAchievement().getProgress().get(0).setValue(total + "");
                        getAchievement().getProgress().get(1).setValue(rate + "");

                        if (total >= ref && rate >= rateRef) {
                            getAchievement().setFinishKey(hs.getUuid());
                            return true;
                        }
                        return false;
                    }
                });

                forwardOrFinishChain(nodeChain);
                break;
            case 4:
                // Finishes from the plan's homework state alone; the chain is not advanced, so the
                // next stage sees the same scores.
                if (HomeworkPlanManager.getInstance().isPlanFinished(getData())) {
                    getAchievement().updateProgressFinish();
                }
                break;
            case 5:
                // Counts calendar days, as split by CommonUtil.formatDate, on which at least
                // dailyCountRef questions were answered at a rate of at least dailyRateRef.
                // Finishes when dayRef such days exist.
                final int dayRef = CommonUtil.parseIntOrDefault(this.getAchievement().getProgress().get(0).getKey(), 0);
                final int dailyCountRef = CommonUtil.parseIntOrDefault(this.getAchievement().getProgress().get(1).getKey(), 0);
                final int dailyRateRef = CommonUtil.parseIntOrDefault(this.getAchievement().getProgress().get(2).getKey(), 0);

                nodeChain.moveNextFromCurrent(new BiTransformer<Boolean, NodeBean, Integer>() {
                    Map<String, Integer> dateVsCount = new HashMap<>();
                    Map<String, List<SimpleScore>> dateVsScores = new HashMap<>();

                    @Override
                    public Boolean execute(NodeBean t, Integer param) {
                        SimpleScore hs = (SimpleScore) t.getValue();
                        String date = CommonUtil.formatDate(hs.getCreatetime());
                        Integer c = dateVsCount.get(date);
                        List<SimpleScore> scores = dateVsScores.get(date);
                        // First score of a new date: start its list and its count at zero.
                        if (scores == null || c == null) {
                            scores = new ArrayList<>();
                            c = 0;
                            dateVsScores.put(date, scores);
                        }
                        c = c + hs.getQuestionCount();
                        scores.add(hs);

                        dateVsCount.put(date, c);

                        int total = 0;
                        // Every day is re-scored after each new score, because a day's rate can
                        // rise or fall as scores are added. Progress entry 0 is written only when
                        // a day qualifies, so it keeps its old value when none does.
                        for (String cdate : dateVsCount.keySet()) {
                            int cc = dateVsCount.get(cdate);

                            int rate = getCorrectRate(dateVsScores.get(cdate), dailyCountRef);

                            if (cc >= dailyCountRef && rate >= dailyRateRef) {
                                total++;
                                getAchievement().getProgress().get(0).setValue(total + "");
                            }

                            // Entries 1 and 2 show only today's totals, judged by the device
                            // clock, so they stay unchanged when every score is from an earlier
                            // day.
                            if (CommonUtil.formatDate(System.currentTimeMillis()).equals(cdate)) {
                                getAchievement().getProgress().get(1).setValue(cc + "");
                                getAchievement().getProgress().get(2).setValue(rate + "");
                            }
                        }


                        // Example: dayRef 3, dailyCountRef 20 and dailyRateRef 80 finish on the
                        // score that makes a third day reach 20 questions at 80% or better.
                        if (total >= dayRef) {
                            getAchievement().setFinishKey(hs.getUuid());
                            return true;
                        }
                        return false;
                    }
                });

                forwardOrFinishChain(nodeChain);
                break;
            case 6:

                // Finishes once beginMission has run for this stage's first key; no scores are
                // consumed.
                if (isMissionBegin()) {
                    getAchievement().updateProgressFinish();
                }

                break;
        }
    }

    /**
     * Appends a null-valued node when the chain is on its last node, so moveToNext has a node to
     * land on and the guard in updateCurrentProgress then finds no scores left.
     */
    private void forwardOrFinishChain(ChainBean nodeChain) {
        if (nodeChain.isEnd() && nodeChain.getNode() != null) {
            nodeChain.getNode().setNext(new NodeBean<>(null, ""));
        }
        nodeChain.moveToNext();
    }

    /**
     * Sums fullCorrect and fullTotal over the newest scores until at least maxCount questions are
     * covered; the score that crosses the limit is included. Returns the integer percentage, or 0
     * when nothing is summed, and sorts the given list in place. Example: newest question counts
     * 8, 8, 8 with maxCount 10 use two scores; 14 correct of 16 gives 87.
     */
    final int getCorrectRate(List<SimpleScore> scores, int maxCount) {
        // newest scores first
        Collections.sort(scores, new Comparator<SimpleScore>() {
            @Override
            public int compare(SimpleScore o1, SimpleScore o2) {
                return Long.valueOf(o2.getCreatetime()).compareTo(Long.valueOf(o1.getCreatetime()));
            }
        });

        int correctSum = 0;
        int totalSum = 0;
        int tcount = 0;
        for (SimpleScore simpleScore : scores) {
            if (tcount >= maxCount) {
                break;
            }
            tcount += simpleScore.getQuestionCount();
            totalSum += simpleScore.fullTotal();
            correctSum += simpleScore.fullCorrect();

        }

        return totalSum != 0 ? correctSum * 100 / totalSum : 0;
    }
}
