/*
 * Tracks where the user is in a tree of recite groups, along with the filters used to list them.
 * history is a stack of opened groups with the current one on top; backward pops it, and most
 * queries read the top or fall back to top-level behaviour when it is empty. updateGroupDatas
 * swaps in a new tree and rebinds each history entry to its match by groupUUID. deleteValue and
 * markValue replace the stored filters when the current group is tagged '@@master@@'.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

public class ReciteParamBean implements Serializable {

    List<ReciteGroupBean> groupDatas;
    /**
     * Path from the top level to the current group; an empty stack means the top level.
     */
    Stack<ReciteGroupBean> history = new Stack<>();

    int type;
    Integer isDelete;
    List<Integer> isMarked;
    String keyword;

    public ReciteParamBean(int type, Integer isDelete, List<Integer> isMarked, String keyword) {
        this.type = type;
        this.isDelete = isDelete;
        this.isMarked = isMarked;
        this.keyword = keyword;
    }

    public void backward() {
        if (!getHistory().isEmpty()) {
            getHistory().pop();
        }
    }

    public Stack<ReciteGroupBean> getHistory() {
        return history;
    }

    public String newWordQuestionUUID() {
        // Falls back to the literal 'empty' at the top level or inside a group that is not a
        // folder.
        return !history.isEmpty() && history.peek().isFolder() ? history.peek().getQuestion_uuid() : "empty";
    }


    public boolean isFolder() {
        return !history.isEmpty() && history.peek().isFolder();
    }

    public boolean canCreateFolder() {
        // Allowed at the top level or inside a folder.
        return history.isEmpty() ? true : history.peek().isFolder();
    }

    public ReciteGroupBean currentFolder() {
        return history.isEmpty() ? null : history.peek();
    }

    public SqlBean sql() {
        return !history.isEmpty() ? history.peek().getSqlBean() : null;
    }

    public Integer[] deleteValue() {
        if (isDelete == null) {
            return null;
        } else {
            ReciteGroupBean groupBean = currentGroup();
            if (groupBean != null && "@@master@@".equals(groupBean.getTag())) {
                return new Integer[]{1, 2, 3, 4};
            } else {
                return new Integer[]{isDelete};
            }
        }
    }

    public List<Integer> markValue() {
        if (isMarked == null) {
            return null;
        } else {
            ReciteGroupBean groupBean = currentGroup();
            return groupBean != null && "@@master@@".equals(groupBean.getTag()) ? Arrays.asList(1) : isMarked;
        }
    }

    /**
     * Each pass overwrites str, so the result is the name of the last element in the stack, the
     * current group; at the top level it is '总目录'.
     */
    public String positionStr() {
        String str = history.isEmpty() ? "总目录" : "";
        for (int i = 0; i < history.size(); i++) {
            str = history.get(i).getName();
        }
        return str;
    }

    /**
     * Emptying history into tmp reverses it, so popping tmp yields groups from the top level down,
     * each re-pushed as its match from list. If a group has no match, false is returned, history
     * keeps only the levels matched so far, and groupDatas stays unchanged.
     */
    public boolean updateGroupDatas(List<ReciteGroupBean> list) {
        Stack<ReciteGroupBean> tmp = new Stack<>();
        while (history.size() > 0) {
            tmp.push(history.pop());
        }
        while (tmp.size() > 0) {
            ReciteGroupBean tmpBean = find(list, tmp.pop());
            if (tmpBean == null) {
                return false;
            } else {
                history.push(tmpBean);
            }
        }

        groupDatas = list;
        return true;
    }

    /**
     * Depth-first search by groupUUID, checking each group before its children; null for an empty
     * list, a null bean or a bean without a groupUUID.
     */
    private ReciteGroupBean find(List<ReciteGroupBean> listGroups, ReciteGroupBean bean) {
        if (!CommonUtil.isEmptyObject(listGroups) && bean != null && !CommonUtil.isEmptyObject(bean.groupUUID())) {
            for (ReciteGroupBean groupBean : listGroups) {
                if (bean.groupUUID().equals(groupBean.groupUUID())) {
                    return groupBean;
                }
                if (!CommonUtil.isEmptyObject(groupBean.getChilds())) {
                    ReciteGroupBean rlt = find(groupBean.getChilds(), bean);
                    if (rlt != null) {
                        return rlt;
                    }
                }
            }
        }
        return null;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public List<Integer> getIsMarked() {
        return isMarked;
    }

    public void setIsMarked(List<Integer> isMarked) {
        this.isMarked = isMarked;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Children of the current group, or the top-level list at the top level, each copied into a
     * new ArrayList.
     */
    public List<ReciteGroupBean> groups() {
        ReciteGroupBean current = currentGroup();
        return current != null ? new ArrayList<>(current.getChilds()) : new ArrayList<>(groupDatas);
    }

    private ReciteGroupBean currentGroup() {
        return !history.isEmpty() ? history.peek() : null;
    }
}
