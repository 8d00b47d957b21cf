/*
 * Tree node for a named subject entry: it holds a name, an optional child list, a free-form param,
 * a type, a selection flag and a fixed dot count. Children are appended directly, nested under a
 * same-named child, or looked up by name. param is either a Plan or a list built by addParam.
 * dotNum and dotNumSetRead walk the tree depth-first, delegating to Plan params for a given
 * library, and equality uses the name alone.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;

import java.util.ArrayList;
import java.util.List;

public class SubjectBean {
    protected String name;
    List<SubjectBean> childs;
    Object param;
    int type;
    boolean isSelect;
    int fixedDotNum;

    public void setFixedDotNum(int fixedDotNum) {
        this.fixedDotNum = fixedDotNum;
    }

    public int getFixedDotNum() {
        return fixedDotNum;
    }

    public SubjectBean(String name) {
        this.name = name;
    }

    public SubjectBean() {
    }

    public SubjectBean(String name, List<SubjectBean> childs) {
        this.name = name;
        this.childs = childs;
    }

    public SubjectBean(String name, List<SubjectBean> childs, Object param) {
        this.name = name;
        this.childs = childs;
        this.param = param;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public List<SubjectBean> getChilds() {
        return childs;
    }

    public void setChilds(List<SubjectBean> childs) {
        this.childs = childs;
    }

    public void addChild(SubjectBean child) {
        if (childs == null) {
            childs = new ArrayList<>();
        }
        childs.add(child);
    }

    /**
     * If an existing child has the same non-null name, the new node is nested under that child
     * rather than placed beside it. For example, adding "A" when "A" exists makes it a grandchild.
     * A null name never matches, so such a node is appended.
     */
    public void addChildByName(SubjectBean child) {
        if (childs == null) {
            childs = new ArrayList<>();
        }
        for (SubjectBean bean : childs) {
            if (child.getName() != null && child.getName().equals(bean.getName())) {
                bean.addChild(child);
                return;
            }
        }
        addChild(child);
    }

    /**
     * Get-or-create by name: returns the existing same-named child and ignores the argument, or
     * appends the argument and returns it.
     */
    public SubjectBean createChild(SubjectBean child) {
        if (childs == null) {
            childs = new ArrayList<>();
        }
        for (SubjectBean bean : childs) {
            if (child.getName() != null && child.getName().equals(bean.getName())) {
                return bean;
            }
        }
        addChild(child);
        return child;
    }

    /**
     * Precondition: param must be null or a List; a Plan or other object set through setParam
     * makes this cast throw ClassCastException.
     */
    public void addParam(Object param) {
        if (this.param == null) {
            this.param = new ArrayList<Object>();
        }
        ((List<Object>) this.param).add(param);
    }

    /**
     * Sums the children's counts recursively, then adds the Plan's count only if it is positive,
     * so a negative Plan result never lowers the total.
     */
    public int dotNum(String library) {
        int dotNum = 0;
        if (getChilds() != null) {
            for (SubjectBean bean : childs) {
                dotNum += bean.dotNum(library);
            }
        }
        if (param != null && param instanceof Plan) {
            int dotNum1 = ((Plan) param).dotNum(library);
            if (dotNum1 > 0) {
                dotNum += dotNum1;
            }
        }
        return dotNum;
    }

    /**
     * Same depth-first walk as dotNum, marking each Plan param read for the library.
     */
    public void dotNumSetRead(String library) {
        if (getChilds() != null) {
            for (SubjectBean bean : childs) {
                bean.dotNumSetRead(library);
            }
        }
        if (param != null && param instanceof Plan) {
            ((Plan) param).dotNumSetRead(library);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SubjectBean that = (SubjectBean) o;

        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }
}
