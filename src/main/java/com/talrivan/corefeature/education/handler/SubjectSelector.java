package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.SubjectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 层级科目选择器 —— 多级科目的级联选择/回显辅助工具。
 * 不持有界面组件,只产出逐级列表与选中状态。
 *
 * <p>持有三份平行状态:
 * <ul>
 *   <li>{@link #names} —— 每级的名称</li>
 *   <li>{@link #levels} —— 每级的选项列表(已按父级选中路径展开)</li>
 *   <li>{@link #selectedIndexes} —— 每级当前选中下标</li>
 * </ul>
 */
public class SubjectSelector {

    /** 每级的名称 */
    private List<String> names = new ArrayList<>();

    /** 每级的选项列表(逐层展开后的可选科目集合) */
    private List<List<SubjectBean>> levels = new ArrayList<>();

    /** 每级当前选中下标 */
    private List<Integer> selectedIndexes = new ArrayList<>();

    /** 第一级的源数据列表 */
    private List<SubjectBean> subjects;

    /**
     * 选中回调接口 —— 每次 {@link SubjectSelector#select} 后触发。
     */
    public interface SelectionListener {
        /**
         * 选中事件回调。
         *
         * @param selectedLeaf 最深一个非空层级中选中的科目,无层级时为空 {@link SubjectBean}
         * @param fullPath     从第一级起逐级的选中路径
         */
        void onSelectionChanged(SubjectBean selectedLeaf, List<SubjectBean> fullPath);
    }

    private SelectionListener listener;

    /**
     * @param levelNames 每级名称
     * @param topLevel   第一级源数据
     * @param listener   选中回调,可为空
     */
    public SubjectSelector(List<String> levelNames, List<SubjectBean> topLevel, SelectionListener listener) {
        this.subjects = topLevel;
        this.names = levelNames;
        this.listener = listener;
        // 初始化每层选中下标(默认 0)
        for (int ii = 0; ii < levelNames.size(); ii++) {
            selectedIndexes.add(0);
        }
        rebuildLevels();
    }

    /**
     * @return 逐层展开的可选科目集合(由 {@link #rebuildLevels()} 维护)
     */
    public List<List<SubjectBean>> getLevels() {
        return levels;
    }

    /**
     * 重新注入源数据并重新展开层级。
     */
    public void setData(List<String> levelNames, List<SubjectBean> topLevel) {
        // Existing indexes are kept, so new data is expanded with the old selection; added levels
        // start at 0. Each index is clamped to its level's size.
        this.names = levelNames;
        this.subjects = topLevel;
        while (selectedIndexes.size() < levelNames.size()) {
            selectedIndexes.add(0);
        }
        rebuildLevels();
    }

    /**
     * 选中某一级中的某一项:
     * <ul>
     *   <li>对选中科目调用 {@code dotNumSetRead(displayName)}</li>
     *   <li>记录该层的选中下标,下面各层重置为第一个</li>
     *   <li>重新展开层级后通知监听器</li>
     * </ul>
     *
     * @param selected      被选中的科目
     * @param displayName   传给 {@code dotNumSetRead} 的值
     * @param levelIndex    选中层级下标
     * @param selectedIndex 选中项在级内的下标
     */
    public void select(SubjectBean selected, String displayName, int levelIndex, int selectedIndex) {
        // 标记已读 & 记录本层选中
        selected.dotNumSetRead(displayName);
        // Replaces the entry at levelIndex instead of inserting, so the list keeps its length.
        // levelIndex must already exist.
        selectedIndexes.remove(levelIndex);
        selectedIndexes.add(levelIndex, selectedIndex);

        // 本级选中后,下端所有层级重置为第一个
        for (int ii = levelIndex + 1; ii < selectedIndexes.size(); ii++) {
            selectedIndexes.remove(ii);
            selectedIndexes.add(ii, 0);
        }

        // 重新展开层级
        rebuildLevels();

        if (listener != null) {
            // 通知监听器
            SubjectBean leaf = getSelectedSubject();
            List<SubjectBean> path = getSelectedPath();
            listener.onSelectionChanged(leaf, path);
        }
    }

    /**
     * 按当前选中下标重新计算每级的可选项。
     */
    private void rebuildLevels() {
        // Levels are recomputed from scratch. Empty or null source data leaves no levels.
        levels.clear();
        List<SubjectBean> tmp = subjects;
        if (CommonUtil.isEmptyObject(tmp)) {
            return;
        }
        int iLevels = 0;
        // Walks down through the selected item's children until a level has none. Each level needs
        // a matching entry in selectedIndexes.
        do {
            // 重置本级所有项的选中标记
            for (SubjectBean tmpSj : tmp) {
                tmpSj.setSelect(false);
            }
            // 取本级选中下标(限定在有效范围内)
            int tmpSidx = selectedIndexes.get(iLevels);
            // A stored index outside the level's range is clamped, for example after the data
            // shrinks.
            tmpSidx = CommonUtil.clampIndex(tmpSidx, tmp);

            // 取选中项
            SubjectBean rsu = tmp.get(tmpSidx);
            rsu.setSelect(true);
            // Stores a copy, so later changes to the source list do not change this level.
            levels.add(new ArrayList<SubjectBean>(tmp));
            tmp = rsu.getChilds();
            iLevels++;
        } while (tmp != null && tmp.size() > 0);
    }

    /**
     * 返回各级当前选中下标。
     */
    public List<Integer> getSelectedIndexes() {
        // Returns the live list, so changes made by the caller affect the next rebuild.
        return selectedIndexes;
    }

    /**
     * 回显上次选择:从 {@code UserDataManager} 读取上次的选中下标,
     * 非空时替换当前下标并重新展开层级。
     */
    public void restoreLastSelection() {
        List<Integer> resumeSelectedIdx = UserDataManager.getInstance()
                .getTipShown().getLastSelectIndexInPlanHome();
        // An empty or null saved selection keeps the current indexes.
        if (!CommonUtil.isEmptyObject(resumeSelectedIdx)) {
            selectedIndexes.clear();
            selectedIndexes.addAll(resumeSelectedIdx);
            TrackManager.getInstance().trackDeviceInfo("resumeSelectedWhenInit=" + JsonUtil.toJson(resumeSelectedIdx));
            rebuildLevels();
        }
    }

    /**
     * @return 最深一个非空层级中当前选中的科目,无层级时返回新的空 {@link SubjectBean}
     */
    public SubjectBean getSelectedSubject() {
        if (CommonUtil.isEmptyObject(levels)) {
            return new SubjectBean();
        }
        // Starts at the deepest level and moves up past empty ones.
        int iLv = levels.size() - 1;
        List<SubjectBean> tmsLst = levels.get(iLv);
        while (CommonUtil.isEmptyObject(tmsLst)) {
            tmsLst = levels.get(--iLv);
        }
        int tmpSidx = selectedIndexes.get(iLv);
        tmpSidx = CommonUtil.clampIndex(tmpSidx, tmsLst);
        SubjectBean subject = tmsLst.get(tmpSidx);
        return subject;
    }

    /**
     * @return 从第一级起逐级的选中路径(供 {@link SelectionListener} 回调使用)
     */
    public List<SubjectBean> getSelectedPath() {
        List<SubjectBean> path = new ArrayList<>();
        if (CommonUtil.isEmptyObject(levels)) {
            return path;
        }
        // Stops at the first level that is missing or empty, so the path can be shorter than the
        // index list.
        for (int ii = 0; ii < selectedIndexes.size(); ii++) {
            if (ii > levels.size() - 1) {
                return path;
            }
            List<SubjectBean> tmsLst = levels.get(ii);
            if (CommonUtil.isEmptyObject(tmsLst)) {
                return path;
            }
            int tmpSidx = selectedIndexes.get(ii);
            tmpSidx = CommonUtil.clampIndex(tmpSidx, tmsLst);
            path.add(tmsLst.get(tmpSidx));
        }
        return path;
    }

    /**
     * 直接指定前三级的选中下标并重新展开。
     *
     * @param first  第一级选中下标
     * @param second 第二级选中下标
     * @param third  第三级选中下标
     */
    public void selectIndexes(int first, int second, int third) {
        // Replaces all indexes with exactly three. Levels deeper than three have no index entry.
        selectedIndexes.clear();
        selectedIndexes.add(first);
        selectedIndexes.add(second);
        selectedIndexes.add(third);
        rebuildLevels();
    }
}
